/* Stand-in for ML Kit face detection (com.google.mlkit, not on Maven Central; it runs a native model that this
 * machine doesn't have): the detectors it hands out find no face in any image, and fail once closed. */
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        if (options == null) {
            throw new NullPointerException("You must provide a valid FaceDetectorOptions.");
        }
        return new FaceDetector() {
            private boolean closed;

            @Override
            public synchronized Task<List<Face>> process(InputImage image) {
                TaskCompletionSource<List<Face>> source = new TaskCompletionSource<>();
                if (closed) {
                    source.setException(new IllegalStateException("This detector is already closed!"));
                } else {
                    source.setResult(new ArrayList<Face>());
                }
                return source.getTask();
            }

            @Override
            public synchronized void close() {
                closed = true;
            }
        };
    }
}
