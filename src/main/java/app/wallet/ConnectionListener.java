package app.wallet;

import org.greenrobot.eventbus.EventBus;

import app.capture.LogFile;
import app.event.bean.ImConnectStatus;
import app.im.callback.ResultCallbacks;

public final class ConnectionListener implements ResultCallbacks.EmptyCallback {
    public final ImManager manager;

    public ConnectionListener(ImManager manager) {
        this.manager = manager;
    }

    public void onError(int code, String msg) {
        LogFile.Companion.logInfo("about_chat", "连接失败（或者网络断了）");
        manager.connectionState = 0;
        EventBus.getDefault().post(new ImConnectStatus(manager.connectionState));
    }

    public void onConnecting() {
        LogFile.Companion.logInfo("about_chat", "正在连接...");
        manager.connectionState = 2;
        EventBus.getDefault().post(new ImConnectStatus(manager.connectionState));
    }

    public void onConnected() {
        LogFile.Companion.logInfo("about_chat", "im连接成功（或者网络重连成功）");
        manager.connectionState = 1;
        EventBus.getDefault().post(new ImConnectStatus(manager.connectionState));
    }
}
