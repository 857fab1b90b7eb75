/*
 * Function0 callback that closes a BottomActionDialog and then opens a second dialog taken from
 * the holder's this$0: kind 0 the common dialog, kind 1 the report dialog. The dialog and holder
 * arrive as Object and are cast on each call.
 */
package unnamed;

import com.tech.chat.detail.ui.dialog.ReportDialog;
import com.tech.chat.widget.BottomActionDialog;
import com.tech.mvpframework.dialog.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final public class BottomDialogLambda extends Lambda implements Function0 {
    public final int kind;
    public final Object dialog;
    public final Object holder;

    public BottomDialogLambda(int kind, Object dialog, Object holder) {
        super(0);
        this.kind = kind;
        this.dialog = dialog;
        this.holder = holder;
    }


    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1 reaches throw null, which raises NullPointerException.
        switch (this.kind) {
            case 0:
                ((BottomActionDialog)dialog).dismiss();
                ((CommonDialog)((ViewHolder)holder).this$0.commonDialogLazy.getValue()).show();
                return Unit.INSTANCE;
            case 1:
                ((BottomActionDialog)dialog).dismiss();
                ((ReportDialog)((ViewHolder)holder).this$0.reportDialogLazy.getValue()).show();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
