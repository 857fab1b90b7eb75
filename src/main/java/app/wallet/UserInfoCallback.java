package app.wallet;

import app.im.ImClient;
import app.im.callback.ResultCallbacks;
import app.im.callback.ValueCallback;
import app.im.user.model.ImUserInfo;

public final class UserInfoCallback implements ValueCallback<ImUserInfo> {
    public final UserInfo userInfo;

    public UserInfoCallback(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void onError(int code, String error) {
    }

    @Override
    public void onSuccess(ImUserInfo profile) {
        profile.setFaceUrl(userInfo.getFacadesPath());
        profile.setGender(userInfo.getGender());
        profile.setNickname(userInfo.getNickName());
        profile.setSelfSignature(userInfo.getIntroduction());
        ResultCallbacks accountService = ImClient.Companion.getAccountService();
        AvatarUploadCallback callback = new AvatarUploadCallback(profile);
        ((ImClient) accountService).setSelfInfo(profile, callback);
    }
}
