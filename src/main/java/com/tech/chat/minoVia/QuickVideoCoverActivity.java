/*
 * Builds a video-intro screen around a MeeteExoPlay player placed full size in fl_cover_video,
 * with back, record, album, save and delete buttons. Their actions go through PresenterHolder,
 * SaveSettingsAction and CommonDialog. QuickVideoCoverPresenter answers through the ItemCallback
 * methods: onProgress gives the player a URL and chooses between the save and delete buttons, and
 * onDone hides both and recycles the player. Both callbacks use play, so initView must create it
 * before the presenter is asked to load. A back press while the presenter reports unsaved edits
 * asks whether to save before leaving.
 */
package com.tech.chat.minoVia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.nearby.chat.social.online.R;
import com.tech.chat.minoVia.presenter.QuickVideoCoverPresenter;
import com.tech.chat.minoVia.ui.VideoControlVideo;
import com.tech.chat.player.MeeteExoPlay;
import com.tech.mvpframework.base.BaseMvpActivity;
import com.tech.mvpframework.dialog.CommonDialog;

import app.minovia.action.FinishActivityAction;
import app.minovia.action.SaveSettingsAction;
import app.minovia.action.SettingsDialogListener;
import app.user.view.ItemCallback;
import kotlin.Unit;
import unnamed.ActivityPresenterAction;
import unnamed.PresenterHolder;

/**
 * The video intro ("video cover") screen: shows the saved video, records one (8888) or picks one
 * from the album (7777), saves it through the presenter, or deletes it.
 */
public final class QuickVideoCoverActivity extends BaseMvpActivity<ItemCallback, QuickVideoCoverPresenter> implements ItemCallback {
    /**
     * Null until initView builds it; both callbacks use it and onDestroy releases it.
     */
    public MeeteExoPlay play;

    public static void start(Context context) {
        Intent intent = new Intent(context, QuickVideoCoverActivity.class);
        // A context that is not an Activity has no task to start into, so NEW_TASK is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Deletes the saved video; the presenter hides the loading and reports through onDone. */
    public static void deleteVideo(QuickVideoCoverActivity activity) {
        activity.showLoading();
        QuickVideoCoverPresenter presenter = activity.getPresenter();
        // With no presenter, nothing is deleted.
        if (presenter != null) {
            presenter.delete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_video_cover;
    }

    @Override
    public QuickVideoCoverPresenter createPresenter() {
        return new QuickVideoCoverPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        play = new MeeteExoPlay(this);
        // The control view is given the same player it controls.
        play.setPlayControl(new VideoControlVideo(this, play));
        ((FrameLayout) findViewById(R.id.fl_cover_video)).addView(play,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // One holder serves both the record action (0) and the album action (1); the first
        // argument picks between them.
        PresenterHolder holder = new PresenterHolder(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_cover_record).setOnClickListener(v -> new ActivityPresenterAction(0, holder).invoke());
        findViewById(R.id.tv_cover_album).setOnClickListener(v -> new ActivityPresenterAction(1, holder).invoke());
        // The same SaveSettingsAction that the back-press dialog's OK button uses.
        findViewById(R.id.tv_cover_save).setOnClickListener(v -> new SaveSettingsAction(new SettingsDialogListener(this)).invoke());
        findViewById(R.id.tv_cover_delete).setOnClickListener(v -> {
            CommonDialog dialog = new CommonDialog(this);
            dialog.setTitle("Delete your Video Intro?");
            dialog.setOkCallback(() -> {
                deleteVideo(this);
                // The OK callback gives back Unit.INSTANCE as its value.
                return Unit.INSTANCE;
            });
            dialog.show();
        });
        // The screen starts in its empty state, with both buttons hidden and the player recycled,
        // before loading is shown.
        onDone();
        showLoading();
        // Loads the saved cover: onProgress when there is one, onDone when there is none.
        getPresenter().clearMedia();
    }

    @Override
    public void onProgress(int status, String url, boolean editable) {
        // editable true shows save and hides delete; false shows delete and hides save. For
        // example, an unchanged saved video (false) offers only delete.
        findViewById(R.id.tv_cover_delete).setVisibility(editable ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_cover_save).setVisibility(editable ? View.VISIBLE : View.GONE);
        play.setUrl(url);
    }

    @Override
    public void onDone() {
        findViewById(R.id.tv_cover_delete).setVisibility(View.GONE);
        findViewById(R.id.tv_cover_save).setVisibility(View.GONE);
        // The player is recycled so it no longer shows a video that has gone away.
        play.recycle();
    }

    @Override
    public void onBackPressed() {
        QuickVideoCoverPresenter presenter = getPresenter();
        // Unsaved edits: OK saves and cancel finishes through FinishActivityAction; both share one
        // SettingsDialogListener.
        if (presenter != null && presenter.isEditable()) {
            SettingsDialogListener listener = new SettingsDialogListener(this);
            CommonDialog dialog = new CommonDialog(this);
            dialog.setTitle("Save the changes?");
            dialog.setOkCallback(new SaveSettingsAction(listener));
            dialog.setCancelCallback(new FinishActivityAction(listener));
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released after the base teardown; play must not be used after this.
        play.release();
    }
}
