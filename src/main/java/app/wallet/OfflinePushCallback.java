package app.wallet;

import com.tencent.imsdk.v2.V2TIMCallback;

import app.capture.LogFile;

public final class OfflinePushCallback implements V2TIMCallback {
    @Override
    public void onError(int code, String desc) {
        LogFile.Companion.logInfo("about_chat", "设置推送失败 " + code + "  " + desc);
    }

    @Override
    public void onSuccess() {
        LogFile.Companion.logInfo("about_chat", "设置IM推送成功");
    }
}
