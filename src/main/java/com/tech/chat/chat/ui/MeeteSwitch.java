/*
 * Shows a fixed-size on/off switch image that either toggles itself on click or hands the click to
 * a caller-supplied callback. setOnClickAction chooses the mode; by default the view toggles, and
 * in that mode the callback is not invoked. setCheckStatus updates both the flag and the drawable,
 * while setCheck changes only the flag.
 */
package com.tech.chat.chat.ui;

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

public final class MeeteSwitch extends ImageView implements View.OnClickListener {
    public boolean autoToggle;
    public Function0<Unit> clickCallback;
    public boolean check;

    public final boolean isCheck() {
        return this.check;
    }

    /**
     * Changes the flag without updating the image, so the drawable can disagree with isCheck until
     * setCheckStatus is called.
     */
    public final void setCheck(boolean checked) {
        this.check = checked;
    }

    public final void setCheckStatus(Boolean checked) {
        // A null argument counts as off.
        this.check = checked != null ? checked.booleanValue() : false;
        setImageResource(this.check ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
    }

    /**
     * With toggle false, clicks leave the state unchanged and only run callback, so the caller
     * must update the state itself.
     */
    public final void setOnClickAction(boolean toggle, Function0<Unit> callback) {
        this.autoToggle = toggle;
        this.clickCallback = callback;
    }

    public MeeteSwitch(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOnClickListener(this);
        this.autoToggle = true;
    }

    public MeeteSwitch(Context context) {
        this(context, null, 0);
    }

    public MeeteSwitch(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (this.autoToggle) {
            // Flips the state and redraws, so a switch that is on becomes off.
            setCheckStatus(Boolean.valueOf(!this.check));
        } else {
            Function0<Unit> callback = this.clickCallback;
            if (callback != null) {
                callback.invoke();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        DeviceInfo.Companion utils = DeviceInfo.Companion;
        Context context = getContext();
        int dipToPx = utils.dipToPx(context, 47.0f);
        // Ignores the incoming measure specs and always reports 47 by 28 dp.
        setMeasuredDimension(dipToPx, DeviceInfo.Companion.dipToPx(getContext(), 28.0f));
    }
}
