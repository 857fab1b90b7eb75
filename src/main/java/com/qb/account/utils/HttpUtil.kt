/*
 * Builds and sends the SDK's account-service HTTP requests: email and phone registration and
 * login, logout, verification codes, password change and retrieval, third-party login and account
 * binding, profile and attach-info reads and writes, and access-token refresh. Most public methods
 * fill a JSON body, usually with a "device" value from QBDeviceBase64. Each then starts a
 * Request.Builder from get(), post() or put() and adds ACCOUNT_HOST, a path, a signature, and
 * either a Basic client-credential header or the user's X-Auth-Token. Finally it hands an
 * AsyncCall wrapping a response callback to the HttpClient singleton. Email and phone variants
 * share one private worker each, told apart by the MOBILE or EMAIL string. Results arrive through
 * the callbacks, except for a few input and token checks that answer at once on the caller's
 * thread.
 */
package com.qb.account.utils

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import com.qb.account.QBAccountSdkApi
import com.qb.account.QBAccountType
import com.qb.account.QBCommonConfig
import com.qb.account.QBGetAccessTokenCallback
import com.qb.account.QBToken
import com.qb.account.QBTokenManager
import com.qb.account.bean.QBThirdUserProfile
import com.qb.account.common.QBDeviceBase64
import com.qb.account.http.AsyncCall
import com.qb.account.http.HttpCallback
import com.qb.account.http.HttpClient
import com.qb.account.http.Request
import com.qb.account.login.QBFB
import com.qb.account.login.QBGooglePlus
import com.qb.account.login.QBTW
import com.qb.account.login.callback.QBLogoutCallback
import com.qb.account.login.callback.QBPhoneLoginCallback
import com.qb.account.login.callback.QBRegisterCallback
import com.qb.account.login.callback.QBStringCallback
import com.qb.account.login.instagram.QBInstagram
import com.qb.account.register.QBGetCodeType
import com.qb.account.register.callback.QBAccountCallback
import com.qb.account.register.callback.QBEmailCallback
import com.qb.account.register.callback.QBPhoneCallback
import com.qb.account.register.callback.QBVisitorRegisterCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * As a Kotlin object it has a single shared instance, created on first access. Creating it runs
 * init, which copies QBAccountSdkApi.host into ACCOUNT_HOST before any request method can run.
 */
object HttpUtil {
    @JvmField
    var ACCOUNT_HOST = ""
    const val TAG = "HttpUtil"
    const val INVALID_PHONENUMBER = "INVALID_PHONENUMBER"
    const val NETWORK_ERROR = "NETWORK_ERROR"
    const val THIRD_LOGIN_ERROR = "THIRD_LOGIN_ERROR"
    const val INVALID_PARAM = "INVALID_PARAM"
    const val JSON_EXCEPTION = "JSON_EXCEPTION"
    const val SUCCESS = "SUCCESS"
    const val FAIL = "FAIL"

    //网络异常
    const val NETWORK_ERROR_CODE = -2

    //json异常
    const val JSON_EXCEPTION_CODE = -1
    /**
     * Path templates filled by String.format with MOBILE or EMAIL. CHECK_VERIFICATION_CODE also
     * takes the code itself, e.g. ("email", "123456") gives
     * "/api/v3/email/verification_code/123456".
     */
    const val CHECK_VERIFICATION_CODE = "/api/v3/%s/verification_code/%s"
    const val GET_VERIFICATION_CODE = "/api/v3/%s/verification_code"
    const val LOGIN = "/api/v3/%s/login/password"
    const val REGISTER = "/api/v3/%s/register"
    const val RETRIEVE_PASSWORD = "/api/v3/%s/password/retrieve"
    const val RESET_PASSWORD = "/api/v3/%s/password/reset"
    /**
     * In the shown code this is the code passed to onFailure when checkVerificationCode gets an
     * empty verification code, before any request is made.
     */
    const val THIRD_LOGIN_ERROR_CODE = -3
    /**
     * Fixed paths with no %s slot; they are passed to .path() unchanged.
     */
    const val PHONE_CHANGE_NUMBER = "/api/v3/mobile/change"
    const val MOBILE_EXITING = "/api/v3/mobile/existing"
    const val PHONE_LOGIN_VERIFICATION_CODE = "/v3/mobile/login/verification_code"
    const val VISITOR_URI = "/api/v3/visitor/login"
    /**
     * MOBILE and EMAIL are the accountType strings the private workers compare against to choose
     * the body key, and they also fill the %s slot of the path templates.
     */
    const val MOBILE = "mobile"
    const val EMAIL = "email"
    const val GlIVE = "glive"
    const val INVALID_VERIFICATION_CODE = "INVALID_VERIFICATION_CODE "
    const val VERIFICATION_CODE_EXPIRED = "VERIFICATION_CODE_EXPIRED"
    const val VERIFICATION_CODE_AUTH_NOT_PRESENT = "VERIFICATION_CODE_AUTH_NOT_PRESENT "
    const val INCORRECT_PASSWORD = "INCORRECT_PASSWORD "
    const val USER_REGISTERED = "USER_REGISTERED "
    const val USER_NOT_FOUND = "USER_NOT_FOUND "
    const val INCORRECT_OLD_PASSWORD = "INCORRECT_OLD_PASSWORD "
    const val NEW_PASSWORD_SAME_TO_OLD_PASSWORD = "NEW_PASSWORD_SAME_TO_OLD_PASSWORD "
    const val USER_HAS_BOUND = "USER_HAS_BOUND "

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Runs once, when the object is first touched, so the host comes from QBAccountSdkApi.host at
     * that moment. A later setHost call replaces it.
     */
    init {
        setHost(QBAccountSdkApi.host)
    }

