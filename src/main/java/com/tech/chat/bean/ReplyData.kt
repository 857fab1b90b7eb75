/*
 * Gson entry tying a type and a target user id to a list of message id strings.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class ReplyData(@SerializedName("type")var type : Int,
                     @SerializedName("target_user_id")var userId : Int,
                     @SerializedName("message_ids")var ids : ArrayList<String>)
