/*
 * Drives the moment compose screen: it opens the album previewer for picked images, opens the
 * album picker, and starts publishing a moment. sendMoment checks three things in order: that no
 * publish is running on the shared MomentSendManager, that the network is connected, and that
 * storage permissions are granted. Only then does it fill the manager's task state and start
 * uploads, or publish directly when there is nothing to upload. The manager singleton's fields are
 * the shared state: publishing blocks a second send, and currentTaskId ties later progress and
 * publish calls to this attempt.
 */
package com.tech.chat.momentsend.presenter;

import android.app.Activity;
import android.content.Intent;

import com.chat.albumlib.AlbumActivity;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.momentsend.bean.SendMomentData;
import com.tech.chat.momentsend.model.MomentSendModel;
import com.tech.mvpframework.base.BasePresenter;

import app.album.media.MediaItem;
import net.network.NetworkUtils;
import app.ui.dialog2.PermissionCallback;
import app.ui.dialog2.PermissionHelper;
import app.capture.LogFile;
import app.wallet.UserInfo;
import app.chat.listener.ChatUtilsKt;
import app.event.bean.PublishMomentEvent;
import g.a.a.momentsend.media.ImageInfo;
import g.a.a.momentsend.presenter.MomentSendContract;
import g.a.a.momentsend.presenter.SendMomentPresenter;
import g.a.a.momentsend.presenter.SendMomentView;
import app.moment.send.MomentDraftStore;
import app.moment.send.MomentSendManager;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.chat.helper.ChatUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class MomentSendPresenter extends BasePresenter<SendMomentView, MomentSendContract> implements SendMomentPresenter {
    @Override
    public MomentSendContract createModel() {
        return new MomentSendModel();
    }

    @Override
    public void previewImages(Activity c, ArrayList<ImageInfo> images, int selectIndex) {
        // Each ImageInfo becomes a MediaItem carrying only its path, in the same order, so
        // selectIndex still points at the tapped image.
        ArrayList medias = new ArrayList();
        Iterator iterator = images.iterator();

        while(iterator.hasNext()) {
            Object image = iterator.next();
            MediaItem media = new MediaItem();
            media.setPath(((ImageInfo) image).path);
            medias.add(media);
        }

        // Apart from the converted list and selectIndex, every argument here is a fixed value.
        AlbumActivity.Companion.start(c, medias, 1, 9, selectIndex, true, 1, 0L, true);
    }

    @Override
    public void openAlbum(Activity c, int resultCode) {
        // The album opens with an empty selection, and resultCode takes the slot that
        // previewImages fills with selectIndex.
        AlbumActivity.Companion.start(c, new ArrayList<MediaItem>(), 2, 1, resultCode, true, 1, 15999L, true);
    }

    @Override
    public void sendMoment(final Activity c, final SendMomentData data) {
        // This check runs before any permission prompt, so a send already in progress gets a toast
        // without asking for permissions.
        if (MomentSendManager.Companion.getInstance().publishing) {
            SendMomentView view = this.getView();
            if (view != null) {
                view.showToast("There are updates being sent, please try again later", 0);
            }

        } else if (!NetworkUtils.Companion.isNetworkConnected(c)) {
            SendMomentView view = this.getView();
            if (view != null) {
                view.showNetworkError();
            }

        } else {
            // The two storage permissions go in the third argument, and an empty list goes in the
            // second.
            ArrayList<String> host = new ArrayList<>();
            host.add("android.permission.WRITE_EXTERNAL_STORAGE");
            host.add("android.permission.READ_EXTERNAL_STORAGE");
            ArrayList<String> arrayList = new ArrayList<>();
            PermissionHelper.requestPermissions(c, arrayList, host, new PermissionCallback() {
                @Override
                public void cancel() {
                }

                @Override
                public void onGranted(ArrayList<String> permissions) {
                    MomentSendManager manager = MomentSendManager.Companion.getInstance();
                    boolean sent;
                    // publishing is checked again because time passes between the first check and
                    // the grant callback.
                    if (manager.publishing) {
                        sent = false;
                    } else {
                        // The flag is set before any upload starts, so a sendMoment call arriving
                        // meanwhile takes the already-sending branch.
                        manager.publishing = true;
                        if (MomentDraftStore.Companion.isDraftEnabled()) {
                            MomentDraftStore.Companion.getInstance().saveDraft(data);
                        }
                        manager.sendData = data;
                        manager.publishedMoment = null;
                        // Each attempt gets a fresh id: with taskCounter at 3, this attempt
                        // becomes task 4. Progress and retryPending are reset with it.
                        manager.taskCounter++;
                        manager.currentTaskId = manager.taskCounter;
                        manager.progress = 0.0F;
                        manager.retryPending = false;
                        LogFile.Companion.log("moment_send", "\u70b9\u51fb\u53d1\u9001\u52a8\u6001 " + data + " \u4efb\u52a1id" + manager.taskCounter);
                        // The start of the task is announced twice, once on the EventBus and once
                        // to each listener registered on the manager.
                        EventBus.getDefault().post(new PublishMomentEvent(1, 0.0F, null, 6));
                        Iterator<MomentSendManager.TaskListener> listeners = manager.listeners.iterator();
                        while (listeners.hasNext()) {
                            listeners.next().onTaskProgress(1, 0.0F, null);
                        }
                        // totalUploads is reset here, and the value left after the two collect
                        // calls decides the branch below.
                        manager.totalUploads = 0;
                        manager.collectPendingImages();
                        manager.collectPendingVideos();
                        // With nothing left to upload, the moment is published at once under
                        // currentTaskId. Otherwise uploadedCount starts at 0 and image and video
                        // uploads begin.
                        if (manager.totalUploads == 0) {
                            LogFile.Companion.log("moment_send",
                                    "\u9700\u8981\u4e0a\u4f20\u7684\u56fe\u7247\u6216\u8005\u89c6\u9891\u90fd\u5df2\u7ecf\u4e0a\u4f20\u6216\u8005\u53d1\u9001\u7684\u52a8\u6001\u6ca1\u6709\u5e26\u56fe\u7247\u6216\u8005\u89c6\u9891");
                            manager.publishMoment(manager.currentTaskId);
                        } else {
                            manager.uploadedCount = 0;
                            manager.uploadImages();
                            manager.uploadVideos();
                        }

                        // media type of the attempt: 1 images, 2 videos, 3 text only
                        int mediaType;
                        SendMomentData sending = manager.sendData;
                        Collection images;
                        Collection videos;
                        // Images take precedence, so a moment carrying both images and videos is
                        // tracked as 1.
                        if (sending != null && (images = sending.getImages()) != null && !images.isEmpty()) {
                            mediaType = 1;
                        } else {
                            SendMomentData sendingVideos = manager.sendData;
                            if (sendingVideos != null && (videos = sendingVideos.getVideos()) != null && !videos.isEmpty()) {
                                mediaType = 2;
                            } else {
                                mediaType = 3;
                            }
                        }
                        // The tracking event records the attempt, with entrance holding the media
                        // type as text, for example "2" for a video-only moment.
                        BaseTrackData trackData = new BaseTrackData();
                        trackData.operateCode = "t000_pubpost_trypost";
                        trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                        trackData.entrance = String.valueOf(mediaType);
                        CommonExtensionsKt.trackInsert104(trackData);
                        sent = true;
                    }

                    if (sent) {
                        // Once the send has started, the user is taken to MainActivity and the
                        // compose activity is closed.
                        c.startActivity(new Intent(c, MainActivity.class));
                        c.finish();
                    } else {
                        SendMomentView view = MomentSendPresenter.this.getView();
                        if (view != null) {
                            // Reached only when another publish started between the first check
                            // and the permission grant.
                            view.showToast("Send failed, please try", 0);
                        }
                    }

                }
            });
        }
    }
}
