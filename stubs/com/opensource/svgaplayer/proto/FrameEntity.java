// Stand-in for the SVGAPlayer protobuf message com.opensource.svgaplayer.proto.FrameEntity (the fields its readers
// read).
package com.opensource.svgaplayer.proto;

import java.util.Collections;
import java.util.List;

public final class FrameEntity {
    public Float alpha;
    public Layout layout;
    public Transform transform;
    public String clipPath;
    public List<ShapeEntity> shapes = Collections.emptyList();
}
