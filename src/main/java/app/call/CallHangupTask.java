/*
 * Ends a call on a posted Runnable, but only while the shared session's callState is 7; in any
 * other state run does nothing. It leaves the voice room, sends the end-call signal from the
 * session's current peer, channel, token and duration, then clears the state and marks the session
 * out of the room. It then notifies every registered TimerListener and closes profile screens
 * before the final hang-up notification.
 */
package app.call;

import app.wallet.MissionManager;

import java.util.Iterator;

import app.call.prompt.TelriNexManager;
import app.call.listener.TimerListener;

public final class CallHangupTask implements Runnable {
    public final AgoreCallManager session;

    public CallHangupTask(AgoreCallManager session) {
        this.session = session;
    }

    @Override
    public void run() {
        AgoreCallManager session = this.session;
        if (session.callState == 7) {
            // Captured before the room is left and the state reset, so the closing notification
            // gets the value held when the hang-up began.
            String chatFrom = session.chatFrom;
            session.leaveVoiceRoom();
            // Sent before resetCallState so the peer, channel, token and duration are still those
            // of the live call.
            AgoraCallSignaler.INSTANCE.sendEndCall(this.session.peerAimId, this.session.peerName, this.session.channelName, this.session.callToken, AgoraCallSignaler.VOICE_TYPE, this.session.callDurationMs, this.session.callDirection == 1);
            AgoreCallManager session2 = this.session;
            if (session2.callDirection == 1) {
                CallManager.INSTANCE.endCall(session2.callDurationMs, session2.getCallMode());
            }
            this.session.setCallState(0);
            // Milliseconds threshold: 11000 or 12000 triggers the pick, 10999 does not.
            if (this.session.callDurationMs >= 11000) {
                MissionManager.Companion.getInstance().triggerPick();
            }
            this.session.resetCallState();
            this.session.setInRoom(false);
            Iterator<TimerListener> iterator = this.session.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onCallEnded();
            }
            this.session.closeProfileActivities();
            TelriNexManager.Companion.getInstance().onPeerVoiceHangUp(chatFrom);
        }
    }
}
