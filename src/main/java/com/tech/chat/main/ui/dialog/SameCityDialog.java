/*
 * Dialog presenting a nearby user, with avatar, nickname and message, and offering to start a chat
 * with them. It acts as its own click listener for the close icon and the OK button, and onClick
 * tells them apart by comparing the clicked view with findViewById results. onCreate records a
 * show event first, then sizes the window and fills the views from the SameCityFriend given at
 * construction.
 */
package com.tech.chat.main.ui.dialog;

import com.bumptech.glide.Glide;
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
import com.tech.chat.bean.SameCityFriend;
import com.tech.mvpframework.base.BaseActivity;

import app.util.ext.CommonExtensionsKt;
import app.chat.listener.ChatUtilsKt;
import app.chat.listener.FriendChatHelper;
import app.track.BaseTrackData;
import app.wallet.UserInfo;
import app.chat.helper.ChatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SameCityDialog extends AppCompatDialog implements View.OnClickListener {
    public final BaseActivity activity;
    public final SameCityFriend friend;

    public SameCityDialog(BaseActivity activity, SameCityFriend data) {
        super(activity, R.style.SecondSureDialog);
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
        if (data == null) {
            Intrinsics.checkParameterIsNotNull(null, "data");
            throw null;
        }
        this.activity = activity;
        this.friend = data;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Intrinsics.areEqual compares with equals and tolerates null, so a missing view simply
        // fails the match.
        if (Intrinsics.areEqual(view, (ImageView)this.findViewById(R.id.iv_close))) {
            this.dismiss();
        } else if (Intrinsics.areEqual(view, ( (TextView) this.findViewById(R.id.btn_ok)))) {
            FriendChatHelper friendChatHelper = FriendChatHelper.INSTANCE;
            FriendChatHelper.startChat$default(friendChatHelper,activity,String.valueOf(friend.getUserId()),"FROM_SAME_CITY",
                    friend.getAvatar(),friend.getNickName(),0,false,false,192);
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_citypush_greet";
            baseTrackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            CommonExtensionsKt.trackInsert104(baseTrackData);
            this.dismiss();
        }
        // Runs for every click, including views that match neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_same_city);
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_citypush_show";
        // The same statisticsObj value that the greet event sends.
        baseTrackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(baseTrackData);
        WindowManager.LayoutParams attributes = null;
        Window window = getWindow();
        if (window != null) {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            // Only the width is forced to fill the screen; height and background stay as the theme
            // and layout set them.
            attributes.width = -1;
        }
        Window window1 = getWindow();
        if (window1 != null) {
            window1.setAttributes(attributes);
        }
        // Glide.with(activity) ties the load to that activity's lifecycle; the avatar URL passes
        // through completeImageUrl200 and the image is cropped to a circle.
        Glide.with(this.activity).load(ChatUtilsKt.completeImageUrl200(this.friend.getAvatar())).circleCrop().into((ImageView)findViewById(R.id.iv_avatar));
        ((ImageView)findViewById(R.id.iv_close)).setOnClickListener(this);
        TextView tv_title = findViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull((Object)tv_title, "tv_title");
        tv_title.setText(this.friend.getNickName());
        TextView tv_des = findViewById(R.id.tv_des);
        Intrinsics.checkExpressionValueIsNotNull((Object)tv_des, "tv_des");
        tv_des.setText(this.friend.getMsg());
        ((TextView)findViewById(R.id.btn_ok)).setOnClickListener(this);

    }
}
