/*
 * Exposes one entry point for account operations. Phone and email registration, login,
 * verification codes, password changes, account binding, profile reads and updates, visitor
 * registration and logout go to HttpUtil. Facebook, Google, Twitter, Instagram and Snapchat flows
 * go to their platform wrappers. The object holds shared state in its fields: init stores the
 * application context and base URL and sets isInit, setTest later reads that stored host, and
 * several calls read applicationContext. So init must run before setTest, twInit, insInit or the
 * device-id visitorRegister. getBindInfo, bindingAccount and unBindingAccount fetch an access
 * token themselves, while the info and profile calls take the token from the caller.
 */
package com.qb.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.widget.Toast
import com.qb.account.common.QBMachine
import com.qb.account.http.HttpCallback
import com.qb.account.login.QBFB
import com.qb.account.login.QBGooglePlus
import com.qb.account.login.QBSnapChat
import com.qb.account.login.QBTW
import com.qb.account.login.callback.QBFacebookPermissionRequestCallback
import com.qb.account.login.callback.QBGetUserInfoCallback
import com.qb.account.login.callback.QBLogoutCallback
import com.qb.account.login.callback.QBPhoneLoginCallback
import com.qb.account.login.callback.QBRegisterCallback
import com.qb.account.login.callback.QBStringCallback
import com.qb.account.login.callback.QBThirdLoginCallback
import com.qb.account.login.instagram.QBInstagram
import com.qb.account.register.QBGetCodeType
import com.qb.account.register.callback.QBAccountCallback
import com.qb.account.register.callback.QBEmailCallback
import com.qb.account.register.callback.QBPhoneCallback
import com.qb.account.register.callback.QBVisitorRegisterCallback
import com.qb.account.utils.HttpUtil
import com.qb.account.utils.Logger
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

object QBAccountSdkApi {
    @JvmField
    var TAG = "AccountSdk"
    /**
     * Backing flag for isTest(). Only setTest writes it, and only after the config and host have
     * been updated.
     */
    internal var sIsTest: Boolean = false
    /**
     * Anyone can read it, but only code inside the module can set it. init sets it to true as its
     * final step and checks it on entry to skip repeat calls.
     */
    var isInit: Boolean = false
        internal set
    /**
     * Nothing in this object reads or writes it. It is a public nullable Context slot for callers.
     */
    var resContext: Context? = null
        set

    /**
     * init stores the base URL here. setTest hands it to HttpUtil.setHost after reloading the
     * config.
     */
    internal var host: String = ""
    /**
     * Null until init runs. It is read by getApplicationContext, setTest, twInit, insInit and the
     * visitorRegister overload that derives a device id.
     */
    internal var applicationContext: Context? = null

    /**
     * Forwards straight to HttpUtil. Success or failure arrives only through phoneCallback, since
     * nothing is returned.
     */
    @JvmStatic
    fun changePhoneNumber(
        oldPhoneNumber: String,
        newPhoneNumber: String,
        phoneCallback: QBPhoneCallback
    ) {
        HttpUtil.changePhoneNumber(oldPhoneNumber, newPhoneNumber, phoneCallback)
    }

    @JvmStatic
    fun checkEmailVerificationCode(
        email: String,
        verificationCode: String,
        type: QBGetCodeType,
        emailCallback: QBEmailCallback
    ) {
        HttpUtil.checkEmailVerificationCode(email, verificationCode, type, emailCallback)
    }

    @JvmStatic
    fun checkPhoneVerificationCode(
        phoneNumber: String,
        verificationCode: String,
        type: QBGetCodeType,
        phoneCallback: QBPhoneCallback
    ) {
        HttpUtil.checkPhoneVerificationCode(phoneNumber, verificationCode, type, phoneCallback)
    }

    /**
     * Alias of checkPhoneVerificationCode with identical arguments, so both names reach the same
     * request.
     */
    @JvmStatic
    fun checkVerificationCode(
        phoneNumber: String,
        verificationCode: String,
        type: QBGetCodeType,
        phoneCallback: QBPhoneCallback
    ) {
        checkPhoneVerificationCode(phoneNumber, verificationCode, type, phoneCallback)
    }

