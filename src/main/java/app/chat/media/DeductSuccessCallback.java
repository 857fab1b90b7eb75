/*
 * Success handler for the message-card deduction that MessageSender requests. Once the card is
 * charged, it settles the local chat_card counts and only then sends the message that was waiting
 * on the charge. The constructor captures every argument that the later send needs.
 */
package app.chat.media;

import app.backpack.BackpackManager;
import app.im.ImManager;
import app.im.callback.MessageCallbacks;
import im.message.manager.MessageManager;
import com.tech.chat.bean.DeductAssetsResponse;
import com.tech.im.message.bean.IMMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeductSuccessCallback extends Lambda<Unit> implements Function1<DeductAssetsResponse, Unit> {
    public final IMMessage message;
    public final String friendId;
    public final String friendName;
    public final int platformId;
    public final String pushNick;
    public final String avatar;
    public final MessageCallbacks.MessageSendCallback callback;
    public final String pushSound;

    public DeductSuccessCallback(IMMessage iMMessage, String friendId, String friendName, int platformId, String pushNick, String avatar, MessageCallbacks.MessageSendCallback messageSendCallback, String pushSound) {
        super(1);
        this.message = iMMessage;
        this.friendId = friendId;
        this.friendName = friendName;
        this.platformId = platformId;
        this.pushNick = pushNick;
        this.avatar = avatar;
        this.callback = messageSendCallback;
        this.pushSound = pushSound;
    }

    @Override
    public Unit invoke(DeductAssetsResponse deductAssetsResponse) {
        // The pending use added before the request is removed, one card is taken from stock, and
        // props are fetched again so the local counts follow the server; the response body is not
        // read.
        BackpackManager.INSTANCE.addUsedProp("chat_card", -1);
        BackpackManager.INSTANCE.consumeProp("chat_card", 1);
        BackpackManager.INSTANCE.fetchProps();
        ImManager.Companion.getMessageManager().sendMessage(this.message, this.friendId, this.friendName, this.platformId, this.pushNick, this.avatar, this.callback, this.pushSound);
        return Unit.INSTANCE;
    }
}
