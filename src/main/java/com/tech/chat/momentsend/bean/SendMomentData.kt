/*
 * Serializable value carrying a moment's text, ImageInfo images, ImageCropInfo videos and integer
 * topic ids, all empty by default.
 */
package com.tech.chat.momentsend.bean

import g.a.a.momentsend.media.ImageCropInfo
import g.a.a.momentsend.media.ImageInfo
import java.io.Serializable

data class SendMomentData(
    val context: String = "",
    val images: ArrayList<ImageInfo> = arrayListOf(),
    val videos: ArrayList<ImageCropInfo> = arrayListOf(),
    val topics: ArrayList<Int> = arrayListOf(),
) : Serializable
