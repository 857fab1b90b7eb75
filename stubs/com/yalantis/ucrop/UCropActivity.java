/* Stand-in for the uCrop image-crop library (not on Maven Central): the crop screen. It cuts the centre of
 * the input image to the requested aspect ratio, writes it as JPEG to the output Uri and returns that Uri. */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        try (InputStream in = getContentResolver().openInputStream(input)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            if (source == null) {
                throw new IllegalArgumentException("not an image: " + input);
            }
            int width = source.getWidth();
            int height = source.getHeight();
            if (ratioX > 0 && ratioY > 0) {
                if (width * ratioY > height * ratioX) {
                    width = Math.round(height * ratioX / ratioY);
                } else {
                    height = Math.round(width * ratioY / ratioX);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            // a file Uri is written as a file: the resolver's descriptor for it can't be closed under the test JVM
            try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                    : getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
