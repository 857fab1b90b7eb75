/*
 * Runs an Instagram OAuth authorization-code login inside a full-screen WebView and hands the
 * outcome back to the launching activity through setResult. onCreate builds the WebView.
 * setUpWebView then reads the client id, secret, redirect URI and cookie flag from the launching
 * Intent and loads the authorize page. When navigation reaches the redirect URI, the WebViewClient
 * either takes the code and posts it to the token endpoint, or parses the error parameters from
 * the URL. Every outcome is stored in mInstagramSession or mInsLoginError, and a message is posted
 * to the main-looper handler, which puts that object into the result Intent and finishes.
 */
package com.qb.account.login.instagram;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.qb.account.http.AsyncCall;
import com.qb.account.http.HttpCallback;
import com.qb.account.http.HttpClient;
import com.qb.account.http.Request;
import com.qb.account.http.Response;
import com.qb.account.login.instagram.webview.SafeWebView;
import com.qb.account.utils.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ins login Activity
 */
public final class QBInsLoginActivity extends Activity {

    /**
     * Filled from the launching Intent in setUpWebView; all three are reused in the form body of
     * the token request.
     */
    public String mClientId;
    public String mClientSecret;
    public String mRedirectUri;
    /**
     * Defaults to true, so cookies are kept; when the Intent passes false, all cookies are removed
     * both in onCreate and in onDestroy.
     */
    public boolean mIsSavePassword = true;
    public InnerSafeWebView mInnerSafeWebView;
    /**
     * Written just before a handler message is posted and read when the handler runs; onDestroy
     * treats this and mInsLoginError both being null as the user leaving without any result.
     */
    public QBInstagramSession mInstagramSession;
    public QBInsLoginError mInsLoginError;

    /**
     * Send Fail Msg
     *
     * @param insLoginError insLoginError
     */
    private void sendFailMsg(QBInsLoginError insLoginError) {
        Logger.Companion.d(TAG, "发送失败消息关闭InsLoginActivity:" + insLoginError);
        // The error is parked in a field rather than carried in the Message, so the handler
        // finishes with whatever error was stored last.
        mInsLoginError = insLoginError;
        mHandler.sendEmptyMessage(QBInsLoginConstants.HANDLER_FAIL);
    }

    /**
     * @param session session
     */
    private void sendSuccMsg(QBInstagramSession session) {
        Logger.Companion.d(TAG, "发送成功消息关闭InsLoginActivity:" + session);
        mInstagramSession = session;
        mHandler.sendEmptyMessage(QBInsLoginConstants.HANDLER_SUCCESS);
    }


    /**
     * Set up web view
     */
    private void setUpWebView() {
        // Reads the extras on every call, so a restart from the WebViewClient loads the same
        // authorize request again.
        Intent intent = getIntent();
        mClientId = intent.getStringExtra(QBInsLoginConstants.KEY_CLIENT_ID);
        mClientSecret = intent.getStringExtra(QBInsLoginConstants.KEY_CLIENT_SECRET);
        mRedirectUri = intent.getStringExtra(QBInsLoginConstants.KEY_REDIRECT_URI);
        mIsSavePassword = intent.getBooleanExtra(QBInsLoginConstants.KEY_IS_SAVE_PASSWORD, true);
        //请求授权Code
        String codeUrl = QBInsLoginConstants.CODE_URL + "?" + QBInsLoginConstants.KEY_CLIENT_ID +
                "=" + mClientId + "&" + QBInsLoginConstants.KEY_REDIRECT_URI + "=" + mRedirectUri +
                "&" + QBInsLoginConstants.KEY_RESPONSE_TYPE + "=" + QBInsLoginConstants.KEY_CODE;

        try {
            // Uses LOAD_NO_CACHE so the authorize page is fetched from the network instead of the
            // cache.
            mInnerSafeWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            SafeWebView safeWebView = mInnerSafeWebView;
            if (safeWebView == null) {
                return;
            }
            safeWebView.loadUrl(codeUrl);
            SensorsDataAutoTrackHelper.loadUrl2(safeWebView, codeUrl);
        } catch (Exception e) {
            Logger.Companion.e(TAG, e.getMessage());
        }
    }

