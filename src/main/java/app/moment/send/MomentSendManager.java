/*
 * Drives sending a moment: media paths from sendData are deduplicated into pending lists, each
 * pending image or video is uploaded, and once the count of finished uploads reaches totalUploads
 * the post is published through the ChatApi service. Every attempt carries a task id that is
 * copied into its callbacks, and callbacks whose id no longer matches currentTaskId are ignored,
 * so a cancelled or failed attempt cannot advance a newer one. Upload keys are cached per local
 * path across attempts, so a retry only uploads what is still missing. Progress, failure and
 * completion are posted both to the default EventBus and to the listeners list, which is emptied
 * when an attempt ends. retry only acts after onPublishFailed has set retryPending.
 */
package app.moment.send;

import app.call.prompt.TelriNexManager;
import app.capture.LogFile;
import app.capture.Preference;
import app.chat.api.ChatApi;
import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;
import app.event.bean.PublishMomentEvent;
import app.image.scan.BitmapHelper;
import app.image.scan.OssManager;
import g.a.a.momentsend.media.ImageCropInfo;
import g.a.a.momentsend.media.ImageInfo;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.MissionManager;
import app.wallet.UserInfo;
import app.wallet.ServerTimeSync;

import org.greenrobot.eventbus.EventBus;

import com.tech.chat.bean.MissionV2;
import com.tech.chat.bean.Moment;
import com.tech.chat.bean.MomentPublishRequest;
import com.tech.chat.bean.MomentPublishResponse;
import com.tech.chat.bean.TopicMoment;
import com.tech.chat.momentsend.bean.SendMomentData;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Uploads the images and videos of a moment, publishes it to the server and
 * reports the progress to the event bus and to the registered listeners.
 */
public final class MomentSendManager {
    /**
     * Property references for the three preference-backed values; index 0 is the key that
     * publishMoment passes to momentLocalDelegate.getValue.
     */
    public static final kotlin.reflect.KProperty[] delegatedProperties;
    public static final Companion Companion;
    /**
     * Builds the single instance through MomentSendManagerFactory on the first
     * Companion.getInstance call; kotlin's default lazy initializes it once even under concurrent
     * access.
     */
    public static final Lazy instanceDelegate;
    public boolean publishing;
    public SendMomentData sendData;
    public Moment publishedMoment;
    /**
     * Overall percentage reported to listeners. Uploads raise it up to 90 in onUploadProgress,
     * success sets it to 100 and retry resets it to 0.
     */
    public float progress;
    /**
     * Source of task ids; incremented on each retry so every attempt gets a fresh id.
     */
    public int taskCounter;
    /**
     * Number of distinct media files the current attempt must upload, summed by both collect
     * methods and compared with uploadedCount to decide when to publish.
     */
    public int totalUploads;
    public int uploadedCount;
    /**
     * Set when an attempt fails and cleared by retry or cancelAll; retry does nothing unless it is
     * true.
     */
    public boolean retryPending;
    /**
     * True from retry until the attempt succeeds, fails or is cancelled; while it is set,
     * onPublishSuccess clears the saved draft even when drafts are disabled.
     */
    public boolean sending;
    /**
     * Id of the attempt in progress, or -1 when there is none; upload and publish callbacks
     * compare their captured id against it and drop results from older attempts.
     */
    public int currentTaskId = -1;
    /**
     * Maps each local path to the key returned by its upload. Entries survive across attempts, so
     * files that were already uploaded are skipped on retry, and publishMoment builds the media
     * URLs from these keys.
     */
    public final HashMap<String, String> uploadedImageUrls = new HashMap<>();
    public final HashMap<String, String> uploadedVideoUrls = new HashMap<>();
    /**
     * Paths still to upload in this attempt, without duplicates; onUploadProgress also uses both
     * pending lists to choose which progress entries to sum.
     */
    public final ArrayList<String> pendingImagePaths = new ArrayList<>();
    public final ArrayList<String> pendingVideoPaths = new ArrayList<>();
    /**
     * Images whose shorter side is larger than this many pixels are cropped before upload.
     */
    public final int maxImageSide;
    /**
     * Latest progress per local path for the current attempt, cleared when the upload loops start.
     */
    public final HashMap<String, Float> tempProgressImage;
    /**
     * Time of the last progress broadcast in milliseconds; starting at 1 lets the first update
     * through the 100 ms throttle.
     */
    public long lastProgressTime;
    /**
     * ChatApi service, built on first use by ApiServiceFactory.
     */
    public final Lazy apiServiceDelegate;
    /**
     * Boolean preference that publishMoment reads through delegatedProperties[0].
     */
    public final Preference momentLocalDelegate;
    /**
     * Receivers of onTaskProgress for the current attempt. It is emptied after failure, success or
     * cancelAll, so each attempt needs its listeners registered again.
     */
    public ArrayList<TaskListener> listeners;

