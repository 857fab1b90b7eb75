/*
 * One-argument callback that shows an error message on BuyActivity through showErrorMsg. A null
 * message is rejected by the parameter check before the activity is touched.
 */
package app.pay.goods;

import com.tech.chat.pay.view.BuyActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorToastCallback extends Lambda<Unit> implements Function1<String, Unit> {
  public final BuyActivity activity;

  public ErrorToastCallback(BuyActivity activity) {
    super(1);
    this.activity = activity;
  }

  public Unit invoke(String msg) {
    if (msg == null) {
      Intrinsics.checkParameterIsNotNull(msg, "msg");
      throw null;
    }
    activity.showErrorMsg(msg);
    return Unit.INSTANCE;
  }
}
