/*
 * Check-in ad dialog built from one AdsResponse. onCreate logs a show event with the ad id,
 * stretches the window to full width, and fills in the image, title, description and button text.
 * Tapping btn_ok logs a click event, hands the ad link (an empty string when null) to
 * clickListener if one was set, and dismisses. btn_later only dismisses. clickListener has to be
 * set before the user taps btn_ok, or the link goes nowhere.
 */
package com.tech.chat.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.AdsResponse;

import app.track.BaseTrackData;
import app.image.scan.ImageLoader;
import app.wallet.UserInfo;

import app.util.ext.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CheckAdsDialog extends AppCompatDialog implements View.OnClickListener {
    public final AdsResponse adsResponse;
    /**
     * Receives the ad link on OK; while null, an OK tap only logs and dismisses.
     */
    public Function1<? super String, Unit> clickListener;

    public final void setClickListener(Function1<? super String, Unit> listener) {
        this.clickListener = listener;
    }

    public CheckAdsDialog(Context context, AdsResponse adsResponse) {
        super(context, R.style.SecondSureDialog);
        this.adsResponse = adsResponse;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_check_ads);
        // The numeric id is turned into text to serve as the tracking entrance; the click event in
        // onClick does the same.
        String valueOf = String.valueOf(this.adsResponse.getId());
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_checkin_ad_show";
        baseTrackData.entrance = valueOf;
        baseTrackData.statisticsObj = app.chat.helper.ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(baseTrackData);
        Window window = getWindow();
        // attributes stays null when there is no window, and then neither the width nor
        // setAttributes is touched.
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the dialog fills the window width.
            attributes.width = -1;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // Writing the params back applies the new width; changing the object alone does not
            // update the window.
            window2.setAttributes(attributes);
        }
        ImageLoader.Companion companion = ImageLoader.Companion;
        Context context = getContext();
        ImageView imageView = (ImageView) findViewById(com.tech.chat.R.id.iv_ad);
        ImageLoader.Companion.loadImage$default(companion, context, this.adsResponse.getImage(), imageView, null, 0, 0, false, false, 248);
        TextView textView = (TextView) findViewById(com.tech.chat.R.id.tv_title);
        textView.setText(this.adsResponse.getTitle());
        TextView descriptionView = (TextView) findViewById(com.tech.chat.R.id.tv_des);
        descriptionView.setText(this.adsResponse.getDescription());
        TextView buttonView = (TextView) findViewById(com.tech.chat.R.id.btn_ok);
        buttonView.setText(this.adsResponse.getButton_text());
        ((TextView) findViewById(com.tech.chat.R.id.btn_ok)).setOnClickListener(this);
        ((TextView) findViewById(com.tech.chat.R.id.btn_later)).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Views other than the two buttons get no action apart from the Sensors click report.
        if (Intrinsics.areEqual(view, (TextView) findViewById(com.tech.chat.R.id.btn_later))) {
            dismiss();
        } else if (Intrinsics.areEqual(view, (TextView) findViewById(com.tech.chat.R.id.btn_ok))) {
            String valueOf = String.valueOf(this.adsResponse.getId());
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "f000_checkin_ad_cc";
            baseTrackData.statisticsObj = app.chat.helper.ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            baseTrackData.entrance = valueOf;
            CommonExtensionsKt.trackInsert104(baseTrackData);
            Function1<? super String, Unit> listener = this.clickListener;
            if (listener != null) {
                String link = this.adsResponse.getLink();
                if (link == null) {
                    link = "";
                }
                listener.invoke(link);
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
