/*
 * Holds the endpoint URLs, Intent extra keys, JSON and query parameter names, handler message
 * codes and error type strings that the Instagram login activity and its callers share.
 */
package com.qb.account.login.instagram;

/**
 * Login Constants
 */
public final class QBInsLoginConstants {

    public static final QBInsLoginConstants INSTANCE = new QBInsLoginConstants();

    private QBInsLoginConstants() {
    }

    public static final int REQUEST_CODE = 4404;
    /**
     * These are the Message what values switched on by the activity's main-looper handler, so the
     * two must stay distinct.
     */
    public static final int HANDLER_SUCCESS = 0;
    public static final int HANDLER_FAIL = 1;
    /**
     * The authorize page is loaded in the WebView, and TOKEN_URL receives the form POST that
     * exchanges the code for a token.
     */
    public static final String CODE_URL = "https://api.instagram.com/oauth/authorize/";
    public static final String TOKEN_URL = "https://api.instagram.com/oauth/access_token";
    public static final String KEY_CLIENT_ID = "client_id";
    public static final String KEY_CLIENT_SECRET = "client_secret";
    public static final String KEY_REDIRECT_URI = "redirect_uri";
    public static final String KEY_IS_SAVE_PASSWORD = "is_save_password";
    public static final String KEY_RESPONSE_TYPE = "response_type";
    public static final String KEY_CODE = "code";
    public static final String KEY_TOKEN = "access_token";
    public static final String KEY_ERROR = "error";
    public static final String KEY_ERROR_REASON = "error_reason";
    public static final String KEY_ERROR_DESCRIPTION = "error_description";
    public static final String KEY_ERROR_TYPE = "error_type";
    /**
     * This shares the string "code" with KEY_CODE; KEY_CODE is read from the redirect query, and
     * this one from the JSON error body of the token call.
     */
    public static final String KEY_ERROR_CODE = "code";
    public static final String KEY_ERROR_MESSAGE = "error_message";
    public static final String KEY_USER = "user";
    public static final String KEY_USER_ID = "id";
    public static final String KEY_USER_NAME = "username";
    public static final String KEY_USER_FULL_NAME = "full_name";
    public static final String KEY_USER_PROFILE_PICTURE = "profile_picture";
    /**
     * A successful QBInstagramSession is returned under this extra; KEY_ERROR carries the
     * QBInsLoginError in the same way.
     */
    public static final String KEY_SESSION = "session";

    /**
     * These become QBInsLoginError.error for WebView load failures and for failed token exchanges.
     */
    public static final String ERROR_WEBVIEW_QUERY_CODE = "WebViewQueryCode";
    public static final String ERROR_QUERY_USER_INFO = "QueryUserInfoFail";
    public static final String ERROR_ACTIVITY_NULL = "ActivityNull";
}
