/*
 * Deferred step that restores the current user's subscription status. It reads the user id when
 * invoked and passes the stored callback to restoreSubscription; handleLocalSubscriptions runs it
 * at once or hands it to its replay handlers.
 */
package app.subscription2;

import app.wallet.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LocalSubsHandler extends Lambda implements kotlin.jvm.functions.Function0 {
    @Override
    public Object invoke() {
        SubscriptionManager manager = SubscriptionManager.instance;
        UserInfo userInfo = UserInfo.Companion.getInstance();
        manager.restoreSubscription(userInfo.getUserId(), callback);
        return Unit.INSTANCE;
    }

    /**
     * Passed unchanged to restoreSubscription, which gives it to both RestoreHandler and
     * RestoreErrorHandler.
     */
    public final Function2 callback;

    public LocalSubsHandler(Function2 callback) {
        super(0);
        this.callback = callback;
    }
}
