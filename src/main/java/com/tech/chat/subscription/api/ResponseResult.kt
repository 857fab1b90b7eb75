/*
 * An untyped server reply whose success flag takes the FAIL or SUCCESS code.
 */
package com.tech.chat.subscription.api

data class ResponseResult(
    var success: Int,
    var errorResult: Any?,
    var data: Any?
) {
    companion object {
        const val FAIL = 0
        const val SUCCESS = 1
    }
}
