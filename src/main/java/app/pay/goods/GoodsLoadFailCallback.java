/*
 * Failure callback for a goods load. It ignores the code and message and reports an unsuccessful
 * load to the listener. It does not change anything cached in PayManager2.
 */
package app.pay.goods;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GoodsLoadFailCallback extends Lambda<Unit> implements Function2<Integer, String, Unit> {
  public final PayManager2.BuyCallback listener;

  public GoodsLoadFailCallback(PayManager2.BuyCallback listener) {
    super(2);
    this.listener = listener;
  }

  public Unit invoke(Integer code, String msg) {
    // The code is only unboxed, which throws on a null code; its value is not used.
    code.intValue();
    if (msg == null) {
      Intrinsics.checkParameterIsNotNull(msg, "<anonymous parameter 1>");
      throw null;
    }

    PayManager2.BuyCallback callback = listener;
    // The listener must be a BuyPresenterCallback, or this cast fails.
    if (callback != null) {
      ((com.tech.chat.pay.view.BuyPresenterCallback) callback).onGoodsLoaded(false);
    }

    return Unit.INSTANCE;
  }
}
