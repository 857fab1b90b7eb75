/*
 * Receives the outcome of a gift send from GiftManager. Only when the code is 1 does it show the
 * sent gift's message on the chat activity; any other code, and the new balance, are ignored.
 */
package app.chat.listener;

import com.tech.chat.chat.ChatActivity;
import com.tech.im.message.bean.CustomMessage;

import app.gift.send.GiftManager;
import app.gift.GiftUiHelper;

public final class ChatMessageClickListener implements GiftManager.GiftCallback {
    public final ChatActivity activity;

    public ChatMessageClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, CustomMessage customMessage, float newBalance) {
        if (code == 1) {
            GiftUiHelper.showBySendDynamic(activity, customMessage);
        }
    }
}
