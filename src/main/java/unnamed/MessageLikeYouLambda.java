/*
 * Function1 callback for the like-you list in a MessageFragment, taking a UserShowInfo. Kind 0
 * passes the user to the secondary presenter's updateUser, at most once per second, and kind 1
 * passes it to showUser. Each kind logs a tracking event whose code depends on whether the user is
 * a recommended one.
 */
package unnamed;

import app.contract.UserShowPresenter;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.main.ui.fragment.MessageFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final public class MessageLikeYouLambda extends Lambda implements Function1 {
    /**
     * 0 or 1; any other value throws NullPointerException in invoke.
     */
    public final int kind;
    public final Object holder;

    public MessageLikeYouLambda(int kind, Object holder) {
        super(1);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object user) {
        switch (kind) {
            case 0:
                MessageLikeYouLambda f1 = this;
                // The argument must be a UserShowInfo; a null one ends in an exception from the
                // Kotlin null check.
                UserShowInfo it = (UserShowInfo) user;
                if (it == null) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    throw null;
                }
                // ignore clicks repeated within one second
                if (Math.abs(System.currentTimeMillis() - ((MessageFragment) f1.holder).getRecentVisitorId()) > 1000) {
                    ((MessageFragment) f1.holder).setRecentVisitorId(System.currentTimeMillis());
                    // Reached only when the stored time in milliseconds differs from now by over
                    // 1000. With a stored 10000, a click at 10800 is ignored, while one at 11200
                    // passes and overwrites the stored time before this call.
                    UserShowPresenter secondaryPresenter = ((MessageFragment) f1.holder).getSecondaryPresenter();
                    if (secondaryPresenter != null) {
                        secondaryPresenter.updateUser(it);
                    }
                    // The tracking code uses recom for recommended users and real otherwise; the
                    // event is sent only for accepted clicks.
                    if (it.getRecommendUser()) {
                        BaseTrackData baseTrackData = new BaseTrackData();
                        baseTrackData.operateCode = "c000_chat_likeyou_recom_chat";
                        CommonExtensionsKt.trackInsert104(baseTrackData);
                    } else {
                        BaseTrackData baseTrackData = new BaseTrackData();
                        baseTrackData.operateCode = "c000_chat_likeyou_real_chat";
                        CommonExtensionsKt.trackInsert104(baseTrackData);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                MessageLikeYouLambda f2 = this;
                UserShowInfo it2 = (UserShowInfo) user;
                if (it2 == null) {
                    Intrinsics.checkParameterIsNotNull(it2, "it");
                    throw null;
                }
                // There is no time check here: every call reaches showUser when a presenter
                // exists, and the nope event is always logged.
                UserShowPresenter secondaryPresenter2 = ((MessageFragment) f2.holder).getSecondaryPresenter();
                if (secondaryPresenter2 != null) {
                    secondaryPresenter2.showUser(it2);
                }
                if (it2.getRecommendUser()) {
                    BaseTrackData baseTrackData = new BaseTrackData();
                    baseTrackData.operateCode = "c000_chat_likeyou_recom_nope";
                    CommonExtensionsKt.trackInsert104(baseTrackData);
                } else {
                    BaseTrackData baseTrackData = new BaseTrackData();
                    baseTrackData.operateCode = "c000_chat_likeyou_real_nope";
                    CommonExtensionsKt.trackInsert104(baseTrackData);
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }

    }
}
