/*
 * Opens the peer's profile through the outer activity's presenter, passing null as the second
 * argument, then records a profile-view click. The event is recorded even when the presenter is
 * null and nothing opens.
 */
package app.chat.listener;

import app.chat.media.ChatEventTracker;
import com.tech.chat.chat.presenter.ChatPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public final DialogHolder dialog;

    @Override
    public Unit invoke() {
        ChatPresenter presenter = this.dialog.outer.getPresenter();
        if (presenter != null) {
            presenter.openUserDetail(this.dialog.outer, null);
        }
        ChatEventTracker.trackViewProfileClick();
        return Unit.INSTANCE;
    }

    public DismissDialogAction(DialogHolder dialogHolder) {
        super(0);
        this.dialog = dialogHolder;
    }
}
