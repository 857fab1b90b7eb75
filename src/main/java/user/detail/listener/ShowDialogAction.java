/*
 * No-argument callback for a bottom action menu entry: it first closes that BottomActionDialog,
 * then shows the report dialog provided by the UserDetailActivity of the owning MoreMenuCallback.
 */
package user.detail.listener;

import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.chat.widget.BottomActionDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public final BottomActionDialog bottomDialog;
    public final MoreMenuCallback owner;

    @Override
    public Unit invoke() {
        this.bottomDialog.dismiss();
        UserDetailActivity.getReportDialogOf(owner.activity).show();
        return Unit.INSTANCE;
    }

    public ShowDialogAction(BottomActionDialog bottomActionDialog, MoreMenuCallback moreMenuCallback) {
        super(0);
        this.bottomDialog = bottomActionDialog;
        this.owner = moreMenuCallback;
    }
}
