/*
 * Downloads the file element of a FileMessage to its path. For file type "1", it also unpacks the
 * downloaded archive into the message's unzip folder on a background thread. downloadFile finds
 * the element on the SDK's inner TIMMessage by reflection and hands the transfer to
 * FileDownloadCallback, which does the unpacking and then reports on the main thread. The
 * downloading flag is set at the start and cleared with each reported outcome. Listeners in the
 * shared callbacks list hear of every successful download, after the per-call callback.
 */
package app.message.download

import app.device.core.util.log.Logger2
import com.tech.im.message.bean.FileMessage
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMFileElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.common.IMContext
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipFile
import kotlin.io.use

class FileDownloader {

    companion object {

        /**
         * Process-wide listeners; getCallbacks hands out the mutable list itself, so callers
         * register by adding to it, and nothing here removes entries.
         */
        private val callbacks = ArrayList<V2TIMCallback>()

        fun getCallbacks() = callbacks

        fun downloadFile(message: FileMessage, callback: V2TIMCallback?) {
            message.downloading = true
            val originMessage = message.originMessage as V2TIMMessage
            try {
                val messageField = originMessage.javaClass.getDeclaredField("timMessage")
                messageField.isAccessible = true
                val timMessage = messageField.get(originMessage) as TIMMessage
                val count = timMessage.elementCount
                // Only the first TIMFileElem is downloaded; the return ends the scan once the
                // transfer has been started.
                for (i in 0 until count) {
                    val timElem = timMessage.getElement(i)
                    if (timElem is TIMFileElem) {
                        timElem.getToFile(message.path, FileDownloadCallback(message, callback))
                        return
                    }
                }
            } catch (e: Exception) {
                // Reflection failures are reported as code -1 with the exception text, and the
                // downloading flag is reset.
                callback?.onError(-1, e.toString())
                message.downloading = false
            }
        }

        class FileDownloadCallback(private val message: FileMessage, private val callback: V2TIMCallback?) : TIMCallBack {

            override fun onError(i: Int, s: String) {
                callback?.onError(i, s)
                message.downloading = false
            }

            override fun onSuccess() {
                // The unzip work runs on a new thread, and every result is posted back through
                // runOnMainThread, so the caller and the listeners are called on the main thread.
                Thread {
                    // Any other file type skips straight to the success report below.
                    if (message.fileType == "1") {
                        val archiver = message.path
                        val unzipPath = message.unzipPath
                        try {
                            ZipFile(archiver).use { zipFile ->
                                val entries = zipFile.entries()
                                File(unzipPath).mkdirs()
                                // Entries must not be written outside the unzip folder
                                val rootPath = File(unzipPath).canonicalPath + File.separator
                                while (entries.hasMoreElements()) {
                                    val zipEntry = entries.nextElement()
                                    val zipEntryName = zipEntry.name
                                    try {
                                        if (zipEntry.isDirectory) {
                                            // Directory entry names end with a separator; dropping
                                            // the last character gives the folder path, e.g. a/b/
                                            // becomes a/b under unzipPath.
                                            File(unzipPath + File.separator + zipEntry.name.substring(0, zipEntry.name.length - 1)).mkdirs()
                                        } else {
                                            // Parent folders are made for both backslash- and
                                            // slash-separated names, e.g. docs/img/p.png makes
                                            // unzipPath/docs/img before the file is opened.
                                            var index = zipEntryName.lastIndexOf("\\")
                                            if (index != -1) {
                                                File(unzipPath + File.separator + zipEntryName.substring(
                                                    0,
                                                    index
                                                )).mkdirs()
                                            }
                                            index = zipEntryName.lastIndexOf("/")
                                            if (index != -1) {
                                                File(unzipPath + File.separator + zipEntryName.substring(
                                                    0,
                                                    index
                                                )).mkdirs()
                                            }
                                            val file = File(unzipPath + File.separator + zipEntry.name)
                                            // Example: with unzipPath /data/x the root is
                                            // /data/x/, so an entry ../y resolves to /data/y and
                                            // is skipped; the trailing separator also keeps a
                                            // sibling such as /data/xy from passing the prefix
                                            // test.
                                            if (!file.canonicalPath.startsWith(rootPath)) continue
                                            // Both streams are closed by use even when copying
                                            // throws.
                                            zipFile.getInputStream(zipEntry).use { inputStream ->
                                                FileOutputStream(file).use { outputStream ->
                                                    inputStream.copyTo(outputStream)
                                                    outputStream.flush()
                                                }
                                            }
                                        }
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        // Rethrowing ends the whole extraction. The outer catch
                                        // logs it and reports an error to the caller.
                                        throw IOException("解压失败：" + e.toString())
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger2.companion.log("xx", "图片解压失败")
                            IMContext.getInstance().runOnMainThread {
                                message.downloading = false
                                callback?.onError(-1, e.toString())
                            }
                            // Leaves the thread so the success report below is not sent after an
                            // error.
                            return@Thread
                        }
                    }
                    IMContext.getInstance().runOnMainThread {
                        message.downloading = false
                        callback?.onSuccess()
                        // Global listeners run after the caller's own callback, and only on
                        // success.
                        getCallbacks().forEach {
                            it.onSuccess()
                        }
                    }
                }.start()
            }
        }
    }


}
