/*
 * Lets a web page's script call into Java. onTranFinish is exposed to script, logs its three
 * arguments and passes them unchanged to the JSCallback given at construction.
 */
package com.qb.account.login.instagram.webview;

import android.webkit.JavascriptInterface;

import com.qb.account.utils.Logger;

public final class JavaScriptInterface {
    public final JSCallback mJSCallback;

    public JavaScriptInterface(JSCallback JSCallback) {
        this.mJSCallback = JSCallback;
    }

    public static interface JSCallback {
        void callback(String tranId, String tranProvider, boolean paySuccess);
    }

    @JavascriptInterface
    public final void onTranFinish(String tranId, String tranProvider, boolean paySuccess) {
        Logger.Companion.d("JsCallAndroid", "status1 : " + tranId + " message : " + tranProvider + " paySuccess : " + paySuccess);

        // With a null callback the call is only logged and then dropped.
        if (this.mJSCallback != null) {
            this.mJSCallback.callback(tranId, tranProvider, paySuccess);
        }
    }
}
