/*
 * Asks ChatViewUtils to show the next tips for the held chat activity, then returns Unit; it does
 * nothing else.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideLoadingAction extends Lambda<Unit> implements Function0<Unit> {
    public final ChatActivity activity;

    public HideLoadingAction(ChatActivity chatActivity) {
        super(0);
        this.activity = chatActivity;
    }

    @Override
    public Unit invoke() {
        ChatViewUtils.showNextTips(this.activity);
        return Unit.INSTANCE;
    }
}
