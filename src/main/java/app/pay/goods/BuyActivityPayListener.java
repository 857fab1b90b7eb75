/*
 * Purchase listener for BuyActivity. Errors and restores are ignored. A purchase whose order id
 * and purchase token are both non-null makes the activity remove its VIP state and refresh.
 */
package app.pay.goods;

import app.pay.PayListener;
import com.tech.chat.pay.view.BuyActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BuyActivityPayListener implements PayListener {
  public final BuyActivity activity;

  public BuyActivityPayListener(BuyActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(String msg) {
  }

  @Override public void onRestore() {
  }

  @Override public void onPurchase(String orderId, String purchaseToken) {
    // checkParameterIsNotNull throws an exception that names the parameter, so a null id or token
    // never reaches the refresh.
    if (orderId == null) {
      Intrinsics.checkParameterIsNotNull(orderId, "orderId");
      throw null;
    }
    if (purchaseToken == null) {
      Intrinsics.checkParameterIsNotNull(purchaseToken, "purchaseToken");
      throw null;
    }

    activity.removeVipAndRefresh();
  }
}
