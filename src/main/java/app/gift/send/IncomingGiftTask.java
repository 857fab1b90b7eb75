package app.gift.send;

import kotlin.jvm.internal.Intrinsics;

import com.tech.im.custom.GiftBean;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;

import app.capture.LogFile;
import app.chat.helper.ChatUtils;

/**
 * Runs on the main thread and accepts a gift only if the sender is the current target, the
 * instruction is 4, and getFirstGift() is 0.
 */
public final class IncomingGiftTask implements Runnable {
    public final IMMessage message;

    @Override
    public final void run() {
        String currentTarget = AutoGiftReceiver.targetId;
        IMMessage message = this.message;
        // A null message compares targetId with null, which fails while targetId holds a string.
        if (Intrinsics.areEqual((Object) currentTarget, message != null ? (Object) message.getUserID() : (Object) null)) {
            IMMessage message1 = this.message;
            // instruction 4 carries a gift
            if (message1 instanceof CustomMessage && ((CustomMessage) message1).getInst() == 4) {
                GiftBean gift = ((CustomMessage) this.message).getGift();
                if (gift != null && gift.getFirstGift() == 0) {
                    LogFile.Companion logger = LogFile.Companion;
                    StringBuilder builder = new StringBuilder("\u901a\u8bdd\u4e2d\u81ea\u52a8\u63a5\u53d7\u793c\u7269,\u76ee\u524d\u81ea\u52a8\u63a5\u53d7\u793c\u7269\u7684userId:");
                    ChatUtils.sendBuilderString(builder, AutoGiftReceiver.targetId, logger, "agore");
                    AutoGiftReceiver.INSTANCE.acceptGift((CustomMessage) this.message);
                }
            }
        }
    }

    public IncomingGiftTask(IMMessage message) {
        this.message = message;
    }
}
