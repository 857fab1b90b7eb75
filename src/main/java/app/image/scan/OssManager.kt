/*
 * Uploads local media files to an OSS bucket and reports the results to callers. The companion's
 * init builds the shared OSSClient on a background thread, and every upload goes through that
 * client, so uploads started before it is set do nothing. The public upload methods each build a
 * dated object key for one media type and pass it to uploadFile, which uploads asynchronously and
 * relays progress and the outcome to an UploadCallback on the main thread. Feedback submission
 * works differently: it uploads photos with blocking calls inside coroutines, then fetches tags
 * and posts the feedback.
 */
package app.image.scan

import android.os.Handler
import android.os.Looper
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import app.capture.DeviceUtils
import app.capture.LogFile
import app.chat.api.ChatApi
import app.chat.listener.subscribeBaseResponse
import app.chat.listener.subscribeSingleResponse
import app.chat.popup.FeedbackParams
import app.network.RetrofitClient
import app.track.BaseTrackData
import app.util.ext.logDebugWithTag
import app.util.ext.logErrorWithTag
import app.util.ext.trackInsert104
import app.wallet.UserInfo
import com.tech.chat.bean.TagsResponse
import g.a.a.momentsend.media.ImageInfo
import com.tech.mvpframework.base.BaseApplication
import com.tech.mvpframework.network.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.concurrent.thread

/**
 * The private constructor leaves the lazily created instance as the only way to get an OssManager.
 */
class OssManager private constructor() {

    companion object {
        @JvmStatic
        val instance by lazy { OssManager() }

        /**
         * Stays null until the thread started by init assigns it, and every upload path checks it
         * with a safe call.
         */
        var ossClient: OSSClient? = null

        /**
         * Returns at once; the client is built later on a new thread with OssSigner as its signer,
         * so callers cannot tell from this call when uploads become possible.
         */
        fun init() {
            thread {
                val signer = OssSigner()
                val conf = ArrayList<Any?>()
                val endpoint = "http://oss-us-west-1.aliyuncs.com"
                ossClient = OSSClient(BaseApplication.context, endpoint, signer)
            }
        }
    }

    /**
     * Every UploadCallback method is posted through this handler, so callers always receive
     * progress and results on the main thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private val serviceApi by lazy { RetrofitClient.createService(ChatApi::class.java) }

    fun uploadUserImage(filePath: String, callback: UploadCallback?) {
        // Keys take the form user-img/<yyyy-MM-dd>/<epoch millis><DeviceUtils.substringOf()>.jpg,
        // so files are grouped by day and told apart by the millisecond timestamp.
        val objectKey = "user-img/" + SimpleDateFormat("yyyy-MM-dd").format(Date()) + "/" + Date().time + DeviceUtils.substringOf() + ".jpg"
        uploadFile(filePath, objectKey, callback)
    }

    /**
     * Returns the key as soon as the upload is queued, before it finishes, so the caller can use
     * it while the upload is still running.
     */
    fun uploadMomentVideo(filePath: String, callback: UploadCallback?): String {
        val objectKey = "moment/" + SimpleDateFormat("yyyy-MM-dd").format(Date()) + "/" + Date().time + DeviceUtils.substringOf() + ".mp4"
        uploadFile(filePath, objectKey, callback)
        return objectKey
    }


    fun uploadUserVideo(filePath: String, callback: UploadCallback?) {
        val objectKey = "user-video/" + SimpleDateFormat("yyyy-MM-dd").format(Date()) + "/" + Date().time + DeviceUtils.substringOf() + ".mp4"
        uploadFile(filePath, objectKey, callback)
    }

    fun uploadUserVoice(filePath: String, callback: UploadCallback?) {
        val objectKey = "user-voice/" + SimpleDateFormat("yyyy-MM-dd").format(Date()) + "/" + Date().time + DeviceUtils.substringOf() + ".m4a"
        uploadFile(filePath, objectKey, callback)
    }

    fun uploadMomentImage(filePath: String, callback: UploadCallback?): String {
        val objectKey = "moment/" + SimpleDateFormat("yyyy-MM-dd").format(Date()) + "/" + Date().time + DeviceUtils.substringOf() + ".jpg"
        uploadFile(filePath, objectKey, callback)
        return objectKey
    }

    /**
     * Adds "&" when the URL already has a query and "?" otherwise, with height before width; for
     * example, "a.jpg" with 200 and 100 becomes
     * "a.jpg?x-oss-process=image/resize,m_mfit,h_200,w_100".
     */
    fun buildResizedUrl(url: String, height: Int, width: Int): String {
        return if (url.contains("?")) {
            StringBuilder(url).append(String.format("&x-oss-process=image/resize,m_mfit,h_%s,w_%s", height, width)).toString()
        } else {
            StringBuilder(url).append(String.format("?x-oss-process=image/resize,m_mfit,h_%s,w_%s", height, width)).toString()
        }
    }

