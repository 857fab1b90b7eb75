/*
 * Success handler for the reply guide request (type 105). It ignores the result and returns Unit.
 */
package app.chat.media;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class ReplyNoOpCallback extends Lambda implements Function1 {
    public static final ReplyNoOpCallback INSTANCE = new ReplyNoOpCallback();

    public ReplyNoOpCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