    /**
     * 获取邮箱验证码
     *
     * @param email 邮箱
     */
    @JvmStatic
    fun getEmailVerificationCode(email: String, type: QBGetCodeType, emailCallback: QBEmailCallback) {
        HttpUtil.getEmailVerificationCode(email, type, emailCallback)
    }

    /**
     * 获取手机验证码
     *
     * @param phoneNumber 手机号
     */
    @JvmStatic
    fun getPhoneVerificationCode(phoneNumber: String, type: QBGetCodeType, phoneCallback: QBPhoneCallback) {
        HttpUtil.getPhoneVerificationCode(phoneNumber, type, phoneCallback)
    }

    /**
     * 通过手机注册QB账号
     *
     * @param phoneNumber 手机号
     * @param password    密码
     */
    @JvmStatic
    fun phoneRegister(phoneNumber: String, password: String, phoneCallback: QBPhoneCallback) {
        // Passes an empty visitor account id. This lets this overload and the visitor overload
        // below share the one HttpUtil.phoneRegister path.
        HttpUtil.phoneRegister(phoneNumber, "", password, phoneCallback)
    }

    /**
     * 通过手机注册QB账号，带游客账号
     *
     * @param phoneNumber      手机号
     * @param visitorAccountId 游客账号
     * @param password         密码
     */
    @JvmStatic
    fun phoneRegister(
        phoneNumber: String,
        visitorAccountId: String,
        password: String,
        phoneCallback: QBPhoneCallback
    ) {
        HttpUtil.phoneRegister(phoneNumber, visitorAccountId, password, phoneCallback)
    }

    /**
     * 通过邮箱注册QB账号
     *
     * @param email    邮箱
     * @param password 密码
     */
    @JvmStatic
    fun emailRegister(email: String, password: String, emailCallback: QBEmailCallback) {
        // Same pattern as phoneRegister: an empty visitor id and a shared HttpUtil.emailRegister
        // path with the visitor overload.
        HttpUtil.emailRegister(email, "", password, emailCallback)
    }

    /**
     * 通过邮箱注册QB账号，带游客账号
     *
     * @param email            邮箱
     * @param visitorAccountId 游客账号
     * @param password         密码
     */
    @JvmStatic
    fun emailRegister(
        email: String,
        visitorAccountId: String,
        password: String,
        emailCallback: QBEmailCallback
    ) {
        HttpUtil.emailRegister(email, visitorAccountId, password, emailCallback)
    }

    /**
     * 登录邮箱
     *
     * @param email    邮箱
     * @param password 密码
     */
    @JvmStatic
    fun loginEmail(email: String, password: String, emailLoginCallback: QBEmailCallback) {
        HttpUtil.emailLogin(email, password, emailLoginCallback)
    }

    /**
     * 登录手机
     *
     * @param phoneNumber 手机号
     * @param password    密码
     */
    @JvmStatic
    fun loginPhone(phoneNumber: String, password: String, phoneLoginCallback: QBPhoneLoginCallback) {
        HttpUtil.phoneLogin(phoneNumber, password, phoneLoginCallback)
    }

    /**
     * 通过验证码登录手机
     *
     * @param phoneNumber 手机号
     */
    @JvmStatic
    fun loginByVerificationCode(
        phoneNumber: String,
        autoRegister: Boolean,
        phoneLoginCallback: QBPhoneLoginCallback
    ) {
        // Only the phone number and the autoRegister flag are sent. The flag is forwarded
        // unchanged, and no code value is passed through this method.
        HttpUtil.loginByVerificationCode(phoneNumber, autoRegister, phoneLoginCallback)
    }

