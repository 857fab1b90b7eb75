/*
 * Decides whether to show the live-call guide in the chat. Unless interaction is locked, it
 * requires that no panel or overlay is open, the intercept view is gone, the call manager is not
 * in a room and the invite dialog is not showing. Then, depending on which call types the
 * presenter enables, it sets a congratulation tip, opens the invite dialog with call type 0, 1 or
 * 2, updates the dialog sign and records the matching remind event; if neither type is enabled, it
 * sets the tip-shown flag to false instead. Typing is turned off afterwards whether or not the
 * guide appeared.
 */
package app.chat.listener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import android.view.View;

import app.capture.LogFile;
import app.chat.media.ChatEventTracker;
import com.tech.chat.chat.presenter.ChatPresenter;
import app.call.AgoreCallManager;
import app.gift.GiftUiHelper;
import app.chat.invite.InviteDialog;
import com.tech.chat.R;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.widget.GiftShowView;

public final class LiveChatGuideAction extends Lambda implements Function0 {
    public final ChatActivity activity;

    public LiveChatGuideAction(ChatActivity chatActivity) {
        super(0);
        this.activity = chatActivity;
    }

    @Override
    public Object invoke() {
        // When interaction is locked nothing happens at all, not even the typing reset at the end.
        if (!this.activity.isInteractionLocked()) {
            if (!this.activity.isPanelOpen()) {
                View fl_private_photo = this.activity._$_findCachedViewById(R.id.fl_private_photo);
                // Each cached view lookup is checked for null and throws if the view is missing,
                // so every view checked here must exist in the layout.
                Intrinsics.checkExpressionValueIsNotNull(fl_private_photo, "fl_private_photo");
                // Each overlay check (private photo, gift show, picture) needs the view to be
                // GONE, so an INVISIBLE overlay still counts as showing and blocks the guide.
                if (fl_private_photo.getVisibility() == View.GONE) {
                    GiftShowView fl_show_gift = (GiftShowView) this.activity._$_findCachedViewById(R.id.fl_show_gift);
                    Intrinsics.checkExpressionValueIsNotNull(fl_show_gift, "fl_show_gift");
                    if (fl_show_gift.getVisibility() == View.GONE) {
                        View fl_show_pic = this.activity._$_findCachedViewById(R.id.fl_show_pic);
                        Intrinsics.checkExpressionValueIsNotNull(fl_show_pic, "fl_show_pic");
                        if (fl_show_pic.getVisibility() == View.GONE) {
                            View vw_intercept = this.activity._$_findCachedViewById(R.id.vw_intercept);
                            Intrinsics.checkExpressionValueIsNotNull(vw_intercept, "vw_intercept");
                            // The call guide is only offered when no overlay, call or dialog is showing
                            if (vw_intercept.getVisibility() == View.GONE && !AgoreCallManager.Companion.getInstance().isInRoom && !this.activity.getChatPresenter().isShowing()) {
                                LogFile.Companion.log("about_chat", "准备出打电话引导 （拉取对方的信息，且符合出现条件）");
                                ChatPresenter chatView = this.activity.getPresenter();
                                ChatPresenter likeView;
                                // Both types enabled: call type 0 and remind event 1. The
                                // presenter is fetched again for each check, and a null presenter
                                // makes the whole condition false.
                                if (chatView != null && chatView.isVoiceCallEnabled() && (likeView = this.activity.getPresenter()) != null && likeView.isVideoCallEnabled()) {
                                    this.activity.getChatPresenter().setTip("Congratulations! Live Chat is unlocked! Try it now!");
                                    InviteDialog chatPresenter = this.activity.getChatPresenter();
                                    ChatPresenter chatView2 = this.activity.getPresenter();
                                    // Prices stay null when the presenter is gone; fontScale holds
                                    // the video call price.
                                    Float price = chatView2 != null ? Float.valueOf(chatView2.voiceCallPrice()) : null;
                                    ChatPresenter chatView3 = this.activity.getPresenter();
                                    Float fontScale = chatView3 != null ? Float.valueOf(chatView3.videoCallPrice()) : null;
                                    UserPreviewInfo userPreviewInfo = this.activity.getUserPreviewInfo();
                                    Integer gender = userPreviewInfo != null ? userPreviewInfo.getGender() : null;
                                    // The second argument here is 2, where the showCallInfo calls
                                    // in GiftTipsAction pass 1.
                                    chatPresenter.showCallInfo(0, 2, price, fontScale, gender != null ? gender : 0, this.activity.getUserNameText());
                                    // The dialog sign is updated in each of the three branches
                                    // that show the guide.
                                    GiftUiHelper.updateNeedShowAgoreDialogSign(this.activity);
                                    ChatEventTracker.INSTANCE.trackLiveChatRemind(1);
                                } else {
                                    ChatPresenter chatView4 = this.activity.getPresenter();
                                    // Voice only: call type 1 and remind event 3.
                                    if (chatView4 != null && chatView4.isVoiceCallEnabled()) {
                                        this.activity.getChatPresenter().setTip("Congratulations! Live Chat is unlocked! Try it now!");
                                        InviteDialog chatPresenter2 = this.activity.getChatPresenter();
                                        ChatPresenter chatView5 = this.activity.getPresenter();
                                        Float price2 = chatView5 != null ? Float.valueOf(chatView5.voiceCallPrice()) : null;
                                        ChatPresenter chatView6 = this.activity.getPresenter();
                                        Float fontScale2 = chatView6 != null ? Float.valueOf(chatView6.videoCallPrice()) : null;
                                        UserPreviewInfo userPreviewInfo2 = this.activity.getUserPreviewInfo();
                                        Integer gender2 = userPreviewInfo2 != null ? userPreviewInfo2.getGender() : null;
                                        chatPresenter2.showCallInfo(1, 2, price2, fontScale2, gender2 != null ? gender2 : 0, this.activity.getUserNameText());
                                        GiftUiHelper.updateNeedShowAgoreDialogSign(this.activity);
                                        ChatEventTracker.INSTANCE.trackLiveChatRemind(3);
                                    } else {
                                        ChatPresenter chatView7 = this.activity.getPresenter();
                                        // Video only: call type 2 and remind event 2. Example:
                                        // voice off and video on lands here, because both branches
                                        // above need voice.
                                        if (chatView7 != null && chatView7.isVideoCallEnabled()) {
                                            this.activity.getChatPresenter().setTip("Congratulations! Live Chat is unlocked! Try it now!");
                                            InviteDialog chatPresenter3 = this.activity.getChatPresenter();
                                            ChatPresenter chatView8 = this.activity.getPresenter();
                                            Float price3 = chatView8 != null ? Float.valueOf(chatView8.voiceCallPrice()) : null;
                                            ChatPresenter chatView9 = this.activity.getPresenter();
                                            Float fontScale3 = chatView9 != null ? Float.valueOf(chatView9.videoCallPrice()) : null;
                                            UserPreviewInfo userPreviewInfo3 = this.activity.getUserPreviewInfo();
                                            Integer gender3 = userPreviewInfo3 != null ? userPreviewInfo3.getGender() : null;
                                            chatPresenter3.showCallInfo(2, 2, price3, fontScale3, gender3 != null ? gender3 : 0, this.activity.getUserNameText());
                                            GiftUiHelper.updateNeedShowAgoreDialogSign(this.activity);
                                            ChatEventTracker.INSTANCE.trackLiveChatRemind(2);
                                        } else {
                                            // Nothing is enabled, so no dialog opens and the
                                            // tip-shown flag is set to false.
                                            this.activity.setAgoraTipShown(Boolean.valueOf(false));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs whenever interaction is not locked, even if a check above failed and no guide
            // was shown.
            this.activity.setTyping(false);
        }
        return Unit.INSTANCE;
    }
}
