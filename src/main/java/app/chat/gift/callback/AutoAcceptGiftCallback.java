/*
 * Reacts to the outcome of automatically accepting the gift carried by the chat message given at
 * construction. On result 1 it multiplies the gift's catalogue price by its count. Unless the gift
 * id is in the free or pack id sets, it then reports the receipt through
 * GiftManager.notifyGiftReceived, passing an EmptyGiftCallback so the outcome of that report is
 * ignored. On result 3 it only logs, and other result codes do nothing.
 */
package app.chat.gift.callback;

import com.tech.im.custom.GiftBean;
import com.tech.im.message.bean.CustomMessage;

import java.math.BigDecimal;

import app.capture.LogFile;
import app.gift.send.GiftManager;

public final class AutoAcceptGiftCallback implements GiftManager.GiftCallback {
    /**
     * The message whose gift is inspected; the msg argument passed to onResult is not read.
     */
    public final CustomMessage message;

    @Override
    public void onResult(int result, CustomMessage msg, float price) {
        if (result == 1) {
            LogFile.Companion.log("about_chat", "聊天中自动接受礼物失败");
            GiftManager giftManager = GiftManager.INSTANCE;
            GiftBean gift = this.message.getGift();
            if (gift != null) {
                // Unit price looked up by the gift's numeric id.
                float giftPrice = giftManager.getGiftPrice(gift.getId());
                GiftBean gift2 = this.message.getGift();
                if (gift2 != null) {
                    // Reported value, e.g. a unit price of 2.5 with a sum of 4 gives 10.0.
                    float sum = giftPrice * gift2.getSum();
                    // Free and pack gifts are not reported
                    if (!GiftManager.INSTANCE.getFreeGiftIds().contains(Integer.valueOf(this.message.getGift().getId())) && !GiftManager.INSTANCE.getPackGiftIds().contains(Integer.valueOf(this.message.getGift().getId()))) {
                        GiftManager giftManager2 = GiftManager.INSTANCE;
                        String valueOf = String.valueOf(this.message.getUserID());
                        GiftBean gift3 = this.message.getGift();
                        String giftID;
                        // The string gift id is parsed to an int, with 0 used when the gift or its
                        // string id is absent; a non-numeric string throws NumberFormatException.
                        int parseInt = (gift3 != null && (giftID = gift3.getGiftID()) != null) ? Integer.parseInt(giftID) : 0;
                        giftManager2.notifyGiftReceived(valueOf, parseInt, new BigDecimal(0), sum, this.message.getGift().getId(), this.message.getGift().getSum(), new EmptyGiftCallback());
                    }
                } else {
                    // Reached when getGift returns null on the second read after being non-null on
                    // the first.
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        } else if (result == 3) {
            LogFile.Companion.log("about_chat", "聊天中自动接受礼物失败");
        }
    }

    public AutoAcceptGiftCallback(CustomMessage customMessage) {
        this.message = customMessage;
    }
}
