/*
 * Acts on a call invite message after first hiding loading. Invite type 0 needs voice calls
 * enabled on the presenter, and any other type needs video calls enabled. When the needed call
 * type is enabled, the call starts and the message is then stored as the activity's pending custom
 * message; otherwise the gender hint is shown. It always returns Unit.
 */
package app.chat.listener;

import com.tech.chat.chat.presenter.ChatPresenter;
import com.tech.chat.chat.ChatActivity;
import com.tech.im.message.bean.CustomMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoInviteAction extends Lambda implements Function0
{
    public final ChatActivity activity;

    public final CustomMessage message;

    @Override
    public Object invoke()
    {
        activity.hideLoading();

        boolean hasVoice;

        // Type 0 starts an audio call and needs isVoiceCallEnabled. Any other value starts a video
        // call and needs isVideoCallEnabled.
        if (message.getInst_agore_invite_type() == 0)
        {
            ChatPresenter presenter = activity.getPresenter();

            // A null presenter yields false, so the gender hint is shown instead of starting a
            // call.
            hasVoice = presenter != null && presenter.isVoiceCallEnabled();

            if (hasVoice)
            {
                activity.startAudioCall(2);
                activity.setPendingCustomMessage(message);
            } else
            {
                activity.showGenderHint();
            }
        } else
        {
            ChatPresenter presenter = activity.getPresenter();

            hasVoice = presenter != null && presenter.isVideoCallEnabled();

            if (hasVoice)
            {
                activity.startVideoCall(2);
                activity.setPendingCustomMessage(message);
            } else
            {
                activity.showGenderHint();
            }
        }

        return Unit.INSTANCE;
    }

    public VideoInviteAction(ChatActivity activity, CustomMessage message)
    {
        super(0);
        this.activity = activity;
        this.message = message;
    }
}
