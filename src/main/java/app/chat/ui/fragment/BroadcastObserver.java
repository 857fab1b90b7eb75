/*
 * Turns each gift broadcast delivered to this observer into a new page of the recommend fragment's
 * broadcast banner. Each page is a GiftBroadcastView showing the sender's avatar and a styled line
 * such as "A just sent B Rose!x3". In that line both names carry user spans and the "!" carries a
 * gift image span. The banner flipper is held at five pages by dropping the oldest, and the
 * broadcast card is made visible. The broadcast type then picks between the normal label and a
 * lock label whose countdown runs on the fragment's shared broadcast timer.
 */
package app.chat.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.tech.chat.R;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.main.ui.fragment.RecommendFragment;
import com.tech.chat.widget.GiftBroadcastView;

import app.capture.DeviceInfo;
import app.chat.db.GiftBroadcastInfo;
import app.chat.listener.ChatUtilsKt;
import app.gift.send.GiftManager;
import app.ui.effects.CenteredImageSpan;
import app.ui.effects.GiftBroadcastTarget;
import app.util.ext.CommonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the recommend fragment whose banner, card, labels and timer each update goes through.
 */
public final class BroadcastObserver<T> implements Observer<GiftBroadcastInfo> {
    public final RecommendFragment fragment;

    public BroadcastObserver(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    /**
     * Logs the raw broadcast under the BroadcastManager tag first, so it is logged even when
     * building the page fails later.
     */
    public void onChanged(GiftBroadcastInfo giftBroadcastInfo) {
        RecommendFragment recommendFragment = this.fragment;
        StringBuilder message = new StringBuilder("收到广播：");
        message.append(String.valueOf(giftBroadcastInfo));
        CommonExtensionsKt.logDebugWithTag(recommendFragment, "BroadCastManager", message.toString());
        ViewFlipper viewFlipper = (ViewFlipper) this.fragment._$_findCachedViewById(R.id.banner_broadcast);
        Intrinsics.checkExpressionValueIsNotNull((Object) viewFlipper, "banner_broadcast");
        // Capacity rule: with five or more pages, the first (oldest) page is removed before the
        // new one is added, so five pages become four and then five again.
        if (viewFlipper.getChildCount() >= 5) {
            ((ViewFlipper) this.fragment._$_findCachedViewById(R.id.banner_broadcast)).removeViewAt(0);
        }
        FragmentActivity activity = this.fragment.getActivity();
        // A fragment without an activity builds no page and ends in Intrinsics.throwNpe at the
        // bottom of the method.
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull((Object) activity, "activity!!");
            GiftBroadcastView giftBroadcastView = new GiftBroadcastView(activity);
            Intrinsics.checkExpressionValueIsNotNull((Object) giftBroadcastInfo, "it");
            // The avatar value goes through completeImageUrl200 before loading, and the result is
            // drawn circle-cropped into the page's avatar view.
            CommonExtensionsKt.getViewRequestManager(giftBroadcastView).load(ChatUtilsKt.completeImageUrl200(giftBroadcastInfo.avatar)).circleCrop().into((ImageView) giftBroadcastView._$_findCachedViewById(R.id.iv_avatar));
            GiftVo giftOrDefault = GiftManager.INSTANCE.getGiftOrDefault(giftBroadcastInfo.giftId);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            boolean z = true;
            // A sendId of -1 marks an unnamed sender: the broadcast object itself is changed to
            // carry the name "Someone", and no user span is attached to that name.
            if (giftBroadcastInfo.sendId != -1) {
                z = false;
            }
            if (z) {
                giftBroadcastInfo.setSendName("Someone");
            }
            spannableStringBuilder.append(giftBroadcastInfo.sendName);
            if (!z) {
                // The span covers exactly the sender name,
                // starting at 0.
                spannableStringBuilder.setSpan(new GiftBroadcastView.UserDetailSpan(giftBroadcastInfo.sendId), 0, giftBroadcastInfo.sendName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder.append(" just sent ");
            spannableStringBuilder.length();
            // Start of the receiver name. Example: sender "A" plus " just sent " gives 12, so
            // receiver "B" gets a span over 12..13.
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append(giftBroadcastInfo.receiverName);
            // The span is exclusive at both ends, so the space and gift name appended next do not
            // widen it.
            spannableStringBuilder.setSpan(new GiftBroadcastView.UserDetailSpan(giftBroadcastInfo.receiverId), length, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
            spannableStringBuilder.length();
            spannableStringBuilder.append(giftOrDefault.getName());
            // giftImageStart is the index of the "!" appended next, and the image span covers that one
            // character. Example: "A just sent B Rose" is 18 long, so the span is 18..19.
            int giftImageStart = spannableStringBuilder.length();
            spannableStringBuilder.append("!");
            // The count suffix follows the "!". For example, count 3 adds "x3", giving "A just
            // sent B Rose!x3".
            spannableStringBuilder.append(new StringBuilder().append('x').append(giftBroadcastInfo.count).toString());
            // Placeholder sized 30x30 dp. GiftBroadcastTarget gets the same builder and giftImageStart
            // for the gift image.
            Drawable drawable = giftBroadcastView.getResources().getDrawable(com.nearby.chat.social.online.R.drawable.ic_placeholder);
            DeviceInfo.Companion companion = DeviceInfo.Companion;
            Context context = giftBroadcastView.getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
            // Width and height are both 30 dp, converted to pixels for this view's context.
            int width = companion.dp2px(context, 30.0f);
            DeviceInfo.Companion companion2 = DeviceInfo.Companion;
            Context context2 = giftBroadcastView.getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context2, "context");
            drawable.setBounds(0, 0, width, companion2.dp2px(context2, 30.0f));
            // The placeholder span covers only the "!" character, so the image sits between the
            // gift name and the count.
            spannableStringBuilder.setSpan(new CenteredImageSpan(drawable), giftImageStart, giftImageStart + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            CommonExtensionsKt.getViewRequestManager(giftBroadcastView).load(giftOrDefault.getImage()).into(new GiftBroadcastTarget(giftBroadcastView, spannableStringBuilder, giftImageStart));
            TextView textView = (TextView) giftBroadcastView._$_findCachedViewById(R.id.tv_des);
            // LinkMovementMethod is what lets taps on the text reach any clickable span in it,
            // such as the user spans above.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableStringBuilder);
            ((ViewFlipper) this.fragment._$_findCachedViewById(R.id.banner_broadcast)).addView(giftBroadcastView);
            CardView cardView = (CardView) this.fragment._$_findCachedViewById(R.id.cardView_broadcast);
            Intrinsics.checkExpressionValueIsNotNull((Object) cardView, "cardView_broadcast");
            // The flipper advances only when the card was already showing. On the broadcast that
            // first reveals the card, the flipper stays on its current page.
            if (cardView.getVisibility() == View.VISIBLE) {
                ((ViewFlipper) this.fragment._$_findCachedViewById(R.id.banner_broadcast)).showNext();
            }
            CardView broadcastCard = (CardView) this.fragment._$_findCachedViewById(R.id.cardView_broadcast);
            Intrinsics.checkExpressionValueIsNotNull((Object) broadcastCard, "cardView_broadcast");
            broadcastCard.setVisibility(View.VISIBLE);
            // Type 1 shows the lock label with a countdown and hides the normal label. Example:
            // time 2500 becomes (2500 + 500) / 1000 = 3.0 for formatSeconds, and the timer runs
            // 3000 ms, so the label and the timer share the 500 ms padding.
            if (giftBroadcastInfo.type == 1) {
                TextView lockLabel = (TextView) this.fragment._$_findCachedViewById(R.id.tv_lock_broadcast);
                Intrinsics.checkExpressionValueIsNotNull((Object) lockLabel, "tv_lock_broadcast");
                lockLabel.setVisibility(View.VISIBLE);
                TextView broadcastLabel = (TextView) this.fragment._$_findCachedViewById(R.id.tv_broadcast);
                Intrinsics.checkExpressionValueIsNotNull((Object) broadcastLabel, "tv_broadcast");
                broadcastLabel.setVisibility(View.GONE);
                TextView lockTimeLabel = (TextView) this.fragment._$_findCachedViewById(R.id.tv_lock_broadcast);
                Intrinsics.checkExpressionValueIsNotNull((Object) lockTimeLabel, "tv_lock_broadcast");
                Fragment hostFragment = this.fragment;
                Object[] objArr = new Object[1];
                long lockTime = giftBroadcastInfo.time;
                long paddingMs = 500;
                objArr[0] = ChatUtilsKt.formatSeconds((lockTime + paddingMs) / 1000.0f);
                lockTimeLabel.setText(hostFragment.getString(com.nearby.chat.social.online.R.string.broadcast_lock_time, objArr));
                // The fragment's shared timer gets its duration before start(), so the run that
                // start() begins uses this broadcast's time.
                RecommendFragment.getBroadcastTimer(this.fragment).millisInFuture = giftBroadcastInfo.time + paddingMs;
                RecommendFragment.getBroadcastTimer(this.fragment).start();
                return;
            }
            // Any other type shows the normal label and hides the lock label, and leaves the timer
            // untouched.
            TextView lockLabel = (TextView) this.fragment._$_findCachedViewById(R.id.tv_lock_broadcast);
            Intrinsics.checkExpressionValueIsNotNull((Object) lockLabel, "tv_lock_broadcast");
            lockLabel.setVisibility(View.GONE);
            TextView broadcastLabel = (TextView) this.fragment._$_findCachedViewById(R.id.tv_broadcast);
            Intrinsics.checkExpressionValueIsNotNull((Object) broadcastLabel, "tv_broadcast");
            broadcastLabel.setVisibility(View.VISIBLE);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
