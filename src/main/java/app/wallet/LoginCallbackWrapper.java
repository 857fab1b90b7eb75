package app.wallet;

import org.greenrobot.eventbus.EventBus;

import app.event.bean.ImLoginEvent;
import app.im.callback.MessageCallbacks;
import app.im.callback.ResultCallbacks;
import im.message.manager.MessageManager;

public final class LoginCallbackWrapper implements ResultCallbacks.ResultCallback {
    public final ImManager.LoginSignCallback loginSignCallback;

    public LoginCallbackWrapper(ImManager.LoginSignCallback loginSignCallback) {
        this.loginSignCallback = loginSignCallback;
    }

    @Override
    public void onError(int code, String msg) {
        ResultCallbacks.ResultCallback callback = loginSignCallback.getCallback();
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    @Override
    public void onSuccess() {
        ResultCallbacks.ResultCallback callback = loginSignCallback.getCallback();
        if (callback != null) {
            callback.onSuccess();
        }

        // Remove before adding so each listener is registered only once
        MessageCallbacks messageService = app.im.ImManager.Companion.getMessageManager();
        ((MessageManager) messageService).removeListener(loginSignCallback.getImManager().messageListener);
        messageService = app.im.ImManager.Companion.getMessageManager();
        ((MessageManager) messageService).addListener(loginSignCallback.getImManager().messageListener);
        messageService = app.im.ImManager.Companion.getMessageManager();
        ((MessageManager) messageService).removeListener(loginSignCallback.getImManager().pushListener);
        messageService = app.im.ImManager.Companion.getMessageManager();
        ((MessageManager) messageService).addListener(loginSignCallback.getImManager().pushListener);
        loginSignCallback.getImManager().updateUserProfile(UserInfo.companion.getInstance());
        EventBus.getDefault().post(new ImLoginEvent());
    }
}
