package app.gift.send;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

import com.tech.im.custom.GiftBean;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.MessageReceipt;

import app.capture.LogFile;
import app.im.ImManager;
import app.im.callback.MessageCallbacks;
import app.chat.helper.ChatUtils;
import app.wallet.UserInfo;

import java.util.List;

public final class AutoGiftReceiver {
    /**
     * Every message is handed to the main thread. IncomingGiftTask therefore reads targetId on the
     * same thread that start and stop run from.
     */
    public static MessageCallbacks.MessageReceiptListener listener = new MessageCallbacks.MessageReceiptListener() {
        @Override
        public void onMessageReceived(IMMessage message) {
            AutoGiftReceiver.mainHandler.post(new IncomingGiftTask(message));
        }

        @Override
        public void onMessageRevoked(String messageId) {}

        @Override
        public void onReceiptsReceived(List<MessageReceipt> receipts) {}
    };
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final AutoGiftReceiver INSTANCE = new AutoGiftReceiver();
    /**
     * An empty string means no target. hasTarget relies on exactly this value.
     */
    public static String targetId = "";

    public final void acceptGift(CustomMessage message) {
        GiftManager giftManager = GiftManager.INSTANCE;
        int userId = UserInfo.Companion.getInstance().getUserId();
        GiftBean gift = message.getGift();
        int defaultId = 0;
        String giftID;
        int parseInt;
        // A missing gift or giftID sends 0. A giftID that is not numeric throws
        // NumberFormatException.
        if (gift != null && (giftID = gift.getGiftID()) != null) {
            parseInt = Integer.parseInt(giftID);
        } else {
            parseInt = 0;
        }
        GiftBean gift1 = message.getGift();
        giftManager.addGiftAssets(userId, parseInt, gift1 != null ? gift1.getId() : defaultId, "friend",
                new AutoGiftAcceptCallback(message));
    }

    public final boolean hasTarget() {
        return !Intrinsics.areEqual((Object) targetId, (Object) "");
    }

    public final String getTargetId() {
        return targetId;
    }

    public final void startAutoReceive(String id) {
        if (id != null) {
            targetId = id;
            LogFile.Companion logger = LogFile.Companion;
            ChatUtils.sendBuilderString(new StringBuilder("\u5f00\u59cb\u901a\u8bdd\u4e2d\u81ea\u52a8\u63a5\u53d7\u793c\u7269,\u76ee\u524d\u81ea\u52a8\u63a5\u53d7\u793c\u7269\u7684userId:"),
                    targetId, logger, "agore");
            MessageCallbacks manager = ImManager.Companion.getMessageManager();
            // The listener is removed before it is added, so repeated starts leave it registered
            // at most once.
            MessageCallbacks.MessageReceiptListener current = listener;
            manager.removeListener(current);
            MessageCallbacks manager1 = ImManager.Companion.getMessageManager();
            MessageCallbacks.MessageReceiptListener current1 = listener;
            manager1.addListener(current1);
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "targetId");
        throw null;
    }

    public final void stopAutoReceive() {
        MessageCallbacks manager = ImManager.Companion.getMessageManager();
        MessageCallbacks.MessageReceiptListener current = listener;
        manager.removeListener(current);
        LogFile.Companion logger = LogFile.Companion;
        // The log line is written before targetId is cleared, so it records the user being
        // stopped.
        ChatUtils.sendBuilderString(new StringBuilder("\u7ed3\u675f\u901a\u8bdd\u4e2d\u81ea\u52a8\u63a5\u53d7\u793c\u7269,\u76ee\u524d\u81ea\u52a8\u63a5\u53d7\u793c\u7269\u7684userId:"),
                targetId, logger, "agore");
        targetId = "";
    }
}
