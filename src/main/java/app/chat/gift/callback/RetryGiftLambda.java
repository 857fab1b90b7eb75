/*
 * A Kotlin no-argument function that resends a stored message: invoking it calls doSendMessage
 * with the presenter, type and object captured at construction. Unlike ShowGiftLambda and
 * ReceiveGiftLambda, it changes no gift or loading flags and posts no event.
 */
package app.chat.gift.callback;

import app.base.main.chat.ChatPresenterExtKt;
import com.tech.chat.chat.presenter.ChatPresenter;

import app.chat.listener.ChatUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryGiftLambda extends Lambda<Unit> implements Function0<Unit> {
    public final Object originalObject;
    public final int type;
    public final ChatPresenter presenter;

    @Override
    public Unit invoke() {
        sendMessage();
        return Unit.INSTANCE;
    }

    public RetryGiftLambda(ChatPresenter chatPresenter, int i, Object obj) {
        // Arity 0 tells the Kotlin Lambda base class that this function takes no arguments.
        super(0);
        this.presenter = chatPresenter;
        this.type = i;
        this.originalObject = obj;
    }

    public final void sendMessage() {
        ChatPresenterExtKt.doSendMessage(this.presenter, this.type, this.originalObject);
    }
}
