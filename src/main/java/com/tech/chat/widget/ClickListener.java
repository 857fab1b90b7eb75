/*
 * Handles taps on the two buttons of the upload-image dialog. Each tap first dismisses the dialog,
 * then runs the matching callback read from the dialog, then reports the click to the analytics
 * helper.
 */
package com.tech.chat.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Button handler for UploadImageDialog: type 0 is the album button, type 1 the camera button.
public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View it) {
        // Callbacks are read at click time, so a callback set after the dialog was built is still
        // used. A null callback is skipped, but the dialog still closes. Any type other than 0 or
        // 1 throws a NullPointerException.
        switch (this.type) {
            case 0:
                ((UploadImageDialog)this.target).dismiss();
                Function0<Unit> albumCallback = ((UploadImageDialog)this.target).getOnAlbumClickListener();
                if (albumCallback != null) {
                    albumCallback.invoke();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                break;
            case 1:
                ((UploadImageDialog)this.target).dismiss();
                Function0<Unit> cameraCallback = ((UploadImageDialog)this.target).getOnCameraClickListener();
                if (cameraCallback != null) {
                    cameraCallback.invoke();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                break;
            default:
                throw null;
        }

    }

    public ClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }


}