    /**
     * 开始后去InsUserInfo
     *
     * @param code code
     */
    private void startQueryUserInfo(String code) {
        Logger.Companion.d(TAG, "开始请求用户信息");
        // Exchanges the code for a token with a form-encoded POST that carries the client id,
        // secret, redirect URI and code, with grant_type fixed to authorization_code.
        Request request = new Request.Builder().url(QBInsLoginConstants.TOKEN_URL)
                .post()
                .addParams("Content-Type", "application/x-www-form-urlencoded")
                .content(String.format("client_id=%s&client_secret=%s&grant_type=authorization_code&redirect_uri=%s&code=%s",
                        mClientId, mClientSecret, mRedirectUri, code))
                .build();
        // The callback never finishes the activity itself; it only hands results to sendSuccMsg or
        // sendFailMsg, so finishing always goes through the main-looper handler.
        HttpClient.Companion.getInstance().sendAsyncCall(new AsyncCall(request, new HttpCallback() {
            @Override
            public void onComplete(Response response) {
                String respDataStr = response.getBody();
                try {
                    // Only status 200 is parsed as a session; any other status is parsed as an
                    // error JSON.
                    if (response.getCode() == 200) {
                        QBInstagramSession session = parseSession(respDataStr);
                        sendSuccMsg(session);
                    } else {
                        QBInsLoginError error = parseErrorFromJson(respDataStr);
                        sendFailMsg(error);
                    }
                } catch (JSONException e) {
                    QBInsLoginError insLoginError = new QBInsLoginError(QBInsLoginConstants.ERROR_QUERY_USER_INFO,
                            e.getClass().getSimpleName(), respDataStr);
                    sendFailMsg(insLoginError);
                }
            }

            @Override
            public void onError(Exception e) {
                // A transport failure carries the exception's simple class name as the reason and
                // the fixed description HttpRequestFail.
                QBInsLoginError insLoginError = new QBInsLoginError(QBInsLoginConstants.ERROR_QUERY_USER_INFO,
                        e.getClass().getSimpleName(), "HttpRequestFail");
                sendFailMsg(insLoginError);
            }
        }));
    }

    /**
     * 返回最终结果
     *
     * @param error error
     */
    private void finishFailActivity(QBInsLoginError error) {
        // Reuses the launching Intent as the result data, so the caller gets back its own extras
        // plus the error under KEY_ERROR.
        Intent intent = this.getIntent();
        intent.putExtra(QBInsLoginConstants.KEY_ERROR, error);
        // setResult runs before the finishing checks, so the result is recorded even when finish
        // is skipped.
        setResult(RESULT_CANCELED, intent);
        if (isFinishing()) {
            return;
        }
        // isDestroyed exists only from API 17; on older versions, isFinishing alone prevents a
        // repeated finish.
        if (Build.VERSION.SDK_INT >= 17) {
            if (isDestroyed()) {
                return;
            }
        }
        Logger.Companion.d(TAG, "finish LoginActivity");
        finish();
    }

