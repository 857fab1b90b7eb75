/*
 * Upload callback for one file of a moment being sent. Progress is forwarded to
 * MomentSendManager.onUploadProgress. On success, the remote URL held in urlRef is recorded in the
 * manager's uploadedVideoUrls. If the task is still the manager's currentTaskId, the uploaded
 * count goes up, and publishMoment runs once the count equals totalUploads. onStart logs a failure
 * and passes the task id to onUploadFailed.
 */
package app.moment.send;

import app.capture.LogFile;
import app.image.scan.OssManager;

import kotlin.jvm.internal.Ref;

public final class MomentUploadListener implements OssManager.UploadCallback {
    public final MomentSendManager manager;
    public final String path;
    public final int taskId;
    /**
     * Shared holder for the remote URL. onSuccess reads element when it runs and ignores its url
     * argument, so element must already hold the remote URL when success is reported.
     */
    public final Ref.ObjectRef<String> urlRef;

    public MomentUploadListener(MomentSendManager manager, String path, int taskId, Ref.ObjectRef<String> urlRef) {
        this.manager = manager;
        this.path = path;
        this.taskId = taskId;
        this.urlRef = urlRef;
    }

    @Override
    public void onProgress(float progress) {
        MomentSendManager.onUploadProgress(this.manager, this.taskId, this.path, progress);
    }

    @Override
    public void onSuccess(String url) {
        if (url == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, "url");
            throw null;
        }
        LogFile.Companion.logError("moment_send", "上传 " + this.path + "  成功,任务id " + this.taskId + "，对应的网络路径:" + this.urlRef.element);
        MomentSendManager manager = this.manager;
        int taskId = this.taskId;
        String path = this.path;
        String remoteUrl = this.urlRef.element;
        // The URL is recorded before the task id check, so a stale task still adds its path to the
        // map.
        manager.uploadedVideoUrls.put(path, remoteUrl);
        // Results of a task that is no longer current are only logged
        if (manager.currentTaskId == taskId) {
            LogFile.Companion.logError("moment_send", " 成功上传动态视频加一,任务id:" + taskId);
            manager.uploadedCount++;
            // This is an equality test, so publishMoment runs only when the count reaches
            // totalUploads exactly. For example, with 3 files it runs on the third success only.
            if (manager.uploadedCount == manager.totalUploads) {
                LogFile.Companion.logError("moment_send", "全部图片和视频上传成功！！,任务id:" + taskId);
                manager.publishMoment(taskId);
            }
        } else {
            LogFile.Companion.logError("moment_send", " 成功上传动态视频,任务id:" + taskId + " 当前进行任务是:" + manager.currentTaskId + "(-1说明任务中止) ");
        }
    }

    @Override
    public void onStart() {
        LogFile.Companion.logError("moment_send", "上传 " + this.path + "  失败,任务id " + this.taskId);
        MomentSendManager.onUploadFailed(this.manager, this.taskId);
    }
}
