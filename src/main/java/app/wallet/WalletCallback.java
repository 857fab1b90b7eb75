/*
 * Result callback for an IM operation on the wallet-side ImManager. On success it detaches that
 * owner's message and push receipt listeners from the shared message manager; on error it only
 * logs the code and message.
 */
package app.wallet;

import app.im.callback.MessageCallbacks;
import app.im.callback.ResultCallbacks;
import im.message.manager.MessageManager;
import app.util.ext.CommonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WalletCallback implements ResultCallbacks.ResultCallback {
    public final ImManager owner;

    public WalletCallback(ImManager im) {
        this.owner = im;
    }

    @Override
    public void onError(int code, String msg) {
        // A null msg is rejected by the Kotlin parameter check, which throws before anything is
        // logged.
        if (msg == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "msg");
            throw null;
        }
        CommonExtensionsKt.logDebug(this, "code:" + code + " msg:" + msg);
    }

    @Override
    public void onSuccess() {
        // Each listener goes through a cast to MessageManager, so any other MessageCallbacks
        // implementation fails here with ClassCastException.
        MessageCallbacks messageCallbacks = app.im.ImManager.Companion.getMessageManager();
        // The message listener comes off first, then the push listener. The manager is fetched
        // again for each removal.
        MessageCallbacks.MessageReceiptListener messageListener = this.owner.messageListener;
        ((MessageManager) messageCallbacks).removeListener(messageListener);
        MessageCallbacks pushCallbacks = app.im.ImManager.Companion.getMessageManager();
        MessageCallbacks.MessageReceiptListener pushListener = this.owner.pushListener;
        ((MessageManager) pushCallbacks).removeListener(pushListener);
    }
}