    /**
     * 返回会话
     *
     * @param session session
     */
    private void finishSuccessActivity(QBInstagramSession session) {
        // Mirrors finishFailActivity, but returns the session under KEY_SESSION with RESULT_OK.
        Intent intent = this.getIntent();
        intent.putExtra(QBInsLoginConstants.KEY_SESSION, session);
        setResult(RESULT_OK, intent);
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 17) {
            if (isDestroyed()) {
                return;
            }
        }
        Logger.Companion.d(TAG, "finish LoginActivity");
        finish();
    }

    /**
     * Parse Error From Json
     *
     * @param respStr respStr
     * @return QBInsLoginError
     */
    private QBInsLoginError parseErrorFromJson(String respStr) throws JSONException {
        // A null or empty body gives an error whose type and reason are empty and whose
        // description is "0".
        QBInsLoginError insLoginError = new QBInsLoginError("", "", "" + 0);
        if (respStr == null || "".equals(respStr)) {
            return insLoginError;
        }
        JSONObject jsonObject = new JSONObject(respStr);
        String errorType = jsonObject.getString(QBInsLoginConstants.KEY_ERROR_TYPE);
        // getInt and getString throw JSONException when a key is absent, and the token callback
        // turns that into a QueryUserInfoFail error.
        int errorCode = jsonObject.getInt(QBInsLoginConstants.KEY_ERROR_CODE);
        String errorMsg = jsonObject.getString(QBInsLoginConstants.KEY_ERROR_MESSAGE);
        // The fields map as error=error_type, errorReason=error_message and errorDescription=the
        // code as text; for example, code 400 becomes "400".
        insLoginError = new QBInsLoginError(errorType, errorMsg, "" + errorCode);
        return insLoginError;
    }

    /**
     * Parse Error From Url
     *
     * @param url url
     * @return QBInsLoginError
     */
    private QBInsLoginError parseErrorFromUrl(String url) {
        // A null or empty URL gives an error with all three fields empty.
        QBInsLoginError insLoginError = new QBInsLoginError("", "", "");
        if (url == null || "".equals(url)) {
            return insLoginError;
        }
        Uri uri = Uri.parse(url);
        // getQueryParameter returns null for a parameter that is absent, so any of the three
        // fields can end up null.
        String error = uri.getQueryParameter(QBInsLoginConstants.KEY_ERROR);
        String errorReason = uri.getQueryParameter(QBInsLoginConstants.KEY_ERROR_REASON);
        String errorDescription = uri.getQueryParameter(QBInsLoginConstants.KEY_ERROR_DESCRIPTION);
        insLoginError = new QBInsLoginError(error, errorReason, errorDescription);
        return insLoginError;

    }

    /**
     * Parse Session
     *
     * @param respDataStr respDataStr
     * @return QBInstagramSession
     */
    private QBInstagramSession parseSession(String respDataStr) throws JSONException {
        // Expects access_token at the top level and a user object holding id, username, full_name
        // and profile_picture.
        JSONObject jsonObject = new JSONObject(respDataStr);
        String accessToken = jsonObject.getString(QBInsLoginConstants.KEY_TOKEN);
        JSONObject userObject = jsonObject.getJSONObject(QBInsLoginConstants.KEY_USER);
        String id = userObject.getString(QBInsLoginConstants.KEY_USER_ID);
        String userName = userObject.getString(QBInsLoginConstants.KEY_USER_NAME);
        String fullName = userObject.getString(QBInsLoginConstants.KEY_USER_FULL_NAME);
        String profileImageUrl = userObject.getString(QBInsLoginConstants.KEY_USER_PROFILE_PICTURE);
        return new QBInstagramSession(accessToken, id, userName, fullName, profileImageUrl);
    }


    /**
     * Parse Code
     *
     * @param url url
     * @return url Code
     */
    private String parseCode(String url) {
        // Returns null when the URL has no code parameter; that null is passed on unchanged to
        // startQueryUserInfo.
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter(QBInsLoginConstants.KEY_CODE);
    }


    /**
     * Inner class of WebView
     */
    public final class InnerSafeWebView extends SafeWebView {

        public InnerSafeWebView(final Context context) {
            super(context);

            fixedAccessibilityInjectorException();

            // init
            WebSettings ws = this.getSettings();
            ws.setBuiltInZoomControls(false);
            ws.setJavaScriptEnabled(true);

            // The view installs its own chrome and navigation clients; the navigation client
            // drives the whole login flow.
            setWebChromeClient(new InnerWebChromeClient());
            setWebViewClient(new InnerWebViewClient());
        }

        /**
         * Inner WebViewClient
         */
        public final class InnerWebViewClient extends WebViewClient {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.Companion.d(TAG, "重定向Url:" + url);
                // A prefix match against the redirect URI catches the redirect before it is
                // loaded, so the redirect page itself is never requested.
                if (url.startsWith(mRedirectUri)) {
                    //这个URL是真实触发redirect跳转的，那么需要查询User信息
                    if (url.contains("?") && url.contains(QBInsLoginConstants.KEY_CODE)) {
                        // A URL of the form <redirect>?code=xyz takes this branch, since the check
                        // only needs a "?" and the text "code" somewhere in the URL.
                        String code = parseCode(url);
                        startQueryUserInfo(code);
                    } else if (url.contains(QBInsLoginConstants.KEY_ERROR)) {
                        // A redirect without a code but with "error" in it becomes an error built
                        // from error, error_reason and error_description; a redirect matching
                        // neither test leaves the page open with no result.
                        QBInsLoginError loginError = parseErrorFromUrl(url);
                        sendFailMsg(loginError);
                    }
                } else if ("https://www.instagram.com/".equals(url)) {
                    // Landing on the Instagram home page reloads the authorize request instead of
                    // showing the home page.
                    setUpWebView();
                } else {
                    // Other URLs are loaded explicitly; the method returns true on every path, so
                    // the WebView never navigates by itself.
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                }
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.Companion.d(TAG, "WebViewClient error : " + description);
                // Any error reported through this callback ends the login as a WebViewQueryCode
                // failure, with the numeric WebView error code placed in errorReason.
                QBInsLoginError loginError = new QBInsLoginError(QBInsLoginConstants.ERROR_WEBVIEW_QUERY_CODE,
                        "WebViewErrorCode#" + errorCode,
                        description);
                sendFailMsg(loginError);
            }
        }


        /**
         * Inner WebChromeClient
         */
        public final class InnerWebChromeClient extends SafeWebChromeClient {

            //方法名不能改
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        }


    }

    /**
     * Public Static Companion
     */
    public static final Companion Companion = new Companion();

    public static final String TAG = "QBInsLoginActivity";


    /**
     * Public Static Companion
     */
    public static final class Companion {

        public Companion() {
        }

    }


    /**
     * Bound to the main looper, so setResult and finish always run on the UI thread, whichever
     * thread posted the message.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QBInsLoginConstants.HANDLER_SUCCESS: {
                    finishSuccessActivity(mInstagramSession);
                    break;
                }
                case QBInsLoginConstants.HANDLER_FAIL: {
                    finishFailActivity(mInsLoginError);
                    break;
                }
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

    };

    /**
     * On back pressed
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * On create
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // add a webview.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mInnerSafeWebView = new InnerSafeWebView(this);
        mInnerSafeWebView.setId(null != this.mInnerSafeWebView ? this.mInnerSafeWebView.hashCode() : 0);
        mInnerSafeWebView.setLayoutParams(params);
        // setUpWebView must run after the WebView is assigned, because it loads the URL into
        // mInnerSafeWebView; it also sets mIsSavePassword, which the check below reads.
        setContentView(this.mInnerSafeWebView);
        setUpWebView();
        if (!mIsSavePassword) {
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
        }
    }

    /**
     * On destroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.Companion.d(TAG, "销毁InsLoginActivity");
        if (mInnerSafeWebView != null) {
            Logger.Companion.d(TAG, "开始Destroy webview");
            // Destroys the WebView before cookies are cleared and before the fallback result is
            // posted.
            mInnerSafeWebView.destroy();
        }
        if (!mIsSavePassword) {
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
        }
        // When neither a session nor an error was stored, for example after a back press, a
        // default error with all fields null is posted; finishFailActivity then sets it as the
        // cancelled result, and its guards prevent a second finish.
        if (mInstagramSession == null && null == mInsLoginError) {
            mInsLoginError = new QBInsLoginError();
            Logger.Companion.d(TAG, "用户按返回键键退出");
            sendFailMsg(mInsLoginError);
        }
    }
}
