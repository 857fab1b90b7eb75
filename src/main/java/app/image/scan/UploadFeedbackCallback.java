package app.image.scan;

/**
 * The feedback upload UploadSuccessCallback logs against.
 */
public final class UploadFeedbackCallback {
    public Object value;
}