    /**
     * 重置手机号密码
     *
     * @param phoneNumber 手机号
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    @JvmStatic
    fun resetPhonePassword(
        phoneNumber: String,
        oldPassword: String,
        newPassword: String,
        phoneCallback: QBPhoneCallback
    ) {
        HttpUtil.resetPhonePassword(phoneNumber, oldPassword, newPassword, phoneCallback)
    }

    /**
     * 重置邮箱密码
     *
     * @param email       邮箱
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    @JvmStatic
    fun resetEmailPassword(
        email: String,
        oldPassword: String,
        newPassword: String,
        emailCallback: QBEmailCallback
    ) {
        HttpUtil.resetEmailPassword(email, oldPassword, newPassword, emailCallback)
    }

    /**
     * 找回手机号密码
     *
     * @param phoneNumber 手机号
     * @param password    新密码
     */
    @JvmStatic
    fun retrievePhonePassword(
        phoneNumber: String,
        password: String,
        phoneCallback: QBPhoneCallback
    ) {
        HttpUtil.retrievePhonePassword(phoneNumber, password, phoneCallback)
    }

    /**
     * 找回手机号密码，和[retrievePhonePassword]作用相同
     *
     * @param phoneNumber 手机号
     * @param password    新密码
     */
    @JvmStatic
    fun retrievePassword(
        phoneNumber: String,
        password: String,
        phoneCallback: QBPhoneCallback
    ) {
        // Delegates to retrievePhonePassword rather than to HttpUtil directly, so both names
        // follow one path.
        retrievePhonePassword(phoneNumber, password, phoneCallback)
    }

    /**
     * 找回邮箱密码
     *
     * @param email    邮箱
     * @param password 新密码
     */
    @JvmStatic
    fun retrieveEmailPassword(
        email: String,
        password: String,
        emailCallback: QBEmailCallback
    ) {
        HttpUtil.retrieveEmailPassword(email, password, emailCallback)
    }

    /**
     * 获取绑定的账号
     *
     * @param registerType 获取哪一个平台的账号信息
     */
    @JvmStatic
    fun getBindInfo(registerType: QBAccountType, phoneCallback: QBPhoneCallback) {
        // The token comes first, then the request. The bind-info query is sent only after
        // getAccessToken reports success, and it carries the token from that success. Callers
        // never supply a token here.
        getAccessToken(object : QBGetAccessTokenCallback {
            override fun onSuccess(accessToken: String) {
                HttpUtil.getBindingAccount(registerType, accessToken, phoneCallback)
            }

            // A token failure reaches the caller through the same phoneCallback as a request
            // failure, with the message wrapped in a new Exception. Example: a token error
            // (errorCode, "msg") becomes phoneCallback.onFailure(errorCode, "msg",
            // Exception("msg")).
            override fun onFailure(errorCode: Int, errorMsg: String) {
                phoneCallback.onFailure(errorCode, errorMsg, Exception(errorMsg))
            }
        })
    }

    /**
     * 绑定账号
     *
     * @param registerType              注册的账号类型
     * @param bindType                  需要绑定的账号类型
     * @param bindingIdentityId         需要绑定账号的标识
     * @param bindingAccountAttachInfo  需要绑定账号的附加信息
     */
    @JvmStatic
    fun bindingAccount(
        registerType: QBAccountType,
        bindType: QBAccountType,
        bindingIdentityId: String,
        bindingAccountAttachInfo: String,
        phoneCallback: QBPhoneCallback
    ) {
        // Same token-then-request chain as getBindInfo. The anonymous callback captures
        // registerType, bindType, the identity id and the attach info, and sends them together
        // with the fetched token.
        getAccessToken(object : QBGetAccessTokenCallback {
            override fun onSuccess(accessToken: String) {
                HttpUtil.bindingAccount(registerType, bindType, bindingIdentityId, bindingAccountAttachInfo, accessToken, phoneCallback)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                phoneCallback.onFailure(errorCode, errorMsg, Exception(errorMsg))
            }
        })

    }

