package app.chat.listener;

import org.greenrobot.eventbus.EventBus;

import com.tech.mvpframework.dialog.CommonDialog;

import app.event.bean.UpDataMeCancelLike;
import com.tech.chat.chat.presenter.ChatPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BlockUserAction extends Lambda<Unit> implements Function0<Unit> {
    public final CommonDialog dialog;
    public final TargetHolder target;

    @Override
    public Unit invoke() {
        // Blocks the peer through the presenter if one exists, closes the dialog, shows a toast, and posts a
        // UpDataMeCancelLike for the target. The screen finishes last.
        ChatPresenter presenter = this.target.outer.getPresenter();
        if (presenter != null) {
            presenter.removeConversation();
        }
        this.dialog.dismiss();
        ChatUtilsKt.showToast(this.target.outer, "User blocked");
        EventBus.getDefault().post(new UpDataMeCancelLike(this.target.outer.getTargetUserId()));
        this.target.outer.finish();
        return Unit.INSTANCE;
    }

    public BlockUserAction(CommonDialog commonDialog, TargetHolder targetHolder) {
        super(0);
        this.dialog = commonDialog;
        this.target = targetHolder;
    }
}
