/*
 * A one-argument callback that ignores its input and returns Unit. recordConversationEntrance
 * passes its shared INSTANCE to launchRequest.
 */
package app.chat.media;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * 无操作的结果处理（用于不关心响应的接口调用）
 */
public final class NoOpResultHandler extends Lambda implements Function1 {
    public static final NoOpResultHandler INSTANCE = new NoOpResultHandler();

    public NoOpResultHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
