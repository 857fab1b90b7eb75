/*
 * A one-argument callback that reads its argument as a Number, takes its int value and starts a
 * call of that type on the activity. An argument that is not a Number fails the cast.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChatIndexLambda extends Lambda implements Function1 {
    public final ChatActivity activity;

    public ChatIndexLambda(ChatActivity chatActivity) {
        super(1);
        this.activity = chatActivity;
    }

    @Override
    public Object invoke(Object obj) {
        this.activity.startCallByType(((Number) obj).intValue());
        return Unit.INSTANCE;
    }
}
