/*
 * Handles the send outcome of an image message for a chat presenter. Both outcomes are posted to
 * the activity's UI thread. On success it increments the presenter's points card counter and hands
 * the local image message and the sent IMMessage to afterMessageSuccess. On failure it logs a
 * fixed text without the error code and hands the local message to onSendMessageFailed. Progress
 * updates are ignored.
 */
package app.chat.gift.callback;

import com.tech.chat.chat.presenter.ChatPresenter;
import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.ImageMessage;

import app.capture.LogFile;
import app.im.callback.MessageCallbacks;
import app.chat.listener.ChatUtilsKt;

public final class ImageSendCallback implements MessageCallbacks.MessageSendCallback {
    public final ImageMessage imageMessage;
    public final ChatPresenter presenter;

    @Override
    public void onProgress(int progress) {
    }

    public ImageSendCallback(ChatPresenter chatPresenter, ImageMessage imageMessage) {
        this.presenter = chatPresenter;
        this.imageMessage = imageMessage;
    }

    @Override
    public void onSent(final IMMessage message) {
        // Posted with runOnUiThread so presenter and view updates run on the UI thread whatever
        // thread delivers the callback.
        this.presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogFile.Companion.log("about_chat", "图片发送成功");
                // Incremented once per successful image send, before the success handler runs.
                ImageSendCallback.this.presenter.setPointsCardCount(ImageSendCallback.this.presenter.getPointsCardCount() + 1);
                ChatPresenter chatPresenter = ImageSendCallback.this.presenter;
                ImageMessage message2 = ImageSendCallback.this.imageMessage;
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
        // Logged on the calling thread; errorCode and errorMessage are not included.
        LogFile.Companion.log("about_chat", "图片发送失败");
        this.presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatUtilsKt.onSendMessageFailed(ImageSendCallback.this.presenter, ImageSendCallback.this.imageMessage);
            }
        });
    }
}
