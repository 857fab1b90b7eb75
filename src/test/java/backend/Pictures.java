package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Pictures from the device's album, added to a photo grid through the album button and the crop screen. */
public final class Pictures {
    private Pictures() {
    }

    /** A width x height picture in the album. */
    public static File inAlbum(String name, int width, int height) throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /**
     * Taps the grid's slot, then the upload sheet's album button; the system's picker hands back the picture.
     */
    public static void pick(Activity screen, RecyclerView grid, int slot, File picture) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(slot).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The picture, picked as pick does, is cut by the crop screen; its result goes back to the screen. */
    public static void addTo(Activity screen, RecyclerView grid, int slot, File picture) {
        pick(screen, grid, slot, picture);
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
    }
}
