/*
 * Holds a video chat message's media fields and its extra attributes, which travel as a small JSON
 * string in the inherited ext. A sender calls extToJson before the message goes out, and a
 * receiver calls jsonToExt once ext is filled. getSnapshotPath and getVideoPath build per-user
 * cache file locations from the UUIDs. getVideoUrl asks the SDK message held in originMessage for
 * a download URL and returns it through a callback.
 */
package com.tech.im.message.bean

import app.im.ImManager
import app.im.cache.CacheDirectory
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.TIMVideoElem
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File
import org.json.JSONObject

class VideoMessage : IMMessage(3) {
    /**
     * Compares the superclass state and the ten media fields, matching hashCode; fileType,
     * private, filePaid, fileRead, giftId and giftSum play no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoMessage) return false
        if (!super.equals(other)) return false

        if (originVideoPath != other.originVideoPath) return false
        if (originSnapshotPath != other.originSnapshotPath) return false
        if (format != other.format) return false
        if (snapshotUUID != other.snapshotUUID) return false
        if (snapshotSize != other.snapshotSize) return false
        if (height != other.height) return false
        if (width != other.width) return false
        if (videoUUID != other.videoUUID) return false
        if (videoSize != other.videoSize) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + originVideoPath.hashCode()
        result = 31 * result + originSnapshotPath.hashCode()
        result = 31 * result + format.hashCode()
        result = 31 * result + snapshotUUID.hashCode()
        result = 31 * result + snapshotSize
        result = 31 * result + height
        result = 31 * result + width
        result = 31 * result + videoUUID.hashCode()
        result = 31 * result + videoSize
        result = 31 * result + duration
        return result
    }

    var originVideoPath = ""
    var originSnapshotPath = ""
    var format = "mp4"
    var snapshotUUID = ""
    var snapshotSize = 0
    var height = 0
    var width = 0
    var videoUUID = ""
    var videoSize = 0
    var duration = 0
    var fileType = "0"
    var private: Boolean = false
    var filePaid = false
    var fileRead = false
    var giftId = ""
    var giftSum = ""

    /**
     * Builds the JSON from string templates; with defaults it yields
     * {"type":"0","private":false,"paid":false,"giftId":"","giftSum":"","width":0,"height":0,"duration":0},
     * and fileRead is not written.
     */
    fun extToJson() {
        ext = "{\"type\":\"$fileType\"" +
            ",\"private\":$private" +
            ",\"paid\":$filePaid" +
            ",\"giftId\":\"$giftId\"" +
            ",\"giftSum\":\"$giftSum\"" +
            ",\"width\":$width,\"height\":$height,\"duration\":$duration}"
    }

    fun jsonToExt() {
        if (ext == "") {
            return
        }
        // Square brackets become braces before parsing, so an ext shaped like ["width":320] is
        // read as an object; a bracket inside a string value is changed as well.
        ext = ext.replace("[", "{")
        ext = ext.replace("]", "}")
        val jsonObject = JSONObject(ext)
        fileType = jsonObject.optString("type")
        this.private = jsonObject.optBoolean("private")
        filePaid = jsonObject.optBoolean("paid")
        giftId = jsonObject.optString("giftId")
        giftSum = jsonObject.optString("giftSum")
        // optString turns a number 320 into "320" for toInt; a missing key gives "", toInt then
        // throws NumberFormatException, and the fields after it stay unchanged.
        width = jsonObject.optString("width").toInt()
        height = jsonObject.optString("height").toInt()
        duration = jsonObject.optString("duration").toInt()
    }

    fun getSnapshotPath(): String {
        // mkdir creates only the last directory and its result is ignored; the file name joins the
        // user name and UUID with no separator, so user u1 and UUID abc give
        // <cache>/snapshot/u1abc.jpg.
        val snapshotDir = File("${CacheDirectory.accessor.getCacheDir()}/snapshot/")
        snapshotDir.mkdir()
        return "${CacheDirectory.accessor.getCacheDir()}/snapshot/${ImManager.sUsername}$snapshotUUID.jpg"
    }

    fun getVideoPath(): String {
        // Follows the same scheme as getSnapshotPath, under video/ and with an .mp4 suffix
        // whatever format holds.
        val videoDir = File("${CacheDirectory.accessor.getCacheDir()}/video/")
        videoDir.mkdir()
        return "${CacheDirectory.accessor.getCacheDir()}/video/${ImManager.sUsername}$videoUUID.mp4"
    }

    fun getVideoUrl(callback: (String) -> Unit) {
        // Any other originMessage type returns without calling callback.
        if (originMessage is V2TIMMessage) {
            val v2TimMessage = originMessage as V2TIMMessage
            try {
                // The V2 message keeps the underlying TIMMessage in a private field
                val timMessageField = v2TimMessage.javaClass.getDeclaredField("timMessage").apply {
                    isAccessible = true
                }
                // A missing field or a failed cast lands in the catch, which reports an empty
                // string.
                val timMessage = timMessageField.get(v2TimMessage) as TIMMessage
                // Only the first video element is asked for its URL and the break ends the scan;
                // with no video element callback is never called.
                for (i in 0 until timMessage.elementCount) {
                    if (timMessage.getElement(i) is TIMVideoElem) {
                        (timMessage.getElement(i) as TIMVideoElem).videoInfo.getUrl(object : TIMValueCallBack<String> {
                            // Both outcomes report through callback, with an empty string for an
                            // error or a null URL.
                            override fun onError(p0: Int, p1: String?) {
                                callback("")
                            }

                            override fun onSuccess(p0: String?) {
                                callback(p0 ?: "")
                            }
                        })
                        break
                    }
                }
            } catch (e: Exception) {
                callback("")
            }
        }
    }
}
