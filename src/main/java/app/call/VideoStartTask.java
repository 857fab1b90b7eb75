/*
 * Acts only in callState 8: it picks the video quality once, then calls cancelRemoteJoinWait on
 * every qualifying run.
 */
package app.call;

import app.rtc.VideoProfile;
import app.wallet.UserInfo;

public final class VideoStartTask implements Runnable {
    public final AgoreCallManager session;

    public VideoStartTask(AgoreCallManager session) {
        this.session = session;
    }

    @Override
    public void run() {
        AgoreCallManager session = this.session;
        if (session.callState == 8) {
            // The first run sets isDialRetry and chooses HD for VIP users and SD for others; later
            // runs while the flag stays true keep the quality already set.
            if (!session.isDialRetry) {
                session.isDialRetry = true;
                if (UserInfo.Companion.getInstance().isVipUser()) {
                    session.setVideoQuality(VideoProfile.HD);
                } else {
                    session.setVideoQuality(VideoProfile.SD);
                }
            }
            this.session.cancelRemoteJoinWait();
        }
    }
}
