/*
 * Declares the contract for a video chat presenter bound to a VideoChatView: starting the chat
 * with a free call duration, sending gifts with or without a result callback, and checking call
 * permission.
 */
package app.videochat.gift;

import android.content.Context;

import com.tech.im.message.bean.CustomMessage;

import app.gift.send.GiftManager;
import app.login.BasePresenter2;

public interface VideoChatPresenter extends BasePresenter2<VideoChatView> {

    void startVideoChat(Context context, int freeCallDuration);

    void sendGiftMessage(String userId, CustomMessage giftMessage);

    void sendGiftMessageWithCallback(String userId, CustomMessage giftMessage, GiftManager.GiftCallback callback);

    void checkCallPermission(Context context);
}
