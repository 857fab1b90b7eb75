/*
 * Handles the integer result of a gift pack purchase for GiftPackActivity, after hiding its
 * loading indicator. Result 0 reveals the result view with a scale animation and records a
 * limited-buy success event; 3 shows the guide and opens the buy dialog; any other value shows a
 * toast and closes the activity.
 */
package app.backpack;

import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.tech.chat.R;
import com.tech.chat.backpack.GiftPackActivity;
import com.tech.chat.bean.GiftPack;

import app.chat.listener.ChatUtilsKt;
import app.chat.media.ChatEventTracker;
import app.pay.goods.PayManager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseResultHandler extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final GiftPackActivity host;

    public PurchaseResultHandler(GiftPackActivity host) {
        super(1);
        this.host = host;
    }

    @Override
    public Unit invoke(Integer result) {
        int number = result.intValue();

        host.hideLoading();

        if (number == 0) {
            GiftPackActivity activity = host;
            LinearLayout resultView = (LinearLayout) activity._$_findCachedViewById(R.id.ll_result_view2);
            // Hidden first, so it stays out of sight until ResultAnimationListener makes it
            // visible as the animation starts.
            resultView.setVisibility(4);
            // 以自身中心从 0 放大到原尺寸
            ScaleAnimation animation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
            animation.setDuration(300L);
            animation.setAnimationListener(new ResultAnimationListener(activity));
            // Set before starting; the listener clears it when the animation ends.
            activity.isAnimating = true;
            ((LinearLayout) activity._$_findCachedViewById(R.id.ll_result_view2)).startAnimation(animation);

            ChatEventTracker tracker = ChatEventTracker.INSTANCE;
            GiftPack giftPack = host.giftPack;
            // Pack id 0 is sent when the activity has no giftPack.
            tracker.trackGiftPackLimitBuySuccess(giftPack != null ? giftPack.getPackId() : 0);
        } else if (number == 3) {
            host.showGuide();
            PayManager2.INSTANCE.showBuyDialog(host, 0.0F, 11);

        } else {
            ChatUtilsKt.showToast(host, "Not available for purchase", 0, 2, null);
            host.finish();
        }

        return Unit.INSTANCE;
    }
}
