/*
 * Image button that swaps between a checked and an unchecked drawable on each click, and starts
 * out checked with 5dp of padding on every side. The click listener calls setCheckStatus with the
 * opposite of the current state. While checkable is false, that call only invokes
 * onUncheckedClick, if one is set, and leaves state and image unchanged.
 */
package com.tech.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.capture.DeviceInfo;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MeeteCheckButton extends ImageView {

    /**
     * Set to true only at the end of the constructor. While it is false, Function0 click leaves the state
     * unchanged and runs onUncheckedClick.
     */
    public boolean checkable;
    /**
     * Callback that setCheckStatus runs in place of a state change while checkable is false; if it
     * is null, such calls do nothing.
     */
    public Function0<Unit> onUncheckedClick;

    public boolean checked;
    /**
     * Changes only the flag and not the drawable, so the image can disagree with isChecked until
     * setCheckStatus runs.
     */
    public final void setCheck(boolean check) {
        this.checked = check;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    /**
     * Updates the drawable and the flag together, which keeps the image matching the state, unlike
     * setCheck.
     */
    public final void setCheckStatus(boolean check) {
        if (this.checkable) {
            if (check) {
                setImageResource(R.drawable.ic_view_check);
                this.checked = true;
                return;
            }
            setImageResource(R.drawable.ic_view_uncheck);
            this.checked = false;
            return;
        }
        Function0<Unit> function0 = this.onUncheckedClick;
        if (function0 != null) {
            function0.invoke();
        }
    }

    // Bits of mask mark the arguments that take their default values
    public MeeteCheckButton(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MeeteCheckButton(Context context) {
        this(context, null, 0, 6, null);
    }

    public MeeteCheckButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public MeeteCheckButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        // The start state is applied directly rather than through setCheckStatus, which at this
        // point would still be gated by checkable being false.
        this.checked = true;
        setImageResource(R.drawable.ic_view_check);
        int dpToPx = DeviceInfo.utils.dpToPx(context, 5.0f);
        setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                MeeteCheckButton.this.setCheckStatus(!MeeteCheckButton.this.isChecked());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.checkable = true;
    }
}
