/*
 * Handles a successful goods-list response from PayManager2.loadGoodsFromServer. It stores the
 * goods list as JSON in preferences, records whether the one-time offer applies and the total buy
 * count, then reports success to the buy callback.
 */
package app.pay.goods;

import com.tech.chat.bean.GoodsDeliveryResponse;
import com.tech.chat.pay.view.BuyPresenterCallback;

import app.image.scan.GsonHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GoodsDeliveryHandler extends Lambda<Unit> implements Function1<GoodsDeliveryResponse, Unit> {
    public final PayManager2.BuyCallback callback;

    public GoodsDeliveryHandler(PayManager2.BuyCallback buyCallback) {
        super(1);
        this.callback = buyCallback;
    }

    @Override
    public final Unit invoke(GoodsDeliveryResponse goodsDeliveryResponse) {
        // A null response leaves every stored value unchanged, but success is still reported
        // below.
        if (goodsDeliveryResponse != null) {
            PayManager2 payManager2 = PayManager2.INSTANCE;
            payManager2.setGoods(GsonHolder.INSTANCE.gson().toJson(goodsDeliveryResponse.getGoodsList()));
            boolean hasFirstCharge = goodsDeliveryResponse.getHasFirstCharge();
            PayManager2.INSTANCE.setHasOneTimeOffer(hasFirstCharge);
            PayManager2.INSTANCE.setTotalBuyTimes(goodsDeliveryResponse.getTimes());
        }
        PayManager2.BuyCallback buyCallback = this.callback;
        // The callback is cast to BuyPresenterCallback before onGoodsLoaded is called, so whatever
        // BuyCallback is passed to loadGoodsFromServer must be that type.
        if (buyCallback != null) {
            ((BuyPresenterCallback) buyCallback).onGoodsLoaded(true);
        }
        return Unit.INSTANCE;
    }
}
