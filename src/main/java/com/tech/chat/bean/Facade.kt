/*
 * Serializable record where only type is required; path, sequence and preview have defaults.
 */
package com.tech.chat.bean

import java.io.Serializable

data class Facade(
    var type:Int,
    var path:String ="",
    var sequence:Int = 1,
    var preview:String? = null
): Serializable
