/*
 * Handles the result of a video-call permission request from the chat screen. Only when the
 * granted list holds RECORD_AUDIO, CAMERA and WRITE_EXTERNAL_STORAGE does the presenter's
 * likeIfNeeded run a block that starts the call through the shared call manager's
 * startVoiceCallWrapper and logs a connect event. If the call started, that block then closes
 * media tip 2 or logs an invite success, depending on source. If any of the three is missing,
 * PermissionHelper re-checks requiredPermissions, and a non-cancelable settings dialog appears
 * when it reports any.
 */
package app.chat.listener;

import androidx.appcompat.app.AlertDialog;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.util.chattips.MediaChatTipView;

import app.chat.helper.ChatUtils;
import app.call.AgoreCallManager;
import app.chat.media.ChatEventTracker;
import com.tech.chat.chat.presenter.ChatPresenter;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;
import app.ui.dialog2.NoOpClickListener;
import app.ui.dialog2.AppSettingsClickListener;
import app.ui.dialog2.PermissionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class VideoCallPermissionListener implements PermissionHelper.PermissionCallback {
    public final ChatActivity activity;
    /**
     * Where the call was started from: 1 closes the media chat tip, 2 logs an invite-success event
     * with 1, and any other value does neither.
     */
    public final int source;
    /**
     * Permissions re-checked by PermissionHelper when the three are not all granted.
     */
    public final ArrayList requiredPermissions;
    public VideoCallPermissionListener(ChatActivity activity, int source, ArrayList requiredPermissions) {
        this.activity = activity;
        this.source = source;
        this.requiredPermissions = requiredPermissions;
    }

    /**
     * Nothing happens when the request is cancelled.
     */
    @Override
    public final void cancel() {
    }

    @Override
    public void onGranted(final ArrayList<String> permissions) {
        // A null list fails here before any check.
        if (permissions == null) {
            Intrinsics.checkParameterIsNotNull(null, "permissions");
            throw null;
        }
        // All three must be present; with two of three, for example audio and camera but not
        // storage, the fallback check runs instead.
        if (permissions.contains("android.permission.RECORD_AUDIO") && permissions.contains("android.permission.CAMERA") && permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            ChatPresenter chatView = activity.getPresenter();
            // With no presenter nothing happens, not even the fallback dialog.
            if (chatView != null) {
                chatView.likeIfNeeded(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        AgoreCallManager callManager = AgoreCallManager.Companion.getInstance();
                        // The result gates only the source-specific follow-up; the event below is
                        // logged either way.
                        boolean isMake = callManager.startVoiceCallWrapper(activity,
                                activity.callDelegate(),
                                "invite",
                                "chat_call",
                                activity.messageRecorder(),
                                activity.faceUrlLazy(),
                                false);
                        BaseTrackData baseTrackData = new BaseTrackData();
                        baseTrackData.operateCode = "f000_chat_livechat_connect";
                        // Entrance 1 marks this listener's connect event; the audio listener uses
                        // 2.
                        baseTrackData.entrance = String.valueOf(1);
                        baseTrackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                        CommonExtensionsKt.trackInsert104(baseTrackData);

                        if (isMake) {
                            int type = source;
                            if (type != 1) {
                                if (type == 2) {
                                    ChatEventTracker.INSTANCE.trackLiveChatInviteCallSuccess(1);
                                }
                            } else {
                                MediaChatTipView mediaChatTipView = (MediaChatTipView) activity._$_findCachedViewById(R.id.view_media_chat_tips);
                                // Closes tip 2 on the cached tip view; the cast assumes the view
                                // with this id is a MediaChatTipView.
                                mediaChatTipView.closeTip(2);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        } else {
            // The helper's own callback decides whether the settings dialog is shown.
            PermissionHelper.checkDeniedPermissions(activity, requiredPermissions, new PermissionHelper.PermissionCallback() {
                @Override
                public void cancel() {
                }

                @Override
                public void onGranted(final ArrayList<String> permissions) {
                    if (permissions == null) {
                        Intrinsics.checkParameterIsNotNull(null, "permissions");
                        throw null;
                    } else if (permissions.size() > 0) {
                        ChatActivity context = VideoCallPermissionListener.this.activity;
                        String string = context.getString(com.nearby.chat.social.online.R.string.chat_permission_title);
                        Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.chat_permission_title)");
                        String string2 = VideoCallPermissionListener.this.activity.getString(com.nearby.chat.social.online.R.string.chat_permission_tip);
                        Intrinsics.checkExpressionValueIsNotNull((Object) string2, "getString(R.string.chat_permission_tip)");
                        // These checks throw if the activity or either string is null, so the
                        // dialog is only built when all three are present.
                        if (context != null) {
                            if (string == null) {
                                Intrinsics.checkParameterIsNotNull(null, "title");
                                throw null;
                            } else if (string2 != null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context, com.tech.mvpframework.R.style.DefaultDialogTheme);
                                // Not cancelable, so back or an outside tap will not close it; one
                                // of the two buttons must be used.
                                builder.setCancelable(false);
                                builder.setTitle(string);
                                builder.setMessage(string2);
                                builder.setPositiveButton(context.getText(com.tech.mvpframework.R.string.permission_goto_set), new AppSettingsClickListener(context));
                                builder.setNegativeButton(context.getText(com.tech.mvpframework.R.string.permission_no_set), new NoOpClickListener());
                                builder.show();
                            } else {
                                Intrinsics.checkParameterIsNotNull(null, "tip");
                                throw null;
                            }
                        } else {
                            Intrinsics.checkParameterIsNotNull(null, "c");
                            throw null;
                        }
                    }
                }
            });
        }
    }
}
