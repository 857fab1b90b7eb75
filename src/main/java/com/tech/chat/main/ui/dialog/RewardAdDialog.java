/*
 * Dialog announcing a reward-ad prize: it shows a diamond amount and how many chances remain, and
 * its OK button closes it. Both values are fixed in the constructor and written into the layout in
 * onCreate, which runs on first show. show is overridden to record a display event on every call.
 */
package com.tech.chat.main.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.ext.CommonExtensionsKt;
import app.track.BaseTrackData;

import kotlin.jvm.internal.Intrinsics;

public final class RewardAdDialog extends AppCompatDialog {
    public final int diamondAmount;
    public final int chancesLeft;

    public RewardAdDialog(Activity activity, int diamondAmount, int chancesLeft) {
        // Uses the SecondSureDialog theme rather than the default one.
        super(activity, R.style.SecondSureDialog);
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
        this.diamondAmount = diamondAmount;
        this.chancesLeft = chancesLeft;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_ad);
        WindowManager.LayoutParams attributes = null;
        Window window = getWindow();
        if (window != null) {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            // Width -1 (MATCH_PARENT) fills the screen width and height -2 (WRAP_CONTENT) wraps
            // the content.
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -2;
        }
        Window window1 = getWindow();
        if (window1 != null) {
            window1.setBackgroundDrawable(new ColorDrawable());
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setAttributes(attributes);
        }
        
        TextView tv_diamond_num = findViewById(R.id.tv_diamond_num);
        Intrinsics.checkExpressionValueIsNotNull((Object)tv_diamond_num, "tv_diamond_num");
        tv_diamond_num.setText(getContext().getString(R.string.new_user_dialog_number, diamondAmount));

        // More than one chance picks the plural text; anything else, including 0 or a negative
        // count, picks the singular. For example, 3 gives reward_des_lefts with 3 and 1 gives
        // reward_des_left with 1.
        if (chancesLeft > 1) {
            TextView tv_chance_left = findViewById(R.id.tv_chance_left);
            Intrinsics.checkExpressionValueIsNotNull((Object)tv_chance_left, "tv_chance_left");
            tv_chance_left.setText(getContext().getString(R.string.reward_des_lefts, chancesLeft));
        } else {
            TextView tv_chance_left = findViewById(R.id.tv_chance_left);
            Intrinsics.checkExpressionValueIsNotNull((Object)tv_chance_left, "tv_chance_left");
            tv_chance_left.setText(getContext().getString(R.string.reward_des_left, chancesLeft));
        }

        ((Button)findViewById(R.id.fl_ok)).setOnClickListener(new View.OnClickListener() {
            
            @SensorsDataInstrumented
            @Override
            public final void onClick(View view) {
                // The OK button only dismisses; no callback is offered.
                RewardAdDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, so the event is logged after the layout
        // exists; each later show logs again.
        super.show();
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_ad_reward_show";
        CommonExtensionsKt.trackInsert104(baseTrackData);
    }
}
