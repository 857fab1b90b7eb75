package app.invite.ui.male;

import com.tech.chat.invite.ui.male.InviteActivity;

import app.image.scan.SnapShareHelper;
import app.image.scan.SnapVideoDownloader;

/**
 * Runs on the UI thread when the invite video download ends: loading ends, and a downloaded video
 * is shared.
 */
public final class SnapDownloadResultTask implements Runnable {
    public final InviteActivity activity;
    public final boolean success;

    public SnapDownloadResultTask(InviteActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        activity.hideLoading();
        if (success) {
            SnapShareHelper.instance.shareVideo(activity, SnapVideoDownloader.companion.getVideoFile(activity).getAbsolutePath());
        }
    }
}
