/*
 * Records a live-chat lock event with value 2. It goes to the male-side tracker when the own
 * gender is 0 and to the female-side tracker for any other gender.
 */
package app.chat.listener;

import app.chat.media.ChatEventTracker;
import app.wallet.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequestGiftReportAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Holds no fields, so one shared instance serves every caller.
     */
    public static final RequestGiftReportAction INSTANCE = new RequestGiftReportAction();

    public RequestGiftReportAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        if (UserInfo.companion.getInstance().getGender2() == 0) {
            ChatEventTracker.trackLiveChatLockMale(2);
        } else {
            ChatEventTracker.trackLiveChatLockFemale(2);
        }
        return Unit.INSTANCE;
    }
}
