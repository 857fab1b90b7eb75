/*
 * A FrameLayout banner suggesting audio or video chat in a conversation. It stays GONE until
 * showTip decides it may appear. showTip sets the icon and text from the peer's call type and the
 * user type, then asks ChatTipManager once per view whether the session qualifies. closeTip hides
 * the banner, marks it dismissed for the rest of the view's life, fires onClose and writes back
 * the session's tip state. MediaChatTipClickListener connects the close icon to closeTip(0) and
 * the card to onTipsClick.
 */
package com.tech.chat.chat.util.chattips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.nearby.chat.social.online.R;
import com.tech.chat.main.ui.widget.MarqueeTextView;

import app.util.ext.CommonExtensionsKt;
import app.chat.media.ChatEventTracker;
import app.chat.tips.ChatTipManager;
import app.wallet.UserInfo;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaChatTipView extends FrameLayout {

    /**
     * Session key for ChatTipManager. showTip sets it and closeTip reads it, so a closeTip before
     * any showTip saves state under 0.
     */
    public int sessionId;

    /**
     * Latches true once ChatTipManager approves. After that the manager is not asked again and the
     * show event is not tracked again.
     */
    public boolean eligible;

    /**
     * Only closeTip sets this and nothing in this class clears it, so after a close showTip
     * returns false.
     */
    public boolean dismissed;

    public Function0<Unit> onClose;

    public Function1<? super Integer, Unit> onTipsClick;

    /**
     * 1 selects the voice icon, 2 the video icon and 0 hides nothing new. getCurrentType hands
     * this value to the click callback.
     */
    public int callType;

    /**
     * Memo of findViewById results keyed by view id, created on first lookup.
     */
    public HashMap viewCache;

    public final boolean showTip(int sessionId, String userType, int callType) {
        if (userType == null) {
            throw new NullPointerException("userType");
        }
        // Stored before the switch, so even a call with type 0 that returns false updates
        // getCurrentType.
        this.callType = callType;
        switch (callType) {
            // Type 0 returns before the session id, eligibility or visibility are touched. A type
            // other than 0, 1 or 2 skips the switch, keeps the previous icon and goes on.
            case 0:
                CommonExtensionsKt.logDebugWithTag(this, "mediaChatTip", "对方没有开音视频");
                return false;
            case 2:
                CommonExtensionsKt.logDebugWithTag(this, "mediaChatTip", "对方开了视频");
                ((ImageView) findCachedView(com.tech.chat.R.id.iv_tips_type)).setImageResource(R.drawable.ic_chat_tip_video_chat);
                break;
            case 1:
                CommonExtensionsKt.logDebugWithTag(this, "mediaChatTip", "对方开了音频");
                ((ImageView) findCachedView(com.tech.chat.R.id.iv_tips_type)).setImageResource(R.drawable.ic_chat_tip_voice_chat);
                break;
        }
        // Initiators always get the first line. Other users get it only when getGender2 returns 0
        // and get the points line otherwise.
        if (Intrinsics.areEqual((Object) userType, (Object) "TYPE_INITIATOR")) {
            MarqueeTextView tvTipsContent = (MarqueeTextView) findCachedView(com.tech.chat.R.id.tv_tips_content);
            tvTipsContent.setText("happier by live chat");
        } else {
            if (UserInfo.companion.getInstance().getGender2() == 0) {
                MarqueeTextView tvTipsContent = (MarqueeTextView) findCachedView(com.tech.chat.R.id.tv_tips_content);
                tvTipsContent.setText("happier by live chat");
            } else {
                MarqueeTextView tvTipsContent = (MarqueeTextView) findCachedView(com.tech.chat.R.id.tv_tips_content);
                tvTipsContent.setText("more points by live chat");
            }
        }
        this.sessionId = sessionId;
        // For example, if the manager refuses on the first call, eligible stays false and the next
        // showTip asks again. Once it approves, the event is tracked that one time.
        if (!this.eligible) {
            this.eligible = ChatTipManager.INSTANCE.shouldShowTip(this.sessionId);
            if (this.eligible) {
                ChatEventTracker.trackTenRemindAction(this.callType);
            }
        }
        // Both the latch and the dismiss flag are needed. An approved tip that was closed stays
        // hidden and returns false.
        if (this.eligible && !this.dismissed) {
            setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Type 0, from the close icon, records no success event. A nonzero type records one only if
     * the banner was visible before this call hides it.
     */
    public final void closeTip(int type) {
        this.dismissed = true;
        if (type != 0 && getVisibility() == View.VISIBLE) {
            ChatEventTracker.trackTenRemindCcSuccess(type);
        }
        setVisibility(View.GONE);
        Function0<Unit> listener = this.onClose;
        if (listener != null) {
            Unit unused1 = listener.invoke();
        }
        // Resets the session's chat count to 0 and stamps both lastTipTime and videoTipTime with
        // the current time. The state is loaded, changed and saved back under the same id.
        ChatTipManager itr = ChatTipManager.INSTANCE;
        int conversationId = this.sessionId;
        ChatTipManager.TipState tipState = itr.loadTipState(conversationId);
        tipState.setLastTipTime(System.currentTimeMillis());
        tipState.setChatCount(0);
        tipState.setVideoTipTime(System.currentTimeMillis());
        itr.saveTipState(conversationId, tipState);
    }

    public final int getCurrentType() {
        return this.callType;
    }

    public final Function0<Unit> getOnClose() {
        return this.onClose;
    }

    public final Function1<Integer, Unit> getOnTipsClick() {
        return (Function1) this.onTipsClick;
    }

    public final void setOnClose(Function0<Unit> function0) {
        this.onClose = function0;
    }

    public final void setOnTipsClick(Function1<? super Integer, Unit> function1) {
        this.onTipsClick = function1;
    }

    /**
     * Defaults are chosen by mask bits: bit 2 replaces attributeSet with null and bit 4 replaces
     * defStyleAttr with 0. For example, the one-argument constructor passes 6, giving (context,
     * null, 0).
     */
    public MediaChatTipView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null result from findViewById is stored too. Because get then returns null again, that
        // id is looked up anew on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public MediaChatTipView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (context == null) {
            throw new NullPointerException("context");
        }
        // Inflation must come before the lookups below, or they would find no views. The banner
        // starts GONE until showTip makes it visible.
        View.inflate(context, R.layout.activity_chat_chat_tips, this);
        ((ImageView) findCachedView(com.tech.chat.R.id.iv_chat_tips_close)).setOnClickListener(new MediaChatTipClickListener(0, this));
        ((CardView) findCachedView(com.tech.chat.R.id.card_chat_tips)).setOnClickListener(new MediaChatTipClickListener(1, this));
        setVisibility(View.GONE);
    }

    public MediaChatTipView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public MediaChatTipView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }
}
