package app.moment.badge;

import org.greenrobot.eventbus.EventBus;

import app.chat.api.ChatApi;
import app.chat.core.event.MomentNotifyEvent;
import app.chat.listener.ChatUtilsKt;
import app.network.RetrofitClient;
import app.wallet.UserInfo;
import com.tech.mvpframework.network.entity.BaseRequest;

import kotlin.Unit;

/**
 * The unread count of moment notifications: loaded from the server after sign-in, cleared when the
 * notification screen opens; each change is posted as a MomentNotifyEvent for the square tab's red
 * point.
 */
public final class MomentBadgeManager {
    public static final MomentBadgeManager instance = new MomentBadgeManager();
    public int unreadCount;

    public static final int unreadCount() {
        return instance.unreadCount;
    }

    public final void loadUnreadCount() {
        ChatUtilsKt.subscribeSingleResponse(RetrofitClient.createService(ChatApi.class)
                .getMomentNotifyUnread(new BaseRequest(), UserInfo.companion.getInstance().getUserId20()), null, false,
                count -> {
                    unreadCount = count != null ? count : 0;
                    EventBus.getDefault().post(new MomentNotifyEvent());
                    return Unit.INSTANCE;
                }, null);
    }

    public final void clearUnreadCount() {
        unreadCount = 0;
        EventBus.getDefault().post(new MomentNotifyEvent());
    }
}