    /**
     * Uploads to the "resource-venus" bucket and returns before the upload completes; the SDK
     * calls the callbacks below on its own threads.
     */
    fun uploadFile(filePath: String, objectKey: String, callback: UploadCallback?) {
        var put = PutObjectRequest("resource-venus", objectKey, filePath)
        put.progressCallback = object : OSSProgressCallback<PutObjectRequest> {
            override fun onProgress(
                request: PutObjectRequest?,
                currentSize: Long,
                totalSize: Long,
            ) {
                LogFile.logDebug("PutObject", "currentSize: $currentSize totalSize: $totalSize")
                handler.post {
                    // The value is a percentage, so 512 bytes sent of 2048 gives 25.0.
                    callback?.onProgress(100f * currentSize / totalSize)
                }
            }
        }
        // Taken before the request is queued, so the tracked time includes any time the request
        // waits in the queue.
        val startTt = System.currentTimeMillis()
        val completedCallback = object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(
                request: PutObjectRequest?,
                result: PutObjectResult?,
            ) {
                logDebugWithTag("PutObject", "UploadSuccess")
                handler.post {
                    callback?.onSuccess(objectKey)
                }
                // Upload time is tracked only for keys ending in "jpg", which covers user, moment
                // and other image uploads but not video or voice.
                if (objectKey.endsWith("jpg")) {
                    val track = BaseTrackData()
                    track.operateCode = "t000_app_uploadpics_time"
                    track.statisticsObj = "${System.currentTimeMillis() - startTt}"
                    trackInsert104(track)
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                // Request exception
                clientExcepion?.printStackTrace()
                if (serviceException != null) {
                    // Service exception
                    logErrorWithTag("ErrorCode", serviceException.errorCode)
                    logErrorWithTag("RequestId", serviceException.requestId)
                    logErrorWithTag("HostId", serviceException.hostId)
                    logErrorWithTag("RawMessage", serviceException.rawMessage)
                }
                // A failure also reaches the caller through onSuccess, but with an empty string,
                // so callers tell the two apart by checking for an empty URL.
                handler.post {
                    callback?.onSuccess("")
                }
            }
        }
        // If the client is not built yet, nothing is sent and the callback is never called.
        ossClient?.let { it.asyncPutObject(put, completedCallback) }

    }


    // Uploads the photos in parallel, joins the non-empty URLs with "|" and submits the feedback.
    fun uploadFeedback(pid: String, contact: String, detail: String, confirm: Int, userId: String, problemId: String, photos: ArrayList<ImageInfo>) {
        GlobalScope.launch(Dispatchers.IO) {
            val uploadImgUrl = StringBuilder()
            // Each photo is uploaded in its own async child on the IO dispatcher, so the blocking
            // uploads run at the same time.
            val uploadImgUrlRef = photos.map { async { uploadFeedbackImage(it.path) } }

            // Results are awaited in list order, so the URLs keep the order of the photos; a
            // failed photo is skipped, so three photos with the second failing give "url1|url3".
            uploadImgUrlRef.forEach { deferred ->
                val url = deferred.await()
                if (url.isNotEmpty()) {
                    if (uploadImgUrl.isNotEmpty()) uploadImgUrl.append("|")
                    uploadImgUrl.append(url)
                }
            }

            // The feedback is posted only after the tags request succeeds; if tags are null, an
            // empty string is sent instead.
            serviceApi.getTags(BaseRequest(), UserInfo.getInstance().getUserId20()).subscribeBaseResponse(
                null,
                false,
                { tagsBean: TagsResponse? ->
                    val params = FeedbackParams.INSTANCE.buildParams(
                        BaseApplication.context,
                        pid,
                        contact,
                        detail,
                        confirm,
                        userId,
                        problemId,
                        uploadImgUrl.toString(),
                        tagsBean?.tags ?: ""
                    )

                    // The feedback response is ignored.
                    subscribeSingleResponse(serviceApi.getClientFeedbackDescription(params), null, false, { }, null)
                }
            )
        }
    }

    /**
     * Uses the blocking putObject, so it must run off the main thread, as uploadFeedback does.
     */
    private fun uploadFeedbackImage(filePath: String): String {
        val objectKey = "user-feedback/" + SimpleDateFormat("yyyy-MM-dd").format(Date()) + "/" + Date().time + DeviceUtils.substringOf() + ".jpg"
        val put = PutObjectRequest("resource-venus", objectKey, filePath)

        val response = try {
            ossClient?.let { it.putObject(put) }
        } catch (e: ClientException) {
            null
        } catch (e: ServiceException) {
            null
        }

        // A URL is returned only for HTTP 200; an exception, any other status, or a null client
        // gives an empty string.
        return if (response?.statusCode == 200) {
            "http://files.example/" + objectKey
        } else ""
    }

    /**
     * uploadFile delivers these calls on the main thread, and a failed upload arrives as onSuccess
     * with an empty string.
     */
    interface UploadCallback {

        fun onStart()

        fun onProgress(progress: Float)

        fun onSuccess(url: String)
    }

}
