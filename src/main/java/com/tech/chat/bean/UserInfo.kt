/*
 * User profile read from JSON, with facades, nickname, gender, age, constellation, distance and
 * the super_like_me flag.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * hide has no SerializedName, so Gson uses the key hide; it defaults to true when built in code.
 */
data class UserInfo(
    @SerializedName("user_id")
    var userId:Int?,
    @SerializedName("facades")
    var facades :ArrayList<Facade> = ArrayList(),
    @SerializedName("nick_name")
    var nickName:String?,
    @SerializedName("gender")
    var gender:Int?,
    @SerializedName("age")
    var age:Int = 0,
    @SerializedName("constellation")
    var constellation:Int = 0,
    @SerializedName("distance")
    var distance:Double = 0.0,
    @SerializedName("super_like_me")
    var superLike:Boolean,
    var hide:Boolean = true
)
