/*
 * Pairs a string key with a mutable list of string values, without Gson key renaming.
 */
package com.tech.chat.bean

data class StringListEntry(
    var key: String,
    var value: ArrayList<String>
)
