/*
 * A frame layout holding two SVGA views that play asset files: one for sending a gift and one for
 * a color effect. The constructor creates, sizes and places both children. startAnimations sets
 * each source and a loop count of -1, then starts both. stopAnimations stops both.
 */
package com.tech.chat.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.capture.DeviceInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GiftSvgaView extends FrameLayout {
    public MeetSvgaView sendSvga;
    public MeetSvgaView colorSvga;

    // Constructor used for Kotlin default arguments
    public GiftSvgaView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void stopAnimations() {
        this.sendSvga.stopAnimation();
        this.colorSvga.stopAnimation();
    }

    public final void startAnimations() {
        // Sources are assigned again on every call, so startAnimations can follow stopAnimations
        // without other setup.
        this.sendSvga.setAssetsSrc("msg_sendgift.svga");
        this.sendSvga.setLoops(-1);
        this.colorSvga.setAssetsSrc("msg_color.svga");
        this.colorSvga.setLoops(-1);
        this.sendSvga.startAnimation();
        this.colorSvga.startAnimation();
    }

    public GiftSvgaView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public GiftSvgaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public GiftSvgaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.sendSvga = new MeetSvgaView(context);
        this.colorSvga = new MeetSvgaView(context);
        // Both children are 47 by 30 dp. colorSvga is added first with default gravity, so it sits
        // at the top-start corner. sendSvga is added second, centred horizontally and 20 dp lower,
        // and as the later child it draws on top where the two overlap.
        FrameLayout.LayoutParams colorParams = new FrameLayout.LayoutParams(DeviceInfo.utils.dip2px(context, 47.0F), DeviceInfo.utils.dip2px(context, 30.0F));
        this.addView(this.colorSvga, colorParams);
        FrameLayout.LayoutParams sendParams = new FrameLayout.LayoutParams(DeviceInfo.utils.dip2px(context, 47.0F), DeviceInfo.utils.dip2px(context, 30.0F));
        sendParams.gravity = Gravity.CENTER_HORIZONTAL;
        sendParams.topMargin = DeviceInfo.utils.dip2px(context, 20.0F);
        this.addView(this.sendSvga, sendParams);
    }
}
