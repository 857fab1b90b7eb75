/*
 * Subclass of MimeTypeSet whose static initializer builds an array of the three video MIME types
 * that VideoScanTask filters on.
 */
package app.album.media;

public final class VideoMimeTypes extends MimeTypeSet {
    static {
        String[] mimeTypes = {"video/mp4", "video/x-sgi-movie", "video/quicktime"};
    }
}
