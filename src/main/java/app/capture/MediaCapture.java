/*
 * Starts the system camera for a photo or a short video and returns the path of the file that the
 * capture will be written to. Each method checks that an app can handle the intent, creates an
 * empty file under the given directory, hands the camera a URI for that file and starts it under
 * the caller's request code. The caller then reads the file once that result arrives.
 */
package app.capture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public final class MediaCapture {
    /**
     * Single shared instance; the class has no fields, so calls share no state.
     */
    public static final MediaCapture INSTANCE = new MediaCapture();

    public interface Callback2 {
        public abstract void onFailure();

        public abstract void onSuccess();
    }
    /**
     * Returns null when no camera app answers the intent or the file cannot be created; otherwise
     * the camera has been started and the path comes back at once, before any picture exists.
     */
    public final String captureImage(final Activity c, final String rootPath, int requestCode) {
        if (c == null) {
            Intrinsics.checkParameterIsNotNull(null, "c");
            throw null;
        } else if (rootPath != null) {
            Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Checked before the file is made, so a missing camera app leaves no empty file
            // behind.
            if (takePictureIntent.resolveActivity(c.getPackageManager()) == null) {
                return null;
            }
            String sb = new StringBuilder().append("camera_").append(System.currentTimeMillis()).toString();
            File photoFile = null;
            try {
                String imageFileName = sb;
                // createTempFile puts random digits between prefix and suffix, giving a name like
                // camera_<millis><digits>.jpg, and creates the file empty; an IOException such as
                // a missing directory ends in a null return.
                photoFile = File.createTempFile(imageFileName, ".jpg", new File(rootPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photoFile == null) {
                return null;
            }
            Uri imgUri;
            if (Build.VERSION.SDK_INT >= 24) {
                imgUri = FileProvider.getUriForFile(c, "link.android.file.provider", photoFile);
            } else {
                imgUri = Uri.fromFile(photoFile);
            }
            // The camera app writes the capture to this URI instead of returning it in the result
            // intent.
            takePictureIntent.putExtra("output", imgUri);
            StringBuilder sb2 = new StringBuilder().append("\u6253\u5f00\u7cfb\u7edf\u76f8\u673a");
            sb2.append("\uff0c\u4fdd\u5b58\u56fe\u7247");
            sb2.append("\u8def\u52b2").append(photoFile.getPath());
            LogFile.Logger2.log("xx", sb2.toString());
            c.startActivityForResult(takePictureIntent, requestCode);
            return photoFile.getPath();
        } else {
            Intrinsics.checkParameterIsNotNull(null, "rootPath");
            throw null;
        }
    }

    public final String captureVideo(final Activity c, final String rootPath, int requestCode) {
        if (c == null) {
            Intrinsics.checkParameterIsNotNull(null, "c");
            throw null;
        } else if (rootPath != null) {
            Intent takeVideoIntent = new Intent("android.media.action.VIDEO_CAPTURE");
            // Quality 1 asks for high quality, and the limit is 15 seconds.
            takeVideoIntent.putExtra("android.intent.extra.videoQuality", 1);
            takeVideoIntent.putExtra("android.intent.extra.durationLimit", 15);
            if (takeVideoIntent.resolveActivity(c.getPackageManager()) == null) {
                return null;
            }
            String sb = new StringBuilder().append("camera_").append(System.currentTimeMillis()).toString();
            File videoFile = null;
            try {
                String videoFileName = sb;
                videoFile = File.createTempFile(videoFileName, ".mp4", new File(rootPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (videoFile == null) {
                return null;
            }
            Uri videoUri;
            if (Build.VERSION.SDK_INT >= 24) {
                videoUri = FileProvider.getUriForFile(c, "link.android.file.provider", videoFile);
            } else {
                videoUri = Uri.fromFile(videoFile);
            }
            takeVideoIntent.putExtra("output", videoUri);
            StringBuilder sb2 = new StringBuilder().append("\u6253\u5f00\u7cfb\u7edf\u76f8\u673a");
            sb2.append("\uff0c\u4fdd\u5b58\u89c6\u9891");
            sb2.append("\u8def\u52b2").append(videoFile.getPath());
            LogFile.Logger2.log("xx", sb2.toString());
            c.startActivityForResult(takeVideoIntent, requestCode);
            return videoFile.getPath();
        } else {
            Intrinsics.checkParameterIsNotNull(null, "rootPath");
            throw null;
        }
    }
}
