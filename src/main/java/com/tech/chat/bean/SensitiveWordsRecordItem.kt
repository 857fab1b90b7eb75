/*
 * Gson record tying a scene code and content text to a word id.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * The property keeps the snake_case name word_id, the same text as its JSON key.
 */
data class SensitiveWordsRecordItem(@SerializedName("scene") var scene : Int,
                                    @SerializedName("content") var content : String,
                                    @SerializedName("word_id") var word_id : Int

)