    /**
     * 解绑账号
     *
     * @param registerType        注册的账号类型
     * @param bindType            需要解绑的账号类型
     * @param unbindingIdentityId 需要解绑账号的标识
     */
    @JvmStatic
    fun unBindingAccount(
        registerType: QBAccountType,
        bindType: QBAccountType,
        unbindingIdentityId: String,
        phoneCallback: QBPhoneCallback
    ) {
        // Same token chain as bindingAccount, but unbinding sends only the identity id and no
        // attach info.
        getAccessToken(object : QBGetAccessTokenCallback {
            override fun onSuccess(accessToken: String) {
                HttpUtil.unBindingAccount(registerType, bindType, unbindingIdentityId, accessToken, phoneCallback)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                phoneCallback.onFailure(errorCode, errorMsg, Exception(errorMsg))
            }
        })

    }

    /**
     * 从网络获取AccessToken
     */
    @JvmStatic
    fun getAccessTokenFromNet(callback: QBGetAccessTokenCallback) {
        // Kept separate from getAccessToken below. The three binding methods use getAccessToken,
        // not this one.
        HttpUtil.getAccessTokenFromNet(callback)
    }


    /**
     * 获取AccessToken
     */
    @JvmStatic
    fun getAccessToken(callback: QBGetAccessTokenCallback) {
        HttpUtil.getAccessToken(callback)
    }

    /**
     * 获取基本信息
     *
     * @param type        获取哪一个平台下的基础信息
     */
    @JvmStatic
    fun getBasicInfo(type: QBAccountType, accessToken: String, callback: QBStringCallback) {
        // The two getBasicInfo overloads differ only in callback type. Kotlin picks between them
        // by the static type of the callback argument.
        HttpUtil.getBasicInfo(type, accessToken, callback)
    }

    /**
     * 获取基本信息
     *
     * @param type        获取哪一个平台下的基础信息
     */
    @JvmStatic
    fun getBasicInfo(type: QBAccountType, accessToken: String, callback: HttpCallback) {
        HttpUtil.getBasicInfo(type, accessToken, callback)
    }

    /**
     * 获取附加信息
     *
     * @param type        获取哪一个平台下的附加信息
     */
    @JvmStatic
    fun getAttachInfo(type: QBAccountType, accessToken: String, callback: QBStringCallback) {
        HttpUtil.getAttachInfo(type, accessToken, callback)
    }

    /**
     * 获取用户资料信息
     *
     * @param type        获取哪一个平台的用户资料信息
     */
    @JvmStatic
    fun getProfile(type: QBAccountType, accessToken: String, callback: QBStringCallback) {
        HttpUtil.getProfile(type, accessToken, callback)
    }

    /**
     * 按需获取用户的属性信息
     *
     * @param type        获取哪一个平台下的属性信息
     * @param keys        需要获取的属性
     */
    @JvmStatic
    fun getAttachInfoByKey(
        type: QBAccountType,
        accessToken: String,
        keys: JSONArray,
        callback: QBStringCallback
    ) {
        // The keys array is forwarded as-is, so the caller decides which attributes are asked for.
        HttpUtil.getAttachInfoByKey(type, accessToken, keys, callback)
    }

    /**
     * QB标准用户资料信息更新
     *
     * @param type        更新哪一个平台的用户资料信息
     * @param profile     更新的表单信息
     */
    @JvmStatic
    fun updateProfile(
        type: QBAccountType,
        accessToken: String,
        profile: JSONObject,
        callback: HttpCallback
    ) {
        // The profile JSONObject and the caller-supplied token go to HttpUtil unchanged. Unlike
        // the binding methods, no token is fetched here.
        HttpUtil.updateProfile(type, accessToken, profile, callback)
    }

    /**
     * QB用户扩展属性信息更新
     *
     * @param type        获取哪一个平台下的信息
     * @param attachInfo  更新的表单信息
     */
    @JvmStatic
    fun updateAttachInfo(
        type: QBAccountType,
        accessToken: String,
        attachInfo: JSONObject,
        callback: HttpCallback
    ) {
        // Same shape as updateProfile, but it targets the extension attributes instead of the
        // standard profile fields.
        HttpUtil.updateAttachInfo(type, accessToken, attachInfo, callback)
    }

