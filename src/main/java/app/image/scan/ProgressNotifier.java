/*
 * Runnable that reports upload progress to the holder's callback as the fraction uploaded / total.
 * For example, 512 of 2048 gives 0.25. A total of 0 gives NaN or Infinity.
 */
package app.image.scan;

public final class ProgressNotifier implements Runnable {
    public final ProgressHolder owner;
    public final long total;
    public final long uploaded;

    public ProgressNotifier(ProgressHolder progressHolder, long uploaded, long total) {
        this.owner = progressHolder;
        this.uploaded = uploaded;
        this.total = total;
    }

    @Override
    public final void run() {
        OssManager.UploadCallback uploadCallback = this.owner.callback;
        if (uploadCallback != null) {
            uploadCallback.onProgress(((float) this.uploaded) / (((float) this.total) * 1.0f));
        }
    }
}
