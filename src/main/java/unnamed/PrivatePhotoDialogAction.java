/*
 * Runs the choices of a private-photo bottom dialog, picked by index: 0 requests an audio call and
 * 1 a video call, both passing true, and 2 turns the input on. Each branch dismisses the dialog.
 * The call branches show an in-call toast in place of the request when the call manager reports a
 * voice or video call. Presenter calls happen only while the CallStateHolder's this$0 view is
 * attached and a presenter exists. Indexes 1 and 2 log a select event before dismissing; index 0
 * logs none.
 */
package unnamed;

import app.call.AgoreCallManager;
import app.chat.listener.ChatUtilsKt;
import app.modules.core.chat.presenter.ChatPresenter;
import app.chat.media.ChatEventTracker;

import com.nearby.chat.social.online.R;
import com.tech.chat.chat.ui.dialog.PrivatePhotoBottomActionDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrivatePhotoDialogAction extends Lambda implements Function0 {
    /**
     * Only 0, 1 and 2 are handled; any other value throws NullPointerException.
     */
    public final int index;
    public final Object dialog;
    /**
     * Must be a CallStateHolder; it is cast on each invoke.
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
                // Logged before dismiss, so the event is recorded whatever happens after.
                ChatEventTracker.instance.trackSecretPSelectTwo();
                ((PrivatePhotoBottomActionDialog) this.dialog).dismiss();
                // This branch has no in-call check, so input is enabled even during a call, as
                // long as the view is attached.
                if (((CallStateHolder) this.owner).this$0.isViewAttached()) {
                    ChatPresenter chatPresenter = (ChatPresenter) ((CallStateHolder) this.owner).this$0.getPresenter();
                    if (chatPresenter != null) {
                        chatPresenter.setInputEnabled(true);
                    }
                }
                return Unit.INSTANCE;
            }
            ChatEventTracker.instance.trackSecretPSelectOne();
            ((PrivatePhotoBottomActionDialog) this.dialog).dismiss();
            // Voice is tested before video, so if both report true the audio toast shows and no
            // video call is requested.
            if (AgoreCallManager.Companion.getInstance().isVoiceCall()) {
                ChatUtilsKt.showToast$default(((CallStateHolder) this.owner).this$0, R.string.chat_agore_in_call_audio, 0, 2, (Object) null);
            } else if (AgoreCallManager.Companion.getInstance().isVideoCall()) {
                ChatUtilsKt.showToast$default(((CallStateHolder) this.owner).this$0, R.string.chat_agore_in_call_video, 0, 2, (Object) null);
            } else if (((CallStateHolder) this.owner).this$0.isViewAttached()) {
                ChatPresenter chatPresenter = (ChatPresenter) ((CallStateHolder) this.owner).this$0.getPresenter();
                if (chatPresenter != null) {
                    chatPresenter.requestVideoCall(true);
                }
            }
            return Unit.INSTANCE;
        }
        ((PrivatePhotoBottomActionDialog) this.dialog).dismiss();
        if (AgoreCallManager.Companion.getInstance().isVoiceCall()) {
            ChatUtilsKt.showToast$default(((CallStateHolder) this.owner).this$0, R.string.chat_agore_in_call_audio, 0, 2, (Object) null);
        } else if (AgoreCallManager.Companion.getInstance().isVideoCall()) {
            ChatUtilsKt.showToast$default(((CallStateHolder) this.owner).this$0, R.string.chat_agore_in_call_video, 0, 2, (Object) null);
        } else if (((CallStateHolder) this.owner).this$0.isViewAttached()) {
            ChatPresenter chatPresenter = (ChatPresenter) ((CallStateHolder) this.owner).this$0.getPresenter();
            if (chatPresenter != null) {
                chatPresenter.requestAudioCall(true);
            }
        }
        return Unit.INSTANCE;
    }

    public PrivatePhotoDialogAction(int i, Object dialog, Object owner) {
        super(0);
        this.index = i;
        this.dialog = dialog;
        this.owner = owner;
    }
}
