/*
 * Describes a file message whose ext text carries type, privacy, payment, gift and size details as
 * JSON: extToJson writes it from the fields, and jsonToExt reads it back and then starts a lookup
 * of the download link. Two read flags are mirrored into the low bits of imExtraData. path and
 * unzipPath place the file in a per-user cache folder, and getFileUrl reaches the wrapped
 * TIMMessage by reflection to fetch the file's URL.
 */
package com.tech.im.message.bean

import app.im.ImManager
import app.im.cache.CacheDirectory
import com.tencent.imsdk.TIMFileElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.v2.V2TIMMessage
import org.json.JSONObject
import java.io.File

class FileMessage : IMMessage(4) {
    var uuid = ""
    var fileUrl = ""
    var originPath: String? = null
    var filename = ""
    var filePath = ""
    var fileType = "0"
    /**
     * Java callers see getPrivate and setPrivate instead of the default isPrivate accessor.
     */
    @get:JvmName("getPrivate")
    @set:JvmName("setPrivate")
    var isPrivate = false
    var filePaid = false
    var giftId = ""
    var giftSum = ""


    var fileRead: Boolean = false

    var fileVideoRead: Boolean = false
    var width = 0
    var height = 0
    var duration = 0L
    var fileSize: Int = 0

    /**
     * Uses the same keys jsonToExt reads; width, height and duration go in as numbers, giftId and
     * giftSum as strings.
     */
    fun extToJson() {
        ext =
            StringBuilder("{\"type\":\"").append(fileType).append("\",\"private\":")
                .append(isPrivate)
                .append(",\"paid\":").append(filePaid)
                .append(",\"giftId\":\"").append(giftId)
                .append("\",\"giftSum\":\"").append(giftSum)
                .append("\",\"width\":").append(width)
                .append(",\"height\":").append(height)
                .append(",\"duration\":").append(duration)
                .append('}').toString()
    }

    fun jsonToExt() {
        // An empty ext leaves every field and fileUrl untouched.
        if (ext == "") return
        // Every square bracket becomes a brace before parsing, and ext keeps the rewritten text.
        ext = ext.replace("[", "{", false)
        ext = ext.replace("]", "}", false)
        val jsonObj = JSONObject(ext)
        // The opt getters give empty strings, false or 0 for missing keys, so absent values reset
        // fields instead of keeping old ones.
        fileType = jsonObj.optString("type")
        isPrivate = jsonObj.optBoolean("private")
        filePaid = jsonObj.optBoolean("paid")
        giftId = jsonObj.optString("giftId")
        giftSum = jsonObj.optString("giftSum")
        width = jsonObj.optInt("width")
        height = jsonObj.optInt("height")
        duration = jsonObj.optLong("duration")
        // Passes no callback, so fileUrl is filled in only when the SDK answers.
        getFileUrl()
    }

    fun upDataFileReadStatus(status: Boolean) {
        fileRead = status
        // Clears bit 0, keeps bits 1 to 15, drops higher bits, then sets bit 0 from status;
        // imExtraData 6 with status true gives 7.
        imExtraData = (imExtraData and 0xFFFE) or (if (status) 1 else 0)
    }

    fun upDataFileVideoReadStatus(status: Boolean) {
        fileVideoRead = status
        // Same for bit 1: imExtraData 7 with status false gives 7 and 0xFFFD, which is 5.
        imExtraData = (imExtraData and 0xFFFD) or (if (status) 2 else 0)
    }

    val path: String
        get() {
        val path: String
        if (fileType == "2") {
            // mkdir creates only the last folder, so the cache directory must already exist.
            File(CacheDirectory.accessor.getCacheDir() + "/file/").mkdir()
            path = CacheDirectory.accessor.getCacheDir() + "/file/" + ImManager.sUsername + uuid
        } else {
            File(CacheDirectory.accessor.getCacheDir() + "/file/").mkdir()
            path = CacheDirectory.accessor.getCacheDir() + "/file/" + ImManager.sUsername + uuid
        }
        return path
    }

    val unzipPath: String
        get() {
        val path = this.path
        // The archive's name less its extension (the folders above hold dots too). A path with no
        // dot throws StringIndexOutOfBoundsException.
        val index = path.lastIndexOf(".")
        // A path ending in /file/u7f3.zip yields the same path ending in /file/u7f3.
        return path.substring(0, index)
    }

    /**
     * Compares the parent's fields and then each file field except fileUrl and fileVideoRead;
     * hashCode mixes the same fields so equal messages hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileMessage) return false
        if (!super.equals(other)) return false

        if (originPath != other.originPath) return false
        if (uuid != other.uuid) return false
        if (fileSize != other.fileSize) return false
        if (filename != other.filename) return false
        if (filePath != other.filePath) return false
        if (fileType != other.fileType) return false
        if (isPrivate != other.isPrivate) return false
        if (filePaid != other.filePaid) return false
        if (giftId != other.giftId) return false
        if (giftSum != other.giftSum) return false
        if (fileRead != other.fileRead) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (originPath?.hashCode() ?: 0)
        result = 31 * result + uuid.hashCode()
        result = 31 * result + fileSize
        result = 31 * result + filename.hashCode()
        result = 31 * result + filePath.hashCode()
        result = 31 * result + fileType.hashCode()
        result = 31 * result + isPrivate.hashCode()
        result = 31 * result + filePaid.hashCode()
        result = 31 * result + giftId.hashCode()
        result = 31 * result + giftSum.hashCode()
        result = 31 * result + fileRead.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + duration.hashCode()
        return result
    }

    /**
     * 获取消息当前链接
     * @param callback ((String) -> Unit)? 获取到消息链接回调
     * */
    fun getFileUrl(callback: ((String) -> Unit)? = null) {
        // The callback is never called when the origin is not a V2TIMMessage or no element is a
        // file element.
        val origin = originMessage
        if (origin !is V2TIMMessage) return
        try {//调用隐藏属性

            // The file element is reachable only through the TIMMessage held in a private field;
            // any reflection failure lands in the catch and reports an empty URL.
            val field = origin.javaClass.getDeclaredField("timMessage")
            field.isAccessible = true
            val timMessage = field.get(origin) as TIMMessage
            for (i in 0 until timMessage.elementCount) {
                val element = timMessage.getElement(i)
                // Only the first file element is used; the return stops the loop once its lookup
                // has started.
                if (element is TIMFileElem) {//如果是文件元素

                    element.getUrl(object : TIMValueCallBack<String> {
                        override fun onError(code: Int, desc: String?) {
                            // A failed lookup reports an empty string and leaves fileUrl
                            // unchanged.
                            callback?.invoke("")
                        }

                        override fun onSuccess(result: String?) {
                            val url = result ?: ""
                            fileUrl = url
                            callback?.invoke(url)
                        }
                    })
                    return
                }
            }
        } catch (e: Exception) {
            callback?.invoke("")
        }

    }
}
