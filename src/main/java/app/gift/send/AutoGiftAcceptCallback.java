package app.gift.send;

import com.tech.im.custom.GiftBean;
import com.tech.im.message.bean.CustomMessage;

import app.capture.LogFile;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * After an automatic gift acceptance, logs the outcome. On result 1 it reports the received gift
 * onward, unless the gift is a special or activity gift.
 */
public final class AutoGiftAcceptCallback implements GiftManager.GiftCallback {
    public final CustomMessage message;

    public AutoGiftAcceptCallback(CustomMessage message) {
        this.message = message;
    }

    @Override
    public void onResult(int result, CustomMessage customMessage, float amount) {
        // Results other than 1 and 3 are ignored.
        if (result == 1) {
            LogFile.Companion.info("agore", "\u901a\u8bdd\u4e2d\u81ea\u52a8\u63a5\u53d7\u793c\u7269\u6210\u529f");
            GiftManager giftManager = GiftManager.INSTANCE;
            GiftBean gift = message.getGift();
            // A null gift throws here, before anything is reported.
            if (gift == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            float price = giftManager.getGiftPrice(gift.getId());
            GiftBean gift1 = message.getGift();
            if (gift1 == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            // Example: a price of 10.0 and a sum of 3 give a total of 30.0.
            float total = price * gift1.getSum();
            ArrayList<Integer> specialIds = GiftManager.INSTANCE.getFreeGiftIds();
            GiftBean gift2 = message.getGift();
            if (gift2 == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            // Gifts listed as special or activity gifts are accepted but never passed to
            // notifyGiftReceived.
            if (!specialIds.contains(gift2.getId())) {
                ArrayList<Integer> activityIds = GiftManager.INSTANCE.getPackGiftIds();
                GiftBean gift3 = message.getGift();
                if (gift3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                if (!activityIds.contains(gift3.getId())) {
                    GiftManager manager = GiftManager.INSTANCE;
                    String userId = String.valueOf(message.getUserID());
                    GiftBean gift4 = message.getGift();
                    String giftID;
                    int parseInt;
                    // As in acceptGift, a missing giftID gives 0 and a non-numeric one throws.
                    if (gift4 != null && (giftID = gift4.getGiftID()) != null) {
                        parseInt = Integer.parseInt(giftID);
                    } else {
                        parseInt = 0;
                    }
                    BigDecimal decimal = new BigDecimal(0);
                    GiftBean gift5 = message.getGift();
                    if (gift5 == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                    int id = gift5.getId();
                    GiftBean gift6 = message.getGift();
                    if (gift6 == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                    manager.notifyGiftReceived(userId, parseInt, decimal, total, id, gift6.getSum(), new NoOpGiftCallback());
                }
            }
        } else if (result == 3) {
            LogFile.Companion.info("agore", "\u901a\u8bdd\u4e2d\u81ea\u52a8\u63a5\u53d7\u793c\u7269\u5931\u8d25");
        }
    }
}
