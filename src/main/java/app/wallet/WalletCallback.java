package app.wallet;

import app.im.callback.MessageCallbacks;
import app.im.callback.ResultCallbacks;
import app.im.impl.MessageCallbacksImpl;
import im.message.manager.MessageManager;
import app.util.ext.CommonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Unhooks the owner's two message listeners once the operation succeeds. On error nothing is
 * unhooked; the code and message are only logged.
 */
public final class WalletCallback implements ResultCallbacks.ResultCallback {
    public final ImManager owner;

    public WalletCallback(ImManager im) {
        this.owner = im;
    }

    @Override
    public void onError(int code, String msg) {
        if (msg == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "msg");
            throw null;
        }
        CommonExtensionsKt.logDebug(this, "code:" + code + " msg:" + msg);
    }

    @Override
    public void onSuccess() {
        // Each listener goes through a cast to MessageCallbacksImpl, so any other MessageCallbacks
        // implementation fails here with ClassCastException.
        MessageCallbacks messageCallbacks = MessageManager.getMessageCallbacks();
        MessageCallbacks.Listener messageListener = this.owner.messageListener;
        ((MessageCallbacksImpl) messageCallbacks).removeListener(messageListener);
        MessageCallbacks pushCallbacks = MessageManager.getMessageCallbacks();
        MessageCallbacks.Listener pushListener = this.owner.pushListener;
        ((MessageCallbacksImpl) pushCallbacks).removeListener(pushListener);
    }
}
