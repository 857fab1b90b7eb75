/*
 * Downloads the sound element of a SoundMessage to its path. The SDK's inner TIMMessage is read by
 * reflection, and the first TIMSoundElem found is fetched. SoundDownloadCallback then forwards the
 * result to the caller and clears the downloading flag.
 */
package app.message.download

import com.tech.im.message.bean.SoundMessage
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMSoundElem
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMMessage

class SoundDownloader {

    companion object {
        fun downloadSound(message: SoundMessage, callback: V2TIMCallback) {
            message.downloading = true
            val originMessage = message.originMessage as V2TIMMessage
            try {
                val messageField = originMessage.javaClass.getDeclaredField("timMessage")
                messageField.isAccessible = true
                val timMessage = messageField.get(originMessage) as TIMMessage
                val count = timMessage.elementCount
                // Only the first sound element is fetched; the loop returns as soon as the
                // download has been started.
                for (i in 0 until count) {
                    val timElem = timMessage.getElement(i)
                    if (timElem is TIMSoundElem) {
                        timElem.getSoundToFile(message.path, null, SoundDownloadCallback(callback, message))
                        return
                    }
                }
            } catch (e: Exception) {
                // A reflection failure is reported as code -1 without the exception text.
                callback.onError(-1, "")
            }
        }

        class SoundDownloadCallback(private val callback: V2TIMCallback, private val message: SoundMessage) : TIMCallBack {
            override fun onError(i: Int, s: String) {
                callback.onError(i, s)
                message.downloading = false
            }

            override fun onSuccess() {
                // The caller hears the result before downloading is cleared, on both success and
                // error.
                callback.onSuccess()
                message.downloading = false
            }
        }
    }
}
