/*
 * Receives the result of compressing one image for a moment and passes the file to
 * MomentSendManager.uploadImageFromBridge, together with the original path and the task id. A
 * non-empty result is uploaded and its width and height are logged. An empty result falls back to
 * uploading the original file. A null result throws from the null check.
 */
package app.moment.send;

import app.capture.LogFile;
import app.image.scan.BitmapHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageCompressCallback extends kotlin.jvm.internal.Lambda implements Function1 {
    public final MomentSendManager manager;
    public final String originalPath;
    public final int taskId;

    public ImageCompressCallback(MomentSendManager manager, String originalPath, int taskId) {
        super(1);
        this.manager = manager;
        this.originalPath = originalPath;
        this.taskId = taskId;
    }

    // Receives the compressed path; an empty path means the original image is uploaded
    @Override
    public Object invoke(Object o1) {
        String it = (String) o1;
        if (it == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, "it");
            throw null;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) it, (Object) "")) {
            MomentSendManager.uploadImageFromBridge(this.manager, this.originalPath, it, this.taskId);
            // The size is read only for the log line and does not change what is uploaded.
            BitmapHelper.Size imageSize = BitmapHelper.INSTANCE.getImageSize(it);
            LogFile.Companion.logInfo("moment_send", "该图片 压缩后路径" + it + " 压缩后宽高是 w = " + imageSize.width + "  h = " + imageSize.height);
        } else {
            // The original path is passed twice, so the manager sees the same file as both the
            // source and the upload path.
            MomentSendManager.uploadImageFromBridge(this.manager, this.originalPath, this.originalPath, this.taskId);
        }
        return Unit.INSTANCE;
    }
}
