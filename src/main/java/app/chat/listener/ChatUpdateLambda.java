/*
 * A no-argument callback that asks ChatViewUtils to show the recommended gift on the held
 * activity, then returns Unit to satisfy Kotlin's Function0 contract.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChatUpdateLambda extends Lambda implements Function0 {
    public final ChatActivity activity;

    public ChatUpdateLambda(ChatActivity chatActivity) {
        super(0);
        this.activity = chatActivity;
    }

    @Override
    public Object invoke() {
        ChatViewUtils.showRecommendGift(this.activity);
        return Unit.INSTANCE;
    }
}
