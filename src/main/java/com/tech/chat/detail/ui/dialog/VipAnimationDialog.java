/*
 * Promotional dialog that plays a bundled SVGA animation, spans the screen width and logs a
 * tracking event when created. A tap on the close button or the OK button dismisses it. The OK
 * button also logs a click event and opens the subscription page first. The animation view is
 * released when the dialog leaves its window.
 */
package com.tech.chat.detail.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.chat.ui.MeetSvgaView;

import app.util.ext.CommonExtensionsKt;
import app.subscription2.SubscriptionManager;
import app.track.BaseTrackData;
import app.wallet.UserInfo;
import app.chat.helper.ChatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class VipAnimationDialog extends AppCompatDialog implements View.OnClickListener {

    public VipAnimationDialog(Context context) {
        super(context, R.style.SecondSureDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_anim);

        WindowManager.LayoutParams lp = null;
        if (getWindow() != null) {
            lp = getWindow().getAttributes();
        }
        if (lp != null) {
            // Only the width is set to MATCH_PARENT, so the height comes from the layout.
            lp.width = -1;
        }
        if (getWindow() != null) {
            getWindow().setAttributes(lp);
        }
        ((MeetSvgaView)findViewById(R.id.msv_avatar)).setAssetsSrc("income_anim_1.svga");
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "f000_access_intro_show";
        // The show event and the click event build statisticsObj the same way, so the two events
        // carry matching values.
        trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackData);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Views are compared by identity with btn_ok, so any other clicked view, such as iv_close,
        // only dismisses the dialog.
        if (Intrinsics.areEqual(v, findViewById(R.id.btn_ok))) {
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "c000_access_intro_cc";
            trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            CommonExtensionsKt.trackInsert104(trackData);

            SubscriptionManager.instance.openSubscriptionPage(getContext(), 22);
        }
        dismiss();
        // Reports the click to the Sensors Data SDK after the dialog has been dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ((MeetSvgaView)findViewById(R.id.msv_avatar)).release();
    }
}
