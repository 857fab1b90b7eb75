/*
 * Names one mission by id; missionId is nullable, so Gson may omit it.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class CompleteMissionRequest(

        @SerializedName("mission_id")
        var missionId : Int?
):BaseRequest()
