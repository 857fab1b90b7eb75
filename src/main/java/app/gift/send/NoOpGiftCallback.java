package app.gift.send;

import com.tech.im.message.bean.CustomMessage;

/**
 * Ignores every result. It is passed where a callback is required but the outcome is not used.
 */
public final class NoOpGiftCallback implements GiftManager.GiftCallback {
    @Override
    public void onResult(int result, CustomMessage message, float amount) {}
}
