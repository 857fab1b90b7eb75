/*
 * Forwards the error message from an order-verification request to the caller's error function,
 * and does nothing when that function is null; PayManager2.verifyOrder wraps its error argument in
 * this.
 */
package app.pay.goods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final Function1 onError;

    public ErrorMessageHandler(Function1 onError) {
        super(1);
        this.onError = onError;
    }

    @Override
    public final Unit invoke(String msg) {
        Function1 onError = this.onError;
        if (onError != null) {
            onError.invoke(msg);
        }
        return Unit.INSTANCE;
    }
}
