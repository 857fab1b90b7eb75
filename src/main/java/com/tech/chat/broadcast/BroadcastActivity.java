/*
 * Shows the broadcast setting screen, where one of three radio buttons records a choice stored in
 * BroadcastManager as 1, 2 or 3. initView logs a show event, checks the button matching the stored
 * value and fills two description texts from the broadcast config numbers in AppConfig. The
 * overridden finish reads the checked button back, logs options 2 and 3, and writes the value
 * before closing. The choice is therefore saved whenever the screen finishes, including through
 * the back arrow, and not on each tap.
 */
package com.tech.chat.broadcast;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.mvpframework.base.BaseActivity;

import app.wallet.UserInfo;
import app.abtest.AppConfig;
import app.broadcast.queue.BroadcastManager;
import app.track.BaseTrackData;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class BroadcastActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View lookup cache keyed by id, created on first use by _$_findCachedViewById.
     */
    public HashMap cachedViews;

    @Override
    public int getStatusBarColor() {
        // A white status bar for this screen, returned to the base activity.
        return Color.WHITE;
    }

    @Override
    public void initData() {
    }

    @Override
    public void finish() {
        BroadcastManager manager = BroadcastManager.INSTANCE;
        RadioGroup broadcast_radio_group = (RadioGroup) _$_findCachedViewById(R.id.broadcast_radio_group);
        Intrinsics.checkExpressionValueIsNotNull((Object) broadcast_radio_group, "broadcast_radio_group");
        int checkedId = broadcast_radio_group.getCheckedRadioButtonId();
        RadioButton rbt_1 = (RadioButton) _$_findCachedViewById(R.id.rbt_1);
        Intrinsics.checkExpressionValueIsNotNull((Object) rbt_1, "rbt_1");
        int setting = 1;
        // With rbt_1 checked the value stays 1 and nothing is tracked. When no button is checked,
        // getCheckedRadioButtonId returns -1, which falls into the last branch and is saved as 3
        // with the refuse event.
        if (checkedId != rbt_1.getId()) {
            RadioButton rbt_2 = (RadioButton) _$_findCachedViewById(R.id.rbt_2);
            Intrinsics.checkExpressionValueIsNotNull((Object) rbt_2, "rbt_2");
            if (checkedId == rbt_2.getId()) {
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "t000_radio_anonymity";
                // Every track event here sends the same statistics object, built from UserInfo
                // with offset 1.
                trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                CommonExtensionsKt.trackInsert104(trackData);
                setting = 2;
            } else {
                BaseTrackData trackData1 = new BaseTrackData();
                trackData1.operateCode = "t000_radio_refuse";
                trackData1.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                CommonExtensionsKt.trackInsert104(trackData1);
                setting = 3;
            }
        }
        // Written before super.finish so the stored value is updated while the screen is still
        // closing.
        manager.setBroadcastSetting(setting);
        super.finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "f000_radio_intro_show";
        trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackData);

        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setOnClickListener(this);

        // Restores the stored choice. A stored value outside 1 to 3 leaves every button unchecked,
        // and finish would then save 3.
        switch (BroadcastManager.INSTANCE.getBroadcastSetting()) {
            case 1:
                RadioButton rbt_1 = (RadioButton) _$_findCachedViewById(R.id.rbt_1);
                Intrinsics.checkExpressionValueIsNotNull((Object) rbt_1, "rbt_1");
                rbt_1.setChecked(true);
                break;
            case 2:
                RadioButton rbt_2 = (RadioButton) _$_findCachedViewById(R.id.rbt_2);
                Intrinsics.checkExpressionValueIsNotNull((Object) rbt_2, "rbt_2");
                rbt_2.setChecked(true);
                break;
            case 3:
                RadioButton rbt_3 = (RadioButton) _$_findCachedViewById(R.id.rbt_3);
                Intrinsics.checkExpressionValueIsNotNull((Object) rbt_3, "rbt_3");
                rbt_3.setChecked(true);
                break;
        }
        // The three config values fill format arguments. The minimum and effect values go to the
        // first text, and the lock value goes to the second.
        int broadcastPriceFee = AppConfig.INSTANCE.getBroadcastConfig().getBroadcastMin();
        int broadcastReward = AppConfig.INSTANCE.getBroadcastConfig().getBroadcastLock();
        int broadcastLimit = AppConfig.INSTANCE.getBroadcastConfig().getBroadcastEffect();
        TextView tv_des_1 = (TextView) _$_findCachedViewById(R.id.tv_des_1);
        Intrinsics.checkExpressionValueIsNotNull((Object) tv_des_1, "tv_des_1");
        tv_des_1.setText(getString(com.nearby.chat.social.online.R.string.broadcast_des_1, broadcastPriceFee, broadcastLimit));
        TextView tv_des_2 = (TextView) _$_findCachedViewById(R.id.tv_des_2);
        Intrinsics.checkExpressionValueIsNotNull((Object) tv_des_2, "tv_des_2");
        // The lock value fills three arguments, the last one doubled. A lock of 10 gives 10, 10
        // and 20.
        tv_des_2.setText(getString(com.nearby.chat.social.online.R.string.broadcast_des_2, broadcastReward, broadcastReward, broadcastReward * 2));
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_broadcast_setting;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back arrow is handled here. The radio buttons need no listener because their
        // state is read in finish.
        if (Intrinsics.areEqual(v, (ImageView) _$_findCachedViewById(R.id.iv_back))) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // Creates the cache on first use. A null lookup result is stored but treated as a miss on
        // later calls.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
