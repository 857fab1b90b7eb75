/*
 * Handles clicks on the DraggableImageView held in target: modes 0 and 1 both close the viewer,
 * and mode 2 reloads the current image. Every handled click is reported to the Sensors auto-track
 * helper after the action.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.imageviewer.core.DraggableImageInfo;
import com.tech.chat.imageviewer.core.DraggableImageView;

public final class ImageViewClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int kind = mode;
        if (kind != 0) {
            // Any mode other than 0, 1 or 2 throws a NullPointerException.
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                DraggableImageView image = (DraggableImageView) target;
                DraggableImageInfo info = image.imageInfo;
                // The URL falls back to the empty string when either imageInfo or its url is null,
                // so loadImage is still called rather than skipped.
                String str = "";
                if (info != null) {
                    String imageUrl = info.url;
                    if (imageUrl != null) {
                        str = imageUrl;
                    }
                }

                image.loadImage(str, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            DraggableImageView.close((DraggableImageView) target);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        DraggableImageView.close((DraggableImageView) target);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ImageViewClickListener(int i, Object obj) {
        mode = i;
        target = obj;
    }
}
