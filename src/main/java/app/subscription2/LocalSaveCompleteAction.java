/*
 * Runs when a local-subscription RxJava stream completes: it logs the completion, then calls the
 * optional onComplete callback.
 */
package app.subscription2;

import app.util.ext.CommonExtensionsKt;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;

public final class LocalSaveCompleteAction implements Action {
    public final Function0 onComplete;

    @Override
    public final void run() {
        CommonExtensionsKt.logDebugWithTag(SubscriptionManager.instance, "Subscription", "handle local subscription complete");
        Function0 function0 = onComplete;
        // The callback may be null, and then only the log line is written.
        if (function0 != null) {
            function0.invoke();
        }

    }

    public LocalSaveCompleteAction(Function0 onComplete) {
        this.onComplete = onComplete;
    }
}
