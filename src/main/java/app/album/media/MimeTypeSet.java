package app.album.media;

/**
 * Base of the MIME type lists the media scans filter on (ImageMimeTypes, VideoMimeTypes).
 */
public abstract class MimeTypeSet {
}
