/* Stand-in for ML Kit face detection (com.google.mlkit, not on Maven Central; it runs a native model): a face found
 * in an image. */
package com.google.mlkit.vision.face;

public class Face {
}