    /**
     * 设置渠道
     *
     * @param channel
     */
    fun setChannel(channel: String) {
        // The channel is stored through QBMachine, not in any field of this object.
        QBMachine.setChannel(channel)
    }

    /**
     * 设置日志的可见性
     *
     * @param enable 可见与否
     */
    @JvmStatic
    fun enableLog(enable: Boolean) {
        // Only toggles the Logger. init also calls this when the livesdk directory is present.
        Logger.enable(enable)
    }

    /**
     * 切换到测试环境
     *
     * @param test
     */
    @JvmStatic
    fun setTest(test: Boolean) {
        if (test) {
            // The toast appears only when switching test mode on. It uses the stored
            // applicationContext, so it expects init to have run.
            Toast.makeText(applicationContext, "账号 SDK 进入测试环境", Toast.LENGTH_LONG).show()
        }
        // Order matters here. The config is reloaded with the new flag first, then the stored host
        // is pushed to HttpUtil, and sIsTest is updated last. So isTest() reports the new mode
        // only after both steps have run.
        QBCommonConfig.initConfig(applicationContext, test)
        HttpUtil.setHost(host)
        sIsTest = test
    }

    @JvmStatic
    fun getApplicationContext(): Context? {
        // When the context is null, illegalArgument is called. If that call returns normally, the
        // method still returns applicationContext, so callers get a nullable result.
        if (applicationContext == null) {
            QBAccountSdkException.INSTANCE.illegalArgument("The SDK has not been initialized, make sure to call LiveSdk.init() first.")
        }
        return applicationContext
    }

    @JvmStatic
    fun isTest(): Boolean {
        return sIsTest
    }

    @JvmStatic
    fun init(context: Context, baseUrl: String) {
        // Once isInit is true, any later call returns at once. A second init with a different
        // baseUrl or context therefore changes nothing.
        if (isInit) {
            return
        }
        // Keeps the application context instead of the passed one when one is available, so a
        // passed Activity is not held here. It falls back to the given context if
        // applicationContext is null.
        QBAccountSdkApi.applicationContext = context.applicationContext ?: context
        QBAccountSdkApi.host = baseUrl
        QBCommonConfig.initConfig(context)

        // Each of these blocks probes for a class from a third-party SDK with Class.forName, and
        // initialises the matching wrapper only if that class is on the classpath. A
        // ClassNotFoundException is logged and init moves on. Any other exception is not caught
        // here.
        try {
            Class.forName("com.facebook.FacebookSdk")
            QBFB.INSTANCE.init(context)
        } catch (e: ClassNotFoundException) {
            Logger.d(TAG, "did not compile facebook sdk")
        }

        // Same probe for Google. Twitter and Instagram get no probe and no setup in init; they are
        // set up only through twInit and insInit.
        try {
            Class.forName("com.google.android.gms.plus.Plus")
            QBGooglePlus.INSTANCE.init(context)
        } catch (e: ClassNotFoundException) {
            Logger.d(TAG, "did not compile google sdk")
        }

        try {
            Class.forName("com.snapchat.kit.sdk.SnapKitActivity")
            QBSnapChat.INSTANCE.init(context)
        } catch (e: ClassNotFoundException) {
            Logger.d(TAG, "did not compile snapchat sdk")
        }

        // Logging is switched on when a livesdk entry exists at the external storage root.
        // Otherwise the Logger state is left as it was.
        if (File(Environment.getExternalStorageDirectory().toString() + "/livesdk").exists()) {
            enableLog(true)
        }
        Logger.d(TAG, "ccount sdk init success")
        // Set last, so if any step above throws, isInit stays false and a later init call repeats
        // the whole setup.
        isInit = true
    }

    @JvmStatic
    fun init(context: Context, baseurl: String, appKey: String?, appSecret: String?, channel: String?, platform: String?) {
        // The credentials config is applied before delegating. It runs even when the SDK is
        // already initialised, because the isInit guard lives inside the two-argument init.
        QBCommonConfig.initConfig(appKey, appSecret, channel, platform)
        init(context, baseurl)
    }

