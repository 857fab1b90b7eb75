package com.tech.chat.minoVia;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.minoVia.presenter.QuickVideoCoverPresenter;
import com.tech.mvpframework.base.BaseMvpActivity;

import app.minovia.action.SettingsDialogListener;
import app.minovia.action.SettingsItemListener;
import app.user.view.ItemCallback;
import app.user.view.MediaView;

/**
 * The video intro ("quick video cover") setting, opened from MinoViaActivity: pick a video from the
 * album or record one, save it, or delete the saved one. The presenter does the work; this screen
 * shows the cover's state.
 */
public final class QuickVideoCoverActivity extends BaseMvpActivity<ItemCallback, MediaView> implements ItemCallback {

    public static void start(Context context) {
        context.startActivity(new Intent(context, QuickVideoCoverActivity.class));
    }

    /** Deletes the saved video intro; run by the delete row's action. */
    public static void deleteVideo(QuickVideoCoverActivity activity) {
        MediaView presenter = activity.getPresenter();
        if (presenter != null) {
            presenter.delete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_video_cover;
    }

    @Override
    public MediaView createPresenter() {
        return new QuickVideoCoverPresenter(this);
    }

    @Override
    public void initListener() {
        SettingsItemListener listener = new SettingsItemListener(this);
        findViewById(R.id.tv_album).setOnClickListener(listener);
        findViewById(R.id.tv_record).setOnClickListener(listener);
        findViewById(R.id.tv_save).setOnClickListener(listener);
        findViewById(R.id.tv_delete).setOnClickListener(listener);
    }

    @Override
    public void onBackPressed() {
        new SettingsDialogListener(this).onClick(null);
    }

    @Override
    public void initData() {
        MediaView presenter = getPresenter();
        if (presenter != null) {
            presenter.clearMedia();
        }
    }

    @Override
    public void onProgress(int status, String url, boolean pending) {
        ((TextView) findViewById(R.id.tv_cover_status)).setText(url);
        findViewById(R.id.tv_delete).setVisibility(pending ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDone() {
        ((TextView) findViewById(R.id.tv_cover_status)).setText("");
        findViewById(R.id.tv_delete).setVisibility(View.GONE);
    }
}
