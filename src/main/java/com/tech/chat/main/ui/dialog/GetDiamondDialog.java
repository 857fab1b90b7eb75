/*
 * Dialog showing a new user the diamond reward of a mission. The constructor only stores the
 * activity and mission. The layout is built in onCreate, which the framework runs on first show.
 * The title uses the current user's nickname and the amount comes from the mission's reward list.
 * The close icon and the OK button each get a DiamondClickListener that dismisses this dialog.
 */
package com.tech.chat.main.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.MissionRewardContent;
import com.tech.chat.bean.MissionV2;

import app.wallet.UserInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetDiamondDialog extends AppCompatDialog {
    public AppCompatActivity activity;
    public MissionV2 mission;

    public GetDiamondDialog(AppCompatActivity activity, MissionV2 missions) {
        super(activity);
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
        if (missions == null) {
            Intrinsics.checkParameterIsNotNull(null, "missions");
            throw null;
        }
        this.activity = activity;
        this.mission = missions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_diamond);
        // Width -1 fills the screen width and height -2 wraps the content.
        WindowManager.LayoutParams attributes = null;
        Window window = getWindow();
        if (window != null) {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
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
        // Outside taps and back are both blocked, so only the two buttons close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView tv_title = findViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull((Object)tv_title, "tv_title");
        tv_title.setText(activity.getString(R.string.new_user_dialog_title, UserInfo.Companion.getInstance().getNickName2()));
        List<MissionRewardContent> rewardContentList = mission.getReward_content_list();
        // A null reward list is treated as empty, which leaves the diamond text as laid out. Every
        // item writes to the same TextView, so the last reward's amount is what shows: for amounts
        // 10 then 50, the view ends at 50.
        for (MissionRewardContent missionRewardContent : rewardContentList == null ? new ArrayList<MissionRewardContent>() : rewardContentList) {
            TextView tv_diamond_num = findViewById(R.id.tv_diamond_num);
            Intrinsics.checkExpressionValueIsNotNull((Object)tv_diamond_num, "tv_diamond_num");
            // The amount is cast to int before it is formatted.
            tv_diamond_num.setText(activity.getString(R.string.new_user_dialog_number, (int)missionRewardContent.getAmount()));
        }
        ((ImageView)findViewById(R.id.iv_close)).setOnClickListener(new DiamondClickListener(0,this));
        ((Button)findViewById(R.id.fl_ok)).setOnClickListener(new DiamondClickListener(1,this));
    }
}
