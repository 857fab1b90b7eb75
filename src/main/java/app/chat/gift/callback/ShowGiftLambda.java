/*
 * A Kotlin Boolean callback that runs with the user's answer to a gift prompt. When confirmed it
 * clears the gift lock, sets gift loading, posts a GiftEvent on the default EventBus, sends the
 * stored object through doSendMessage and hides loading right away. When declined it only hides
 * loading. Unlike ReceiveGiftLambda, it never credits a pending gift, so no gift callback is
 * waited for.
 */
package app.chat.gift.callback;

import app.base.main.chat.ChatPresenterExtKt;
import com.tech.chat.chat.presenter.ChatPresenter;

import app.chat.listener.ChatUtilsKt;
import chat.view.ChatListView;
import app.event.bean.GiftEvent;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowGiftLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final Object originalObject;
    public final int type;
    public final ChatPresenter presenter;

    @Override
    public Unit invoke(Boolean bool) {
        // Unboxing means a null argument throws NullPointerException.
        invoke(bool.booleanValue());
        return Unit.INSTANCE;
    }

    public ShowGiftLambda(ChatPresenter chatPresenter, int i, Object obj) {
        super(1);
        this.presenter = chatPresenter;
        this.type = i;
        this.originalObject = obj;
    }

    public final void invoke(boolean confirmed) {
        if (confirmed) {
            // Unlocked before sending so the message goes out without the gift prompt being shown
            // again.
            this.presenter.setGiftLocked(false);
            this.presenter.setGiftLoading(true);
            EventBus.getDefault().post(new GiftEvent());
            ChatPresenterExtKt.doSendMessage(this.presenter, this.type, this.originalObject);
            // Loading is hidden right after the send is started, not when it completes.
            ChatListView view = this.presenter.getView();
            if (view != null) {
                view.hideLoading();
            }
        } else {
            ChatListView chatListView = this.presenter.getView();
            if (chatListView != null) {
                chatListView.hideLoading();
            }
        }
    }
}
