// Stand-in for the SVGAPlayer protobuf message com.opensource.svgaplayer.proto.Transform (the fields its readers read).
package com.opensource.svgaplayer.proto;

public final class Transform {
    public Float a;
    public Float b;
    public Float c;
    public Float d;
    public Float tx;
    public Float ty;
}
