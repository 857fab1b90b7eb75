/*
 * Hosts a WebView built in code inside the layout's fl_webview container. start builds the
 * launching intent, a back press steps back through the page history before it closes the screen,
 * and onDestroy releases the view.
 */
package com.tech.chat.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.nearby.chat.social.online.R
import com.tech.mvpframework.base.BaseActivity

/**
 * Shows a web page (the "url" extra) inside the app, titled with the "title" extra.
 */
class WebViewActivity : BaseActivity() {
    private var webView: WebView? = null

    override fun getLayoutId() = R.layout.activity_web_view

    override fun initView(savedInstanceState: Bundle?) {
        // A missing title extra leaves the screen title empty instead of null.
        title = intent.getStringExtra("title") ?: ""
        val view = WebView(this)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        view.webViewClient = WebViewClient()
        view.settings.javaScriptEnabled = true
        findViewById<FrameLayout>(R.id.fl_webview).addView(view)
        webView = view
        view.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onBackPressed() {
        val view = webView
        if (view != null && view.canGoBack()) {
            view.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The view was added in code, so it is destroyed here. The field is cleared so
        // onBackPressed finds nothing after teardown.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String, title: String?) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
