/*
 * Purchase listener for the one-time offer dialog, which ignores errors and restores. A purchase
 * with a non-null order id and token requests the goods' SKU details and credits the activity's
 * saved user through PayManager2. It then shows a short toast, closes the dialog and reports the
 * first top-up success event.
 */
package app.pay.goods;

import android.widget.Toast;

import app.pay.PayListener;
import com.tech.chat.pay.PayManager;
import com.tech.chat.pay.view.OneTimeOfferDialogActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OneTimeOfferPayListener implements PayListener {

  public final OneTimeOfferDialogActivity activity;
  public final String goodsId;
  public OneTimeOfferPayListener(OneTimeOfferDialogActivity activity, String goodsId) {
    this.activity = activity;
    this.goodsId = goodsId;
  }
  @Override public void onError(String msg) {
  }

  @Override public void onRestore() {
  }

  @Override public void onPurchase(String orderId, String purchaseToken) {
    if (orderId == null) {
      Intrinsics.checkParameterIsNotNull(orderId, "orderId");
      throw null;
    }

    if (purchaseToken == null) {
      Intrinsics.checkParameterIsNotNull(purchaseToken, "purchaseToken");
      throw null;
    }
    PayManager.getInstance2().getSkuDetails(goodsId);

    PayManager2.INSTANCE.onPaySuccess(activity, activity.getSavedUserId());
    Toast.makeText(activity, "Buy successfully", Toast.LENGTH_SHORT)
        .show();
    activity.finish();
    // The event is reported after finish(), which only schedules the close, so the activity can
    // still be called here.
    activity.reportEvent("t000_gems_topup_first_suc");
  }
}
