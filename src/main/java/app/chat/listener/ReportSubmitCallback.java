/*
 * Two-argument Kotlin lambda for a report submission. It passes the reason code, the remark and 2
 * to reportUser on the activity's presenter, dismisses the dialog and shows a short "Report
 * submitted" toast.
 */
package app.chat.listener;

import com.tech.chat.detail.ui.dialog.ReportDialog;

import com.tech.chat.chat.presenter.ChatPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReportSubmitCallback extends Lambda implements Function2 {
    public final ReportDialog dialog;
    public final ReportOwner owner;

    public ReportSubmitCallback(ReportDialog reportDialog, ReportOwner reportOwner) {
        super(2);
        this.dialog = reportDialog;
        this.owner = reportOwner;
    }

    @Override
    public Object invoke(Object codeArg, Object messageArg) {
        int intValue = ((Number) codeArg).intValue();
        String str = (String) messageArg;
        // A null remark fails in Intrinsics.checkParameterIsNotNull before any of this. A null
        // presenter skips only the report, so the dialog is still dismissed and the toast still
        // shown.
        if (str != null) {
            ChatPresenter chatView = this.owner.getActivity().getPresenter();
            if (chatView != null) {
                chatView.reportUser(intValue, str, 2);
            }
            this.dialog.dismiss();
            ChatUtilsKt.toast(this.owner.getActivity(), "Report submitted", 0, 2, null);
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(null, "remark");
        throw null;
    }
}
