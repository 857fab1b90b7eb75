/*
 * Opens the system document picker for a set of image or video MIME types and turns the chosen Uri
 * into a file-system path for a callback. handleResult passes a path only when the result is OK
 * and the request codes match, and passes null otherwise. resolvePath picks a strategy by document
 * authority. Media ids are looked up in MediaStore. Download ids are either stripped of a "raw:"
 * prefix, copied into the external cache on newer SDKs, or queried through the public downloads
 * provider. External storage ids map onto the primary storage directory. Plain content and file
 * Uris are handled last.
 */
package app.capture

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import kotlin.random.Random

object FilePicker {
    // Method to launch the file picker; capType 0 = images, 1 = videos, 2 = videos and images
    fun launchPicker(activity: Activity, requestCode: Int, capType: Int = 0) {
        // Any capType outside 0..2 falls back to the image types, the same as 0.
        val mimeTypes = when (capType) {
            0 -> arrayOf("image/jpeg", "image/png")
            1 -> arrayOf("video/mp4", "video/quicktime")
            2 -> arrayOf("video/mp4", "image/jpeg", "image/png", "video/quicktime")
            else -> arrayOf("image/jpeg", "image/png")
        }
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // The wildcard type lets EXTRA_MIME_TYPES narrow the choice to the listed types, and
            // CATEGORY_OPENABLE keeps only Uris that can be opened as streams.
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        activity.startActivityForResult(intent, requestCode)
    }

    // Method to handle the result of the file picker
    fun handleResult(
        activity: Activity,
        requestCode: Int,
        resultRequestCode: Int,
        resultCode: Int,
        data: Intent?,
        callBack: Callback2
    ) {
        // A cancelled pick, a different request code, missing data or an unresolvable Uri all end
        // in onFileSelected(null), so the callback runs exactly once per call.
        if (resultCode == Activity.RESULT_OK && resultRequestCode == requestCode) {
            val uri = data?.data
            val filepath = uri?.let { resolvePath(activity, it) }
            if (filepath != null) {
                callBack.onFileSelected(filepath)
                return
            }
        }
        callBack.onFileSelected(null)
    }

    // Method to resolve the file path from the URI
    fun resolvePath(context: Context, uri: Uri): String? {
        val sdk = Build.VERSION.SDK_INT
        // Starts as the Uri's own path, so a document from an authority not matched below returns
        // that path unchanged.
        var filePath: String? = uri.path
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val wholeID = DocumentsContract.getDocumentId(uri)

            if ("com.android.providers.media.documents" == uri.authority) {
                // The document id has the form "type:id", so "image:42" gives id "42" and type
                // "image". A type other than image or video keeps the images table.
                val id = wholeID.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                val type = wholeID.split(":")[0]
                var contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                when (type) {
                    "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
                // Selects the row whose _ID equals that id, and queryDataColumn reads its DATA
                // column.
                val selector = MediaStore.Images.Media._ID + "=?"
                val argument = arrayOf(id)
                filePath = queryDataColumn(context, contentUri, selector, argument)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // An id with the "raw:" prefix already holds a path and is returned after the
                // prefix is stripped.
                if (!wholeID.startsWith("raw:")) {
                    // On SDKs above P, the content is copied into externalCacheDir and the copy's
                    // absolute path is returned.
                    if (sdk > Build.VERSION_CODES.P) {
                        var file: File? = null
                        if (uri.scheme == "file") {
                            file = File(uri.path!!)
                        } else if (uri.scheme == "content") {
                            // Copy the content into the external cache dir to get a real path
                            val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
                            cursor?.let {
                                if (it.moveToFirst()) {
                                    try {
                                        val inputStream = context.contentResolver.openInputStream(uri)
                                        // The display name is cut to its last segment and prefixed
                                        // with a random number from 0 to 9998, so 512 and "a.pdf"
                                        // give "512a.pdf".
                                        val filename = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))?.substringAfterLast('/')
                                        inputStream?.let { ins ->
                                            file = File(context.externalCacheDir!!.absolutePath, Random.nextInt(0, 9999).toString() + filename)
                                            file?.let { f ->
                                                ins.use {
                                                    FileOutputStream(f).use { outputStream ->
                                                        ins.copyTo(outputStream)
                                                    }
                                                }
                                                // The cursor is only needed for the display name and
                                                // is closed once the copy is written.
                                                it.close()
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // Any failure while opening, naming or copying drops the
                                        // file, so the path becomes null.
                                        file = null
                                        it.close()
                                    }
                                } else {
                                    it.close()
                                }
                            }
                        }
                        // Schemes other than file and content leave file null, so filePath is
                        // null.
                        filePath = file?.absolutePath
                    } else {
                        val contentUriStr = "content://downloads/public_downloads"
                        // Here the document id is parsed as a numeric download id and appended to
                        // the public downloads Uri.
                        val contentUri = ContentUris.withAppendedId(Uri.parse(contentUriStr), wholeID.toLong())
                        filePath = queryDataColumn(context, contentUri, null, null)
                    }
                } else {
                    val rawFilePath = wholeID.replaceFirst("raw:", "")
                    return rawFilePath
                }
            } else if ("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Only the primary volume is mapped: "primary:DCIM/a.jpg" becomes the external
                // storage directory plus "/DCIM/a.jpg". Other volumes keep uri.path.
                if ("primary".equals(split[0], ignoreCase = true)) {
                    filePath = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            }
        } else if ("content".equals(uri.scheme!!, ignoreCase = true)) {
            // A content Uri that is not a document is resolved through its DATA column.
            filePath = queryDataColumn(context, uri, null, null)
        } else if ("file" == uri.scheme) {
            filePath = uri.path
        }
        return filePath
    }

    // Method to query the data column from the content resolver
    private fun queryDataColumn(context: Context, dataUri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        // The images DATA column is queried for every Uri passed in, including video and download
        // Uris, and only the first row is read.
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(dataUri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(projection[0])
                return cursor.getString(columnIndex)
            }
        } catch (e: Exception) {
            // Errors are printed and swallowed, so callers get null just as for an empty result.
            // The finally block closes the cursor on every path.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    // Interface for callback after selecting a file
    interface Callback2 {
        /**
         * filepath is null when the pick was cancelled, came from another request, or could not be
         * resolved.
         */
        fun onFileSelected(filepath: String?)
    }
}