    /**
     * 将登录结果交由 Facebook SDK 处理。
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @JvmStatic
    fun fbResultHandler(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the activity result triple to QBFB unchanged. The Google, Twitter and Instagram
        // result handlers below do the same for their own wrappers.
        QBFB.INSTANCE.loginResultHandler(requestCode, resultCode, data)
    }

    /**
     * 注册fb账号
     */
    @JvmStatic
    fun fbRegister(activity: Activity?, callback: QBRegisterCallback?) {
        // Empty visitor id, as in phoneRegister. This overload accepts a null activity and
        // callback, while the visitor overload requires non-null ones.
        QBFB.INSTANCE.fbRegister(activity, "", callback)
    }

    /**
     * 注册fb账号，带游客账号
     */
    @JvmStatic
    fun fbRegister(activity: Activity, visitorAccountId: String, callback: QBRegisterCallback) {
        QBFB.INSTANCE.fbRegister(activity, visitorAccountId, callback)
    }

    /**
     * 登录并获取snapchat的userInfo
     */
    fun snapLoginAndGetProfile(activity: Activity, callback: QBThirdLoginCallback?) {
        // Calls the same getOpenId that loginAndGetThirdUserProfile uses for SNAPCHAT.
        QBSnapChat.INSTANCE.getOpenId(activity, callback)
    }

    /**
     * 注册snapchat账号
     */
    fun snapRegister(activity: Activity, callback: QBRegisterCallback?) {
        QBSnapChat.INSTANCE.snapRegister(activity, "", callback)
    }

    /**
     * 注册snapchat账号，带游客账号
     */
    fun snapRegister(activity: Activity, visitorAccountId: String?, callback: QBRegisterCallback?) {
        QBSnapChat.INSTANCE.snapRegister(activity, visitorAccountId, callback)
    }

    /**
     * 注册google+账号
     */
    @JvmStatic
    fun googleRegister(activity: Activity, callback: QBRegisterCallback) {
        // Empty visitor id again, so both googleRegister overloads share
        // QBGooglePlus.googleRegister.
        QBGooglePlus.INSTANCE.googleRegister(activity, "", callback)
    }

    /**
     * 注册google+账号，带游客账号
     */
    @JvmStatic
    fun googleRegister(activity: Activity, visitorAccountId: String, callback: QBRegisterCallback) {
        QBGooglePlus.INSTANCE.googleRegister(activity, visitorAccountId, callback)
    }

    /**
     * 登录并获取谷歌的userInfo
     *
     * @param activity
     */
    @JvmStatic
    fun googleLoginAndGetProfile(activity: Activity, callback: QBThirdLoginCallback) {
        // The same getOpenid call that loginAndGetThirdUserProfile makes for GOOGLE.
        QBGooglePlus.INSTANCE.getOpenid(activity, callback)
    }

    /**
     * 将登录结果交由 Google SDK 处理。
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @JvmStatic
    fun googleResultHandler(requestCode: Int, resultCode: Int, data: Intent?) {
        QBGooglePlus.INSTANCE.loginResultHandler(requestCode, resultCode, data)
    }

    /**
     * 带读取权限注册fb账号
     *
     * @param activity
     * @param readPermissions
     */
    @JvmStatic
    fun fbRegisterWithReadPermissions(
        activity: Activity,
        readPermissions: List<String>,
        callback: QBRegisterCallback
    ) {
        // Empty visitor id. The read-permission list is forwarded to QBFB unchanged.
        QBFB.INSTANCE.fbRegisterWithReadPermissions(activity, "", readPermissions, callback)
    }

    /**
     * 带读取权限注册fb账号，带游客账号
     *
     * @param activity
     * @param visitorAccountId
     * @param readPermissions
     */
    @JvmStatic
    fun fbRegisterWithReadPermissions(
        activity: Activity,
        visitorAccountId: String,
        readPermissions: List<String>,
        callback: QBRegisterCallback
    ) {
        QBFB.INSTANCE.fbRegisterWithReadPermissions(activity, visitorAccountId, readPermissions, callback)
    }

