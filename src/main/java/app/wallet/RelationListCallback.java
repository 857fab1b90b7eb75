/*
 * Applies the relation degrees returned by the server after a deduction. It records the deduction
 * time, updates the in-memory friends, saves the degrees and posts MatchListUpdateEvent; a null
 * list does none of this.
 */
package app.wallet;

import com.tech.chat.bean.RelationDegreeVo;

import app.event.bean.MatchListUpdateEvent;

import java.util.List;

public final class RelationListCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final RelationListCallback INSTANCE = new RelationListCallback();

    public RelationListCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        List<RelationDegreeVo> list = (List) obj;
        if (list != null) {
            // The deduction time is saved only when a list arrives, so a null reply leaves the
            // last deduction time unrecorded.
            FriendManager.INSTANCE.saveLastDeductTime();
            FriendManager.INSTANCE.applyDegrees(list);
            FriendManager.INSTANCE.saveDegrees(list);
            org.greenrobot.eventbus.EventBus.getDefault().post(new MatchListUpdateEvent());
        }
        return kotlin.Unit.INSTANCE;
    }
}
