/*
 * Handles one incoming IM message on a posted Runnable, acting only on a CustomMessage whose
 * instruction value is 5. It first drops stale messages, logging them and tracking discarded
 * invites, then dispatches the string instruction to the matching session callback. An invite
 * either gets a busy reply when the session is already in a room, or fills the session with the
 * caller's details, rings, shows the invite screen, starts the ring timeout and notifies.
 */
package app.call;

import android.app.Activity;
import android.content.Intent;

import app.call.prompt.TelriNexManager;
import app.chat.ringtone.RingtonePlayer;
import app.capture.LogFile;
import app.chat.helper.ChatUtils;
import app.image.scan.ActivityTracker;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.ServerTimeSync;

import com.tech.chat.agore.invite.AgoreInviteActivity;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;
import com.tech.mvpframework.base.BaseApplication;

public final class InstructionTask implements Runnable {
    public final AgoreCallManager session;
    public final IMMessage message;

    public InstructionTask(AgoreCallManager session, IMMessage message) {
        this.session = session;
        this.message = message;
    }

    @Override
    public void run() {
        IMMessage message = this.message;
        // Messages of any other type, or with any other instruction value, fall through and
        // nothing happens.
        if (message instanceof CustomMessage && ((CustomMessage) message).getInst() == 5) {
            // The freshness check depends on whether server time is usable: when sync has expired,
            // the local clock is compared with a 5-minute window; otherwise server time is
            // compared with a 15-minute window.
            if (ServerTimeSync.Companion.getInstance().isSyncExpired()) {
                long currentTimeMillis = System.currentTimeMillis();
                // The message timestamp is in seconds and is scaled to milliseconds. For example,
                // a local time of 1000400000 ms against timestamp 1000000 gives 1000400000 -
                // 1000000000 = 400000, which is above 300000, so the message is dropped.
                if (currentTimeMillis - (this.message.getTimestamp() * 1000) > 300000) {
                    LogFile.Companion.logInfo("agore", "指令时效过期，抛弃 " + currentTimeMillis + " ?? " + this.message.getTimestamp());
                    // Only discarded invites are tracked; other stale instructions are just logged
                    // and dropped.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((CustomMessage) this.message).getInst_agore_inst(), "invite")) {
                        if (((CustomMessage) this.message).getInst_agore_invite_type() == 0) {
                            BaseTrackData track = new BaseTrackData();
                            track.operateCode = "t000_chat_livechat_ignore";
                            // Invite type 0 records statisticsObj "2" and type 1 records "1"; any
                            // other invite type is dropped without tracking.
                            track.statisticsObj = String.valueOf(2);
                            CommonExtensionsKt.trackInsert104(track);
                        } else if (((CustomMessage) this.message).getInst_agore_invite_type() == 1) {
                            BaseTrackData track = new BaseTrackData();
                            track.operateCode = "t000_chat_livechat_ignore";
                            track.statisticsObj = String.valueOf(1);
                            CommonExtensionsKt.trackInsert104(track);
                        }
                    }
                    return;
                }
            } else if (ServerTimeSync.Companion.getInstance().currentServerTime() - (this.message.getTimestamp() * 1000) > 900000) {
                LogFile.Companion.logInfo("agore", "指令时效过期，抛弃（被改过本地时间）");
                if (kotlin.jvm.internal.Intrinsics.areEqual(((CustomMessage) this.message).getInst_agore_inst(), "invite")) {
                    if (((CustomMessage) this.message).getInst_agore_invite_type() == 0) {
                        BaseTrackData track = new BaseTrackData();
                        track.operateCode = "t000_chat_livechat_ignore";
                        track.statisticsObj = String.valueOf(2);
                        CommonExtensionsKt.trackInsert104(track);
                    } else if (((CustomMessage) this.message).getInst_agore_invite_type() == 1) {
                        BaseTrackData track = new BaseTrackData();
                        track.operateCode = "t000_chat_livechat_ignore";
                        track.statisticsObj = String.valueOf(1);
                        CommonExtensionsKt.trackInsert104(track);
                    }
                }
                return;
            }
            LogFile.Companion.logInfo("agore", ChatUtils.newBuilderFromString("收到语音和视频的指令 ").append(((CustomMessage) this.message).getInst_agore_inst()).toString());
            // Both cancel instructions share one callback; an instruction string that matches no
            // case is ignored after the log line.
            switch (((CustomMessage) this.message).getInst_agore_inst()) {
                case "cancel_call":
                case "cancel_call_time_out":
                    this.session.onPeerCancelled((CustomMessage) this.message);
                    break;
                case "answer":
                    this.session.onPeerAccepted((CustomMessage) this.message);
                    break;
                case "busy":
                    this.session.onPeerBusy((CustomMessage) this.message);
                    break;
                case "refuse":
                    this.session.onPeerRejected((CustomMessage) this.message);
                    break;
                case "invite": {
                    // Invite type 0 takes this branch, and every other value, not only 1, takes
                    // the branch below.
                    if (((CustomMessage) this.message).getInst_agore_invite_type() == 0) {
                        AgoreCallManager session = this.session;
                        CustomMessage customMessage = (CustomMessage) this.message;
                        // While already in a room, the new caller gets a busy reply built from the
                        // message (a null nickname becomes "") and run returns, leaving the
                        // current session untouched.
                        if (session.isInRoom) {
                            AgoraCallSignaler.INSTANCE.sendBusy(String.valueOf(customMessage.getUserID()), customMessage.getNickname() != null ? customMessage.getNickname() : "", customMessage.getInst_agore_invite_channel_name(), customMessage.getInst_agore_invite_token(), AgoraCallSignaler.VOICE_TYPE);
                            LogFile.Companion.logInfo("agore", "别人拨打语音给你，你正在通话中，占线！！");
                            return;
                        }
                        // Marked in-room before anything else, so an invite handled after this one
                        // gets the busy reply.
                        session.setInRoom(true);
                        session.peerAimId = String.valueOf(customMessage.getUserID());
                        session.setCallState(3);
                        // Sets state 3 and inviteKind 101 here, against state 4 and 102 in the
                        // other branch, so later code can tell the two invite types apart.
                        session.inviteKind = 101;
                        session.channelName = customMessage.getInst_agore_invite_channel_name();
                        session.callToken = customMessage.getInst_agore_invite_token();
                        session.chatFrom = customMessage.getInst_agore_chat_from();
                        ChatUtils.sendBuilderString(ChatUtils.newBuilderFromString("对方邀请语音,频段名:").append(session.channelName).append(" 拨打的来源:"), session.chatFrom, LogFile.Companion, "agore");
                        RingtonePlayer.Companion.getInstance().play();
                        String faceUrl = customMessage.getFaceUrl();
                        // Null face URL and nickname are stored as "" so the notification at the
                        // end never receives null for them.
                        session.extraInfo = faceUrl != null ? faceUrl : "";
                        String nickname = customMessage.getNickname();
                        session.peerName = nickname != null ? nickname : "";
                        session.peerOsType = customMessage.getOs();
                        session.peerVersionCode = customMessage.getVc();
                        // With a tracked foreground activity, the invite screen is started from it
                        // with no transition animation; without one, the session opens it from the
                        // application context.
                        Activity currentActivity = ActivityTracker.Companion.getInstance(BaseApplication.Companion.getInstance()).currentActivity;
                        if (currentActivity != null) {
                            currentActivity.startActivity(new Intent(currentActivity, AgoreInviteActivity.class));
                            currentActivity.overridePendingTransition(0, 0);
                        } else {
                            session.showInviteScreen(BaseApplication.Companion.getInstance());
                        }
                        // Started only after the ringtone and invite screen, so the timeout covers
                        // the ringing period.
                        session.startRingTimeout();
                        TelriNexManager.Companion.getInstance().onInvitedVoice(session.chatFrom, session.peerAimId, session.extraInfo, session.peerName);
                        break;
                    }
                    AgoreCallManager session2 = this.session;
                    CustomMessage customMessage2 = (CustomMessage) this.message;
                    // Same busy rule as above, but the busy reply is sent with type value 1
                    // instead of VOICE_TYPE.
                    if (session2.isInRoom) {
                        AgoraCallSignaler.INSTANCE.sendBusy(String.valueOf(customMessage2.getUserID()), customMessage2.getNickname() != null ? customMessage2.getNickname() : "", customMessage2.getInst_agore_invite_channel_name(), customMessage2.getInst_agore_invite_token(), 1);
                        LogFile.Companion.logInfo("agore", "别人拨打视频给你，你正在通话中，占线！！");
                        return;
                    }
                    session2.setInRoom(true);
                    session2.peerAimId = String.valueOf(customMessage2.getUserID());
                    // The fields are filled in the same order as the type-0 branch, except that
                    // the ringtone starts after the caller details are stored.
                    session2.setCallState(4);
                    session2.inviteKind = 102;
                    session2.channelName = customMessage2.getInst_agore_invite_channel_name();
                    session2.callToken = customMessage2.getInst_agore_invite_token();
                    session2.chatFrom = customMessage2.getInst_agore_chat_from();
                    LogFile.Companion.logInfo("agore", ChatUtils.newBuilderFromString("对方邀请视频，频道名：").append(session2.channelName).append("  拨打的来源:").append(session2.chatFrom).toString());
                    String faceUrl2 = customMessage2.getFaceUrl();
                    session2.extraInfo = faceUrl2 != null ? faceUrl2 : "";
                    String nickname2 = customMessage2.getNickname();
                    session2.peerName = nickname2 != null ? nickname2 : "";
                    session2.peerOsType = customMessage2.getOs();
                    session2.peerVersionCode = customMessage2.getVc();
                    RingtonePlayer.Companion.getInstance().play();
                    Activity currentActivity2 = ActivityTracker.Companion.getInstance(BaseApplication.Companion.getInstance()).currentActivity;
                    if (currentActivity2 != null) {
                        AgoreInviteActivity.InviteLauncher.startInvite(currentActivity2);
                    } else {
                        session2.showInviteScreen(BaseApplication.Companion.getInstance());
                    }
                    session2.startRingTimeout();
                    TelriNexManager.Companion.getInstance().onInvitedVideo(session2.chatFrom, session2.peerAimId, session2.extraInfo, session2.peerName);
                    break;
                }
                // A peer hang-up is handed to the session without any state check here.
                case "end_call":
                    this.session.onPeerHangUp((CustomMessage) this.message);
                    break;
            }
        }
    }
}