    /**
     * 登录并获取到Fb的Userinfo
     *
     * @param activity
     */
    @JvmStatic
    fun fbLoginAndGetProfile(activity: Activity, callback: QBThirdLoginCallback) {
        // The same getOpenid call that loginAndGetThirdUserProfile makes for FACEBOOK.
        QBFB.INSTANCE.getOpenid(activity, callback)
    }

    /**
     * 获取第三方平台的用户信息，不会调用登录
     */
    @JvmStatic
    fun getThirdUserProfile(type: QBThirdLoginType, callback: QBGetUserInfoCallback) {
        // The branches compare references with ===. A type that matches none of the five branches
        // falls through, and this method then never calls the callback.
        if (type === QBThirdLoginType.FACEBOOK) {
            QBFB.INSTANCE.getFbUserInfo(callback)
        } else if (type === QBThirdLoginType.TWITTER) {
            QBTW.INSTANCE.getTWUserInfo(callback)
        } else if (type === QBThirdLoginType.GOOGLE) {
            QBGooglePlus.INSTANCE.getGoogleUserInfo(callback)
        } else if (type === QBThirdLoginType.INSTAGRAM) {
            QBInstagram.INSTANCE.getInsUserInfo(callback)
        } else if (type === QBThirdLoginType.SNAPCHAT) {
            QBSnapChat.INSTANCE.getUserDetail(callback)
        }
    }

    @JvmStatic
    fun twInit(consumerKey: String?, consumerSecret: String?) {
        // Passes the stored applicationContext, which is null if init has not run. Unlike
        // Facebook, Google and Snapchat, init does not set up Twitter.
        QBTW.INSTANCE.init(applicationContext, consumerKey, consumerSecret)
    }

    /**
     * 注册推特
     *
     * @param activity
     * @param callback
     */
    @JvmStatic
    fun twRegister(activity: Activity?, callback: QBRegisterCallback?) {
        // Empty visitor id, with nullable activity and callback passed straight to QBTW.
        QBTW.INSTANCE.twRegister(activity, "", callback)
    }

    /**
     * 注册推特，带游客账号
     *
     * @param activity
     * @param visitorAccountId
     * @param callback
     */
    @JvmStatic
    fun twRegister(activity: Activity?, visitorAccountId: String?, callback: QBRegisterCallback?) {
        QBTW.INSTANCE.twRegister(activity, visitorAccountId, callback)
    }

    /**
     * 登录TW并获取到TW的Userinfo
     *
     * @param activity
     */
    @JvmStatic
    fun twLoginAndGetProfile(activity: Activity?, callback: QBThirdLoginCallback?) {
        // The same QBTW.getOpenid call that loginAndGetThirdUserProfile makes for TWITTER.
        QBTW.INSTANCE.getOpenid(activity, callback)
    }

    /**
     * 将登录结果交由 Twitter SDK 处理。
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @JvmStatic
    fun twResultHandler(requestCode: Int, resultCode: Int, data: Intent?) {
        QBTW.INSTANCE.loginResultHandler(requestCode, resultCode, data)
    }

    @JvmStatic
    fun insInit(clientId: String, clientSecret: String, redirectUri: String) {
        // Like twInit, this depends on init having stored the context. The three client values
        // reach the Instagram wrapper unchanged.
        QBInstagram.INSTANCE.init(applicationContext, clientId, clientSecret, redirectUri)
    }

    /**
     * 注册Ins
     *
     * @param activity
     * @param callback
     */
    @JvmStatic
    fun insRegister(activity: Activity?, callback: QBRegisterCallback?) {
        // Empty visitor id, with nullable activity and callback passed straight to QBInstagram.
        QBInstagram.INSTANCE.insRegister(activity, "", callback)
    }

    /**
     * 注册Ins，带游客账号
     *
     * @param activity
     * @param visitorAccountId
     * @param callback
     */
    @JvmStatic
    fun insRegister(activity: Activity?, visitorAccountId: String?, callback: QBRegisterCallback?) {
        QBInstagram.INSTANCE.insRegister(activity, visitorAccountId, callback)
    }

