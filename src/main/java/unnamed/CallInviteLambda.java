/*
 * Function1 callback that finishes a call invitation once an int result arrives, with kind 1
 * handling video and kind 0 voice. Both branches hide the loading view and then take one of three
 * paths from the result. A 0 does nothing more. A value equal to the numeric target user id sends
 * a call request through AgoraCallSignaler if the holder's score is at least 0.5. Any other value
 * checks the wallet balance against the call price and either opens the buy dialog or hands the
 * call to a MessagePresenter permission method. Toasts and view updates are skipped when the owner
 * has no view attached.
 */
package unnamed;

import app.call.AgoraCallSignaler;
import app.chat.listener.ChatUtilsKt;
import app.contract.UserListView;
import app.pay.goods.PayManager2;
import app.wallet.WalletManager;
import com.tech.chat.bean.CallConfigResponse;
import com.tech.chat.bean.Currency;
import com.tech.chat.main.presenter.MessagePresenter;
import java.math.BigDecimal;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final public class CallInviteLambda extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 1 is video and 0 is voice; any other value throws
     * NullPointerException.
     */
    public final int kind;
    /**
     * Cast to InviteContext on every use; it supplies owner, context, targetUserId, channelId,
     * callType and score.
     */
    public final Object holder;
    /**
     * Cast to CallConfigResponse; only its video or voice price is read.
     */
    public final Object callConfig;


    public CallInviteLambda(int kind, Object holder, Object callConfig) {
        super(1);
        this.kind = kind;
        this.holder = holder;
        this.callConfig = callConfig;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 1:
                // The argument must be a Number or the cast throws ClassCastException; only its
                // int value is used.
                int i2 = ((Number) p1).intValue();
                UserListView userListView = (UserListView) ((InviteContext) this.holder).owner.getView();
                // getView may return null, so hideLoading runs only when a view is attached.
                if (userListView != null) {
                    userListView.hideLoading();
                }
                // A result of 0 skips all further work, so only the loading view is hidden.
                if (i2 != 0) {
                    // targetUserId is a String parsed on each comparison, so a non-numeric id
                    // throws NumberFormatException here.
                    if (i2 == Integer.parseInt(((InviteContext) this.holder).targetUserId)) {
                        // BigDecimal(0.5d) is exactly 0.5 because 0.5 is a binary fraction. A
                        // score of 0.3 compares as -1 and shows the empty state, while 0.5 or 0.8
                        // sends the request.
                        if (((InviteContext) this.holder).score.compareTo(new BigDecimal(0.5d)) < 0) {
                            UserListView userListView4 = (UserListView) ((InviteContext) this.holder).owner.getView();
                            if (userListView4 != null) {
                                userListView4.onLoadEmpty();
                            }
                        } else {
                            // Sends the request with type 1 in the video branch; the voice branch
                            // passes AgoraCallSignaler.VOICE_TYPE instead.
                            AgoraCallSignaler.INSTANCE.sendRequest(((InviteContext) this.holder).targetUserId, ((InviteContext) this.holder).channelId, 1);
                            UserListView userListView5 = (UserListView) ((InviteContext) this.holder).owner.getView();
                            if (userListView5 != null) {
                                ChatUtilsKt.showToast(userListView5, "Invite success", 0, 2, null);
                            }
                        }
                    } else {
                        // The balance is read as a float from the WalletManager singleton at the
                        // moment the callback runs.
                        float videoBalance = WalletManager.companion.getInstance().getBalance();
                        Currency videoPrice = ((CallConfigResponse) callConfig).getVideoPrice();
                        Float videoAmount;
                        float videoAmountValue;
                        // A missing price or a missing amount falls back to 0.0, so any balance of
                        // zero or more passes the check below.
                        if (videoPrice != null && (videoAmount = videoPrice.getAmount()) != null) {
                            videoAmountValue = videoAmount;
                        } else {
                            videoAmountValue = 0.0f;
                        }
                        // The check is strictly less-than. A balance of 3.0 against a price of 5.0
                        // opens the buy dialog, while 5.0 against 5.0 goes on to the permission
                        // call.
                        if (videoBalance < videoAmountValue) {
                            PayManager2.INSTANCE.showBuyDialog(((InviteContext) this.holder).context, 0.0f, 6);
                        } else {
                            // The toast below is shown after this call returns, and only when the
                            // owner still has a view.
                            MessagePresenter.invokeAudioVideoPermission(((InviteContext) this.holder).owner, ((InviteContext) this.holder).context, ((InviteContext) this.holder).targetUserId, ((InviteContext) this.holder).channelId, ((InviteContext) this.holder).callType);
                            UserListView userListView6 = (UserListView) ((InviteContext) this.holder).owner.getView();
                            if (userListView6 != null) {
                                ChatUtilsKt.showToast(userListView6, "A video call invitation has been sent.", 0, 2, null);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            // Voice branch, same flow as the video branch: it reads the voice price, passes
            // VOICE_TYPE to the signaler and 5 to the buy dialog, and calls invokeAudioPermission.
            case 0:
                int i3 = ((Number) p1).intValue();
                UserListView userListView7 = (UserListView) ((InviteContext) this.holder).owner.getView();
                if (userListView7 != null) {
                    userListView7.hideLoading();
                }
                if (i3 != 0) {
                    if (i3 == Integer.parseInt(((InviteContext) this.holder).targetUserId)) {
                        if (((InviteContext) this.holder).score.compareTo(new BigDecimal(0.5d)) < 0) {
                            UserListView userListView10 = (UserListView) ((InviteContext) this.holder).owner.getView();
                            if (userListView10 != null) {
                                userListView10.onLoadEmpty();
                            }
                        } else {
                            AgoraCallSignaler.INSTANCE.sendRequest(((InviteContext) this.holder).targetUserId, ((InviteContext) this.holder).channelId, AgoraCallSignaler.VOICE_TYPE);
                            UserListView userListView11 = (UserListView) ((InviteContext) this.holder).owner.getView();
                            if (userListView11 != null) {
                                ChatUtilsKt.showToast(userListView11, "Invite success", 0, 2, null);
                            }
                        }
                    } else {
                        float voiceBalance = WalletManager.companion.getInstance().getBalance();
                        Currency voicePrice = ((CallConfigResponse) callConfig).getVoicePrice();
                        Float voiceAmount;
                        float voiceAmountValue;
                        if (voicePrice != null && (voiceAmount = voicePrice.getAmount()) != null) {
                            voiceAmountValue = voiceAmount;
                        } else {
                            voiceAmountValue = 0.0f;
                        }
                        if (voiceBalance < voiceAmountValue) {
                            PayManager2.INSTANCE.showBuyDialog(((InviteContext) this.holder).context, 0.0f, 5);
                        } else {
                            MessagePresenter.invokeAudioPermission(((InviteContext) this.holder).owner, ((InviteContext) this.holder).context, ((InviteContext) this.holder).targetUserId, ((InviteContext) this.holder).channelId, ((InviteContext) this.holder).callType);
                            UserListView userListView12 = (UserListView) ((InviteContext) this.holder).owner.getView();
                            if (userListView12 != null) {
                                ChatUtilsKt.showToast(userListView12, "A voice call invitation has been sent.", 0, 2, null);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
