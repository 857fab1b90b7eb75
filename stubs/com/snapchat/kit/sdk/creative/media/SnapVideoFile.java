/* Stand-in for the Snap Kit Creative SDK (sharing to the Snapchat app, not rebuilt): a video file to share. */
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public final class SnapVideoFile {
    private final File file;

    public SnapVideoFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
