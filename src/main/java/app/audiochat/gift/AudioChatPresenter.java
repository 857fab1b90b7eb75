/*
 * Declares the contract for an audio chat presenter bound to an AudioChatView: starting the chat
 * with a free call duration, sending gifts with or without a result callback, and checking call
 * permission.
 */
package app.audiochat.gift;

import android.content.Context;

import com.tech.im.message.bean.CustomMessage;

import app.gift.send.GiftManager;
import app.login.BasePresenter2;

public interface AudioChatPresenter extends BasePresenter2<AudioChatView> {

    void startAudioChat(Context context, int freeCallDuration);

    void sendGiftMessage(String userId, CustomMessage giftMessage);

    void sendGiftMessageWithCallback(String userId, CustomMessage giftMessage, GiftManager.GiftCallback callback);

    void checkCallPermission(Context context);

}
