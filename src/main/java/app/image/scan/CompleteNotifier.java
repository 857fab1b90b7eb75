/*
 * Runnable that calls onStart on the holder's upload callback when run, and does nothing if no
 * callback is set.
 */
package app.image.scan;

public final class CompleteNotifier implements Runnable {
    public final ResultHolder owner;

    public CompleteNotifier(ResultHolder resultHolder) {
        this.owner = resultHolder;
    }

    @Override
    public final void run() {
        OssManager.UploadCallback uploadCallback = this.owner.callback;
        if (uploadCallback != null) {
            uploadCallback.onStart();
        }
    }
}
