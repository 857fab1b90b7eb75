/*
 * Downloads the original-size picture of an ImageMessage to the path of its Origin image entry and
 * reports through ImageDownloadCallback. The downloading flag is set at the start and cleared when
 * the SDK reports success or an error.
 */
package app.message.download

import com.tech.im.message.bean.ImageMessage
import com.tech.im.message.bean.ImageType
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMMessage

class ImageDownloader {

    companion object {

        fun downloadImage(message: ImageMessage, callback: V2TIMCallback) {
            message.downloading = true
            val originMessage = message.originMessage as V2TIMMessage
            // Each Origin entry in the bean starts a download of every origin image in the SDK
            // image element, all writing to that entry's path.
            for (elem in message.imageList) {
                if (elem.imageType == ImageType.Origin) {
                    val msgElem = originMessage.imageElem
                    for (image in msgElem.imageList) {
                        if (image.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                            image.downloadImage(elem.path, ImageDownloadCallback(elem, callback, message))
                        }
                    }
                }
            }
        }

        class ImageDownloadCallback(private val elem: ImageMessage.ImageElem, private val callback: V2TIMCallback, private val message: ImageMessage) : V2TIMDownloadCallback {
            /**
             * A failed download marks the entry illegal before the caller is told.
             */
            override fun onError(i: Int, s: String) {
                elem.illegal = true
                callback.onError(i, s)
                message.downloading = false
            }

            /**
             * Progress updates are dropped; callers only hear the final result.
             */
            override fun onProgress(info: V2TIMElem.V2ProgressInfo?) {

            }

            override fun onSuccess() {
                // The caller is told before the flag is cleared, so inside its callback the
                // message still reads as downloading.
                callback.onSuccess()
                message.downloading = false
            }

        }
    }
}
