/*
 * Stateless shared Runnable that asks UpdateManager to show its update dialog; MainActivity posts
 * it 500 ms after initView.
 */
package com.tech.chat.main.ui.activity;

import app.image.scan.UpdateManager;

public final class FeedWarmupRunnable implements Runnable {
    public static final FeedWarmupRunnable INSTANCE = new FeedWarmupRunnable();

    @Override
    public final void run() {
        UpdateManager.instance.showUpdateDialog();
    }
}
