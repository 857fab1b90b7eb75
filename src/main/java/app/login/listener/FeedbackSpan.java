/*
 * Clickable text span on the login choice screen that opens FeedbackActivity, records a
 * contact-click event through trackInsert104 and then notifies Sensors Data auto-tracking.
 */
package app.login.listener;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.login.ui.LoginChoiceActivity;
import com.tech.chat.setting.FeedbackActivity;

import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackSpan extends ClickableSpan {
    public final LoginChoiceActivity activity;

    public FeedbackSpan(LoginChoiceActivity loginChoiceActivity) {
        this.activity = loginChoiceActivity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if (view == null) {
            // A null widget makes this check throw before any activity starts.
            Intrinsics.checkParameterIsNotNull(view, "widget");
        }
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
        BaseTrackData trackData = new BaseTrackData();
        // Event code that identifies this contact link in the tracked data.
        trackData.operateCode = "c000_app_logon_contact_cc";
        CommonExtensionsKt.trackInsert104(trackData);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
