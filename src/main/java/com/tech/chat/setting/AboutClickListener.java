/*
 * Handles taps on the about screen, choosing by the type code fixed at construction. Code 0 hides
 * the update dot and opens the app's store page, and codes 1 and 2 open the privacy policy and
 * user terms in WebViewActivity with a matching title. host must be an AboutActivity, since every
 * branch casts it, and each handled branch ends by reporting the click to
 * SensorsDataAutoTrackHelper.
 */
package com.tech.chat.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.widget.WebViewActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final int type;
    public final Object host;

    public AboutClickListener(int type, Object host) {
        this.type = type;
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            View red_dot = ((AboutActivity) this.host)._$_findCachedViewById(com.tech.chat.R.id.red_dot);
            // The update dot hides as soon as the row is tapped, even if the
            // store cannot be opened.
            red_dot.setVisibility(View.GONE);
            AboutActivity aboutActivity = ((AboutActivity) this.host);
            // Open the app's page in the Play Store
            try {
                // The link is built from the running package name, so a package a.b gives a URL
                // ending in details?id=a.b.
                Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=" + aboutActivity.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.setPackage("com.android.vending");
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(268435456);
                // If no app handles the intent, startActivity throws and the catch only prints the
                // trace, so the tap then does nothing more than hide the dot.
                aboutActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if (i == 1) {
            WebViewActivity.Companion companion = WebViewActivity.Companion;
            AboutActivity aboutActivity = (AboutActivity) this.host;
            // Both the page URL and its title are string resources read from the host at tap time.
            String privacyUrl = aboutActivity.getResources().getString(R.string.privacy_url);
            companion.start(aboutActivity, privacyUrl, ((AboutActivity) this.host).getResources().getString(R.string.setting_privacy));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if (i == 2) {
            WebViewActivity.Companion companion = WebViewActivity.Companion;
            AboutActivity aboutActivity = (AboutActivity) this.host;
            String agreementUrl = aboutActivity.getResources().getString(R.string.agreement_url);
            companion.start(aboutActivity, agreementUrl, ((AboutActivity) this.host).getResources().getString(R.string.setting_user_terms));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            // Any code other than 0, 1 or 2 throws a NullPointerException here.
            throw null;
        }
    }
}
