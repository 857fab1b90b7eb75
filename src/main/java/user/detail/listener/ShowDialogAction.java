package user.detail.listener;

import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.chat.widget.BottomActionDialog;

import y0.o;
import y0.u.b.a;
import y0.u.c.i;

public final class ShowDialogAction extends i implements a<o> {
    public final BottomActionDialog bottomDialog;
    public final MoreMenuCallback owner;

    @Override
    public o invoke() {
        // Dismisses the bottom menu first, so it is already closed when the owning activity's
        // report dialog appears.
        this.bottomDialog.dismiss();
        UserDetailActivity.getReportDialogOf(owner.this$0).show();
        return o.a;
    }

    public ShowDialogAction(BottomActionDialog bottomActionDialog, MoreMenuCallback moreMenuCallback) {
        super(0);
        this.bottomDialog = bottomActionDialog;
        this.owner = moreMenuCallback;
    }
}
