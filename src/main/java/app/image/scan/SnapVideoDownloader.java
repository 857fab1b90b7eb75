/*
 * Downloads a share video, whose URL comes from a string resource, into the app's external files
 * directory. The file is named by the MD5 of the URL, so a later call finds it and skips the
 * download. If the file is absent, downloadVideo runs the download in a Runnable given to
 * ThreadManager. That Runnable streams the response into a timestamped file in the external cache
 * directory, then calls onDownloaded, which renames it to the final path. onResult, if set, gets
 * true after a finished download or false when an exception is caught; it is not called when the
 * file already exists.
 */
package app.image.scan;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealCall;

import android.content.Context;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.DataExtKt;

import app.capture.LogFile;
import app.download.DownloadListener;
import app.download.DownloadManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SnapVideoDownloader implements DownloadListener {

    public static final VideoPaths companion = new VideoPaths(null);
    /**
     * Set by the caller before downloadVideo; it is invoked from inside the Runnable, not from the
     * caller of downloadVideo.
     */
    public Function1<? super Boolean, Unit> onResult;
    public final Context context;

    /**
     * Path helpers shared by all instances through the static companion field.
     */
    public static final class VideoPaths {
        public VideoPaths(DefaultConstructorMarker marker) {
        }

        @NotNull
        public final File getVideoFile(@NotNull final Context context) {
            if (context == null) {
                Intrinsics.checkParameterIsNotNull((Object) null, "context");
                throw null;
            }
            String url = getVideoUrl(context);
            // The name is the hash of the URL, so changing the snapchat_share_video_url resource
            // produces a new file and a fresh download; the old file stays in place.
            return new File(context.getExternalFilesDir("SnapChatShareVideo"), DataExtKt.md5(url));
        }

        @NotNull
        public final String getVideoUrl(@NotNull final Context context) {
            String s = context.getResources().getString(R.string.snapchat_share_video_url);
            LogFile.Companion.debug("SnapVideoDownloader", "video url = " + s);
            return s;
        }
    }

    public SnapVideoDownloader(@NotNull final Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "context");
            throw null;
        }
        this.context = context;
    }

    public final void downloadVideo() {
        // Only the existence of the final file is checked. A partly written file never reaches
        // that path, because data goes to the cache directory first and is renamed only after the
        // copy loop ends.
        if (!companion.getVideoFile(this.context).exists()) {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    LogFile.Companion.debug("SnapVideoDownloader", "start download video...");
                    // Only this object's fields are read below (client, URL, context and
                    // listener); the transfer itself happens in this Runnable.
                    DownloadManager downloadManager = new DownloadManager(SnapVideoDownloader.this.context, SnapVideoDownloader.companion.getVideoUrl(SnapVideoDownloader.this.context), SnapVideoDownloader.this);
                    Request.Builder builder = new Request.Builder();
                    builder.url(downloadManager.downloadUrl);
                    Request request = builder.build();
                    downloadManager.downloadCall = downloadManager.client.newCall(request);
                    // A 1 MiB buffer: each read copies at most 1048576 bytes, so a 5 MiB video
                    // needs at least five reads.
                    byte[] buff = new byte[1048576];
                    FileOutputStream fos = null;
                    InputStream bis = null;
                    try {
                        Call currentCall = downloadManager.downloadCall;
                        if (currentCall != null) {
                            Response response = ((RealCall) currentCall).execute();
                            // A non-success status closes the response and throws, and the catch
                            // below turns that into onResult(false).
                            if (!response.isSuccessful()) {
                                response.close();
                                throw new IOException("HTTP " + response.code());
                            }
                            ResponseBody responseBody = response.body();
                            if (responseBody != null) {
                                bis = responseBody.byteStream();
                                // The temporary file is named by the current time in milliseconds
                                // and is moved to its final path by onDownloaded.
                                File destFile = new File(downloadManager.context.getExternalCacheDir(), String.valueOf(System.currentTimeMillis()));
                                fos = new FileOutputStream(destFile);
                                while (true) {
                                    int count = bis.read(buff);
                                    if (count == -1) {
                                        break;
                                    }
                                    fos.write(buff, 0, count);
                                }
                                fos.flush();
                                // The listener is this instance, passed to the DownloadManager
                                // above, so success calls onDownloaded directly.
                                DownloadListener listener = downloadManager.listener;
                                if (listener != null) {
                                    String absolutePath = destFile.getAbsolutePath();
                                    Intrinsics.areEqual((Object) absolutePath, "file.absolutePath");
                                    ((SnapVideoDownloader) listener).onDownloaded(absolutePath);
                                }
                                if (bis != null) {
                                    try {
                                        bis.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            } else {
                                // A missing body is turned into an exception, so the catch reports
                                // failure through onResult.
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any Exception, the failure is logged and onResult receives false if
                        // it is set; the streams are then closed.
                        DownloadListener listener2 = downloadManager.listener;
                        if (listener2 != null) {
                            String message = e.getMessage();
                            String tag = "SnapVideoDownloader";
                            LogFile.Companion.error(tag, "download video error = " + message);
                            Function1<? super Boolean, Unit> function1 = ((SnapVideoDownloader) listener2).onResult;
                            if (function1 != null) {
                                function1.invoke(false);
                            }
                        }
                        if (bis != null) {
                            try {
                                bis.close();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }

                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception e22) {
                                e22.printStackTrace();
                            }

                        }
                    } catch (Throwable th) {
                        // Errors that are not Exceptions close the streams and are rethrown out of
                        // the Runnable without onResult being called.
                        if (bis != null) {
                            try {
                                bis.close();
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }

                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception e32) {
                                e32.printStackTrace();
                            }

                        }
                        throw th;
                    }
                }
            });
        } else {
            // The final file already exists, so nothing is downloaded and onResult is not invoked.
            LogFile.Companion.debug("SnapVideoDownloader", "video already exists");
        }
    }

    /**
     * Reached only from the success path of downloadVideo, with the temporary file path.
     */
    public void onDownloaded(@NotNull String path) {
        if (path == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "path");
            throw null;
        }
        LogFile.Companion.debug("SnapVideoDownloader", "download video finish path = " + path);
        File file = new File(path);
        // onResult receives true whether or not this file exists or renameTo succeeds.
        if (file.exists()) {
            File videoFile = companion.getVideoFile(this.context);
            file.renameTo(videoFile);
            LogFile.Companion.debug("SnapVideoDownloader", new StringBuilder().append("move to ").append(videoFile.getAbsoluteFile()).toString());
        }
        Function1<? super Boolean, Unit> function1 = this.onResult;
        if (function1 != null) {
            function1.invoke(true);
        }
    }
}
