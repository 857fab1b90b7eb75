/*
 * Success handler for the gift-accepted guide request (type 103). It ignores the result and
 * returns Unit.
 */
package app.chat.media;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class GiftAcceptedNoOpCallback extends Lambda implements Function1 {
    public static final GiftAcceptedNoOpCallback INSTANCE = new GiftAcceptedNoOpCallback();

    public GiftAcceptedNoOpCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
