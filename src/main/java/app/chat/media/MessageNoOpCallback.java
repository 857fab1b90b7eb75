/*
 * Success handler for the message guide request (type 104). It discards the result and returns
 * Unit.
 */
package app.chat.media;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class MessageNoOpCallback extends Lambda implements Function1 {
    public static final MessageNoOpCallback INSTANCE = new MessageNoOpCallback();

    public MessageNoOpCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
