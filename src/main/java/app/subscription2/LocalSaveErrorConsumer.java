/*
 * Receives the Throwable from a failed local-subscription RxJava stream, logs its message under
 * the Subscription tag, then calls the optional onError callback.
 */
package app.subscription2;

import app.util.ext.CommonExtensionsKt;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;

public final class LocalSaveErrorConsumer<T> implements Consumer {
    public final Function0 onError;

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        CommonExtensionsKt.logErrorWithTag(SubscriptionManager.instance, "Subscription", "error = " + throwable.getMessage());
        Function0 function0 = onError;

        // A null callback is allowed and is simply skipped.
        if (function0 != null) {
            function0.invoke();
        }

    }

    public LocalSaveErrorConsumer(Function0 onError) {
        this.onError = onError;
    }
}
