/*
 * A single click listener class serves every control on the match-settings screen, dispatching on
 * the type code fixed at construction and working on the host MatchSettingActivity's fields and
 * views. Codes 0, 4 and 5 first log the tap through reportClick. Codes 0, 1, 3, 4 and 5 check
 * UserInfo's VIP flag at tap time; for codes 0, 1, 4 and 5 a non-VIP user is sent to the
 * subscription page instead. Code 2 goes back, and code 3 saves for VIP users and then goes back;
 * every handled branch ends by reporting the click to SensorsDataAutoTrackHelper.
 */
package com.tech.chat.setting;

import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;

import app.chat.popup.AgePopup;
import app.chat.popup.GenderPopup;
import app.chat.popup.MatchSettings;
import app.wallet.UserInfo;
import app.capture.DeviceInfo;

public final class MatchSettingClickListener implements View.OnClickListener {
    public final int type;
    public final Object host;

    public MatchSettingClickListener(int i, Object obj) {
        this.type = i;
        this.host = obj;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            MatchSettingActivity.reportClick((MatchSettingActivity) this.host, "1");
            if (UserInfo.Companion.getInstance().isVipUser()) {
                // getValue builds the popup on first use, and the popup is shown against the
                // activity's decor view.
                AgePopup access$getAgePopup$p = (AgePopup) ((MatchSettingActivity) this.host).agePopup.getValue();
                Window window = ((MatchSettingActivity) this.host).getWindow();
                View decorView = window.getDecorView();
                access$getAgePopup$p.show(decorView);
            } else {
                ((MatchSettingActivity) this.host).showVipPage();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if (i == 1) {
            if (UserInfo.Companion.getInstance().isVipUser()) {
                GenderPopup access$getGenderPopup$p = (GenderPopup) ((MatchSettingActivity) this.host).genderPopup.getValue();
                Window window2 = ((MatchSettingActivity) this.host).getWindow();
                View decorView2 = window2.getDecorView();
                // A tap while the popup is already showing does nothing beyond the click report.
                if (!access$getGenderPopup$p.isShowing()) {
                    IBinder windowToken = decorView2.getWindowToken();
                    // Add the full-screen mask view only once
                    if (!access$getGenderPopup$p.isOverlayShown()) {
                        access$getGenderPopup$p.setOverlayShown(true);
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        // -1 for both width and height is MATCH_PARENT and -3 is
                        // PixelFormat.TRANSLUCENT. Type 1000 is TYPE_APPLICATION_PANEL, which
                        // attaches to the activity window through the decor view's token.
                        params.width = -1;
                        params.height = -1;
                        params.format = -3;
                        params.type = 1000;
                        params.token = windowToken;
                        access$getGenderPopup$p.getWindowManager().addView(access$getGenderPopup$p.getOverlay(), params);
                    }
                    // Gravity 0 with y set to screen height minus popup height puts the popup at
                    // the bottom; a 2000-pixel screen and a 600-pixel popup give y 1400.
                    access$getGenderPopup$p.showAtLocation(decorView2, 0, 0,
                            DeviceInfo.Companion.getScreenHeight((MatchSettingActivity) this.host) - access$getGenderPopup$p.getHeight());
                }
            } else {
                MatchSettingActivity.access$openVipPage((MatchSettingActivity) this.host);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if (i == 2) {
            ((MatchSettingActivity) this.host).onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if (i == 3) {
            if (UserInfo.Companion.getInstance().isVipUser()) {
                MatchSettings companion = MatchSettings.Companion.getInstance();
                int access$getMinAge$p = ((MatchSettingActivity) this.host).minAge;
                int access$getMaxAge$p = ((MatchSettingActivity) this.host).maxAge;
                boolean access$getHideAge$p = ((MatchSettingActivity) this.host).hideAge;
                boolean access$getHideDistance$p = ((MatchSettingActivity) this.host).hideDistance;
                // saveConfig takes show flags, so the hide flags are inverted; hideAge true saves
                // show-age as false. Non-VIP users leave without saving.
                companion.saveConfig(access$getMinAge$p, access$getMaxAge$p, !access$getHideAge$p, !access$getHideDistance$p);
            }
            ((MatchSettingActivity) this.host).onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if (i == 4) {
            MatchSettingActivity.reportClick((MatchSettingActivity) this.host, "2");
            if (UserInfo.Companion.getInstance().isVipUser()) {
                MatchSettingActivity activity = (MatchSettingActivity) this.host;
                // The toggled switch state is stored inverted as hideAge, matching initView's
                // setSwitchState(!hideAge); finish saves its inverse as show-age.
                activity.hideAge = !((SettingItemView) activity._$_findCachedViewById(R.id.item_show_age)).toggleSwitch();
            } else {
                ((MatchSettingActivity) this.host).showVipPage();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if (i == 5) {
            MatchSettingActivity.reportClick((MatchSettingActivity) this.host, "3");
            if (UserInfo.Companion.getInstance().isVipUser()) {
                MatchSettingActivity activity2 = (MatchSettingActivity) this.host;
                // As with the age switch, the state toggleSwitch returns is negated into
                // hideDistance.
                activity2.hideDistance = !((SettingItemView) activity2._$_findCachedViewById(R.id.item_show_distance)).toggleSwitch();
            } else {
                ((MatchSettingActivity) this.host).showVipPage();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            // Codes outside 0 to 5 throw a NullPointerException here.
            throw null;
        }
    }
}
