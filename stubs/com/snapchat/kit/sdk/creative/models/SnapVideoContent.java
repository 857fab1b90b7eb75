/* Stand-in for the Snap Kit Creative SDK (sharing to the Snapchat app, not rebuilt): a video share with its caption
 * and attachment link. */
package com.snapchat.kit.sdk.creative.models;

import com.snapchat.kit.sdk.creative.media.SnapVideoFile;

public final class SnapVideoContent {
    private final SnapVideoFile snapVideoFile;
    private String captionText;
    private String attachmentUrl;

    public SnapVideoContent(SnapVideoFile snapVideoFile) {
        this.snapVideoFile = snapVideoFile;
    }

    public SnapVideoFile getSnapVideoFile() {
        return snapVideoFile;
    }

    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }
}
