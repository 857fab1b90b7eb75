/*
 * Success handler for fetchUserProfile that turns the profile body into the three-argument
 * (success, errorCode, info) call its callback expects.
 */
package app.chat.listener;

import com.tech.chat.bean.UserPreviewInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.GlobalScope;

public final class ProfileFetchCallback extends Lambda implements Function1 {
    public final Function3 callback;
    public final String targetUserId;

    public ProfileFetchCallback(Function3 callback, String targetUserId) {
        super(1);
        this.callback = callback;
        this.targetUserId = targetUserId;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((UserPreviewInfo) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(UserPreviewInfo it) {
        // Both outcomes report code 0, so an empty body becomes a failure that the callers show as
        // a network error.
        Integer zero = Integer.valueOf(0);
        if (it != null) {
            // The callback runs before UserPreviewJob is launched in GlobalScope on the IO
            // dispatcher, so the chat flow does not wait for that job.
            this.callback.invoke(Boolean.valueOf(true), zero, it);
            kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new UserPreviewJob(this, it, null));
            return;
        }
        this.callback.invoke(Boolean.valueOf(false), zero, null);
    }
}
