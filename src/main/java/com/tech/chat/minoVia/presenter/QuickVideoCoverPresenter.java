/*
 * Drives the video-intro screen. The user picks a video from the album or records one with the
 * camera, and it is held as a pending local path. The cover is then saved, loaded or removed
 * through the CallConfigView model. openMedia and closeMedia start the album or the camera under
 * request codes 7777 and 8888, and onActivityResult turns the result into coverUrl plus
 * hasPendingVideo. pickMedia uploads and saves only when a video is pending, delete saves an empty
 * cover, and clearMedia loads the stored config and shows it. coverStatus carries the value sent
 * with tracking events between these calls.
 */
package com.tech.chat.minoVia.presenter;

import android.app.Activity;
import android.content.Intent;

import com.chat.albumlib.AlbumActivity;
import com.tech.chat.bean.CallConfigResponse;
import com.tech.chat.minoVia.model.QuickVideoCoverModel;
import com.tech.mvpframework.base.BasePresenter;

import app.album.media.MediaItem;
import app.ui.dialog2.PermissionHelper;
import app.capture.AppStorage;
import app.capture.MediaCapture;
import app.track.BaseTrackData;
import app.user.view.CallConfigView;
import app.user.view.ItemCallback;
import app.user.view.MediaView;
import app.chat.listener.ChatUtilsKt;
import app.wallet.UserInfo;
import app.util.ext.CommonExtensionsKt;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class QuickVideoCoverPresenter extends BasePresenter<ItemCallback, CallConfigView> implements MediaView {
    public final Activity activity;
    /**
     * Local path of the chosen or recorded video awaiting upload, or "" when nothing is pending;
     * it is cleared after a successful save or delete.
     */
    public String coverUrl = "";
    /**
     * True only between a successful album or camera result and a successful save or delete;
     * isEditable and pickMedia read it.
     */
    public boolean hasPendingVideo;
    /**
     * Value reported with the t000_videocover_set event: it starts at 1, is set from mapStatus
     * after a load, becomes 3 after each pickMedia and goes back to 1 after delete.
     */
    public int coverStatus = 1;
    /**
     * Output path returned when the camera is launched; onActivityResult reads it for request code
     * 8888, so closeMedia must run first.
     */
    public String capturedPath = "";

    /**
     * Reports whether an unsaved video is pending.
     */
    @Override
    public boolean isEditable() {
        return this.hasPendingVideo;
    }

    @Override
    public void closeMedia(final Activity context) {
        PermissionHelper.requestPermissions(context, kotlin.collections.CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA"}),
                new ArrayList<String>(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted(ArrayList<String> permissions) {
                        // Recording starts only when the granted list is non-empty; the returned
                        // path is stored before the camera result arrives, and 8888 is the code
                        // onActivityResult matches.
                        if (!permissions.isEmpty()) {
                            QuickVideoCoverPresenter.this.setCapturedPath(MediaCapture.INSTANCE
                                    .captureVideo(context,
                                            AppStorage.getImDir(), 8888));
                        }

                    }

                    // A cancelled request leaves capturedPath unchanged.
                    @Override
                    public void cancel() {
                    }
                });
    }

    @Override
    public void delete() {
        CallConfigView model = this.getModel();
        if (model != null) {
            Function2 onResult = new Function2() {
                @Override
                public Object invoke(Object success, Object s) {
                    this.invoke(((Boolean) success).booleanValue(), (String) s);
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean success, String s) {
                    ItemCallback view;
                    // Only a confirmed save clears the local state and the cached UserInfo cover;
                    // a failure leaves both as they were.
                    if (success) {
                        QuickVideoCoverPresenter.this.coverUrl = "";
                        QuickVideoCoverPresenter.this.hasPendingVideo = false;
                        UserInfo.Companion.getInstance().setVideoCover("");
                        view = QuickVideoCoverPresenter.this.getView();
                        if (view != null) {
                            view.onDone();
                        }

                        view = QuickVideoCoverPresenter.this.getView();
                        if (view != null) {
                            ChatUtilsKt.showToast(view, "Video Intro has been deleted", 0, 2, null);
                        }
                    } else {
                        view = QuickVideoCoverPresenter.this.getView();
                        if (view != null) {
                            ChatUtilsKt.showToast(view, "Failed to delete, please try again", 0, 2, null);
                        }
                    }

                    // Loading is hidden on both outcomes.
                    view = QuickVideoCoverPresenter.this.getView();
                    if (view != null) {
                        view.hideLoading();
                    }

                }
            };
            // An empty path makes the model save an empty cover instead of uploading anything.
            model.requestCallConfig("", onResult);
        }

        // Reset at once, before the save answers, so it does not depend on the result.
        this.coverStatus = 1;
    }

    public String getCapturedPath() {
        return this.capturedPath;
    }

    @Override
    public void clearMedia() {
        CallConfigView model = this.getModel();
        if (model != null) {
            Function1 onResult = new Function1() {
                @Override
                public Object invoke(Object response) {
                    this.invoke((CallConfigResponse) response);
                    return Unit.INSTANCE;
                }

                public final void invoke(CallConfigResponse response) {
                    ItemCallback view;
                    // A null response means the fetch failed; the else-if branch then shows the
                    // cover cached in UserInfo, or calls onDone if that is empty too.
                    if (response != null) {
                        CharSequence videoCover = response.getVideoCover();
                        // A null or empty cover counts as no cover and ends in onDone.
                        if (videoCover != null && videoCover.length() != 0) {
                            view = QuickVideoCoverPresenter.this.getView();
                            if (view != null) {
                                view.onProgress(response.getVoiceCoverStatus(), response.getVideoCover(), false);
                            }
                        } else {
                            view = QuickVideoCoverPresenter.this.getView();
                            if (view != null) {
                                view.onDone();
                            }
                        }
                    } else if (!Intrinsics.areEqual(UserInfo.Companion.getInstance().getVideoCover2(), "")) {
                        view = QuickVideoCoverPresenter.this.getView();
                        if (view != null) {
                            view.onProgress(UserInfo.Companion.getInstance().getVideoCoverStatus(), UserInfo.Companion.getInstance().getVideoCover2(), false);
                        }
                    } else {
                        view = QuickVideoCoverPresenter.this.getView();
                        if (view != null) {
                            view.onDone();
                        }
                    }

                    view = QuickVideoCoverPresenter.this.getView();
                    if (view != null) {
                        view.hideLoading();
                    }

                    // Tracking and coverStatus update only for a real response; for example, a
                    // server status of 1 stores and reports 3.
                    if (response != null) {
                        QuickVideoCoverPresenter.this.coverStatus = QuickVideoCoverPresenter.this.mapStatus(response.getVoiceCoverStatus());
                        int status = QuickVideoCoverPresenter.this.mapStatus(response.getVoiceCoverStatus());
                        BaseTrackData trackData = new BaseTrackData();
                        trackData.operateCode = "f000_videocover_set_show";
                        trackData.statisticsObj = String.valueOf(status);
                        CommonExtensionsKt.trackInsert104(trackData);
                    }

                }
            };
            model.onCallConfig(onResult);
        }

    }

    public final void setCapturedPath(String path) {
        this.capturedPath = path;
    }

    @Override
    public void openMedia(Activity context) {
        // 7777 is the code onActivityResult matches for album results.
        AlbumActivity.Companion.start(context, new ArrayList<MediaItem>(),
                2, 1, 7777, false, 4, 15999L, false);
    }

    @Override
    public CallConfigView createModel() {
        return new QuickVideoCoverModel();
    }

    @Override
    public void pickMedia(final Function2<? super Boolean, ? super String, Unit> callback) {
        ItemCallback view;
        // Without a pending video nothing is sent; only the Settings saved toast is shown, and
        // callback is never invoked.
        if (this.hasPendingVideo) {
            view = this.getView();
            if (view != null) {
                view.showLoading();
            }

            CallConfigView model = this.getModel();
            if (model != null) {
                // coverUrl is a local file path here, so the model takes its upload branch, and
                // the s passed back on success is the uploaded url.
                model.requestCallConfig(this.coverUrl, new Function2() {
                    @Override
                    public Object invoke(Object success, Object s) {
                        this.invoke(((Boolean) success).booleanValue(), (String) s);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(boolean success, String s) {
                        ItemCallback itemView;
                        if (success) {
                            itemView = QuickVideoCoverPresenter.this.getView();
                            if (itemView != null) {
                                ChatUtilsKt.showToast(itemView, "Settings saved", 0, 2, null);
                            }

                            // The cached cover becomes the uploaded url while the view still gets
                            // the local path, which is why onProgress runs before coverUrl is
                            // cleared.
                            UserInfo.Companion.getInstance().setVideoCover(s);
                            itemView = QuickVideoCoverPresenter.this.getView();
                            if (itemView != null) {
                                itemView.onProgress(1, QuickVideoCoverPresenter.this.coverUrl, false);
                            }

                            QuickVideoCoverPresenter.this.coverUrl = "";
                            QuickVideoCoverPresenter.this.hasPendingVideo = false;
                        } else {
                            itemView = QuickVideoCoverPresenter.this.getView();
                            if (itemView != null) {
                                ChatUtilsKt.showToast(itemView, "Settings failed. Please try again.", 0, 2, null);
                            }
                        }

                        itemView = QuickVideoCoverPresenter.this.getView();
                        if (itemView != null) {
                            itemView.hideLoading();
                        }

                        // callback may be null; it receives the same (success, s) after the view
                        // has been updated.
                        if (callback != null) {
                            callback.invoke(success, s);
                        }

                    }
                });
            }
        } else {
            view = this.getView();
            if (view != null) {
                ChatUtilsKt.showToast(view, "Settings saved", 0, 2, null);
            }
        }

        // Tracking runs right away, before the save answers, using the status held from the last
        // load; coverStatus then becomes 3, so a second tap reports 3.
        int statusValue = this.coverStatus;
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_videocover_set";
        trackData.statisticsObj = String.valueOf(statusValue);
        CommonExtensionsKt.trackInsert104(trackData);
        this.coverStatus = 3;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7777) {
            // Only result code 200 from the album is accepted; a missing extra, or one that is not
            // an ArrayList, becomes an empty list and changes nothing.
            if (resultCode == 200) {
                Serializable selected;
                if (data != null) {
                    selected = data.getSerializableExtra("key_select_data");
                } else {
                    selected = null;
                }

                ArrayList list = selected instanceof ArrayList ? (ArrayList) selected : null;
                if (list == null) {
                    list = new ArrayList();
                }
                if (!list.isEmpty()) {
                    // Only the first selected item is used, and the view is shown it with status 0
                    // and the pending flag.
                    this.coverUrl = ((MediaItem) list.get(0)).path;
                    this.hasPendingVideo = true;
                    ItemCallback view = this.getView();
                    if (view != null) {
                        view.onProgress(0, this.coverUrl, this.hasPendingVideo);
                    }
                }
            }
        } else if (requestCode == 8888) {
            String path = this.getCapturedPath();
            // A null or empty captured path, as when the camera was never launched, leaves all
            // state untouched.
            if (path == null) {
                path = "";
            }

            if (!Intrinsics.areEqual(path, "")) {
                if (requestCode == 8888) {
                    // Any other result deletes the recorded file so it
                    // does not linger in the IM directory.
                    if (resultCode == Activity.RESULT_OK) {
                        // This branch checks Activity.RESULT_OK, unlike the 200 that the album
                        // branch expects.
                        this.coverUrl = path;
                        this.hasPendingVideo = true;
                        ItemCallback view = this.getView();
                        if (view != null) {
                            view.onProgress(0, this.coverUrl, this.hasPendingVideo);
                        }
                    } else {
                        new File(path == null ? "" : path).delete();
                    }
                }

            }
        }
    }

    // Maps the cover status from the server to the value reported in tracking
    public final int mapStatus(int status) {
        // For example, 1 maps to 3, 2 stays 2, 3 maps to 4, and any other value, such as 0, maps
        // to 1.
        return status != 1 ? status != 2 ? status != 3 ? 1 : 4 : 2 : 3;
    }

    public QuickVideoCoverPresenter(Activity activity) {
        super();
        this.activity = activity;
    }
}
