package app.chat.media;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import app.capture.DeviceInfo;
import app.chat.listener.ChatEventListener;
import com.tech.chat.chat.ChatActivity;
import app.capture.Preference;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Watches the activity's content view for visible-height changes, stores the measured
 * soft-keyboard height in heightStore and reports height and visibility changes to listener.
 */
public final class SoftKeyboardHelper {
    /**
     * Holds one property reference. It is the only key this class uses to read or write
     * heightStore.
     */
    public static final KProperty[] keyboardHeightProperties;
    public final Activity activity;
    public final Preference heightStore;
    public KeyboardListener listener;
    public boolean heightReported;
    public boolean keyboardShown;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public View contentView;

    /**
     * Returns the stored keyboard height in pixels. Before the layout listener stores a
     * measurement, this is whatever heightStore gives for its 206 dp default.
     */
    public final int getKeyboardHeight() {
        return ((Number) heightStore.getValue(keyboardHeightProperties[0])).intValue();
    }

    public interface KeyboardListener {
        void onKeyboardHeightChanged(int height);

        void onKeyboardVisibilityChanged(boolean visible);
    }

    static {
        KProperty[] properties = new KProperty[1];
        // The name and getter signature here belong to the single heightStore entry that
        // getKeyboardHeight and KeyboardLayoutListener share.
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SoftKeyboardHelper.class), "keyBoardHeight", "getKeyBoardHeight()I");
        Reflection.mutableProperty1(property);
        properties[0] = property;
        keyboardHeightProperties = properties;
    }

    public SoftKeyboardHelper(Activity activity) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
        this.activity = activity;
        // May be null. The layout listener is then never registered, and no callbacks fire.
        this.contentView = this.activity.findViewById(android.R.id.content);
        // The default is 206 dp converted to pixels for this activity, so it matches the unit of
        // the measured heights.
        heightStore = new Preference("KEY_BOARD_HEIGHT", Integer.valueOf(DeviceInfo.Companion.dp2px(this.activity, 206.0f)));
        // The listener keeps its own baseline height, so one helper needs exactly one listener
        // instance.
        layoutListener = new KeyboardLayoutListener(this);
        View contentView = this.contentView;
        if (contentView != null) {
            ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(this.layoutListener);
            }
        }
    }

    // Hides the soft keyboard from the window of the activity's focused view.
    public final void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    // Shows the soft keyboard for the activity's focused view.
    public final void showKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.showSoftInput(focus, 0);
        }
    }

    // Keyboard height and visibility changes go to the chat screen's ChatEventListener.
    public final void registerListener(ChatActivity activity) {
        this.listener = new ChatEventListener(activity);
    }

    // SOFT_INPUT_ADJUST_NOTHING | SOFT_INPUT_STATE_ALWAYS_HIDDEN
    public final void setAdjustNothing(Activity activity) {
        // This changes whichever activity is passed, not necessarily the one this helper watches.
        if (activity != null) {
            activity.getWindow().setSoftInputMode(51);
        } else {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
    }

    // SOFT_INPUT_ADJUST_RESIZE | SOFT_INPUT_STATE_ALWAYS_HIDDEN
    public final void setResizeMode(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(19);
        } else {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
    }

    // SOFT_INPUT_ADJUST_PAN | SOFT_INPUT_STATE_ALWAYS_HIDDEN
    public final void setPanMode(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(35);
        } else {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
    }
}
