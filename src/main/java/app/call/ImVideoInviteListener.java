/*
 * Send callback for a video call invitation sent over IM. Success and failure are only logged and
 * progress is ignored. A null error string makes onError throw from the parameter null check
 * instead of logging.
 */
package app.call;

import com.tech.im.message.bean.IMMessage;

import app.capture.LogFile;
import app.im.callback.MessageCallbacks.MessageSendCallback;

public final class ImVideoInviteListener implements MessageSendCallback {
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSent(IMMessage message) {
        LogFile.Companion.logInfo("agore", "IM发送视频邀请成功");
    }

    @Override
    public void onError(int code, String error) {
        if (error != null) {
            LogFile.Companion.logInfo("agore", "IM发送视频邀请失败");
        } else {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, "error");
            throw null;
        }
    }
}
