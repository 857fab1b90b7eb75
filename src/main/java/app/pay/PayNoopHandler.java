/*
 * A Function1 callback that ignores its argument and returns null, for results that need no
 * handling.
 */
package app.pay;

import com.tech.chat.pay.PayManager;

import kotlin.jvm.functions.Function1;

/**
 * Callback that ignores its argument.
 */
public class PayNoopHandler implements Function1 {

    public PayNoopHandler(PayManager payManager) {}

    @Override
    public Object invoke(final Object invoke) {
        return null;
    }
}
