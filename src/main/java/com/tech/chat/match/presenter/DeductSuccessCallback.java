/*
 * Success handler for an asset deduction request. It runs the optional onSuccess action first,
 * then asks the wallet manager to refresh the wallet and writes a debug log under the tag xx.
 */
package com.tech.chat.match.presenter;

import com.tech.chat.bean.DeductAssetsResponse;

import app.wallet.WalletManager;
import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeductSuccessCallback extends Lambda implements Function1 {
    public final Function0 onSuccess;

    @Override
    public Object invoke(Object result) {
        // The generic entry point casts the result to DeductAssetsResponse and delegates to the
        // typed overload.
        this.invoke((DeductAssetsResponse)result);
        return Unit.INSTANCE;
    }

    public final void invoke(DeductAssetsResponse it) {
        Function0 callback = this.onSuccess;
        if (callback != null) {
            callback.invoke();
        }

        WalletManager.Companion.getInstance().refreshWallet();
        LogFile.Companion.logDebug("xx", "撤销扣除财产成功！！");
    }

    public DeductSuccessCallback(Function0 onSuccess) {
        super(1);
        this.onSuccess = onSuccess;
    }
}