    /**
     * Only assigns the field. Requests already handed to HttpClient keep the host they were built
     * with.
     */
    fun setHost(host: String) {
        ACCOUNT_HOST = host
    }

    /**
     * 邮箱注册
     */
    fun emailRegister(
        account: String,
        visitorId: String,
        password: String,
        callback: QBEmailCallback
    ) {
        // Delegates to register with EMAIL, so the account goes under the "email" key and the path
        // becomes /api/v3/email/register.
        register(EMAIL, account, visitorId, password, callback)
    }

    /**
     * 手机注册
     * @param account
     * @param visitorId
     * @param password
     * @param callback
     */
    fun phoneRegister(
        account: String,
        visitorId: String,
        password: String,
        callback: QBPhoneCallback
    ) {
        // A QBPhoneCallback is passed where register expects a QBEmailCallback, so the phone
        // callback type must be a subtype of it. The account goes under "phonenumber".
        register(MOBILE, account, visitorId, password, callback)
    }

    /**
     * 邮箱登录
     * @param account
     * @param password
     */
    fun emailLogin(account: String, password: String, emaileLoginCallback: QBEmailCallback) {
        // Delegates to login with EMAIL; the path becomes /api/v3/email/login/password and the
        // password is hashed inside login.
        login(EMAIL, account, password, emaileLoginCallback)
    }

    /**
     * 手机登录
     * @param account
     * @param password
     * @param phoneLoginCallback
     */
    fun phoneLogin(account: String, password: String, phoneLoginCallback: QBPhoneLoginCallback) {
        // QBPhoneLoginCallback is accepted as login's QBEmailCallback parameter, so it is a
        // subtype of it. The path becomes /api/v3/mobile/login/password.
        login(MOBILE, account, password, phoneLoginCallback)
    }

