/*
 * Carries two URLs and a flag for whether to save the match result.
 */
package com.tech.qb.cloudsdk.bean.facematch

data class FaceMatchRequest(
    var url: String,
    var save_result: Boolean,
    var url2: String
)
