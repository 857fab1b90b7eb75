/*
 * Subclass of MimeTypeSet whose static initializer builds an array of the JPEG and PNG MIME types.
 */
package app.album.media;

public final class ImageMimeTypes extends MimeTypeSet {
    static {
        String[] mimeTypes = {"image/jpeg", "image/png"};
    }
}
