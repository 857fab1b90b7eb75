/*
 * Success callback for the pre-order request. Whatever the result argument, it passes the
 * transaction id from the PayResponse captured at construction to the parent's onSuccess.
 */
package app.pay.goods;

import com.tech.chat.bean.PayResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TranIdCallback extends Lambda<Unit> implements Function1<Object, Unit> {
  public final VerifyOrderCallback parent;
  public final PayResponse response;

  public TranIdCallback(VerifyOrderCallback parent, PayResponse response) {
    super(1);
    this.parent = parent;
    this.response = response;
  }

  public Unit invoke(Object result) {
    Function1 onSuccess = parent.onSuccess;
    String tranId = response.getTranId();
    // A null id throws a null pointer exception here instead of reaching onSuccess.
    if (tranId == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    onSuccess.invoke(tranId);
    return Unit.INSTANCE;
  }
}
