/*
 * Dropdown popup that offers four list filters, each tied to an optional callback field the caller
 * assigns. Tapping an option runs its callback if one is set, closes the popup and reports the
 * click to analytics. While the popup shows through showAsDropDown, the host activity's window is
 * dimmed to half alpha; dismiss restores full alpha. The host activity is kept so both methods can
 * reach its window.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TypeSelectPopup extends PopupWindow {
    /**
     * Each of the four callbacks may stay null; its option then only closes the popup.
     */
    public Function0<Unit> onAllClick;
    public Function0<Unit> onBosomFriendClick;
    public Function0<Unit> onVoiceAndVideoClick;
    public Function0<Unit> unReadAndVoice;
    public final Activity activity;

    /**
     * One listener class serves all four option views. index picks the callback, and popUpView is
     * the owning popup, cast back on every click.
     */
    public static final class OptionClickListener implements View.OnClickListener {
        public final int index;
        public final Object popUpView;

        public OptionClickListener(int index, Object popUpView) {
            this.index = index;
            this.popUpView = popUpView;
        }

        @Override
        @SensorsDataInstrumented
        public final void onClick(View view) {
            // The callback runs before dismiss, so it still sees the dimmed window; dismiss then
            // restores alpha.
            switch (this.index) {
                case 0:
                    Function0<Unit> onAllClick = ((TypeSelectPopup) this.popUpView).onAllClick;
                    if (onAllClick != null) {
                        onAllClick.invoke();
                    }
                    ((TypeSelectPopup) this.popUpView).dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                case 1:
                    Function0<Unit> onBosomFriendClick = ((TypeSelectPopup) this.popUpView).onBosomFriendClick;
                    if (onBosomFriendClick != null) {
                        onBosomFriendClick.invoke();
                    }
                    ((TypeSelectPopup) this.popUpView).dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                case 2:
                    Function0<Unit> onVoiceAndVideoClick = ((TypeSelectPopup) this.popUpView).onVoiceAndVideoClick;
                    if (onVoiceAndVideoClick != null) {
                        onVoiceAndVideoClick.invoke();
                    }
                    ((TypeSelectPopup) this.popUpView).dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                case 3:
                    Function0<Unit> unReadAndVoice = ((TypeSelectPopup) this.popUpView).unReadAndVoice;
                    if (unReadAndVoice != null) {
                        unReadAndVoice.invoke();
                    }
                    ((TypeSelectPopup) this.popUpView).dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                // The constructor only passes indexes 0 to 3; any other index throws a
                // NullPointerException through throw null.
                default:
                    throw null;
            }
        }
    }

    public TypeSelectPopup(Activity activity) {
        // checkActivity runs inside the super call because no statement may come before it; a null
        // activity throws before the PopupWindow is built.
        super(checkActivity(activity));
        this.activity = activity;
        // Inflating with a null root and attachToRoot false means the layout's root keeps no
        // parent layout params.
        setContentView(LayoutInflater.from(this.activity).inflate(R.layout.dialog_list_type_select, null, false));
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        // Being focusable lets the popup take key focus, so the back key can close it. With
        // outside touches enabled, a tap outside the popup also reaches dismiss.
        setFocusable(true);
        ((TextView) getContentView().findViewById(R.id.tv_all)).setOnClickListener(new OptionClickListener(0, this));
        ((TextView) getContentView().findViewById(R.id.tv_bosom_friend)).setOnClickListener(new OptionClickListener(1, this));
        ((TextView) getContentView().findViewById(R.id.tv_voice_and_video)).setOnClickListener(new OptionClickListener(2, this));
        ((TextView) getContentView().findViewById(R.id.tv_unread)).setOnClickListener(new OptionClickListener(3, this));
    }

    // Non-null check of the activity, run before the PopupWindow constructor gets it.
    private static Activity checkActivity(Activity activity) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "c");
            throw null;
        }
        return activity;
    }

    /**
     * Every close path goes through here, including outside taps and option clicks, so the
     * activity never stays dimmed after the popup closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        Window window = this.activity.getWindow();
        Intrinsics.checkExpressionValueIsNotNull((Object) window, "c.window");
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The attributes object is only a copy in effect until it is written back through
        // setAttributes below.
        attributes.alpha = 1.0f;
        window = this.activity.getWindow();
        Intrinsics.checkExpressionValueIsNotNull((Object) window, "c.window");
        window.setAttributes(attributes);
    }

    /**
     * Only this overload dims the window; showing through showAtLocation skips the dimming, though
     * dismiss still sets alpha to 1.0.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        Window window = this.activity.getWindow();
        Intrinsics.checkExpressionValueIsNotNull((Object) window, "c.window");
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Example: 0.5 draws the activity behind the popup at half opacity until dismiss writes
        // 1.0 back.
        attributes.alpha = 0.5f;
        window = this.activity.getWindow();
        Intrinsics.checkExpressionValueIsNotNull((Object) window, "c.window");
        window.setAttributes(attributes);
    }
}
