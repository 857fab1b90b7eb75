package com.qb.account.login.instagram;

import android.webkit.WebChromeClient;

/**
 * WebChromeClient of the Instagram authorisation page.
 */
public class SafeWebChromeClient extends WebChromeClient {
}
