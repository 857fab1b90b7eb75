/*
 * Turns the same-sex chat setting off, uploads the call settings, then finishes the chat activity.
 * The flag is set before the upload call, and the activity closes only after both steps run.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;

import app.call.CallSettingsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishChatAction extends Lambda<Unit> implements Function0<Unit> {
    public final ChatActivity activity;

    public FinishChatAction(ChatActivity chatActivity) {
        super(0);
        this.activity = chatActivity;
    }

    @Override
    public Unit invoke() {
        CallSettingsManager.Companion.getInstance().setSameSexChat(false);
        CallSettingsManager.Companion.getInstance().uploadCallSettings();
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
