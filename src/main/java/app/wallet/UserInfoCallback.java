package app.wallet;

import app.im.callback.ResultCallbacks;
import app.im.callback.MessageCallbacks;

public final class UserInfoCallback implements MessageCallbacks.ValueCallback2<app.user.UserInfo> {
    public final UserInfo userInfo;

    public UserInfoCallback(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void onError(int code, String error) {
    }

    @Override
    public void onSuccess(app.user.UserInfo profile) {
        profile.setFaceUrl(userInfo.getFacadesPath());
        profile.setGender(userInfo.getGender());
        profile.setNickname(userInfo.getNickName());
        profile.setSelfSignature(userInfo.getIntroduction());
        ResultCallbacks accountService = app.im.ImManager.Companion.getInstance();
        AvatarUploadCallback callback = new AvatarUploadCallback(profile);
        ((app.im.ImManager) accountService).setSelfInfo(profile, callback);
    }
}
