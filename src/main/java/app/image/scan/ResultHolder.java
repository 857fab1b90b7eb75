package app.image.scan;

/**
 * An upload's outcome as CompleteNotifier and SuccessNotifier read it when they run: the callback
 * to tell and the value to hand it.
 */
public final class ResultHolder {
    public OssManager.UploadCallback callback;
    public String value;
}
