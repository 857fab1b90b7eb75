/*
 * Image utilities reached through the single INSTANCE: an ML Kit face check, header-only size and
 * resolution probes, view capture, a RenderScript blur on a downscaled copy, and resizing that
 * either overwrites a file or writes a scaled copy on a background thread. Both resizers read the
 * EXIF rotation, probe bounds with inJustDecodeBounds, decode, then pass the pixels through
 * scaleAndRotate, so the rotation ends up in the saved JPEG's pixels. scanImage sends an image to
 * the scan service, uploading it first unless its path starts with "user-", and reports an integer
 * result with a path through one callback. Face detector options are built lazily once and shared
 * by every face check.
 */
package app.image.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import app.chat.listener.ChatUtilsKt;
import app.capture.LogFile;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BitmapHelper {
   /**
    * Each call builds a new detector client from the shared options, and whichever listener fires
    * closes it after the single result. The callback gets true when at least one face is found,
    * and false both when there is no face and when detection fails. Rotation 0 is passed, so faces
    * are searched for in the bitmap exactly as it is oriented.
    */
   public final void detectFace(@NotNull Bitmap bitmap, @NotNull Function1<? super Boolean, Unit> result) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        Intrinsics.checkParameterIsNotNull(result, "result");
        final InputImage image = InputImage.fromBitmap(bitmap, 0);
        Intrinsics.checkExpressionValueIsNotNull(image, "InputImage.fromBitmap(bitmap, 0)");
        FaceDetectorOptions detectorOptions = (FaceDetectorOptions)faceOptions.getValue();
        final FaceDetector detector = FaceDetection.getClient(detectorOptions);
        Intrinsics.checkExpressionValueIsNotNull(detector, "FaceDetection.getClient(realTimeOpts)");
        Task task = detector.process(image);
        // Registered without an executor, so it runs on the main thread like the failure listener
        // below.
        task.addOnSuccessListener(new FaceSuccessListener(result, detector));

        FaceFailureListener failureListener = new FaceFailureListener(result, detector);

        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
    }



   /**
    * Reads only the header, so no pixels are allocated. Width and height are swapped for EXIF
    * rotations of 90 or 270 so the size matches the upright image. Example: a 4000x3000 file with
    * orientation 6 maps to 90 and returns Size(3000, 4000).
    */
   public final Size getImageSize(@NotNull String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        switch(getExifRotation(path)) {
        case 90:
        case 270:
            return new Size(options.outHeight, options.outWidth);
        default:
            return new Size(options.outWidth, options.outHeight);
        }
    }

    public final boolean isHighResolution(@NotNull String bmPath) {
        Intrinsics.checkParameterIsNotNull(bmPath, "bmPath");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bmPath, options);
        // A shorter side of at least 300 pixels counts as high resolution, so 1080x250 gives
        // false; EXIF rotation is irrelevant because only the shorter side is compared.
        int shorterSide = Math.min(options.outWidth, options.outHeight);
        return shorterSide >= 300;
    }

    @NotNull
    public final Bitmap viewToBitmap(@NotNull View view, @NotNull Bitmap.Config config) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(config, "config");
        // Uses the view's current size, so the view must already be laid out; Bitmap.createBitmap
        // throws when the width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
        return bitmap;
    }

    @NotNull
    public final Bitmap blurBitmap(@NotNull Context context, @NotNull Bitmap image, float radius) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(image, "image");
        // The blur works on a copy at 40% of each side, and that smaller bitmap is what gets
        // returned; e.g. 1000x500 becomes 400x200. A 1-pixel side rounds to 0, and
        // createScaledBitmap then throws.
        int width = kotlin.math.MathKt.roundToInt((float)image.getWidth() * 0.4F);
        int height = kotlin.math.MathKt.roundToInt((float)image.getHeight() * 0.4F);
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        // A same-sized copy serves as the output target, because the intrinsic writes to an
        // allocation separate from the one it reads.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation allIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outputBitmap);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25; any other value makes setRadius
        // throw.
        blurScript.setRadius(radius);
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);
        allOut.copyTo(outputBitmap);
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();
        Intrinsics.checkExpressionValueIsNotNull(outputBitmap, "outputBitmap");
        return outputBitmap;
    }

   public final void cropImageAsync(@NotNull String bmPath, int minSize, @NotNull Function1<? super String, Unit> onSuccess) {
        Intrinsics.checkParameterIsNotNull(bmPath, "bmPath");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        // Starts CropSaveTask on a new non-daemon thread; the result path, or an empty string,
        // comes back through onSuccess on the main thread.
        kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, new CropSaveTask(bmPath, minSize, onSuccess));
    }

    /**
     * Returns the suffix from the last dot with the dot included, so "photo.jpg" gives ".jpg". A
     * null or nonexistent file gives "". A name without a dot also gives "", because lastIndexOf
     * returns -1, substring(-1) throws, and the catch keeps the default.
     */
    @NotNull
    public final String getFileExtension(@Nullable File file) {
        String extension = "";

        try {
            if (file != null && file.exists()) {
                String name = file.getName();
                Intrinsics.checkExpressionValueIsNotNull(name, "name");
                String suffix = name.substring(StringsKt.lastIndexOf((CharSequence) name, ".", StringsKt.getLastIndex((CharSequence) name), false));
                Intrinsics.checkExpressionValueIsNotNull(suffix, "(this as java.lang.String).substring(startIndex)");
                extension = suffix;
            }
        } catch (Exception e) {
            ;
        }
        return extension;
    }

    // rewrites the image in place, scaled so that its shorter side is minSize, when it is larger
    public final boolean compressFile(@NotNull String bmPath, int minSize) {
        Intrinsics.checkParameterIsNotNull(bmPath, "bmPath");
        String bmW = bmPath;
        int inSampleSize = minSize;
        boolean compressed = false;
        int rotation = getExifRotation(bmPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(bmW, options);
        int bmH = Math.min(options.outWidth, options.outHeight);
        // Returns false when the shorter side is already at most minSize, the file cannot be
        // decoded or the rewrite fails.
        if (bmH > inSampleSize) {
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel instead of four, which halves the memory of this
            // full-size decode; it has no alpha channel.
            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeFile(bmW, decodeOptions);
            if (bitmap == null) {
                return false;
            }

            Bitmap scaledBitmap;
            // The shorter side is set to minSize and the longer side keeps the aspect ratio. For
            // example, 4000x3000 with minSize 1080 takes the else branch and gives 1440x1080; with
            // rotation 90 the stored result is 1080x1440.
            if (options.outWidth < options.outHeight) {
                scaledBitmap = this.scaleAndRotate(bitmap, inSampleSize, (int)((float)inSampleSize * 1.0F * (float)options.outHeight / (float)options.outWidth), rotation, true);
            } else {
                scaledBitmap = this.scaleAndRotate(bitmap, (int)((float)inSampleSize* 1.0F * (float)options.outWidth / (float)options.outHeight), inSampleSize, rotation, true);
            }

            FileOutputStream fileOutputStream = null;

            try {
                // Overwrites the source file, always as JPEG at quality 100 whatever the original
                // format. Bitmap.compress writes no EXIF, so the rotation has to live in the
                // pixels.
                fileOutputStream = new FileOutputStream(bmW);
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(new Throwable("[bitmap util error] = adjust()", (Throwable)e));
                scaledBitmap.recycle();
                bitmap.recycle();
                return false;
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                    }

                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (Exception ignored) {
                }

            }

            scaledBitmap.recycle();
            bitmap.recycle();
            compressed = true;
        }

        return compressed;
    }

    @NotNull
    public final Bitmap scaleAndRotate(Bitmap bitmap, int newWidth, int newHeight, int orientation, boolean filter) {
        Matrix m = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width != newWidth || height != newHeight) {
            float sx = (float)newWidth / (float)width;
            float sy = (float)newHeight / (float)height;
            m.setScale(sx, sy);
        }

        // postRotate applies the rotation after the scale, and createBitmap sizes the result to
        // the transformed bounds, so 90 or 270 swaps the output's width and height. newWidth and
        // newHeight are therefore sizes before rotation.
        m.postRotate((float)orientation * 1.0F);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, filter);
        Intrinsics.checkExpressionValueIsNotNull(result, "Bitmap.createBitmap(bitm…width, height, m, filter)");
        return result;
    }

    /**
     * Maps EXIF orientation 3, 6 and 8 to 180, 90 and 270 degrees. Normal, mirrored or missing
     * orientations and unreadable files all give 0; the IOException is only printed.
     */
    public final int getExifRotation(@NotNull String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        int angle = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt("Orientation", 1);
            switch(orientation) {
            case 3:
                angle = 180;
                break;
            case 6:
                angle = 90;
                break;
            case 8:
                angle = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return angle;
    }

    /**
     * callback receives the result code and a path; mode and type only travel into the scan
     * request.
     */
    public final void scanImage(int type, @NotNull String path, int mode, @NotNull Function2<? super Integer, ? super String, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        LogFile.info("ImageScan", "start to identify yellow...");
        ScanRequestFunction scanRequestFunction = new ScanRequestFunction(mode, type, callback);
        // paths with the "user-" prefix are scanned without uploading first
        String userPrefix = "user-";
        if (StringsKt.startsWith(path, userPrefix, false)) {
            scanRequestFunction.invoke(path);
        } else {
            // Otherwise the image is uploaded first, and UploadCallback passes the uploaded url to
            // scanRequestFunction, so the scan request and its result carry that url instead of
            // the local path.
            LogFile.info("ImageScan", "upload " + path + " to OSS...");
            OssManager ossManager = OssManager.Companion.getInstance();
            String objectName = path;
            UploadCallback uploadCallback = new UploadCallback(scanRequestFunction, callback, path);
            ossManager.uploadUserImage(objectName, uploadCallback);
        }
    }

    /**
     * Immutable width and height pair with value equality; hashCode is width * 31 + height, so
     * Size(2, 3) hashes to 65.
     */
    public static final class Size {
        public final int width;
        public final int height;

        public final int getWidth() {
            return this.width;
        }

        public final int getHeight() {
            return this.height;
        }

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Size) {
                    Size size = (Size)other;
                    if (this.width == size.width && this.height == size.height) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.width) * 31 + Integer.hashCode(this.height);
        }

        @Override
        @NotNull
        public String toString() {
            return "Size(width=" + this.width + ", height=" + this.height + ")";
        }
    }

    public static final BitmapHelper INSTANCE;
    /**
     * Synchronized lazy value built by DefaultOptionsFactory on first access and then reused by
     * every detectFace call.
     */
    public static final Lazy faceOptions;


    static {
        INSTANCE = new BitmapHelper();
        faceOptions = LazyKt.lazy(DefaultOptionsFactory.INSTANCE);
    }
}
