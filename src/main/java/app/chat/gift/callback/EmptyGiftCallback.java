/*
 * Gift callback that ignores every result, passed where a callback is required but no follow-up is
 * wanted, as in AutoAcceptGiftCallback.
 */
package app.chat.gift.callback;

import com.tech.im.message.bean.CustomMessage;

import app.gift.send.GiftManager;

public final class EmptyGiftCallback implements GiftManager.GiftCallback {
    @Override
    public void onResult(int result, CustomMessage customMessage, float price) {
    }
}
