/*
 * Tip dialog asking the user to set their location; it is built entirely in its constructor and
 * closed through LocalTipClickListener. The close icon only dismisses, while the set button also
 * runs the callback held in onSetCallback. A show event is tracked at construction, so it is
 * recorded even if the dialog is never shown.
 */
package com.tech.chat.main.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;

import app.util.ext.CommonExtensionsKt;
import app.chat.db.UserPreference;
import app.track.BaseTrackData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ShowLocalTipDialog extends AppCompatDialog {
    /**
     * When null, the set button only dismisses and tracks.
     */
    public Function0<Unit> onSetCallback;

    static {
        // Property references for the last-show time (a long) and the show count (an int), going
        // by their getter signatures.
        KProperty[] properties = new KProperty[2];
        MutablePropertyReference1Impl lastTimeProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShowLocalTipDialog.class),
                "showLocalTipLastTime", "getShowLocalTipLastTime()J");
        Reflection.mutableProperty1(lastTimeProperty);
        properties[0] = lastTimeProperty;
        MutablePropertyReference1Impl timesProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShowLocalTipDialog.class),
                "showLocalTipTime", "getShowLocalTipTime()I");
        Reflection.mutableProperty1(timesProperty);
        properties[1] = timesProperty;
    }

    public ShowLocalTipDialog(Context c) {
        super(c);
        if (c == null) {
            Intrinsics.checkParameterIsNotNull(null, "c");
            throw null;
        }
        // Inflated in the constructor so that the findViewById calls below find the buttons.
        setContentView(R.layout.dialog_show_local_tip);
        WindowManager.LayoutParams attributes = null;
        Window window = getWindow();
        if (window != null) {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            // Width fills the screen (-1, MATCH_PARENT) and height wraps the content (-2,
            // WRAP_CONTENT).
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -2;
        }
        if (attributes != null) {
            // Centres the full-width, wrap-height window.
            attributes.gravity = Gravity.CENTER;
        }
        Window window1 = this.getWindow();
        if (window1 != null) {
            // Clears the window background so only the layout draws behind the content.
            window1.setBackgroundDrawable(null);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setAttributes(attributes);
        }
        // Outside taps don't close it; back still can.
        setCanceledOnTouchOutside(false);

        ((ImageView)findViewById(R.id.id_close)).setOnClickListener(new LocalTipClickListener(0,this));
        ((TextView)findViewById(R.id.tv_set)).setOnClickListener(new LocalTipClickListener(1,this));


        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_location_settip_show";
        CommonExtensionsKt.trackInsert104(baseTrackData);

        UserPreference<Long> long11 = new UserPreference<>("keyShowLocalTipLastTime",0L);
        UserPreference<Integer> int1 = new UserPreference<>("keyShowLocalTipTime",0);
    }

    public final void setOnSetCallback(Function0<Unit> function0) {
        this.onSetCallback = function0;
    }

    public final Function0<Unit> getOnSetCallback() {
        return this.onSetCallback;
    }
}
