/*
 * Two-argument error callback for the pre-order request made in VerifyOrderCallback. It forwards
 * the message, with its code appended, to the parent's onError when one was given.
 */
package app.pay.goods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorCodeCallback extends Lambda<Unit> implements Function2<Integer, String, Unit> {
  public final VerifyOrderCallback parent;

  public ErrorCodeCallback(VerifyOrderCallback parent) {
    super(2);
    this.parent = parent;
  }

  public Unit invoke(Integer code, String msg) {
    // Unboxing fails on a null code, before the message check runs.
    int codeValue = code.intValue();
    if (msg == null) {
      Intrinsics.checkParameterIsNotNull(msg, "msg");
      throw null;
    }
    Function1 onError = parent.onError;
    if (onError != null) {
      // Example: code 500 with message "fail" reaches onError as "fail[code=500]".
      onError.invoke(msg + "[code=" + codeValue + ']');
    }
    return Unit.INSTANCE;
  }
}
