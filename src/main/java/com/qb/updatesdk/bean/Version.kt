/*
 * Carries one version record as a Serializable data class with eleven mutable properties, none of
 * them defaulted.
 */
package com.qb.updatesdk.bean

import java.io.Serializable

/**
 * Equality and hashCode compare every property.
 */
data class Version(
        var version_name: String,
        var version_number: Int,
        var url: String,
        var suggest: Int,
        var lang: String,
        var detail: String,
        var update_log: String,
        var md5: String,
        var url_type: Int,
        var previews: String,
        var extra: String
) : Serializable
