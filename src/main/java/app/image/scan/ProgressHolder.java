package app.image.scan;

/**
 * The callback ProgressNotifier reports an upload's progress to.
 */
public final class ProgressHolder {
    public OssManager.UploadCallback callback;
}
