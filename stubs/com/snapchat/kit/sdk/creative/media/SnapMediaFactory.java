/* Stand-in for the Snap Kit Creative SDK (sharing to the Snapchat app, not rebuilt): wraps a media file for a share. */
package com.snapchat.kit.sdk.creative.media;

import com.snapchat.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.snapchat.kit.sdk.creative.exceptions.SnapVideoLengthException;

import java.io.File;

public final class SnapMediaFactory {
    public SnapVideoFile getSnapVideoFromFile(File file) throws SnapMediaSizeException, SnapVideoLengthException {
        return new SnapVideoFile(file);
    }
}
