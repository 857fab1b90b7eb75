package com.qb.account.login.instagram.webview;

import android.content.Context;
import android.webkit.WebView;

/**
 * WebView used by the Instagram authorisation page.
 */
public class SafeWebView extends WebView {

    public SafeWebView(Context context) {
        super(context);
    }

    /**
     * Drops the accessibility JavaScript interfaces older WebViews expose to pages.
     */
    public void fixedAccessibilityInjectorException() {
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }
}