    /**
     * 登录IG并获取到IG的Userinfo
     *
     * @param activity
     */
    @JvmStatic
    fun insLoginAndGetProfile(activity: Activity?, callback: QBThirdLoginCallback?) {
        QBInstagram.INSTANCE.getOpenid(activity, callback)
    }

    /**
     * 将登录结果交由 Instagram 处理。
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @JvmStatic
    fun insResultHandler(requestCode: Int, resultCode: Int, data: Intent?) {
        QBInstagram.INSTANCE.loginResultHandler(requestCode, resultCode, data)
    }

    /**
     * @param type             标识哪一个平台下的登录信息
     * @param activity
     */
    @JvmStatic
    fun loginAndGetThirdUserProfile(
        type: QBThirdLoginType,
        activity: Activity,
        callback: QBThirdLoginCallback
    ) {
        // Same dispatch as getThirdUserProfile, but each branch starts that platform's login
        // through getOpenid or getOpenId. Unmatched types do nothing, and the callback is not
        // called here.
        if (type === QBThirdLoginType.FACEBOOK) {
            QBFB.INSTANCE.getOpenid(activity, callback)
        } else if (type === QBThirdLoginType.TWITTER) {
            QBTW.INSTANCE.getOpenid(activity, callback)
        } else if (type === QBThirdLoginType.GOOGLE) {
            QBGooglePlus.INSTANCE.getOpenid(activity, callback)
        } else if (type === QBThirdLoginType.INSTAGRAM) {
            QBInstagram.INSTANCE.getOpenid(activity, callback)
        } else if (type === QBThirdLoginType.SNAPCHAT) {
            QBSnapChat.INSTANCE.getOpenId(activity, callback)
        }

    }

    @JvmStatic
    fun fbRequestReadPermissions(
        activity: Activity, readPermissions: List<String>,
        callback: QBFacebookPermissionRequestCallback
    ) {
        // Forwards the requested read permissions to QBFB. The result comes back through the
        // permission callback.
        QBFB.INSTANCE.facebookRequestReadPermissions(activity, readPermissions, callback)
    }

    /**
     * 检查 fb 权限
     * @param permissions
     */
    @JvmStatic
    fun fbCheckPermissions(permissions: List<String>): Boolean {
        // Synchronous: returns QBFB's answer directly instead of through a callback.
        return QBFB.INSTANCE.checkPermissions(permissions)
    }

    @JvmStatic
    fun fbRequestPublishPermissions(
        activity: Activity, readPermissions: List<String>,
        callback: QBFacebookPermissionRequestCallback
    ) {
        // Forwards the list to QBFB's publish-permission request. The read variant above calls
        // facebookRequestReadPermissions instead.
        QBFB.INSTANCE.facebookRequestPublishPermissions(activity, readPermissions, callback)
    }

    /**
     * 游客注册
     */
    @JvmStatic
    fun visitorRegister(registerCallback: QBVisitorRegisterCallback) {
        // The device id comes from QBMachine using getApplicationContext(), so this overload
        // depends on init. The overload below lets the caller supply the id, which may be null.
        HttpUtil.visitorRegister(QBMachine.getDeviceId(getApplicationContext()), registerCallback)
    }

    /**
     * 游客注册，使用指定的设备标识
     */
    @JvmStatic
    fun visitorRegister(deviceId: String?, registerCallback: QBVisitorRegisterCallback) {
        HttpUtil.visitorRegister(deviceId, registerCallback)
    }

    @JvmStatic
    fun logout(type: QBAccountType, callback: QBLogoutCallback) {
        // The type selects which account is logged out. The outcome arrives only through
        // QBLogoutCallback.
        HttpUtil.logout(type, callback)
    }

    @JvmStatic
    fun mobileExiting(phoneNumber: String, callback: QBAccountCallback<Boolean>) {
        // The Boolean answer for the phone number is delivered through QBAccountCallback<Boolean>,
        // not returned.
        HttpUtil.mobileExiting(phoneNumber, callback)
    }
}
