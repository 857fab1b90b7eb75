/*
 * A no-argument callback that turns on both video and audio in the shared CallSettingsManager
 * instance and uploads those settings. It then runs the activity's balance check, shows an unlock
 * toast and starts a video call with type 1.
 */
package app.chat.listener;

import com.nearby.chat.social.online.R;
import app.call.CallSettingsManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AgoraUnlockAction extends Lambda implements Function0 {
    public final ChatModelContext outer;

    public AgoraUnlockAction(ChatModelContext chatModelContext) {
        super(0);
        this.outer = chatModelContext;
    }

    @Override
    public Object invoke() {
        CallSettingsManager.Companion.getInstance().setVideoOpen(true);
        CallSettingsManager.Companion.getInstance().setAudioOpen(true);
        // The upload runs after both flags are set, so a single upload carries both values.
        CallSettingsManager.Companion.getInstance().uploadCallSettings();
        this.outer.activity.checkBalanceAndPay();
        ChatUtilsKt.showToast$default(this.outer.activity, R.string.chat_agore_all_unlock_tip, 0, 2, null);
        this.outer.activity.startVideoCall(1);
        return Unit.INSTANCE;
    }
}
