package user.detail.listener;

import com.tech.chat.detail.ui.UserDetailActivity;

import y0.o;
import y0.u.b.p;
import y0.u.c.i;

public final class MomentRefreshAction extends i implements p<Boolean, Number, o> {
    public final MomentRefreshCallback owner;

    @Override
    public o invoke(Boolean bool, Number num) {
        boolean booleanValue = bool.booleanValue();
        num.intValue();
        // Only a true first argument finishes the owning activity through finishWithResultOf;
        // false leaves the screen open.
        if (booleanValue) {
            UserDetailActivity.finishWithResultOf(owner.this$0, true, false);
        }
        return o.a;
    }

    public MomentRefreshAction(MomentRefreshCallback momentRefreshCallback) {
        super(2);
        this.owner = momentRefreshCallback;
    }
}
