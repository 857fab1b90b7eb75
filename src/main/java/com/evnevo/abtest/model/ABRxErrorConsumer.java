/*
 * Receives the error that ends the Rx config request once RetryWithDelay stops retrying, logs its
 * message and forwards the same Throwable to the callback's onError when a callback is set.
 */
package com.evnevo.abtest.model;

import com.evnevo.abtest.main.ABCenterManager;
import com.evnevo.abtest.main.Constants;
import com.evnevo.abtest.utils.Logger;

import io.reactivex.functions.Consumer;

public final class ABRxErrorConsumer<T> implements Consumer<Throwable> {
    public final ABCenterManager.ABCallBack abCallback;

    public ABRxErrorConsumer(ABCenterManager.ABCallBack callback) {
        this.abCallback = callback;
    }

    @Override
    public final void accept(Throwable throwable) {
        // A null throwable is logged with "null" as its message and still forwarded.
        Logger.Companion.e(Constants.TAG, "get ab error, msg = " + (throwable != null ? throwable.getMessage() : null));
        ABCenterManager.ABCallBack callback = this.abCallback;
        if (callback != null) {
            callback.onError(throwable);
        }
    }
}
