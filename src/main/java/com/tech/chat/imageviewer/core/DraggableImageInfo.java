package com.tech.chat.imageviewer.core;

import java.io.Serializable;

import app.imageviewer.draggable.DraggableParamsInfo;

/**
 * One image of the viewer: the address shown, the thumbnail shown while it loads, and the on-screen
 * bounds of the view it opened from.
 */
public final class DraggableImageInfo implements Serializable {
    public String url;
    public String thumbnailUrl;
    public long imageSize;
    public DraggableParamsInfo draggableInfo;

    public DraggableImageInfo(String url, String thumbnailUrl, long imageSize, DraggableParamsInfo draggableInfo) {
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.imageSize = imageSize;
        this.draggableInfo = draggableInfo;
    }
}
