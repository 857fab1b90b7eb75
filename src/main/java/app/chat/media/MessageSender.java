/*
 * Sends chat messages either directly through the IM message manager or, for message-card
 * messages, only after the server charges one chat_card. The card path records a pending card use
 * and posts a deduction request through the lazily built ChatApi. DeductSuccessCallback then
 * settles the counts and sends the message, while DeductErrorCallback undoes the pending use and
 * reports the error. sendMessageWithDefaults fills omitted arguments from a bit mask before
 * delegating here.
 */
package app.chat.media;

import app.chat.api.ChatApi;
import app.backpack.BackpackManager;
import app.chat.listener.ChatUtilsKt;
import app.im.ImManager;
import app.im.callback.MessageCallbacks;
import im.message.manager.MessageManager;
import app.wallet.UserInfo;
import com.tech.chat.bean.ConsumeItem;
import com.tech.chat.bean.DeductAssetsRequest;
import com.tech.im.message.bean.IMMessage;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 描述 消息发送
 */
public final class MessageSender {
    public static final MessageSender INSTANCE = new MessageSender();
    public static final Lazy apiServiceDelegate = LazyKt.lazy(ApiServiceProvider.INSTANCE);

    private final ChatApi getApiService() {
        return (ChatApi) MessageSender.apiServiceDelegate.getValue();
    }

    /**
     * @param messageSendCallback 消息发送回调
     * @param pushSound 消息pushSound
     * @param useMessageCard 是否是消息卡消息
     */
    public final void sendMessage(@NotNull IMMessage message, @Nullable String friendId, @Nullable String friendName, int platformId, @Nullable String pushNick, @Nullable String avatar, @Nullable MessageCallbacks.MessageSendCallback messageSendCallback, @NotNull String pushSound, boolean useMessageCard) {
        if (!useMessageCard) {
            ImManager.Companion.getMessageManager().sendMessage(message, friendId, friendName, platformId, pushNick, avatar, messageSendCallback, pushSound);
        } else {
            int co = 0;
            if (friendId != null) {
                try {
                    // The friend id must parse as an int because it becomes the target of the
                    // consumed card. A value such as "u12" reports -1 and returns before any card
                    // is counted.
                    co = Integer.parseInt(friendId);
                } catch (Exception e) {
                    if (messageSendCallback != null) {
                        messageSendCallback.onError(-1, "error");
                    }
                    return;
                }
            } else if (messageSendCallback != null) {
                messageSendCallback.onError(-1, "error");
            }
            // The pending use is added before the request so it is counted while the call is in
            // flight; each of the two callbacks subtracts it again.
            BackpackManager.INSTANCE.addUsedProp("chat_card", 1);
            ChatUtilsKt.subscribeBaseResponse(getApiService().deductAssets(new DeductAssetsRequest(12, null, null, null, null, null, CollectionsKt.arrayListOf(new ConsumeItem("chat_card", 1, co)), null, null), UserInfo.Companion.getInstance().getUserId20()), null, false, new DeductSuccessCallback(message, friendId, friendName, platformId, pushNick, avatar, messageSendCallback, pushSound), new DeductErrorCallback(messageSendCallback));
        }
    }

    public static void sendMessageWithDefaults(MessageSender messageSender, IMMessage iMMessage, String friendId, String friendName, int platformId, String pushNick, String avatar, MessageCallbacks.MessageSendCallback messageSendCallback, String pushSound, boolean useMessageCard, int mask) {
        // Each set bit replaces one argument with its default: 8 sets platformId to 0, 16 sets
        // pushNick to the message nickname, 32 and 128 set avatar and pushSound to empty, 64 drops
        // the callback, and 256 turns useMessageCard off. For example, mask 72 (8+64) changes only
        // platformId and the callback.
        if ((mask & 8) != 0) {
            platformId = 0;
        }
        if ((mask & 16) != 0) {
            pushNick = iMMessage.getNickname();
        }
        String empty = "";
        if ((mask & 32) != 0) {
            avatar = empty;
        }
        MessageCallbacks.MessageSendCallback callback = (mask & 64) != 0 ? null : messageSendCallback;
        String sound = (mask & 128) != 0 ? empty : pushSound;
        if ((mask & 256) != 0) {
            useMessageCard = false;
        }
        messageSender.sendMessage(iMMessage, friendId, friendName, platformId, pushNick, avatar, callback, sound, useMessageCard);
    }
}
