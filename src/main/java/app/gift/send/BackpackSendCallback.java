package app.gift.send;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

import com.tech.chat.bean.GiftVo;
import com.tech.chat.bean.MissionV2;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;

import app.backpack.BackpackManager;
import app.capture.LogFile;
import app.chat.media.ChatEventTracker;
import app.chat.media.RecommendGiftMgr;
import app.event.bean.RecommendGiftChangedEvent;
import app.im.callback.MessageCallbacks;
import app.wallet.MissionManager;

/**
 * Finishes a backpack gift send. On error and on success it takes giftNum back out of the gift's
 * used count, and only on success does it consume the gift.
 */
public final class BackpackSendCallback implements MessageCallbacks.MessageSendCallback {
    public final BackpackGiftDeductSuccess context;
    public final CustomMessage message;

    public BackpackSendCallback(BackpackGiftDeductSuccess backpackGiftDeductSuccess, CustomMessage customMessage) {
        context = backpackGiftDeductSuccess;
        message = customMessage;
    }

    @Override
    public void onError(int code, String error) {
        if (error != null) {
            LogFile.Companion.info("about_chat",
                    "\u53d1\u9001\u80cc\u5305\u793c\u7269im\u53d1\u9001\u5931\u8d25\uff0ccode:" + code + " \u9519\u8bef\u4fe1\u606f\uff1a" + error);
            // On failure, only the used count is rolled back. The gift stays in the backpack.
            BackpackManager.INSTANCE.addUsedGift(context.giftId, -context.giftNum);
            GiftManager.GiftCallback callback = context.callback;
            if (callback != null) {
                callback.onResult(3, null, 0.0f);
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
        LogFile.Companion.info("about_chat", "\u53d1\u9001\u80cc\u5305\u793c\u7269\u53d1\u9001\u6210\u529f\uff01");
        MissionV2 findMission = MissionManager.Companion.getInstance().findMission(5);
        if (!(findMission == null || findMission.getDone())) {
            // Unlike the paid path, mission 5 is updated for every backpack send, whatever the
            // scene.
            MissionManager.Companion.getInstance().completeTask(5, true);
        }
        GiftVo activeGift = GiftManager.INSTANCE.getActiveGift();
        if (activeGift != null && context.giftId == activeGift.getId()) {
            RecommendGiftMgr.INSTANCE.saveRecommendGift(context.targetUserId, activeGift);
            EventBus.getDefault().post(new RecommendGiftChangedEvent());
        }
        GiftVo giftOrDefault = GiftManager.INSTANCE.getGiftOrDefault(context.giftId);
        if (giftOrDefault.getPayType() == 3) {
            GiftUsageRecorder.INSTANCE.recordVipGift(giftOrDefault.getId());
        } else {
            GiftUsageRecorder.INSTANCE.recordCommonGift(giftOrDefault.getId());
        }
        // The used count is rolled back before consumeGift, and fetchGifts then reloads the list.
        BackpackManager.INSTANCE.addUsedGift(context.giftId, -context.giftNum);
        BackpackManager.INSTANCE.consumeGift(context.giftId, context.giftNum);
        BackpackManager.INSTANCE.fetchGifts();
        GiftManager.GiftCallback callback = context.callback;
        if (callback != null) {
            // Success is reported as 1 with 0.0, because no wallet amount was spent.
            callback.onResult(1, message, 0.0f);
        }
        ChatEventTracker.INSTANCE.trackGiftSendAllSuccess();
    }
}
