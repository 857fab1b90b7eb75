/*
 * Handles two call choices from a bottom action dialog, picked by index: 0 requests an audio call
 * and 1 a video call, both passing false to the chat presenter. Each branch dismisses the dialog,
 * then shows an in-call toast if the call manager singleton reports a voice or video call.
 * Otherwise it forwards the request, but only when the holder's this$0 view is attached and its
 * presenter is non-null.
 */
package unnamed;

import app.call.AgoreCallManager;
import app.chat.listener.ChatUtilsKt;
import app.modules.core.chat.presenter.ChatPresenter;

import com.nearby.chat.social.online.R;
import com.tech.chat.widget.BottomActionDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BottomDialogCancelAction extends Lambda implements Function0 {
    /**
     * Only 0 and 1 are handled; any other value makes invoke throw NullPointerException.
     */
    public final int index;
    public final Object dialog;
    /**
     * Must be a DraftHolder; it is cast on each invoke, and its this$0 supplies the toast context,
     * view state and presenter.
     */
    public final Object owner;

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ((BottomActionDialog) this.dialog).dismiss();
            if (AgoreCallManager.Companion.getInstance().isVoiceCall()) {
                ChatUtilsKt.showToast$default(((DraftHolder) this.owner).this$0, R.string.chat_agore_in_call_audio, 0, 2, (Object) null);
            } else if (AgoreCallManager.Companion.getInstance().isVideoCall()) {
                ChatUtilsKt.showToast$default(((DraftHolder) this.owner).this$0, R.string.chat_agore_in_call_video, 0, 2, (Object) null);
            } else if (((DraftHolder) this.owner).this$0.isViewAttached()) {
                ChatPresenter chatPresenter = (ChatPresenter) ((DraftHolder) this.owner).this$0.getPresenter();
                if (chatPresenter != null) {
                    chatPresenter.requestVideoCall(false);
                }
            }
            return Unit.INSTANCE;
        }
        ((BottomActionDialog) this.dialog).dismiss();
        // Voice is checked before video, so when both report true the audio toast shows and no
        // request is sent.
        if (AgoreCallManager.Companion.getInstance().isVoiceCall()) {
            ChatUtilsKt.showToast$default(((DraftHolder) this.owner).this$0, R.string.chat_agore_in_call_audio, 0, 2, (Object) null);
        } else if (AgoreCallManager.Companion.getInstance().isVideoCall()) {
            ChatUtilsKt.showToast$default(((DraftHolder) this.owner).this$0, R.string.chat_agore_in_call_video, 0, 2, (Object) null);
        } else if (((DraftHolder) this.owner).this$0.isViewAttached()) {
            ChatPresenter chatPresenter = (ChatPresenter) ((DraftHolder) this.owner).this$0.getPresenter();
            if (chatPresenter != null) {
                chatPresenter.requestAudioCall(false);
            }
        }
        return Unit.INSTANCE;
    }

    public BottomDialogCancelAction(int i, Object dialog, Object owner) {
        super(0);
        this.index = i;
        this.dialog = dialog;
        this.owner = owner;
    }
}
