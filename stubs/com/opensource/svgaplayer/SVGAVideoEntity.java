// Stand-in for the SVGAPlayer animation data (com.opensource.svgaplayer.SVGAVideoEntity): holds the raw bytes it was
// parsed from; there is no renderer here, so it has no frames to draw.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
