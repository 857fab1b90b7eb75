/*
 * Handles the PayResponse from a payment request. With a transaction id, it creates a pre-order
 * for that id and the product under the given pay type. Success is routed to TranIdCallback and
 * failure to ErrorCodeCallback, and both report back through this object's callbacks. Without an
 * id, it passes "transaction id is empty" to onError.
 */
package app.pay.goods;

import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.login.LoginView;
import com.tech.chat.bean.OrdersRequest;
import com.tech.chat.bean.PayResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VerifyOrderCallback extends Lambda<Unit> implements Function1<PayResponse, Unit> {
  public final String productId;
  public final int payType;
  public final LoginView view;
  /**
   * TranIdCallback calls this with the transaction id; unlike onError, it is never checked for
   * null before the call.
   */
  public final Function1 onSuccess;
  public final Function1 onError;

  public VerifyOrderCallback(String productId, int payType, LoginView view, Function1 onSuccess, Function1 onError) {
    super(1);

    this.productId = productId;
    this.payType = payType;
    this.view = view;
    this.onSuccess = onSuccess;
    this.onError = onError;
  }

  public Unit invoke(PayResponse bean) {
    if (bean == null) {
      Intrinsics.checkParameterIsNotNull(bean, "bean");
      throw null;
    } else {
      if (bean.getTranId() != null) {
        ChatApi payApi = PayManager2.INSTANCE.getPayApi();
        String tranId = bean.getTranId();
        if (tranId == null) {
          Intrinsics.throwNpe();
          throw null;
        }
        // TranIdCallback receives this object and the whole response, so it reads the transaction
        // id again from the response itself.
        ChatUtilsKt.subscribeBaseResponse(payApi.createPreOrders(new OrdersRequest(tranId, productId), payType), null, view, true, new TranIdCallback(this, bean), new ErrorCodeCallback(this));
      } else {
        if (onError != null) {
          onError.invoke("transaction id is empty");
        }
      }

      return Unit.INSTANCE;
    }
  }
}
