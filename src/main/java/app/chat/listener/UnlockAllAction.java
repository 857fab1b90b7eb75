/*
 * No-argument action that turns on both the video and the audio call settings and uploads them. It
 * then runs the balance check, shows the unlock toast and calls handleSendGiftAction(0) on the
 * outer activity reached through owner.this$0, and always returns Unit.
 */
package app.chat.listener;

import app.call.CallSettingsManager;
import com.nearby.chat.social.online.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnlockAllAction extends Lambda implements Function0
{
    public final ChatActivityListener owner;

    @Override
    public Object invoke()
    {
        CallSettingsManager.Companion.getInstance().setVideoOpen(true);
        CallSettingsManager.Companion.getInstance().setAudioOpen(true);
        CallSettingsManager.Companion.getInstance().uploadCallSettings();
        owner.this$0.checkBalanceAndPay();
        ChatUtilsKt.showToast$default(owner.this$0, R.string.chat_agore_all_unlock_tip, 0, 2, null);
        owner.this$0.handleSendGiftAction(0);
        return Unit.INSTANCE;
    }

    public UnlockAllAction(ChatActivityListener owner)
    {
        super(0);
        this.owner = owner;
    }
}
