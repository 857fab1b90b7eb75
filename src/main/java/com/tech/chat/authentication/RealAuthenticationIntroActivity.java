/*
 * Runs the selfie step of the real-person check. The submit button writes a camera shot into a
 * fresh cache file, and a successful result hands that file's path to the presenter. The presenter
 * reports back through onAuthenticated, which swaps this screen for the result page. photoFile is
 * the only state shared between taking the photo and handling its result.
 */
package com.tech.chat.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;


import com.nearby.chat.social.online.R;
import com.tech.mvpframework.base.BaseMvpActivity;

import app.auth.contract.AuthenticationView;

import java.io.File;

/**
 * Explains the real-person check and takes the selfie; the presenter uploads it and submits its
 * URL. Once submitted, the result page opens in its place.
 */
public final class RealAuthenticationIntroActivity extends BaseMvpActivity<AuthenticationView, RealAuthenticationPresenter> implements AuthenticationView {
    /**
     * Request code that onActivityResult matches to tell the camera's answer from any other
     * result.
     */
    public static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Set by each takePhoto call and read when the camera returns; it stays null until the first
     * shot is asked for.
     */
    public File photoFile;

    @Override
    public RealAuthenticationPresenter createPresenter() {
        return new RealAuthenticationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_authentication_intro;
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(view -> takePhoto());
    }

    public final void takePhoto() {
        // The millisecond timestamp gives each attempt its own file, so a retake does not reuse an
        // earlier file.
        this.photoFile = new File(getCacheDir(), "authentication_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // The camera app writes the full-size image to this content URI. getUriForFile throws if
        // no FileProvider is registered under this authority for the cache path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "link.android.file.provider", this.photoFile));
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot (RESULT_CANCELED) or a foreign request code does nothing, leaving the
        // screen as it was.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && this.photoFile != null) {
            RealAuthenticationPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.setAvatarUrl(this.photoFile.getAbsolutePath());
            }
        }
    }

    @Override
    public void onAuthenticated() {
        // The loading shown when the upload began is cleared before the result page replaces this
        // one, so Back does not return here.
        hideLoading();
        startActivity(new Intent(this, RealAuthenticationResultActivity.class));
        finish();
    }
}
