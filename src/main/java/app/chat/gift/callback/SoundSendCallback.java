/*
 * Handles the send outcome of a voice message for a chat presenter. Both outcomes are posted to
 * the activity's UI thread. On success it increments the presenter's first counter and hands the
 * local sound message and the sent IMMessage to afterMessageSuccess. On failure it logs the error
 * code and text and hands the local message to onSendMessageFailed. Progress updates are ignored.
 */
package app.chat.gift.callback;

import com.tech.chat.chat.presenter.ChatPresenter;
import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.SoundMessage;

import app.capture.LogFile;
import app.im.callback.MessageCallbacks;
import app.chat.listener.ChatUtilsKt;

public final class SoundSendCallback implements MessageCallbacks.MessageSendCallback {
    public final SoundMessage soundMessage;
    public final ChatPresenter presenter;

    @Override
    public void onProgress(int progress) {
    }

    public SoundSendCallback(ChatPresenter chatPresenter, SoundMessage soundMessage) {
        this.presenter = chatPresenter;
        this.soundMessage = soundMessage;
    }

    @Override
    public void onSent(final IMMessage message) {
        // Posted with runOnUiThread so presenter and view updates run on the UI thread whatever
        // thread delivers the callback.
        this.presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogFile.Companion.log("about_chat", "语音发送成功");
                // Voice sends increase the first counter, where file and image sends increase the
                // points card counter instead.
                SoundSendCallback.this.presenter.setFirstCount(SoundSendCallback.this.presenter.getFirstCount() + 1);
                ChatPresenter chatPresenter = SoundSendCallback.this.presenter;
                SoundMessage message2 = SoundSendCallback.this.soundMessage;
                IMMessage it = message;
                // A null sent message throws NullPointerException inside the runnable, after the
                // counter has already been incremented.
                if (it == null) {
                    throw new NullPointerException();
                }
                ChatUtilsKt.afterMessageSuccess(chatPresenter, message2, it);
            }
        });
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Logged on the calling thread, before the failure handling is posted.
        LogFile.Companion.log("about_chat", "发送语音发送失败，code:" + errorCode + " 错误信息：" + errorMessage);
        this.presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatUtilsKt.onSendMessageFailed(SoundSendCallback.this.presenter, SoundSendCallback.this.soundMessage);
            }
        });
    }
}
