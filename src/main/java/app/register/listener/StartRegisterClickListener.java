/*
 * Starts registration on click. It clears skipPhotoCheck, then submits directly when gender is 0
 * and otherwise starts photo verification at index 0. That path runs through AvatarLoadTarget and
 * FaceDetectResultAction, which call submitRegister once a face is found.
 */
package app.register.listener;

import android.view.View;

import app.util.ext.CommonExtensionsKt;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.register.ui.RegisterActivity;

public final class StartRegisterClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public StartRegisterClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        CommonExtensionsKt.logDebug(this.activity, "开始注册");
        // This reset happens on every click, before either branch runs.
        this.activity.skipPhotoCheck = false;
        if (this.activity.gender == 0) {
            this.activity.submitRegister(this.activity);
        } else {
            this.activity.verifyPhotoAt(this.activity, 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
