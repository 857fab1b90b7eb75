/*
 * Success callback for a goods load. When a response arrives, it records the first-charge flag in
 * PayManager2 and caches the goods list there as JSON. It then tells the listener the load
 * succeeded.
 */
package app.pay.goods;

import app.image.scan.GsonHolder;
import com.tech.chat.bean.GoodsDeliveryResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GoodsLoadCallback extends Lambda<Unit> implements Function1<GoodsDeliveryResponse, Unit> {
  public final PayManager2.BuyCallback listener;

  public GoodsLoadCallback(PayManager2.BuyCallback listener) {
    super(1);
    this.listener = listener;
  }

  public Unit invoke(GoodsDeliveryResponse it) {
    // A null response skips the caching, but the listener is still told the load succeeded.
    if (it != null) {
      PayManager2.INSTANCE.setHasBuyGroupOneTimeOffer(it.getHasFirstCharge());
      PayManager2 payManager = PayManager2.INSTANCE;
      // Cache the goods list as JSON
      String goodsJson = GsonHolder.gson().toJson(it.getGoodsList());
      // The expression check fails if serialisation yields null, so a null string is never cached.
      Intrinsics.checkExpressionValueIsNotNull((Object) goodsJson, "GsonUtil.gson().toJson(it.goodsList)");
      payManager.setGoodsGroup(goodsJson);
    }

    PayManager2.BuyCallback callback = listener;
    // The listener must be a BuyPresenterCallback, or this cast fails.
    if (callback != null) {
      ((com.tech.chat.pay.view.BuyPresenterCallback) callback).onGoodsLoaded(true);
    }

    return Unit.INSTANCE;
  }
}
