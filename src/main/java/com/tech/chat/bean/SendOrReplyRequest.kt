/*
 * Request body wrapping a list of ReplyData entries under the data_list key.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class SendOrReplyRequest(
    @SerializedName("data_list") var list : ArrayList<ReplyData>) : BaseRequest(){

}
