/*
 * Two-argument callback owned by a MomentRefreshCallback; it finishes the owner's
 * UserDetailActivity through finishWithResultOf(activity, true, false) when its Boolean argument
 * is true, and with false the activity stays open.
 */
package user.detail.listener;

import com.tech.chat.detail.ui.UserDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MomentRefreshAction extends Lambda<Unit> implements Function2<Boolean, Number, Unit> {
    public final MomentRefreshCallback owner;

    @Override
    public Unit invoke(Boolean finish, Number num) {
        boolean shouldFinish = finish.booleanValue();
        num.intValue();
        if (shouldFinish) {
            UserDetailActivity.finishWithResultOf(owner.activity, true, false);
        }
        return Unit.INSTANCE;
    }

    public MomentRefreshAction(MomentRefreshCallback momentRefreshCallback) {
        super(2);
        this.owner = momentRefreshCallback;
    }
}
