/*
 * Routes clicks on a MediaChatTipView's two controls by kind. Kind 0 closes the tip with type 0.
 * Kind 1 passes the view's current call type to its onTipsClick callback, if one is set, and
 * records a ChatEventTracker event. Both paths then report the click to
 * SensorsDataAutoTrackHelper.
 */
package com.tech.chat.chat.util.chattips;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.chat.media.ChatEventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MediaChatTipClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. The view passes 0 for its close icon and 1 for its card.
     */
    public final int kind;

    /**
     * The MediaChatTipView that created this listener. It is cast back to that type on every
     * click.
     */
    public final Object owner;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((MediaChatTipView) this.owner).closeTip(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                Function1<Integer, Unit> onTipsClick = ((MediaChatTipView) this.owner).getOnTipsClick();
                if (onTipsClick != null) {
                    Unit unused = onTipsClick.invoke(Integer.valueOf(((MediaChatTipView) this.owner).getCurrentType()));
                }
                ChatEventTracker.trackTenRemindsClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                throw null;
        }
    }

    public MediaChatTipClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }
}
