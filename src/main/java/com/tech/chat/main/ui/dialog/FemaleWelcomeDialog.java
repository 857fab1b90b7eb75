/*
 * Full-screen welcome dialog that greets the current user by nickname and, when OK is tapped, runs
 * an optional callback before dismissing. The constructor sizes the window, makes it transparent,
 * inflates the layout and fills it, so the dialog is ready before show. The companion holds static
 * state, shouldShow and message, which its setters write. showIfNeeded builds the dialog only
 * while shouldShow is true and wires GuiderOpenAction as the OK callback; that action later reads
 * message to open a chat.
 */
package com.tech.chat.main.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.im.message.bean.IMMessage;

import app.wallet.UserInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 描述: 欢迎弹窗
 */
public final class FemaleWelcomeDialog extends AppCompatDialog {

    public FemaleWelcomeDialog(Context context) {
        super(context);
        // A null context is rejected here, before any window or view setup.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        WindowManager.LayoutParams attributes = null;
        Window window = getWindow();
        if (window != null) {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            // -1 is MATCH_PARENT, so together with the height below the dialog fills the screen.
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -1;
        }
        Window window1 = getWindow();
        if (window1 != null) {
            window1.setAttributes(attributes);
        }

        Window window2 = getWindow();
        if (window2 != null) {
            // A default ColorDrawable has colour 0, which is fully transparent, so only the
            // layout's own background shows.
            window2.setBackgroundDrawable(new ColorDrawable());
        }
        // Outside taps don't close it, but back can still cancel because setCancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_female_welcome);
        TextView tv_welcome = findViewById(R.id.tv_welcome);
        Intrinsics.checkExpressionValueIsNotNull((Object) tv_welcome, "tv_welcome");
        // The welcome string takes the nickname as its format argument.
        tv_welcome.setText(context.getResources().getString(R.string.welcome, UserInfo.Companion.getInstance().getNickName2()));
        TextView tv_coins_tips = findViewById(R.id.tv_coins_tips);
        Intrinsics.checkExpressionValueIsNotNull((Object) tv_coins_tips, "tv_coins_tips");
        tv_coins_tips.setText(context.getResources().getString(R.string.welcome_female));
        ((Button)findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public final void onClick(View view) {
                // Read through the getter on each click, so a callback set after construction is
                // still used; a null callback goes straight to dismiss.
                Function0<Unit> okCallback = FemaleWelcomeDialog.this.getOkCallback();
                if(okCallback != null) {
                    Unit invoke = okCallback.invoke();
                }
                FemaleWelcomeDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public final void setOkCallback(Function0<Unit> function0) {
        this.onOkCallback = function0;
    }

    public final Function0<Unit> getOkCallback() {
        return this.onOkCallback;
    }


    public Function0<Unit> onOkCallback;

    public static final Companion Companion = new Companion(null);
    /**
     * showIfNeeded never resets this, so each call made while it is true builds and shows a new
     * dialog.
     */
    public static boolean shouldShow;
    /**
     * GuiderOpenAction reads this for the chat partner's avatar and nickname; it may be null.
     */
    public static IMMessage message;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final IMMessage getMessage() {
            return message;
        }

        public final void setShouldShow(boolean show) {
            shouldShow = show;
        }

        public final void setMessage(IMMessage msg) {
            message = msg;
        }

        public final void showIfNeeded(Context context) {
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(null, "context");
                throw null;
            }
            if (shouldShow) {
                FemaleWelcomeDialog dialog = new FemaleWelcomeDialog(context);
                dialog.setOkCallback(new GuiderOpenAction(context));
                dialog.show();
            }
        }

    }
}
