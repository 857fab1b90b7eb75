/* Stand-in for ML Kit face detection (com.google.mlkit, not on Maven Central; it runs a native model): a detector,
 * used once and closed. */
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

public interface FaceDetector extends Closeable {
    Task<List<Face>> process(InputImage image);

    @Override
    void close();
}
