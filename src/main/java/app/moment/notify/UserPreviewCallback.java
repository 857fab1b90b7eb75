package app.moment.notify;

import com.tech.chat.moment.presenter.OpenProfileAction;
import com.tech.chat.momentnotification.NotifyClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Result of the user preview a notification's avatar asks for: the loading shown for the request
 * is hidden, and a loaded preview opens the user's detail page (nothing opens for a null one).
 */
public final class UserPreviewCallback extends Lambda implements Function1 {
    public final NotifyClickListener listener;
    public final int userId;

    public UserPreviewCallback(NotifyClickListener listener, int userId) {
        super(1);
        this.listener = listener;
        this.userId = userId;
    }

    @Override
    public Object invoke(Object info) {
        this.listener.activity.hideLoading();
        new OpenProfileAction(this.userId, this.listener.activity, 0, null).invoke(info);
        return Unit.INSTANCE;
    }
}
