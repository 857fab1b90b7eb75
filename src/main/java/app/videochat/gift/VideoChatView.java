/*
 * Callbacks a video chat screen implements: sent and received gifts, a countdown in milliseconds,
 * gift panel state, call lifecycle events, the gift animation, and whether gifts are enabled.
 */
package app.videochat.gift;

import com.tech.im.message.bean.CustomMessage;

import app.login.LoginView;

public interface VideoChatView extends LoginView {

    void showSentGift(CustomMessage giftMessage);

    void showReceivedGift(CustomMessage giftMessage);

    void updateCountdown(long callDurationMs);

    void setGiftCount(int giftCount);

    void hideGiftPanel();

    void resetGiftPanel();

    void onCallEnded();

    void onCallConnected();

    void onCallReconnecting();

    void onCallStarted();

    void showGiftAnimation(int giftId, int giftType, boolean hasGift, boolean isLastGift);

    boolean isGiftEnabled();
}
