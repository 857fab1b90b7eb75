// Stand-in for the SVGAPlayer protobuf message com.opensource.svgaplayer.proto.ShapeEntity.
package com.opensource.svgaplayer.proto;

public final class ShapeEntity {
}
