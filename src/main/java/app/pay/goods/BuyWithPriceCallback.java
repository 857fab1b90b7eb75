/*
 * One-argument callback that receives a transaction id. It passes that id, the captured goods id
 * and the SKU's price to BuyActivity.showPurchase.
 */
package app.pay.goods;

import com.tech.chat.pay.view.BuyActivity;
import com.android.billingclient.api.SkuDetails;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BuyWithPriceCallback extends Lambda<Unit> implements Function1<String, Unit> {
  public final BuyActivity activity;
  public final String goodsId;
  public final SkuDetails sku;

  public BuyWithPriceCallback(BuyActivity activity, String goodsId, SkuDetails sku) {
    super(1);
    this.activity = activity;
    this.goodsId = goodsId;
    this.sku = sku;
  }

  public Unit invoke(String tranId) {
    if (tranId == null) {
      Intrinsics.checkParameterIsNotNull(tranId, "tranId");
      throw null;
    }

    BuyActivity buyActivity = activity;
    String goodsId = this.goodsId;
    // The price is the formatted display string from the SkuDetails captured at construction, not
    // a number. The expression check on the next line rejects a null price before showPurchase
    // runs.
    String price = sku.getPrice();
    Intrinsics.checkExpressionValueIsNotNull((Object) price, "sku.price");
    BuyActivity.showPurchase(buyActivity, tranId, goodsId, price);
    return Unit.INSTANCE;
  }
}