    /**
     * 注销
     * @param callback
     */
    fun logout(type: QBAccountType, callback: QBLogoutCallback?) {
        // When the stored token is not valid, no request is sent. The token store is cleared, the
        // callback is told of success at once on the caller's thread, and only then is the
        // matching third-party SDK logged out.
        if (!QBTokenManager.getInstance().isValid) {
            QBTokenManager.getInstance().clear()
            if (callback != null) {
                // Success is reported before the third-party logout calls below run, so a callback
                // that checks those SDKs may still see them signed in.
                callback.onSuccess()
            }
            // Only FACEBOOK, TWITTER, GOOGLE and INSTAGRAM have a local logout here; other account
            // types just get the store cleared.
            if (type == QBAccountType.FACEBOOK) {
                QBFB.INSTANCE.logout()
            }
            if (type == QBAccountType.TWITTER) {
                QBTW.INSTANCE.logout()
            }
            if (type == QBAccountType.GOOGLE) {
                QBGooglePlus.INSTANCE.logout()
            }
            if (type == QBAccountType.INSTAGRAM) {
                QBInstagram.INSTANCE.logout()
            }
            return
        }
        // Reached only when isValid is true. The stored token supplies the access_token sent to
        // the server.
        val token = QBTokenManager.getInstance().get()
        // For a type whose type string is "x", the path is "/api/v3/x/logout".
        val path =
            StringBuilder().append("/api/v3/").append(type.type).append("/logout").toString()
        val jsonObject = JSONObject()
        val device = QBDeviceBase64.device(QBAccountSdkApi.getApplicationContext())
        try {
            jsonObject.put("device", device)
            // JSONObject.put throws JSONException only for a null key or a non-finite number, so
            // in practice both keys are set. If it did throw, the body would be sent with whatever
            // keys were already added.
            jsonObject.put("access_token", token!!.accessToken)
        } catch (ignore: JSONException) {
        }
        // Logout authenticates the client with the Basic header and names the user through the
        // access_token in the body, not through X-Auth-Token.
        val builder = post()
        val request = builder
            .url(ACCOUNT_HOST)
            .path(path)
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader(
                "Authorization",
                getBasicAuthHeader(QBCommonConfig.clientId, QBCommonConfig.clientSecret)
            )
            .content(jsonObject.toString())
            .build()
        // LogoutHttpCallback gets the account type as well as the caller's callback, so what
        // happens on the response is decided there.
        val call = AsyncCall(request, LogoutHttpCallback(type, callback))
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * 获取邮箱验证码
     * @param phoneNumber
     * @param type
     * @param verificationCodeCallback
     */
    fun getEmailVerificationCode(
        phoneNumber: String,
        type: QBGetCodeType,
        verificationCodeCallback: QBEmailCallback
    ) {
        // The parameter is named phoneNumber but is sent under the "email" key, because
        // getVerificationCode picks the key from EMAIL.
        getVerificationCode(EMAIL, phoneNumber, type, verificationCodeCallback)
    }

    /**
     * 获取手机验证码
     * @param phoneNumber
     * @param type
     * @param verificationCodeCallback
     */
    fun getPhoneVerificationCode(
        phoneNumber: String,
        type: QBGetCodeType,
        verificationCodeCallback: QBPhoneCallback
    ) {
        // Sent under "phonenumber" to /api/v3/mobile/verification_code, with the QBGetCodeType's
        // type string as verification_code_type.
        getVerificationCode(MOBILE, phoneNumber, type, verificationCodeCallback)
    }

    /**
     * 校验邮箱验证码
     * @param email
     * @param verificationCode
     * @param type
     * @param emailCallback
     */
    fun checkEmailVerificationCode(
        email: String,
        verificationCode: String,
        type: QBGetCodeType,
        emailCallback: QBEmailCallback
    ) {
        // An empty code is rejected by checkVerificationCode before any request, with code -3 and
        // message "VERIFICATION_CODE_EMPTY".
        checkVerificationCode(
            EMAIL,
            email,
            verificationCode,
            type,
            emailCallback
        )
    }

    /**
     * 校验手机验证码
     * @param phoneNumber
     * @param verificationCode
     * @param type
     * @param phoneCallback
     */
    fun checkPhoneVerificationCode(
        phoneNumber: String,
        verificationCode: String,
        type: QBGetCodeType,
        phoneCallback: QBPhoneCallback
    ) {
        // The code becomes part of the URL path, while the number and code type go in the body.
        checkVerificationCode(
            MOBILE,
            phoneNumber,
            verificationCode,
            type,
            phoneCallback
        )
    }

    /**
     * 修改邮箱密码
     * @param account
     * @param oldPassword
     * @param newPassword
     * @param callback
     */
    fun resetEmailPassword(
        account: String,
        oldPassword: String,
        newPassword: String,
        callback: QBEmailCallback
    ) {
        // Both passwords are hashed by resetPassword and sent with PUT to
        // /api/v3/email/password/reset.
        resetPassword(EMAIL, account, oldPassword, newPassword, callback)
    }

    /**
     * 修改手机密码
     * @param account
     * @param oldPassword
     * @param newPassword
     * @param callback
     */
    fun resetPhonePassword(
        account: String,
        oldPassword: String,
        newPassword: String,
        callback: QBPhoneCallback
    ) {
        // Same as the email variant, but the account goes under "phonenumber" and the path uses
        // "mobile".
        resetPassword(MOBILE, account, oldPassword, newPassword, callback)
    }

    /**
     * 找回邮箱密码
     * @param account
     * @param password
     * @param callback
     */
    fun retrieveEmailPassword(account: String, password: String, callback: QBEmailCallback) {
        // Only the new password is sent, hashed. The request carries no old password and no
        // verification code.
        retrievePassword(EMAIL, account, password, callback)
    }

    /**
     * 找回手机密码
     * @param account
     * @param password
     * @param callback
     */
    fun retrievePhonePassword(account: String, password: String, callback: QBPhoneCallback) {
        // Sends POST to /api/v3/mobile/password/retrieve with the hashed password under
        // "password".
        retrievePassword(MOBILE, account, password, callback)
    }

    /**
     * 第三方注册
     * @param type
     * @param visitorId
     * @param userProfile
     * @param callback
     */
    fun thirdRegister(
        type: QBAccountType,
        visitorId: String?,
        userProfile: QBThirdUserProfile,
        callback: QBRegisterCallback?
    ) {
        // The third-party identity is sent as open_id and the nickname as open_connect_user_name,
        // both taken from the profile the caller obtained.
        val body = JSONObject()
        val device = QBDeviceBase64.device(QBAccountSdkApi.getApplicationContext())
        try {
            body.put("open_id", userProfile.openId)
            body.put("device", device)
            body.put("open_connect_user_name", userProfile.nickname)
            // visitor_id is sent only when it is non-null and non-empty, so a null or "" visitor
            // id leaves the key out.
            if (!TextUtils.isEmpty(visitorId)) {
                body.put("visitor_id", visitorId)
            }
        } catch (e: JSONException) {
            // A put failure only logs the message; the request is still sent with the keys added
            // before the failure.
            Logger.e(
                TAG,
                e.message!!
            )
        }
        // The login path is built from the third-party type, e.g. type string "x" gives
        // "/api/v3/x/login".
        val path = String.format(
            "/api/v3/%s/login",
            type.type
        )
        val builder = post()
        val request = builder.url(ACCOUNT_HOST)
            .path(path)
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader(
                "Authorization",
                getBasicAuthHeader(QBCommonConfig.clientId, QBCommonConfig.clientSecret)
            )
            .content(body.toString())
            .build()
        // The profile is handed to the callback as well, so the response handler can use it along
        // with the server reply.
        val call = AsyncCall(request, ThirdRegisterAsyncCallback(callback, userProfile))
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * 游客注册
     * @param registerCallback
     */
    fun visitorRegister(token: String?, registerCallback: QBVisitorRegisterCallback) {
        val body = JSONObject()
        // Unlike the other methods, this device value is built with the caller's token as an extra
        // argument. The body holds only "device".
        val device = QBDeviceBase64.device(token, QBAccountSdkApi.getApplicationContext())
        try {
            body.put("device", device)
        } catch (e: JSONException) {
            Logger.e(
                TAG,
                e.message!!
            )
        }
        // The visitor path is fixed, with no account-type slot, and is authenticated with the
        // client's Basic header.
        val request = post()
            .url(ACCOUNT_HOST)
            .path(VISITOR_URI)
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader(
                "Authorization",
                getBasicAuthHeader(QBCommonConfig.clientId, QBCommonConfig.clientSecret)
            )
            .content(body.toString())
            .build()
        // The callback wrapper receives the server response; there is no local check before
        // sending.
        val call = AsyncCall(request, VisitorRegisterAsyncCallback(registerCallback))
        HttpClient.getInstance().sendAsyncCall(call)
    }


    /**
     * 三方绑定
     */
    fun bindingAccount(
        registerType: QBAccountType,
        bindType: QBAccountType,
        uid: String?,
        bindingAccountAttachInfo: String,
        token: String?,
        phoneCallback: QBPhoneCallback
    ) {
        // The binding is made on the logged-in user's account, so this request authenticates with
        // X-Auth-Token rather than the Basic client header.
        val device = QBDeviceBase64.device(QBAccountSdkApi.getApplicationContext())
        val body = JSONObject()
        val attachInfo = JSONObject()
        // The path uses the registered account's type string, while the body's
        // binding_register_type uses bindType.toString(), i.e. the enum's toString result rather
        // than its type property.
        val path = String.format("/api/v3/%s/binding", registerType.type).toString()
        try {
            body.put("device", device)
            body.put("binding_register_type", bindType.toString())
            body.put("binding_identity_id", uid)
            //第三方 用户昵称  手机用户密码
            if (bindType == QBAccountType.MOBILE) {
                val enCodePassword = EncryptUtil.encryptSHA256ToString(bindingAccountAttachInfo)
                attachInfo.put("password", enCodePassword)
            } else {
                attachInfo.put("open_connect_user_name", bindingAccountAttachInfo)
            }
            // The attach object is nested as a JSON object under binding_account_attach_info, not
            // flattened into the body.
            body.put("binding_account_attach_info", attachInfo)
        } catch (e: JSONException) {
            Logger.e(
                TAG,
                e.message!!
            )
            Logger.e(
                TAG,
                e.toString()
            )
        }
        // If the token is null, the X-Auth-Token value passed to the builder is null; how that is
        // handled is up to Request.Builder.
        val request = post()
        val requestDe = request.url(ACCOUNT_HOST)
            .path(path)
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("X-Auth-Token", token)
            .content(body.toString())
            .build()
        val call = AsyncCall(
            requestDe,
            BindingAccountCallback(phoneCallback)
        )
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * 获取已绑定的账号
     */
    fun getBindingAccount(registerType: QBAccountType, token: String?, phoneCallback: QBPhoneCallback) {
        // Same path as bindingAccount, but GET with no body, so only the token identifies the
        // user.
        val path = String.format("/api/v3/%s/binding", registerType.type).toString()
        val request = get()
        val requestDe = request.url(ACCOUNT_HOST)
            .path(path)
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("X-Auth-Token", token)
            .build()
        // BindingAccountHttpCallback is the response wrapper for this list request, separate from
        // BindingAccountCallback used by bindingAccount.
        val call =
            AsyncCall(requestDe, BindingAccountHttpCallback(phoneCallback))
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * 解除账号绑定
     */
    fun unBindingAccount(
        registerType: QBAccountType,
        bindType: QBAccountType,
        uid: String?,
        token: String?,
        phoneCallback: QBPhoneCallback
    ) {
        val device = QBDeviceBase64.device(QBAccountSdkApi.getApplicationContext())
        val body = JSONObject()
        // Built from the registered account type, e.g. type string "x" gives
        // "/api/v3/x/unbinding".
        val path =
            String.format("/api/v3/%s/unbinding", registerType.type).toString()
        try {
            // Mirrors bindingAccount's keys with an unbinding_ prefix, with no attach info.
            // bindType is again sent through toString().
            body.put("device", device)
            body.put("unbinding_register_type", bindType.toString())
            body.put("unbinding_identity_id", uid)
        } catch (e: JSONException) {
            Logger.e(
                TAG,
                e.message!!
            )
            Logger.e(
                TAG,
                e.toString()
            )
        }
        val request = post()
        val requestDe = request.url(ACCOUNT_HOST)
            .path(path)
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("X-Auth-Token", token)
            .content(body.toString())
            .build()
        val call =
            AsyncCall(requestDe, UnBindingAccountAsyncCallback(phoneCallback))
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * 手机登录用
     * @param phoneNumber
     * @param autoRegister 如果用户不存在，是否自动注册
     */
    fun loginByVerificationCode(
        phoneNumber: String?,
        autoRegister: Boolean,
        phoneLoginCallback: QBPhoneLoginCallback
    ) {
        // Sends only the phone number and auto_register; no verification code is in this body.
        val device = QBDeviceBase64.device(QBAccountSdkApi.getApplicationContext())
        val body = JSONObject()
        try {
            body.put("device", device)
            // A null phoneNumber makes JSONObject.put drop the key, so the body then has only
            // device and auto_register.
            body.put("phonenumber", phoneNumber)
            body.put("auto_register", autoRegister)
        } catch (e: JSONException) {
            Logger.e(
                TAG,
                e.message!!
            )
            Logger.e(
                TAG,
                e.toString()
            )
        }
        val request = post()
        // The path is the fixed PHONE_LOGIN_VERIFICATION_CODE constant. Authentication is the
        // Basic client header, since the user has no token yet.
        val requestDe = request.url(ACCOUNT_HOST)
            .path(PHONE_LOGIN_VERIFICATION_CODE)
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader(
                "Authorization",
                getBasicAuthHeader(QBCommonConfig.clientId, QBCommonConfig.clientSecret)
            )
            .content(body.toString())
            .build()
        // The response goes through LoginByVerificationCodeHttpCallback to the
        // QBPhoneLoginCallback.
        val call = AsyncCall(requestDe, LoginByVerificationCodeHttpCallback(phoneLoginCallback))
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * 检测手机号是否存在
     * @param phoneNumber
     * @param callback
     */
    fun mobileExiting(
        phoneNumber: String?,
        callback: QBAccountCallback<Boolean>
    ) {
        // Asks the server whether a phone number is already registered. The answer reaches the
        // caller as a Boolean through MobileExitingHttpCallback.
        val device = QBDeviceBase64.device(QBAccountSdkApi.getApplicationContext())
        val body = JSONObject()
        try {
            body.put("device", device)
            body.put("phonenumber", phoneNumber)
        } catch (e: JSONException) {
            Logger.e(
                TAG,
                e.message!!
            )
            Logger.e(
                TAG,
                e.toString()
            )
        }
        val request = post()
        val requestDe = request.url(ACCOUNT_HOST)
            .path(MOBILE_EXITING)
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader(
                "Authorization",
                getBasicAuthHeader(QBCommonConfig.clientId, QBCommonConfig.clientSecret)
            )
            .content(body.toString())
            .build()
        val call = AsyncCall(requestDe, MobileExitingHttpCallback(callback))
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * 换绑新的手机
     */
    fun changePhoneNumber(
        oldPhone: String?,
        newPhone: String?,
        callback: QBPhoneCallback
    ) {
        // Both old and new numbers go in the body, under old_phonenumber and new_phonenumber. A
        // null value drops its key, since JSONObject.put with null removes the mapping.
        val device = QBDeviceBase64.device(QBAccountSdkApi.getApplicationContext())
        val body = JSONObject()
        try {
            body.put("device", device)
            body.put("old_phonenumber", oldPhone)
            body.put("new_phonenumber", newPhone)
        } catch (e: JSONException) {
            Logger.e(
                TAG,
                e.message!!
            )
        }
        val request = post()
        // This change uses the Basic client header, not the user's X-Auth-Token.
        val requestDe = request.url(ACCOUNT_HOST)
            .path(PHONE_CHANGE_NUMBER)
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader(
                "Authorization",
                getBasicAuthHeader(QBCommonConfig.clientId, QBCommonConfig.clientSecret)
            )
            .content(body.toString())
            .build()
        val call =
            AsyncCall(requestDe, ChangePhoneNumberCallback(callback))
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * 更新profile
     */
    fun updateProfile(
        type: QBAccountType,
        authToken: String?,
        profile: JSONObject?,
        callback: HttpCallback
    ) {
        // For type string "x" the path is "/api/v3/x/profile", shared with getProfile; here it is
        // used with PUT.
        val path = StringBuilder().append("/api/v3/").append(type.type).append("/profile")
            .toString()
        val body = JSONObject()
        try {
            // The device call is inside the try, but only a JSONException from put is caught here.
            val device = QBDeviceBase64.device(QBAccountSdkApi.getApplicationContext())
            body.put("device", device)
            // The caller's JSON object is nested under "profile". A null profile leaves the key
            // out, so only device is sent.
            body.put("profile", profile)
        } catch (e: JSONException) {
            Logger.e(
                TAG,
                e.message!!
            )
        }
        val builder = put()
        val request = builder.url(ACCOUNT_HOST)
            .path(path)
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("X-Auth-Token", authToken)
            .content(body.toString())
            .build()
        // The caller's HttpCallback is used directly with no wrapper, so parsing the response is
        // left to the caller.
        val call = AsyncCall(request, callback)
        HttpClient.getInstance().sendAsyncCall(call)
    }


    /**
     * 更新attach_info
     */
    fun updateAttachInfo(
        type: QBAccountType,
        authToken: String?,
        update: JSONObject?,
        callback: HttpCallback
    ) {
        // For type string "x" the path is "/api/v3/x/attach_info", shared with getAttachInfo; here
        // it is used with PUT.
        val path =
            StringBuilder().append("/api/v3/").append(type.type).append("/attach_info")
                .toString()
        val body = JSONObject()
        try {
            val device = QBDeviceBase64.device(QBAccountSdkApi.getApplicationContext())
            body.put("device", device)
            // The caller's changes are nested under "update"; a null object leaves the key out.
            body.put("update", update)
        } catch (e: JSONException) {
            Logger.e(
                TAG,
                e.message!!
            )
        }
        val builder = put()
        val request = builder.url(ACCOUNT_HOST)
            .path(path)
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("X-Auth-Token", authToken)
            .content(body.toString())
            .build()
        // As with updateProfile, the raw HttpCallback receives the response with no wrapper.
        val call = AsyncCall(request, callback)
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * 获取profile
     */
    fun getProfile(type: QBAccountType, authToken: String?, callback: QBStringCallback) {
        // GET with no body; the user is identified only by X-Auth-Token.
        val path = StringBuilder().append("/api/v3/").append(type.type).append("/profile")
            .toString()
        val builder = get()
        val request = builder.url(ACCOUNT_HOST)
            .path(path)
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("X-Auth-Token", authToken)
            .build()
        // ProfileHttpCallback adapts the response to the QBStringCallback.
        val call = AsyncCall(request, ProfileHttpCallback(callback))
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * Overload for string results: it wraps the callback in GetBasicInfoCallback and calls the
     * HttpCallback overload below. Kotlin picks the overload by the callback's static type.
     */
    fun getBasicInfo(type: QBAccountType, authToken: String?, callback: QBStringCallback) {
        getBasicInfo(type, authToken, GetBasicInfoCallback(callback))
    }

    /**
     * Sends GET to /api/v3/<type string>/basic and hands the response straight to the given
     * HttpCallback.
     */
    fun getBasicInfo(type: QBAccountType, authToken: String?, callback: HttpCallback) {
        val path = StringBuilder().append("/api/v3/").append(type.type).append("/basic")
            .toString()
        val builder = get()
        val request = builder.url(ACCOUNT_HOST)
            .path(path)
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("X-Auth-Token", authToken)
            .build()
        val call = AsyncCall(request, callback)
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * 通过refresh_token从网络获取access_token
     */
    fun getAccessTokenFromNet(callback: QBGetAccessTokenCallback) {

        // No stored token, or one with a null or empty refresh token, fails at once on the
        // caller's thread with 401 and "NO_LOGIN", and no request is sent.
        val token = QBTokenManager.getInstance().get()
        if (null == token || TextUtils.isEmpty(token.refreshToken)) {
            callback.onFailure(401, "NO_LOGIN")
            return
        }
        // The refresh path has no account-type slot; the refresh token goes in the body, with the
        // Basic client header.
        val path = "/api/v3/token/refresh"
        val body = JSONObject()
        val device = QBDeviceBase64.device(QBAccountSdkApi.getApplicationContext())
        try {
            body.put("device", device)
            body.put("refresh_token", token.refreshToken)
        } catch (ignore: JSONException) {
        }
        val builder = post()
        val request = builder.url(ACCOUNT_HOST)
            .path(path)
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader(
                "Authorization",
                getBasicAuthHeader(QBCommonConfig.clientId, QBCommonConfig.clientSecret)
            )
            .content(body.toString())
            .build()
        // GetAccessTokenFromNetCallback turns the refresh response into the
        // QBGetAccessTokenCallback result.
        val call = AsyncCall(request, GetAccessTokenFromNetCallback(callback))
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * A stored token that passes valid() is returned at once, without network use. Otherwise the
     * refresh goes through getAccessTokenFromNet, which may itself fail at once with "NO_LOGIN".
     */
    fun getAccessToken(callback: QBGetAccessTokenCallback) {
        val token = QBTokenManager.getInstance().get()
        // A missing token fails here with the same 401 and "NO_LOGIN" that getAccessTokenFromNet
        // uses.
        if (token == null) {
            callback.onFailure(401, "NO_LOGIN")
            return
        }
        // valid() decides whether the cached access token is returned as it is. logout checks the
        // store's isValid instead.
        if (token.valid()) {
            callback.onSuccess(token.accessToken)
            return
        }
        getAccessTokenFromNet(callback)
    }

    fun getAttachInfo(type: QBAccountType, authToken: String?, callback: QBStringCallback) {
        // Same path as updateAttachInfo, but read with GET and no body.
        val path = "/api/v3/" + type.type + "/attach_info"
        val builder = get()
        val request = builder.url(ACCOUNT_HOST)
            .path(path)
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("X-Auth-Token", authToken)
            .build()
        val call = AsyncCall(request, GetAttachInfoCallback(callback))
        HttpClient.getInstance().sendAsyncCall(call)
    }

    fun getAttachInfoByKey(
        type: QBAccountType,
        authToken: String?,
        keys: JSONArray,
        callback: QBStringCallback
    ) {
        // The keys go in the body of a POST to /attach_info/segment, since a GET here would carry
        // no body.
        val path = "/api/v3/" + type.type + "/attach_info/segment"
        val builder = post()
        val request = builder.url(ACCOUNT_HOST)
            .path(path)
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("X-Auth-Token", authToken)
            .content(keys.toString())
            .build()
        val call = AsyncCall(request, GetAttachInfoByKeyCallback(callback))
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * Private worker for both check variants. The public callers pass the MOBILE or EMAIL constant
     * as accountType.
     */
    private fun checkVerificationCode(
        accountType: String,
        account: String,
        verificationCode: String,
        verificationCodeType: QBGetCodeType,
        callback: QBEmailCallback
    ) {
        // TextUtils.isEmpty is true for both null and "", so an empty code fails at once on the
        // caller's thread and is never sent.
        if (TextUtils.isEmpty(verificationCode)) {
            callback.onFailure(
                THIRD_LOGIN_ERROR_CODE,
                "VERIFICATION_CODE_EMPTY",
                Exception("verification code can not be empty")
            )
            return
        }
        val device = QBDeviceBase64.device(QBAccountSdkApi.getApplicationContext())
        val body = JSONObject()
        try {
            body.put("device", device)
            // The mobile account is sent as "phonenumber"; any other accountType is used as the
            // key itself, so EMAIL gives "email".
            if (accountType == MOBILE) {
                body.put("phonenumber", account)
            } else {
                body.put(accountType, account)
            }
            body.put("verification_code_type", verificationCodeType.type)
        } catch (e: JSONException) {
            Logger.e(
                TAG,
                e.message!!
            )
            Logger.e(
                TAG,
                e.toString()
            )
        }
        val request = post()
        // The code is put straight into the URL path via CHECK_VERIFICATION_CODE, e.g. ("mobile",
        // "1234") gives "/api/v3/mobile/verification_code/1234".
        val requestDe = request.url(ACCOUNT_HOST)
            .path(String.format(CHECK_VERIFICATION_CODE, accountType, verificationCode))
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader(
                "Authorization",
                getBasicAuthHeader(QBCommonConfig.clientId, QBCommonConfig.clientSecret)
            )
            .content(body.toString())
            .build()
        val call =
            AsyncCall(requestDe, CheckVerificationCodeCallback(callback))
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * Builds an HTTP Basic credential from the client id and secret, joined by a colon and
     * Base64-encoded.
     */
    private fun getBasicAuthHeader(clientId: String, clientSecret: String): String {
        val header = "$clientId:$clientSecret"
        var headerBase64: String
        // Base64.DEFAULT breaks long output into lines and ends with a newline, so the newlines
        // are removed to keep the header on one line. E.g. id "a" and secret "b" give "a:b", which
        // encodes to "YTpi".
        headerBase64 = String(
            Base64.encode(
                header.toByteArray(Charset.forName("US-ASCII")),
                Base64.DEFAULT
            ), Charsets.UTF_8
        ).replace("\n".toRegex(), "")
        // With the example above the header is "Basic YTpi".
        return "Basic $headerBase64"
    }

    /**
     * Private worker for both code-request variants. Only MOBILE and EMAIL add an account key; any
     * other accountType would send only device and code type.
     */
    private fun getVerificationCode(
        accountType: String,
        account: String,
        verificationCodeType: QBGetCodeType,
        callback: QBEmailCallback
    ) {
        val device = QBDeviceBase64.device(QBAccountSdkApi.getApplicationContext())
        val body = JSONObject()
        try {
            body.put("device", device)
            if (accountType == MOBILE) {
                body.put("phonenumber", account)
            } else if (accountType == EMAIL) {
                body.put("email", account)
            }
            body.put("verification_code_type", verificationCodeType.type)
        } catch (e: JSONException) {
            Logger.e(
                TAG,
                e.message!!
            )
            Logger.e(
                TAG,
                e.toString()
            )
        }
        val request = post()
        val requestDe = request.url(ACCOUNT_HOST)
            .path(String.format(GET_VERIFICATION_CODE, accountType))
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader(
                "Authorization",
                getBasicAuthHeader(QBCommonConfig.clientId, QBCommonConfig.clientSecret)
            )
            .content(body.toString())
            .build()
        val call =
            AsyncCall(requestDe, VerificationCodeHttpCallback(callback))
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * Private worker for email and phone password login. The password is passed through
     * EncryptUtil.encryptSHA256ToString, and that result, not the raw text, goes in the body.
     */
    private fun login(
        accountType: String,
        account: String?,
        password: String?,
        callback: QBEmailCallback
    ) {
        val enCodePassword = EncryptUtil.encryptSHA256ToString(password)
        val device = QBDeviceBase64.device(QBAccountSdkApi.getApplicationContext())
        val body = JSONObject()
        try {
            body.put("device", device)
            body.put("password", enCodePassword)
            // The account key follows accountType: "phonenumber" for MOBILE, "email" for EMAIL,
            // and none for any other value.
            if (accountType == MOBILE) {
                body.put("phonenumber", account)
            } else if (accountType == EMAIL) {
                body.put("email", account)
            }
        } catch (e: JSONException) {
            Logger.e(
                TAG,
                e.message!!
            )
            Logger.e(
                TAG,
                e.toString()
            )
        }
        val request = post()
        val requestDe = request.url(ACCOUNT_HOST)
            .path(String.format(LOGIN, accountType))
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader(
                "Authorization",
                getBasicAuthHeader(QBCommonConfig.clientId, QBCommonConfig.clientSecret)
            )
            .content(body.toString())
            .build()
        // LoginHttpCallback handles the response and reports through the QBEmailCallback, which
        // may be a phone callback subtype.
        val call = AsyncCall(requestDe, LoginHttpCallback(callback))
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * Private worker for both register variants. It hashes the password the same way as login
     * before adding it to the body.
     */
    private fun register(
        accountType: String,
        account: String,
        visitorId: String,
        password: String,
        callback: QBEmailCallback
    ) {
        val enCodePassword = EncryptUtil.encryptSHA256ToString(password)
        val device = QBDeviceBase64.device(QBAccountSdkApi.getApplicationContext())
        val body = JSONObject()
        try {
            body.put("device", device)
            body.put("password", enCodePassword)
            if (accountType == MOBILE) {
                body.put("phonenumber", account)
            } else if (accountType == EMAIL) {
                body.put("email", account)
            }
            // visitor_id is sent only when non-empty, which lets a registration carry an existing
            // visitor id when the caller has one.
            if (!TextUtils.isEmpty(visitorId)) {
                body.put("visitor_id", visitorId)
            }
        } catch (e: JSONException) {
            Logger.e(
                TAG,
                e.message!!
            )
            Logger.e(
                TAG,
                e.toString()
            )
        }
        val request = post()
        val requestDe = request.url(ACCOUNT_HOST)
            .path(String.format(REGISTER, accountType))
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader(
                "Authorization",
                getBasicAuthHeader(QBCommonConfig.clientId, QBCommonConfig.clientSecret)
            )
            .content(body.toString())
            .build()
        // The path comes from REGISTER, e.g. EMAIL gives "/api/v3/email/register".
        val call = AsyncCall(requestDe, RegisterAsyncCallback(callback))
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * 修改密码
     * @param accountType
     * @param account
     * @param oldPassword
     * @param newPassword
     */
    private fun resetPassword(
        accountType: String, account: String,
        oldPassword: String, newPassword: String, callback: QBEmailCallback
    ) {
        // Falls back to an empty string when the hash call returns null, so "old_password" is
        // always present in the body.
        val oldPwd = EncryptUtil.encryptSHA256ToString(oldPassword) ?: ""
        val newPwd = EncryptUtil.encryptSHA256ToString(newPassword)
        val device = QBDeviceBase64.device(QBAccountSdkApi.getApplicationContext())
        val body = JSONObject()
        try {
            // Both hashed passwords go in the same body with the account, and the request is sent
            // with PUT.
            body.put("device", device)
            if (accountType == MOBILE) {
                body.put("phonenumber", account)
            } else if (accountType == EMAIL) {
                body.put("email", account)
            }
            body.put("old_password", oldPwd)
            body.put("new_password", newPwd)
        } catch (ignore: JSONException) {
            Logger.e(
                TAG,
                ignore.message!!
            )
            Logger.e(
                TAG,
                ignore.toString()
            )
        }
        val builder = put()
        val request = builder.url(ACCOUNT_HOST)
            .path(String.format(RESET_PASSWORD, accountType))
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader(
                "Authorization",
                getBasicAuthHeader(QBCommonConfig.clientId, QBCommonConfig.clientSecret)
            )
            .content(body.toString())
            .build()
        // ResetPasswordAsyncCallback maps the server reply onto the caller's callback.
        val call = AsyncCall(request, ResetPasswordAsyncCallback(callback))
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * 找回密码
     * @param accountType
     * @param account
     * @param password
     */

    private fun retrievePassword(
        accountType: String,
        account: String?,
        password: String?,
        callback: QBEmailCallback
    ) {
        // Only the new password is hashed and sent. With no old password in the body, this call
        // differs from resetPassword.
        val enCodePassword = EncryptUtil.encryptSHA256ToString(password)
        val device = QBDeviceBase64.device(QBAccountSdkApi.getApplicationContext())
        val body = JSONObject()
        try {
            body.put("device", device)
            if (accountType == MOBILE) {
                body.put("phonenumber", account)
            } else if (accountType == EMAIL) {
                body.put("email", account)
            }
            body.put("password", enCodePassword)
        } catch (ignore: JSONException) {
            Logger.e(
                TAG,
                ignore.message!!
            )
            Logger.e(
                TAG,
                ignore.toString()
            )
        }
        // Sent with POST to the retrieve path, e.g. MOBILE gives
        // "/api/v3/mobile/password/retrieve".
        val request = post()
        val requestDe = request.url(ACCOUNT_HOST)
            .path(String.format(RETRIEVE_PASSWORD, accountType))
            .sign(true, "X-Signature", QBCommonConfig.signatureKey)
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader(
                "Authorization",
                getBasicAuthHeader(QBCommonConfig.clientId, QBCommonConfig.clientSecret)
            )
            .content(body.toString())
            .build()
        val call = AsyncCall(
            requestDe,
            RetrievePasswordAsyncCallback(callback)
        )
        HttpClient.getInstance().sendAsyncCall(call)
    }

    /**
     * Each of the three builder helpers sets the HTTP method and the X-Crypto header. The public
     * methods then add url, path, signature and the rest.
     */
    private fun get(): Request.Builder {
        return Request.Builder()
            .get()
            .addHeader("X-Crypto", "des")
    }

    /**
     * Starting point for every POST above; it adds only the method and the X-Crypto header.
     */
    private fun post(): Request.Builder {
        return Request.Builder()
            .post()
            .addHeader("X-Crypto", "des")
    }

    /**
     * Used by resetPassword, updateProfile and updateAttachInfo, the only PUT requests here.
     */
    private fun put(): Request.Builder {
        return Request.Builder()
            .put()
            .addHeader("X-Crypto", "des")
    }

}
