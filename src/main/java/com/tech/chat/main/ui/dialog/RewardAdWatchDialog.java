/*
 * Prompt inviting the user to watch a reward ad, offered only when every condition checked in
 * Companion.tryShow holds, including a stored first-time flag. tryShow returns a new, unshown
 * dialog or null; callbacks are attached through the setters. onCreate inflates the layout, sizes
 * the window and attaches a WatchClickListener to the close icon and the OK button; each runs the
 * matching callback and then dismisses.
 */
package com.tech.chat.main.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;

import app.util.ext.CommonExtensionsKt;
import app.ads.RewardAdManager;
import app.wallet.UserInfo;
import app.capture.PreferenceDelegate;
import app.chat.helper.ChatUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RewardAdWatchDialog extends AppCompatDialog {
    /**
     * WatchClickListener runs this on the close icon before dismissing; null means dismiss only.
     */
    public Function0<Unit> closeCallback;
    public Function0<Unit> okCallback;
    public static final Companion Companion = new Companion(null);

    public RewardAdWatchDialog(Activity activity) {
        super(activity);
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
    }

    public final void setCloseCallback(Function0<Unit> function0) {
        this.closeCallback = function0;
    }

    public final void setOkCallback(Function0<Unit> function0) {
        this.okCallback = function0;
    }

    public final Function0<Unit> getCloseCallback() {
        return this.closeCallback;
    }

    public final Function0<Unit> getOkCallback() {
        return this.okCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_ad_watch);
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

        ((ImageView)findViewById(R.id.iv_close)).setOnClickListener(new WatchClickListener(0,this));
        ((TextView)findViewById(R.id.btn_ok)).setOnClickListener(new WatchClickListener(1,this));
    }

    public static final class Companion {
        /**
         * Holds the KProperty for the isShow flag, which is passed to PreferenceDelegate's
         * getValue and setValue.
         */
        public static final KProperty[] properties;

        static {
            KProperty[] propertyArray = new KProperty[1];
            MutablePropertyReference0Impl isShowProperty = new MutablePropertyReference0Impl(Reflection.getOrCreateKotlinClass(Companion.class), "isShow", "<v#0>");
            Reflection.mutableProperty0(isShowProperty);
            propertyArray[0] = isShowProperty;
            properties = propertyArray;
        }

        public Companion() {
        }

        /**
         * Returns null when any check fails, logging the reason; the checks run in this order and
         * the first failure wins.
         */
        public final RewardAdWatchDialog tryShow(Activity activity) {
            if (activity == null) {
                Intrinsics.checkParameterIsNotNull(null, "activity");
                throw null;
            }
            long nowTime = ChatUtils.getLatestValue("TimeManager.getInstance()");
            // The time difference in milliseconds is cut to whole hours by integer division. So
            // 89,999,999 ms gives 24 and passes, while 90,000,000 ms gives 25 and returns null.
            if ((nowTime - UserInfo.Companion.getInstance().getRegisterTime2()) / 1000 / 60 / 60 > 24) {
                CommonExtensionsKt.logDebug(this, "激励广告入口：注册时间超过24小时");
                return null;
            }
            // Only gender value 0 goes on.
            if (UserInfo.Companion.getInstance().getGender2() != 0) {
                CommonExtensionsKt.logDebug(this, "激励广告入口：男性独有");
                return null;
            }
            PreferenceDelegate<Boolean> PreferenceDelegate;
            // Defaults to true, so a user with no stored value counts as first-time.
            PreferenceDelegate = new PreferenceDelegate<>("KEY_REWARD_AD_WATCH_DIALOG", true);
            if (!((Boolean) PreferenceDelegate.getValue(properties[0])).booleanValue()) {
                CommonExtensionsKt.logDebug(this, "激励广告入口：非首次");
                return null;
            }
            
            // The reward count from RewardAdManager must be at least 1.
            if (RewardAdManager.INSTANCE.getRewardTimes() <= 0) {
                CommonExtensionsKt.logDebug(this, "激励广告入口：剩余次数0");
                return null;
            }
            
            // Written false only after every check passes, so failing an earlier check does not
            // use up the one-time showing.
            PreferenceDelegate.setValue(properties[0], Boolean.valueOf(false));
            return new RewardAdWatchDialog(activity);
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
