/*
 * Ends a call on a posted Runnable, but only while callState is 8; otherwise run does nothing. It
 * leaves the video room and sends the end-call signal with type value 1 from the live session
 * values. It then resets state, marks the session out of the room, notifies every TimerListener,
 * closes profile screens and reports the hang-up with the chatFrom captured first.
 */
package app.call;

import app.wallet.MissionManager;

import java.util.Iterator;

import app.call.prompt.TelriNexManager;
import app.call.listener.TimerListener;

public final class VideoHangupTask implements Runnable {
    public final AgoreCallManager session;

    public VideoHangupTask(AgoreCallManager session) {
        this.session = session;
    }

    @Override
    public void run() {
        AgoreCallManager session = this.session;
        if (session.callState == 8) {
            String chatFrom = session.chatFrom;
            session.leaveVideoRoom();
            // Sent before resetCallState so the peer, channel, token and duration still describe
            // the ending call.
            AgoraCallSignaler.INSTANCE.sendEndCall(this.session.peerAimId, this.session.peerName, this.session.channelName, this.session.callToken, 1, this.session.callDurationMs, this.session.callDirection == 1);
            AgoreCallManager session2 = this.session;
            // Only when callDirection is 1 is the call reported to CallManager; the same
            // comparison is also passed to the end-call signal.
            if (session2.callDirection == 1) {
                CallManager.INSTANCE.endCall(session2.callDurationMs, session2.getCallMode());
            }
            this.session.setCallState(0);
            // Reward threshold in milliseconds: a 15000 ms call triggers triggerGetGift, a 10999
            // ms call does not.
            if (this.session.callDurationMs >= 11000) {
                MissionManager.Companion.getInstance().triggerGetGift();
            }
            this.session.resetCallState();
            this.session.setInRoom(false);
            Iterator<TimerListener> iterator = this.session.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onCallEnded();
            }
            this.session.closeProfileActivities();
            TelriNexManager.Companion.getInstance().onPeerVideoHangUp(chatFrom);
        }
    }
}
