/*
 * Handles a failed goods-list request from PayManager2.loadGoodsFromServer by reporting false to
 * the buy callback. The error code and message are ignored, and stored goods and flags are left
 * unchanged.
 */
package app.pay.goods;

import com.tech.chat.pay.view.BuyPresenterCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PurchaseFailureHandler extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final PayManager2.BuyCallback callback;

    public PurchaseFailureHandler(PayManager2.BuyCallback buyCallback) {
        super(2);
        this.callback = buyCallback;
    }

    @Override
    public final Unit invoke(Integer code, String message) {
        PayManager2.BuyCallback buyCallback = this.callback;
        // As in GoodsDeliveryHandler, a null callback is skipped and any other callback must be a
        // BuyPresenterCallback for the cast.
        if (buyCallback != null) {
            ((BuyPresenterCallback) buyCallback).onGoodsLoaded(false);
        }
        return Unit.INSTANCE;
    }
}
