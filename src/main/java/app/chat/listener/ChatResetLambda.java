/*
 * A no-argument callback that only runs the activity's checkBalanceAndPay and returns Unit.
 * AgoraUnlockAction makes the same call within its longer unlock sequence.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChatResetLambda extends Lambda implements Function0 {
    public final ChatActivity activity;

    public ChatResetLambda(ChatActivity chatActivity) {
        super(0);
        this.activity = chatActivity;
    }

    @Override
    public Object invoke() {
        this.activity.checkBalanceAndPay();
        return Unit.INSTANCE;
    }
}
