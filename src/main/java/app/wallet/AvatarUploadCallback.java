package app.wallet;

import app.capture.LogFile;
import app.im.callback.ResultCallbacks;
import app.user.UserInfo;

public final class AvatarUploadCallback implements ResultCallbacks.ResultCallback {
    public final UserInfo profile;

    public AvatarUploadCallback(UserInfo profile) {
        this.profile = profile;
    }

    @Override
    public void onError(int code, String msg) {
        LogFile.Companion.logInfo("about_chat", "设置IM头像失败:" + msg);
    }

    @Override
    public void onSuccess() {
        LogFile.Companion.logInfo("about_chat", "设置IM头像成功:" + profile);
    }
}
