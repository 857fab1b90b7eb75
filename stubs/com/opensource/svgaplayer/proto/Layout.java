// Stand-in for the SVGAPlayer protobuf message com.opensource.svgaplayer.proto.Layout (the fields its readers read).
package com.opensource.svgaplayer.proto;

public final class Layout {
    public Float x;
    public Float y;
    public Float width;
    public Float height;
}
