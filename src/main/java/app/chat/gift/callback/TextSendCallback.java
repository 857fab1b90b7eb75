/*
 * Handles the send outcome of a text message for a chat presenter. Both outcomes are posted to the
 * activity's UI thread. On success it increments the presenter's third counter and hands the local
 * text message and the sent IMMessage to afterMessageSuccess. On failure it logs a fixed text,
 * without the code, and hands the local message to onSendMessageFailed. Progress updates are
 * ignored.
 */
package app.chat.gift.callback;

import com.tech.chat.chat.presenter.ChatPresenter;
import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.TextMessage;

import app.capture.LogFile;
import app.im.callback.MessageCallbacks;
import app.chat.listener.ChatUtilsKt;

public final class TextSendCallback implements MessageCallbacks.MessageSendCallback {
    public final TextMessage textMessage;
    public final ChatPresenter presenter;

    public TextSendCallback(ChatPresenter chatPresenter, TextMessage textMessage) {
        this.presenter = chatPresenter;
        this.textMessage = textMessage;
    }

    @Override
    public void onSent(final IMMessage message) {
        // Posted with runOnUiThread so presenter and view updates run on the UI thread whatever
        // thread delivers the callback.
        this.presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Text sends increase the third counter, which is bumped before the log and the
                // success handler run.
                TextSendCallback.this.presenter.setThirdCount(TextSendCallback.this.presenter.getThirdCount() + 1);
                LogFile.Companion.log("about_chat", "文字发送成功");
                ChatPresenter chatPresenter = TextSendCallback.this.presenter;
                TextMessage message2 = TextSendCallback.this.textMessage;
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
    public void onProgress(int progress) {
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        this.presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike the other send callbacks, the failure is logged inside the UI-thread
                // runnable, and errorCode and errorMessage are not recorded.
                LogFile.Companion.log("about_chat", "文字发送失败");
                ChatUtilsKt.onSendMessageFailed(TextSendCallback.this.presenter, TextSendCallback.this.textMessage);
            }
        });
    }
}
