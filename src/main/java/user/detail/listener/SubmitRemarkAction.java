/*
 * Two-argument callback that turns a report type number and a remark into a presenter submitReport
 * call for the user shown in the owner's UserDetailActivity, always passing category 1.
 */
package user.detail.listener;

import kotlin.jvm.internal.Intrinsics;

import user.detail.contract.UserDetailPresenter2;

import com.tech.chat.bean.UserShowInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SubmitRemarkAction extends Lambda<Unit> implements Function2<Number, String, Unit> {
    public final SubmitRemarkCallback owner;

    @Override
    public Unit invoke(Number num, String remark) {
        int reportType = num.intValue();
        // A null remark fails the Kotlin non-null check and throws before anything is sent.
        if (remark == null) {
            Intrinsics.checkParameterIsNotNull(null, "remark");
            throw null;
        } else if (this.owner.activity.getUserShowInfo() != null) {
            UserDetailPresenter2 presenter = this.owner.activity.getPresenter();
            if (presenter != null) {
                UserShowInfo userShowInfo = this.owner.activity.getUserShowInfo();
                if (userShowInfo != null) {
                    presenter.submitReport(userShowInfo.getUserId(), reportType, remark, 1);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public SubmitRemarkAction(SubmitRemarkCallback submitRemarkCallback) {
        super(2);
        this.owner = submitRemarkCallback;
    }
}
