/*
 * Gift callback whose onResult does nothing, whatever status, message or value arrive.
 */
package app.chat.listener;

import com.tech.im.message.bean.CustomMessage;

import app.gift.send.GiftManager;

public final class NoOpMessageListener implements GiftManager.GiftCallback {
    @Override
    public void onResult(int status, CustomMessage customMessage, float value) {
    }
}
