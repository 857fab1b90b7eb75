/*
 * Wraps one page of results of any element type, with its position, size and totals beside the
 * items.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class Page<T>(
    @field:SerializedName(value = "page")
    var page: Int,
    @field:SerializedName(value = "size")
    var size: Int,
    @field:SerializedName(value = "total_elements")
    var totalElements: Int,
    @field:SerializedName(value = "total_pages")
    var totalPages: Int,
    @field:SerializedName(value = "has_next")
    var hasNext: Boolean,
    @field:SerializedName(value = "content")
    var content: List<T>
)
