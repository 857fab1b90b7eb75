package app.gift.send;

/**
 * What a backpack gift send hands on to its BackpackSendCallback: the gift, how many were sent, to
 * whom, and the caller's callback.
 */
public final class BackpackGiftDeductSuccess {
    public final int giftId;
    public final int giftNum;
    public final int targetUserId;
    public final GiftManager.GiftCallback callback;

    public BackpackGiftDeductSuccess(int giftId, int giftNum, int targetUserId, GiftManager.GiftCallback callback) {
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.targetUserId = targetUserId;
        this.callback = callback;
    }
}
