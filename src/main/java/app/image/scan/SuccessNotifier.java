/*
 * Runnable that logs the holder's result value, then passes that value to the callback's
 * onSuccess. The log line is written even when no callback is set, and String.valueOf turns a null
 * value into the text null.
 */
package app.image.scan;

import app.util.ext.CommonExtensionsKt;

public final class SuccessNotifier implements Runnable {
    public final ResultHolder owner;

    public SuccessNotifier(ResultHolder resultHolder) {
        this.owner = resultHolder;
    }

    @Override
    public final void run() {
        ResultHolder resultHolder = this.owner;
        CommonExtensionsKt.logDebug(resultHolder, String.valueOf(resultHolder.value));
        ResultHolder resultHolder2 = this.owner;
        OssManager.UploadCallback uploadCallback = resultHolder2.callback;
        if (uploadCallback != null) {
            uploadCallback.onSuccess(resultHolder2.value);
        }
    }
}
