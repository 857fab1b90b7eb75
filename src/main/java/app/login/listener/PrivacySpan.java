/*
 * Clickable text span on the login choice screen that opens the privacy policy in WebViewActivity.
 * The privacy URL resource is the page and the privacy setting string is the title; the click is
 * then reported to Sensors Data auto-tracking.
 */
package app.login.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.login.ui.LoginChoiceActivity;
import com.tech.chat.widget.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacySpan extends ClickableSpan {
    public final LoginChoiceActivity activity;

    public PrivacySpan(LoginChoiceActivity loginChoiceActivity) {
        this.activity = loginChoiceActivity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if (view == null) {
            // A null widget makes this Kotlin check throw, so nothing opens.
            Intrinsics.checkParameterIsNotNull(view, "widget");
        }
        WebViewActivity.Companion companion = WebViewActivity.Companion;
        LoginChoiceActivity loginChoiceActivity = activity;
        String string = loginChoiceActivity.getResources().getString(R.string.privacy_url);
        // Kotlin null assertion on the looked-up URL before it is passed to start.
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "resources.getString(R.string.privacy_url)");
        companion.start(loginChoiceActivity, string, activity.getResources().getString(R.string.setting_privacy));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
