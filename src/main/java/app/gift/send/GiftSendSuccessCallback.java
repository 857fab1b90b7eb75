package app.gift.send;

import app.chat.listener.ChatUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.EventBus;

import com.tech.chat.bean.GiftVo;
import com.tech.chat.bean.MissionV2;
import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;

import app.capture.LogFile;
import app.chat.media.ChatEventTracker;
import app.chat.media.RecommendGiftMgr;
import app.data.stat.GiftStats;
import app.event.bean.GiftPurchasedEvent;
import app.event.bean.RecommendGiftChangedEvent;
import app.im.callback.MessageCallbacks;
import app.wallet.MissionManager;
import app.wallet.UserInfo;
import app.wallet.WalletManager;

/**
 * Finishes a paid gift send once the IM message is sent or fails. On either outcome it takes ratio
 * back out of the wallet's used amount.
 */
public final class GiftSendSuccessCallback implements MessageCallbacks.MessageSendCallback {
    public final GiftDeductCallback owner;
    public final CustomMessage message;

    public GiftSendSuccessCallback(GiftDeductCallback giftDeductCallback, CustomMessage customMessage) {
        owner = giftDeductCallback;
        message = customMessage;
    }

    @Override
    public void onError(int code, String error) {
        // A null error throws, skipping both the rollback and the callback.
        if (error != null) {
            LogFile.Companion.info("about_chat",
                    "\u53d1\u9001\u793c\u7269\u53d1\u9001\u5931\u8d25\uff0ccode:" + code + " \u9519\u8bef\u4fe1\u606f\uff1a" + error);
            WalletManager.Companion.getInstance().addUsedAmount(-owner.ratio);
            GiftManager.GiftCallback giftCallback = owner.callback;
            if (giftCallback != null) {
                // Failure is reported as 3 with no message.
                giftCallback.onResult(3, null, 0.0f);
                return;
            }
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "error");
        throw null;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSent(IMMessage iMMessage) {
        LogFile.Companion.info("about_chat", "\u53d1\u9001\u793c\u7269\u53d1\u9001\u6210\u529f\uff01");
        // Scene type 6 skips the profile-based statistics and all mission updates. The wallet and
        // callback steps still run.
        if (this.owner.sceneType != 6) {
            final class ProfileCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object value) {
                    UserPreviewInfo info = (UserPreviewInfo) value;
                    if (info != null) {
                        GiftStats stats = GiftStats.INSTANCE;
                        // The price is truncated to int, so a ratio of 9.9 is recorded as 9.
                        int price = (int) GiftSendSuccessCallback.this.owner.ratio;
                        String nickName = info.getNickName();
                        // A null nickname is recorded as "" and a null gender as 0.
                        String name = nickName == null ? "" : nickName;
                        int targetUserId = GiftSendSuccessCallback.this.owner.targetUserId;
                        Integer gender = info.getGender();
                        int genderValue = gender != null ? gender.intValue() : 0;
                        GiftDeductCallback owner = GiftSendSuccessCallback.this.owner;
                        stats.onGiftSent(price, name, targetUserId, genderValue, owner.giftSum, owner.giftId);
                    }
                    return Unit.INSTANCE;
                }

                public ProfileCallback() {
                    super(1);
                }
            }
            ChatUtilsKt.request$default(GiftManager.INSTANCE.getAssetsService().getUserProfile(
                    new ProfileRequest(Integer.valueOf(this.owner.targetUserId), true),
                    UserInfo.Companion.getInstance().getUserId()), null, false, new ProfileCallback(), null, 8);
            MissionV2 findMission = MissionManager.Companion.getInstance().findMission(5);
            // Mission 5 is completed only if it exists and is not done yet. checkMissions runs
            // either way.
            if (!(findMission == null || findMission.getDone())) {
                MissionManager.Companion.getInstance().completeTask(5, true);
            }
            MissionManager.Companion.getInstance().fetchMissions(success -> Unit.INSTANCE);
        }
        WalletManager.Companion.getInstance().addUsedAmount(-this.owner.ratio);
        WalletManager wallet = WalletManager.Companion.getInstance();
        float ratio = this.owner.ratio;
        // The balance is lowered locally at once. refreshWallet below then loads the wallet again.
        wallet.balance -= ratio;
        EventBus.getDefault().post(new GiftPurchasedEvent());
        WalletManager.Companion.getInstance().refreshWallet();
        GiftVo activeGift = GiftManager.INSTANCE.getActiveGift();
        // Sending the currently active gift saves it as the recommended gift for this target.
        if (activeGift != null && this.owner.giftId == activeGift.getId()) {
            RecommendGiftMgr.INSTANCE.saveRecommendGift(this.owner.targetUserId, activeGift);
            EventBus.getDefault().post(new RecommendGiftChangedEvent());
        }
        GiftVo giftOrDefault = GiftManager.INSTANCE.getGiftOrDefault(this.owner.giftId);
        if (giftOrDefault.getPayType() == 3) {
            GiftUsageRecorder.INSTANCE.recordVipGift(giftOrDefault.getId());
        } else {
            GiftUsageRecorder.INSTANCE.recordCommonGift(giftOrDefault.getId());
        }
        GiftDeductCallback owner = this.owner;
        GiftManager.GiftCallback giftCallback = owner.callback;
        if (giftCallback != null) {
            // Success is reported as 1 with the message and ratio, the same code that
            // AutoGiftAcceptCallback and GiftSendResultListener treat as success.
            giftCallback.onResult(1, message, owner.ratio);
        }
        if (this.owner.extraFlag) {
            ChatEventTracker.INSTANCE.trackGiftSendAllSuccess();
        }
    }
}
