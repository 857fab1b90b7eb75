/*
 * Runs one of three choices from a chat bottom dialog, picked by index: 0 asks the chat presenter
 * for an audio call, 1 for a video call, and 2 turns the input off. Every branch dismisses the
 * dialog first. The two call branches ask the call manager singleton about an ongoing call and
 * show a toast in place of the request if there is one. The presenter is reached only when the
 * holder's this$0 view is attached and it returns a non-null presenter.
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

public final class BottomDialogCallAction extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke; only 0, 1 and 2 are handled, and any other value throws
     * NullPointerException.
     */
    public final int index;
    /**
     * Must be a BottomActionDialog; it is cast on every invoke, so another type fails there with
     * ClassCastException.
     */
    public final Object dialog;
    /**
     * Must be a BottomCallHolder; its this$0 gives the view state, the presenter and the context
     * for the toasts.
     */
    public final Object owner;

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                ((BottomActionDialog) this.dialog).dismiss();
                // With a detached view the input state is left as it is, though the dialog is
                // already gone.
                if (((BottomCallHolder) this.owner).this$0.isViewAttached()) {
                    ChatPresenter chatPresenter = (ChatPresenter) ((BottomCallHolder) this.owner).this$0.getPresenter();
                    if (chatPresenter != null) {
                        chatPresenter.setInputEnabled(false);
                    }
                }
                return Unit.INSTANCE;
            }
            ((BottomActionDialog) this.dialog).dismiss();
            // The call check comes before the view check, so an ongoing call blocks the request
            // even with a detached view; voice is tested first, so if both report true the audio
            // toast is the one shown.
            if (AgoreCallManager.Companion.getInstance().isVoiceCall()) {
                ChatUtilsKt.showToast$default(((BottomCallHolder) this.owner).this$0, R.string.chat_agore_in_call_audio, 0, 2, (Object) null);
            } else if (AgoreCallManager.Companion.getInstance().isVideoCall()) {
                ChatUtilsKt.showToast$default(((BottomCallHolder) this.owner).this$0, R.string.chat_agore_in_call_video, 0, 2, (Object) null);
            } else if (((BottomCallHolder) this.owner).this$0.isViewAttached()) {
                ChatPresenter chatPresenter = (ChatPresenter) ((BottomCallHolder) this.owner).this$0.getPresenter();
                if (chatPresenter != null) {
                    chatPresenter.requestVideoCall(false);
                }
            }
            return Unit.INSTANCE;
        }
        ((BottomActionDialog) this.dialog).dismiss();
        if (AgoreCallManager.Companion.getInstance().isVoiceCall()) {
            ChatUtilsKt.showToast$default(((BottomCallHolder) this.owner).this$0, R.string.chat_agore_in_call_audio, 0, 2, (Object) null);
        } else if (AgoreCallManager.Companion.getInstance().isVideoCall()) {
            ChatUtilsKt.showToast$default(((BottomCallHolder) this.owner).this$0, R.string.chat_agore_in_call_video, 0, 2, (Object) null);
        } else if (((BottomCallHolder) this.owner).this$0.isViewAttached()) {
            ChatPresenter chatPresenter = (ChatPresenter) ((BottomCallHolder) this.owner).this$0.getPresenter();
            if (chatPresenter != null) {
                chatPresenter.requestAudioCall(false);
            }
        }
        return Unit.INSTANCE;
    }

    public BottomDialogCallAction(int i, Object dialog, Object owner) {
        super(0);
        this.index = i;
        this.dialog = dialog;
        this.owner = owner;
    }
}
