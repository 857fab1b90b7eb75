/*
 * Background body of cropImageAsync. When the image's shorter side exceeds size, it decodes with a
 * sample factor, then scales and rotates the pixels through BitmapHelper so the shorter side
 * equals size, and writes a JPEG copy into the app cache directory. The original file is left
 * untouched. The resulting path, or an empty string when no copy was written, is posted to the
 * main looper and delivered by CropCallbackRunner.
 */
package app.image.scan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import app.capture.AppStorage;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CropSaveTask extends Lambda implements Function0 {
   public final String path;
   public final int size;
   public final Function1 onSuccess;

   // writes a scaled copy into the cache dir and posts its path, or "" when nothing was written
   @Override
   public Object invoke() {
      String imagePath = this.path;
      int minSize = this.size;
      int rotation = BitmapHelper.INSTANCE.getExifRotation(imagePath);
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(imagePath, options);
      String newPath = "";
      int bmH = Math.min(options.outWidth, options.outHeight);
      if (bmH > minSize) {
         // Integer sample factor from the shorter side, e.g. 3000 / 1080 = 2. The decoder rounds
         // it down to a power of two and shrinks each side by it, so 4000x3000 decodes as
         // 2000x1500 before the exact scale to 1440x1080 below.
         int inSampleSize = Math.min(options.outWidth, options.outHeight) / minSize;
         BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
         decodeOptions.inSampleSize = inSampleSize;
         Bitmap bitmap = BitmapFactory.decodeFile(imagePath, decodeOptions);
         if (bitmap != null) {
            Bitmap scaledBitmap;
            if (options.outWidth < options.outHeight) {
               scaledBitmap = BitmapHelper.INSTANCE.scaleAndRotate(bitmap, minSize, (int)((float)minSize * 1.0F * (float)options.outHeight / (float)options.outWidth), rotation, true);
            } else {
               scaledBitmap = BitmapHelper.INSTANCE.scaleAndRotate(bitmap, (int)((float)minSize * 1.0F * (float)options.outWidth / (float)options.outHeight), minSize, rotation, true);
            }

            FileOutputStream outputStream = null;

            try {
               // The name is crop_ plus the current milliseconds plus the source extension with
               // its dot, so a .png source still gets a .png name over JPEG data.
               String cropPath = AppStorage.getCacheDir() + File.separator + "crop_" + System.currentTimeMillis() + BitmapHelper.INSTANCE.getFileExtension(new File(imagePath));
               outputStream = new FileOutputStream(cropPath);
               scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
               outputStream.flush();
               outputStream.close();
               newPath = cropPath;
            } catch (Exception e) {
               // A write failure is only recorded; newPath stays empty, and the callback still
               // fires with "".
               FirebaseCrashlytics.getInstance().recordException(new Throwable("[bitmap util error] = adjust()", (Throwable)e));
            } finally {
               try {
                  if (outputStream != null) {
                     outputStream.flush();
                  }

                  if (outputStream != null) {
                     outputStream.close();
                  }
               } catch (Exception ignored) {
               }

            }

            // The result is posted afterwards in every case, including when the image was too
            // small or could not be decoded.
            scaledBitmap.recycle();
            bitmap.recycle();
         }
      }

      (new Handler(Looper.getMainLooper())).post(new CropCallbackRunner(this, newPath));
      return Unit.INSTANCE;
   }

   public CropSaveTask(String path, int size, Function1 onSuccess) {
      super(0);
      this.path = path;
      this.size = size;
      this.onSuccess = onSuccess;
   }
}
