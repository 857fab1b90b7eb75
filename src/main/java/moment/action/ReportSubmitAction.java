/*
 * Takes the reason code and remark submitted from a report dialog and passes them, with the
 * moment's user id and gender, to the fragment's presenter, then closes the dialog. Function2
 * delivers the arguments untyped, so they are cast: the first must be a Number and the second a
 * String.
 */
package moment.action;

import com.tech.chat.bean.Moment;
import com.tech.chat.detail.ui.dialog.ReportDialog;
import com.tech.chat.moment.ui.fragment.MomentFragment;

import app.moment.contract.MomentListView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReportSubmitAction extends Lambda implements Function2 {

    public final ReportDialog dialog;
    public final MomentFragment fragment;
    public final Moment moment;

    public ReportSubmitAction(ReportDialog dialog, MomentFragment fragment, Moment moment) {
        super(2);
        this.dialog = dialog;
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        int reason = ((Number)o1).intValue();
        String remark = (String)o2;
        // A null remark throws here, before any presenter call or dismissal.
        if (remark == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "remark");
            throw null;
        } else {
            // With a null moment nothing is sent and the dialog stays open. With a null presenter
            // the report is skipped, but the dialog still closes.
            if (this.moment != null) {
                MomentListView presenter = MomentFragment.getPresenter(fragment);
                if (presenter != null) {
                    int userId = this.moment.getUserId();
                    int gender = this.moment.getGender();
                    presenter.showLoadResult(userId, reason, remark, 1, gender);
                }
                this.dialog.dismiss();
            }
            return Unit.INSTANCE;
        }
    }
}
