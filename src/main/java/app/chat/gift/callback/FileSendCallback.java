/*
 * Handles the send outcome of a file message for a chat presenter. Both outcomes are posted to the
 * activity's UI thread before presenter or view state is touched. On success it increments the
 * presenter's points card counter and hands the local file message and the sent IMMessage to
 * afterMessageSuccess. On failure it logs the error code and text and hands the local message to
 * onSendMessageFailed. Progress updates are ignored.
 */
package app.chat.gift.callback;

import com.tech.chat.chat.presenter.ChatPresenter;
import com.tech.im.message.bean.FileMessage;
import com.tech.im.message.bean.IMMessage;

import app.capture.LogFile;
import app.im.callback.MessageCallbacks;
import app.chat.listener.ChatUtilsKt;

public final class FileSendCallback implements MessageCallbacks.MessageSendCallback {
    public final FileMessage fileMessage;
    public final ChatPresenter presenter;

    @Override
    public void onProgress(int progress) {
    }

    public FileSendCallback(ChatPresenter chatPresenter, FileMessage fileMessage) {
        this.presenter = chatPresenter;
        this.fileMessage = fileMessage;
    }

    @Override
    public void onSent(final IMMessage message) {
        // Work is posted with runOnUiThread so presenter and view updates run on the UI thread
        // whatever thread delivers the callback.
        this.presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogFile.Companion.log("about_chat", "压缩或者视频发送成功");
                // Incremented once per successful send, before the success handler runs.
                FileSendCallback.this.presenter.setPointsCardCount(FileSendCallback.this.presenter.getPointsCardCount() + 1);
                ChatPresenter chatPresenter = FileSendCallback.this.presenter;
                FileMessage message2 = FileSendCallback.this.fileMessage;
                IMMessage it = message;
                // A null sent message throws NullPointerException inside the posted runnable,
                // after the counter has already been incremented.
                if (it == null) {
                    throw new NullPointerException();
                }
                ChatUtilsKt.afterMessageSuccess(chatPresenter, message2, it);
            }
        });
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Logged on the calling thread, before the failure handling is posted to the UI thread.
        LogFile.Companion.log("about_chat", "压缩图片或者视频发送失败，code:" + errorCode + " 错误信息：" + errorMessage);
        this.presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatUtilsKt.onSendMessageFailed(FileSendCallback.this.presenter, FileSendCallback.this.fileMessage);
            }
        });
    }
}
