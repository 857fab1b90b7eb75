/*
 * Holds a face-match score that defaults to zero.
 */
package com.tech.qb.cloudsdk.bean.facematch

data class FaceMatchResponse(
    var score: Float = 0f
)