    static {
        // The order of the array matters, because publishMoment looks up the flag by index 0.
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[3];
        MutablePropertyReference1Impl momentLocal = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MomentSendManager.class), "momentLocal", "getMomentLocal()Z");
        Reflection.mutableProperty1(momentLocal);
        properties[0] = momentLocal;
        MutablePropertyReference1Impl momentLatitude = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MomentSendManager.class), "momentLatitude", "getMomentLatitude()D");
        Reflection.mutableProperty1(momentLatitude);
        properties[1] = momentLatitude;
        MutablePropertyReference1Impl momentLongitude = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MomentSendManager.class), "momentLongitude", "getMomentLongitude()D");
        Reflection.mutableProperty1(momentLongitude);
        properties[2] = momentLongitude;
        delegatedProperties = properties;
        Companion = new Companion(null);
        // Created last, after Companion; the manager itself is not built until the first
        // getInstance call.
        instanceDelegate = kotlin.LazyKt.lazy(MomentSendManagerFactory.INSTANCE);
    }

    /**
     * Both constructors set up the same state: the 2000 pixel limit, an empty progress map, the
     * lazy API service, the preferences and an empty listener list.
     */
    public MomentSendManager() {
        maxImageSide = 2000;
        tempProgressImage = new HashMap<>();
        lastProgressTime = 1L;
        apiServiceDelegate = kotlin.LazyKt.lazy(ApiServiceFactory.INSTANCE);
        momentLocalDelegate = new Preference<>("KEY_MOMENT_TEXT_LOCAL", false);
        Double defaultCoordinate;
        new Preference<>("KEY_MOMENT_TEXT_LOCAL_LATITUDE", defaultCoordinate = 0.0);
        new Preference<>("KEY_MOMENT_TEXT_LOCAL_LONGITUDE", defaultCoordinate);
        listeners = new ArrayList<>();
    }

    /**
     * The instance held by instanceDelegate is built through this constructor.
     */
    public MomentSendManager(DefaultConstructorMarker marker) {
        maxImageSide = 2000;
        tempProgressImage = new HashMap<>();
        lastProgressTime = 1L;
        apiServiceDelegate = kotlin.LazyKt.lazy(ApiServiceFactory.INSTANCE);
        momentLocalDelegate = new Preference<>("KEY_MOMENT_TEXT_LOCAL", false);
        Double defaultCoordinate;
        new Preference<>("KEY_MOMENT_TEXT_LOCAL_LATITUDE", defaultCoordinate = 0.0);
        new Preference<>("KEY_MOMENT_TEXT_LOCAL_LONGITUDE", defaultCoordinate);
        listeners = new ArrayList<>();
    }

    /**
     * Static entry used by the publish failure callback to end the attempt through
     * onPublishFailed.
     */
    public static final void failPublishFromBridge(MomentSendManager manager) {
        manager.onPublishFailed();
    }

    /**
     * Static entry to uploadImage. path stays the cache and progress key, while filePath, which
     * may differ, is the file actually sent.
     */
    public static final void uploadImageFromBridge(MomentSendManager manager, String path, String filePath, int taskId) {
        manager.uploadImage(path, filePath, taskId);
    }

    /**
     * Rebuilds pendingImagePaths from sendData and adds each new entry to totalUploads, which the
     * caller must reset first; a missing sendData or image list yields nothing to upload.
     */
    public final void collectPendingImages() {
        pendingImagePaths.clear();
        SendMomentData data = this.sendData;
        ArrayList<ImageInfo> images;
        if (data == null || (images = data.getImages()) == null) {
            images = new ArrayList<>();
        }
        for (ImageInfo imageInfo : images) {
            // Already uploaded in an earlier attempt, so its cached key is reused and it is not
            // counted.
            if (uploadedImageUrls.containsKey(imageInfo.path)) {
                LogFile.Companion.out("moment_send", "需要上传的图片" + imageInfo.path + "已上传过");
                continue;
            }
            // A path listed twice is uploaded and counted once; for example images a, b, a give
            // two pending paths, and totalUploads grows by 2.
            if (pendingImagePaths.contains(imageInfo.path)) {
                LogFile.Companion.out("moment_send", "需要上传的图片" + imageInfo.path + "，在上传列表中存在重复的");
                continue;
            }
            pendingImagePaths.add(imageInfo.path);
            totalUploads++;
        }
    }

    /**
     * Works like collectPendingImages for the video list and adds to the same totalUploads, so one
     * counter covers both kinds.
     */
    public final void collectPendingVideos() {
        pendingVideoPaths.clear();
        SendMomentData data = this.sendData;
        ArrayList<ImageCropInfo> videos;
        if (data == null || (videos = data.getVideos()) == null) {
            videos = new ArrayList<>();
        }
        for (ImageCropInfo videoInfo : videos) {
            if (uploadedVideoUrls.containsKey(videoInfo.path)) {
                LogFile.Companion.out("moment_send", "需要上传的视频" + videoInfo.path + "已上传过");
                continue;
            }
            if (pendingVideoPaths.contains(videoInfo.path)) {
                LogFile.Companion.out("moment_send", "需要上传的视频" + videoInfo.path + "，在上传列表中存在重复的");
                continue;
            }
            pendingVideoPaths.add(videoInfo.path);
            totalUploads++;
        }
    }

    /**
     * Starts a new attempt only after a failure. Unless retryPending is set, it returns false and
     * does nothing; otherwise it issues a new task id, announces status 1 at 0 progress, recounts
     * the uploads, starts them or publishes, and returns true.
     */
    public final boolean retry() {
        boolean retryPending = this.retryPending;
        boolean retried = false;
        if (retryPending) {
            taskCounter++;
            // Callbacks still pending from the failed attempt hold the old id and are ignored from
            // now on.
            currentTaskId = taskCounter;
            progress = 0.0F;
            this.retryPending = false;
            LogFile.Companion.out("moment_send", "重发动态  " + this.sendData + "  任务id" + taskCounter);
            EventBus.getDefault().post(new PublishMomentEvent(1, 0.0F, null, 6));
            Iterator<TaskListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onTaskProgress(1, 0.0F, null);
            }
            // Reset before collecting, because the collect methods only add to it.
            totalUploads = 0;
            collectPendingImages();
            collectPendingVideos();
            // As on the first send: with everything uploaded already, the moment is published at once.
            if (totalUploads == 0) {
                publishMoment(currentTaskId);
            } else {
                // Reset only on this branch, because with nothing to upload the counter is not
                // read before publishing.
                uploadedCount = 0;
                // Images and videos start together; whichever upload finishes last makes
                // uploadedCount equal totalUploads and triggers the publish.
                uploadImages();
                uploadVideos();
            }
            sending = true;
            SendMomentData data = this.sendData;
            Collection<ImageInfo> images;
            // The tracking entrance is 1 when there are images, else 2 when there are videos, else
            // 3; onPublishFailed and onPublishSuccess make the same choice.
            if (data != null && (images = data.getImages()) != null && !images.isEmpty()) {
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "t000_pubpost_trypost";
                trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                trackData.entrance = String.valueOf(1);
                CommonExtensionsKt.trackInsert104(trackData);
            } else {
                SendMomentData currentData = this.sendData;
                Collection<ImageCropInfo> videos;
                if (currentData != null && (videos = currentData.getVideos()) != null && !videos.isEmpty()) {
                    BaseTrackData trackData = new BaseTrackData();
                    trackData.operateCode = "t000_pubpost_trypost";
                    trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                    trackData.entrance = String.valueOf(2);
                    CommonExtensionsKt.trackInsert104(trackData);
                } else {
                    BaseTrackData trackData = new BaseTrackData();
                    trackData.operateCode = "t000_pubpost_trypost";
                    trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                    trackData.entrance = String.valueOf(3);
                    CommonExtensionsKt.trackInsert104(trackData);
                }
            }
            retried = true;
        }
        return retried;
    }

    /**
     * Ends the current attempt as failed. The task id becomes -1 so late callbacks are dropped,
     * retryPending is set for retry, the send data is saved as a draft, status 4 goes to the bus
     * and the listeners, and the listener list is emptied.
     */
    public final void onPublishFailed() {
        currentTaskId = -1;
        publishing = false;
        retryPending = true;
        SendMomentData data = this.sendData;
        if (data != null) {
            MomentDraftStore.Companion.getInstance().saveDraft(data);
        }
        EventBus.getDefault().post(new PublishMomentEvent(4, 0.0F, null, 6));
        Iterator<TaskListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onTaskProgress(4, 0.0F, null);
        }
        // Cleared after notifying, so these listeners receive no events from a later retry unless
        // they are added again.
        listeners.clear();
        LogFile.Companion.out("moment_send", "当前发送动态失败");
        sending = false;
        // Each branch returns after tracking, so each call writes only one failure record.
        SendMomentData imageData = this.sendData;
        if (imageData != null) {
            Collection<ImageInfo> images = imageData.getImages();
            if (images != null && !images.isEmpty()) {
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "t000_pubpost_failed";
                trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                trackData.entrance = String.valueOf(1);
                CommonExtensionsKt.trackInsert104(trackData);
                return;
            }
        }
        SendMomentData videoData = this.sendData;
        if (videoData != null) {
            Collection<ImageCropInfo> videos = videoData.getVideos();
            if (videos != null && !videos.isEmpty()) {
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "t000_pubpost_failed";
                trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                trackData.entrance = String.valueOf(2);
                CommonExtensionsKt.trackInsert104(trackData);
                return;
            }
        }
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_pubpost_failed";
        trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        trackData.entrance = String.valueOf(3);
        CommonExtensionsKt.trackInsert104(trackData);
    }

    /**
     * Ends the current attempt as successful; the publish callback calls it after publishedMoment
     * has been built.
     */
    public final void onPublishSuccess() {
        MissionManager.Companion.getInstance().fetchMissions();
        currentTaskId = -1;
        publishing = false;
        // The draft is cleared when drafts are enabled, or otherwise when sending is still set for
        // this attempt.
        if (MomentDraftStore.Companion.isDraftEnabled()) {
            MomentDraftStore.Companion.getInstance().clearDraft();
        } else if (sending) {
            MomentDraftStore.Companion.getInstance().clearDraft();
        }
        MomentTopicUtil topicUtil = MomentTopicUtil.Companion.getInstance();
        SendMomentData data = this.sendData;
        ArrayList<Integer> topics;
        if (data == null || (topics = data.getTopics()) == null) {
            topics = new ArrayList<>();
        }
        // Passes the sent topic ids to the recent-topics store, or an empty list when there are
        // none.
        topicUtil.updateRecentTopics(topics);
        progress = 100.0F;
        // Two events follow: status 2 at 100 percent, then status 3 carrying the published moment.
        EventBus.getDefault().post(new PublishMomentEvent(2, 100.0F, null, 4));
        Iterator<TaskListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onTaskProgress(2, 100.0F, null);
        }
        EventBus.getDefault().post(new PublishMomentEvent(3, 0.0F, this.publishedMoment, 2));
        Iterator<TaskListener> doneIterator = listeners.iterator();
        while (doneIterator.hasNext()) {
            doneIterator.next().onTaskProgress(3, 0.0F, this.publishedMoment);
        }
        listeners.clear();
        Moment moment = this.publishedMoment;
        LogFile.Companion.out("moment_send",
                "当前发送动态成功 动态id为 " + (moment != null ? Long.valueOf(moment.getMomentId()) : null));
        // Mission 11 is completed and tracked only when it exists and is not yet done.
        MissionV2 mission = MissionManager.Companion.getInstance().findMission(11);
        if (mission != null && !mission.getDone()) {
            MissionManager.Companion.getInstance().completeTask(11, true);
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "t000_task_post_suc";
            trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            CommonExtensionsKt.trackInsert104(trackData);
        }
        sending = false;
        SendMomentData imageData = this.sendData;
        if (imageData != null) {
            Collection<ImageInfo> images = imageData.getImages();
            if (images != null && !images.isEmpty()) {
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "t000_pubpost_suc";
                trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                trackData.entrance = String.valueOf(1);
                CommonExtensionsKt.trackInsert104(trackData);
                return;
            }
        }
        SendMomentData videoData = this.sendData;
        if (videoData != null) {
            Collection<ImageCropInfo> videos = videoData.getVideos();
            if (videos != null && !videos.isEmpty()) {
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "t000_pubpost_suc";
                trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                trackData.entrance = String.valueOf(2);
                CommonExtensionsKt.trackInsert104(trackData);
                return;
            }
        }
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_pubpost_suc";
        trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        trackData.entrance = String.valueOf(3);
        CommonExtensionsKt.trackInsert104(trackData);
    }

    /**
     * Stops all sending. It resets every flag, drops the listeners and the send data, and sets the
     * task id to -1, so any upload or publish callback still in flight is ignored. Afterwards
     * retry returns false because retryPending is cleared.
     */
    public final void cancelAll() {
        LogFile.Companion.out("moment_send", "退出账号或者掉线 停止一切发送动态，当前正在发送 " + publishing);
        currentTaskId = -1;
        publishing = false;
        retryPending = false;
        sending = false;
        listeners.clear();
        sendData = null;
    }

    /**
     * Starts one upload per pending image with the current task id. Images whose shorter side
     * exceeds maxImageSide go to cropImageAsync with a callback that holds this manager, the
     * original path and the task id; the rest go straight to uploadImage with the same path as
     * both key and file.
     */
    public final void uploadImages() {
        tempProgressImage.clear();
        LogFile.Companion.out("moment_send", "开始上传动态图片 需要上传的图片有:" + totalUploads + '张');
        for (String path : pendingImagePaths) {
            int taskId = this.currentTaskId;
            LogFile.Companion.err("moment_send", "开始上传 " + path + " ");
            BitmapHelper.Size size = BitmapHelper.INSTANCE.getImageSize(path);
            LogFile.Companion.out("moment_send", "该图片宽高是 w = " + size.width + "  h = " + size.height + " 最短边大于"
                    + this.maxImageSide + "，需要压缩");
            // Example: a 3000 by 1800 image has a shorter side of 1800, which is not above 2000,
            // so it is uploaded as is; a 4000 by 2500 image gives 2500 and is cropped.
            int shortSide = Math.min(size.width, size.height);
            int maxSide = this.maxImageSide;
            if (shortSide > maxSide) {
                BitmapHelper.INSTANCE.cropImageAsync(path, maxSide, new ImageCompressCallback(this, path, taskId));
                continue;
            }
            uploadImage(path, path, taskId);
        }
    }

    /**
     * Starts one upload per pending video. The progress map is cleared here as well as in
     * uploadImages, since retry runs the two right after each other.
     */
    public final void uploadVideos() {
        tempProgressImage.clear();
        LogFile.Companion.out("moment_send", "开始上传动态视频 需要上传的视频有:" + totalUploads + '个');
        for (String path : pendingVideoPaths) {
            int taskId = this.currentTaskId;
            // The holder is created before the listener that receives it, then filled with the key
            // that uploadMomentVideo returns.
            kotlin.jvm.internal.Ref.ObjectRef<String> uploadKey = new kotlin.jvm.internal.Ref.ObjectRef<>();
            uploadKey.element = "";
            uploadKey.element = OssManager.Companion.getInstance().uploadMomentVideo(path,
                    new MomentUploadListener(this, path, taskId, uploadKey));
        }
    }

    /**
     * Uploads filePath and, on success, records the returned key under path. When the attempt is
     * still current, it counts the upload and publishes once the count reaches totalUploads.
     * Results for any other task id are logged and only cached, so a retry can reuse them.
     */
    public final void uploadImage(final String path, String filePath, final int taskId) {
        // A holder is needed because the callback is created before the upload call returns the
        // key it must store.
        final kotlin.jvm.internal.Ref.ObjectRef<String> uploadKey = new kotlin.jvm.internal.Ref.ObjectRef<>();
        uploadKey.element = "";
        uploadKey.element = OssManager.Companion.getInstance().uploadMomentImage(filePath, new OssManager.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                LogFile.Companion.err("moment_send",
                        "上传 " + path + "  成功,任务id " + taskId + "，对应的网络路径:" + uploadKey.element);
                MomentSendManager manager = MomentSendManager.this;
                // the key returned by the upload call is stored, not the callback's url
                manager.uploadedImageUrls.put(path, uploadKey.element);
                // Only the current attempt counts uploads, although a success from an old attempt
                // still fills the cache above.
                if (manager.currentTaskId == taskId) {
                    LogFile.Companion.out("moment_send", " 成功上传动态图片加一,任务id:" + taskId);
                    manager.uploadedCount++;
                    // Uses equality rather than greater-or-equal, so the publish fires once, when
                    // the last upload lands; with 3 uploads the third success publishes.
                    if (manager.uploadedCount == manager.totalUploads) {
                        LogFile.Companion.out("moment_send", "全部图片和视频上传成功！！,任务id:" + taskId);
                        manager.publishMoment(taskId);
                    }
                } else {
                    LogFile.Companion.out("moment_send", " 成功上传动态图片,任务id:" + taskId + " 当前进行任务是:"
                            + manager.currentTaskId + "(-1说明任务中止) ");
                }
            }

            @Override
            public void onProgress(float progress) {
                MomentSendManager.onUploadProgress(MomentSendManager.this, taskId, path, progress);
            }

            @Override
            public void onStart() {
                LogFile.Companion.err("moment_send", "上传 " + path + "  失败,任务id " + taskId);
                MomentSendManager.onUploadFailed(MomentSendManager.this, taskId);
            }
        });
    }

    /**
     * Records the latest progress of one file and, at most every 100 ms, recomputes the overall
     * figure from every pending path, counting missing entries as 0. Example: with three uploads
     * where two report 1.0 and 0.5 and the third nothing, total is 1.5 and current is 1.5 / 3 * 90
     * = 45.
     */
    public static final void onUploadProgress(MomentSendManager manager, int taskId, String path, float uploadProgress) {
        // Progress from an older or cancelled attempt is ignored.
        if (taskId == manager.currentTaskId) {
            manager.tempProgressImage.put(path, uploadProgress);
            // throttle progress updates to one every 100 ms
            if (Math.abs(System.currentTimeMillis() - manager.lastProgressTime) > 100) {
                manager.lastProgressTime = System.currentTimeMillis();
                float total = 0.0F;
                for (Iterator iterator = kotlin.collections.CollectionsKt.plus((Collection) manager.pendingImagePaths,
                        (Iterable) manager.pendingVideoPaths).iterator(); iterator.hasNext();) {
                    String key = (String) iterator.next();
                    Float value = manager.tempProgressImage.get(key);
                    if (value == null) {
                        value = 0.0F;
                    }
                    total += value;
                }
                // uploads cover the first 90 percent, publishing the rest
                float current = total / manager.totalUploads * 90.0F;
                LogFile.Companion.out("moment_send", "当前发送动态进度:" + current);
                // The stored progress never goes backwards; when the sum drops, the last value
                // stays in place and the event repeats it.
                if (current > manager.progress) {
                    manager.progress = current;
                }
                EventBus.getDefault().post(new PublishMomentEvent(2, manager.progress, null, 4));
                Iterator<TaskListener> iterator = manager.listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onTaskProgress(2, manager.progress, null);
                }
            }
        }
    }

    /**
     * Fails the whole attempt on the first upload error of the current task; errors from older
     * tasks are ignored.
     */
    public static final void onUploadFailed(MomentSendManager manager, int taskId) {
        if (manager.currentTaskId == taskId) {
            LogFile.Companion.out("moment_send",
                    "当前发送动态上传图片或者视频失败,任务id " + manager.currentTaskId + " 直接中止任务");
            manager.onPublishFailed();
        }
    }

    /**
     * Builds the publish request from sendData and the cached upload keys and sends it through
     * ChatApi; a stale task id returns at once. On success it builds publishedMoment and calls
     * onPublishSuccess; on failure it calls onPublishFailed.
     */
    public final void publishMoment(int taskId) {
        if (taskId != currentTaskId) {
            return;
        }
        LogFile.Companion.out("moment_send", "开始发动态图片和视频到服务器");
        MomentPublishRequest request = new MomentPublishRequest();
        // the local flag is read, but both coordinates are always sent
        ((Boolean) momentLocalDelegate.getValue(delegatedProperties[0])).booleanValue();
        request.setLatitude(TelriNexManager.Companion.getInstance().getLatitude());
        ((Boolean) momentLocalDelegate.getValue(delegatedProperties[0])).booleanValue();
        request.setLongitude(TelriNexManager.Companion.getInstance().getLongitude());
        SendMomentData data = this.sendData;
        String context;
        // Missing text becomes a single space.
        if (data == null || (context = data.getContext()) == null) {
            context = " ";
        }
        request.setContent(context);
        SendMomentData imageData = this.sendData;
        ArrayList<ImageInfo> images;
        if (imageData == null || (images = imageData.getImages()) == null) {
            images = new ArrayList<>();
        }
        final ArrayList<String> imageUrls = new ArrayList<>();
        // Builds one URL per image entry in sendData from the key cached under its path and
        // appends width and height as query parameters; a path listed twice yields two URLs built
        // from the same key.
        for (ImageInfo imageInfo : images) {
            String imageUrl = "http://media-host.example/" + uploadedImageUrls.get(imageInfo.path) + "?w="
                    + imageInfo.width + "&h=" + imageInfo.height;
            imageUrls.add(imageUrl);
            LogFile.Companion.out("moment_send", "上传图片的拼接路径为" + imageUrl);
        }
        request.setImages(imageUrls);
        final kotlin.jvm.internal.Ref.ObjectRef<String> videoUrl = new kotlin.jvm.internal.Ref.ObjectRef<>();
        videoUrl.element = "";
        SendMomentData videoData = this.sendData;
        ArrayList<ImageCropInfo> videos;
        if (videoData == null || (videos = videoData.getVideos()) == null) {
            videos = new ArrayList<>();
        }
        // Only the first video is sent, and its URL carries width, height and rotation; without
        // videos no video is set on the request and videoUrl stays empty.
        if (!videos.isEmpty()) {
            videoUrl.element = uploadedVideoUrls.get(videos.get(0).path);
            videoUrl.element = "http://media-host.example/" + videoUrl.element + "?w=" + videos.get(0).width + "&h="
                    + videos.get(0).height + "&o=" + videos.get(0).rotation;
            LogFile.Companion.out("moment_send", "上传视频的拼接路径为" + videoUrl.element);
            request.setVideo(videoUrl.element);
        }
        SendMomentData topicData = this.sendData;
        ArrayList<Integer> topics;
        if (topicData == null || (topics = topicData.getTopics()) == null) {
            topics = new ArrayList<>();
        }
        // Topic ids are sent unchanged, and a missing list becomes empty.
        request.setTopicTds(topics);
        // Called with the server response. It rebuilds a local Moment from the sent data, the
        // moment id in the response (0 when the response is null), the user's profile values and
        // the server clock, then finishes the attempt.
        final class PublishSuccessCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object result) {
                MomentPublishResponse response = (MomentPublishResponse) result;
                LogFile.Companion.out("moment_send", "开始发动态到服务器成功");
                ArrayList<TopicMoment> topicMoments = new ArrayList<>();
                SendMomentData sentData = MomentSendManager.this.sendData;
                ArrayList<Integer> sentTopics;
                if (sentData == null || (sentTopics = sentData.getTopics()) == null) {
                    sentTopics = new ArrayList<>();
                }
                // Each sent topic id becomes a TopicMoment whose second value is 0.
                for (Integer topicId : sentTopics) {
                    int id = topicId;
                    topicMoments.add(new TopicMoment(id, 0));
                }
                MomentSendManager manager = MomentSendManager.this;
                long momentId = response != null ? response.getMoment() : 0L;
                String facadesPath = UserInfo.Companion.getInstance().getFacadesPath();
                String nickName = UserInfo.Companion.getInstance().getNickName();
                int subscriptionStatus = UserInfo.Companion.getInstance().getSubscriptionStatus();
                ArrayList<String> momentImages = imageUrls;
                SendMomentData contentData = MomentSendManager.this.sendData;
                String sendContext;
                if (contentData == null || (sendContext = contentData.getContext()) == null) {
                    sendContext = " ";
                }
                long serverTime = ServerTimeSync.instance.currentServerTime();
                String video = videoUrl.element;
                manager.publishedMoment = new Moment(momentId, sendContext, momentImages, video, 0, facadesPath, nickName,
                        0, 0, 0, subscriptionStatus, 0, 0, false, serverTime, 0, null, topicMoments, false, false);
                MomentSendManager.this.onPublishSuccess();
                return Unit.INSTANCE;
            }

            public PublishSuccessCallback() {
                super(1);
            }
        }
        // Called with an error code and a message; it ends the attempt through onPublishFailed
        // before logging.
        final class PublishFailureCallback extends Lambda implements Function2 {
            @Override
            public Object invoke(Object first, Object second) {
                int code = ((Number) first).intValue();
                String message = (String) second;
                failPublishFromBridge(MomentSendManager.this);
                LogFile.Companion.out("moment_send", "开始发动态到服务器失败 " + code + ' ' + message);
                return Unit.INSTANCE;
            }

            public PublishFailureCallback() {
                super(2);
            }
        }
        // Sends the request together with the user id from UserInfo, and the two callbacks above
        // receive the outcome.
        ChatUtilsKt.subscribeBaseResponseWithDefaults(
                ((ChatApi) apiServiceDelegate.getValue()).publishMoment(request,
                        UserInfo.Companion.getInstance().getUserId20()),
                null, false, new PublishSuccessCallback(), new PublishFailureCallback());
    }

    /**
     * Receives each status change of an attempt as this class posts it: 1 at start, 2 with
     * progress, 3 with the published moment, and 4 on failure.
     */
    public interface TaskListener {
        void onTaskProgress(int status, float progress, Moment moment);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        /**
         * Returns the single manager, creating it through the lazy delegate on the first call.
         */
        public static final MomentSendManager getInstance() {
            Lazy instance = MomentSendManager.instanceDelegate;
            return (MomentSendManager) instance.getValue();
        }
    }
}
