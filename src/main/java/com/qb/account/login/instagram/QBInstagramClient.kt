/*
 * Runs an Instagram login by starting QBInsLoginActivity for a result and turning what comes back
 * into a session or an error for a QBInsLoginCallback. authorize must come first, because it
 * stores the callback and a weak reference to the activity. The host activity then has to pass its
 * results into onActivityResult, which sets mIsLogin and mSession. Only after that does
 * getUserInfo return a session. setSavedPassword(false) and logout clear all WebView cookies
 * through that stored activity.
 */
package com.qb.account.login.instagram

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.qb.account.utils.Logger
import java.lang.ref.WeakReference

class QBInstagramClient(context: Context, private val mClientId: String, private val mClientSecret: String,
                    private val mRedirectUri: String) {
    private var mInsLoginCallback: QBInsLoginCallback? = null
    private var mSession: QBInstagramSession? = null
    private var mActivityRef: WeakReference<Activity>? = null
    //用户是否登陆
    private var mIsLogin = false
    private var mIsSavedPassword = true

    companion object {
        const val TAG = "QBInstagramClient"
    }

    /**
     * Before authorize has run there is no stored activity, so only the flag changes and no
     * cookies are cleared.
     */
    fun setSavedPassword(isSaved: Boolean) {
        mIsSavedPassword = isSaved
        if (!isSaved) {
            if (mActivityRef?.get() != null) {
                CookieSyncManager.createInstance(mActivityRef!!.get())
                CookieManager.getInstance().removeAllCookie()
            }
        }
    }

    /**
     * 获取存储密码的状态
     */
    fun isSavedPassword(): Boolean {
        return mIsSavedPassword
    }

    /**
     * 登录
     */
    fun authorize(activity: Activity, insLoginCallback: QBInsLoginCallback) {
        mActivityRef = WeakReference(activity)
        mInsLoginCallback = insLoginCallback
        // If the activity is null or finishing, the callback gets an ActivityNull error and no
        // login screen is started.
        if (!checkActivity(mActivityRef!!.get())) {
            mInsLoginCallback!!.onFail(QBInsLoginError("ActivityNull", "Activity is null or has finished", "Activity is null or has finished , can not to start login activity"))
            return
        }
        val intent = Intent(mActivityRef?.get(), QBInsLoginActivity::class.java)
        intent.putExtra("client_id", mClientId)
        intent.putExtra("client_secret", mClientSecret)
        intent.putExtra("redirect_uri", mRedirectUri)
        // The login activity gets the flag as it is at this moment, so calling setSavedPassword
        // later does not change a login already in progress.
        intent.putExtra("is_save_password", mIsSavedPassword)
        // 4404: Instagram 登录请求码
        mActivityRef!!.get()!!.startActivityForResult(intent, 4404)
    }

    /**
     * 登出
     */
    fun logout() {
        // The session is dropped even if the activity is gone, but cookies are cleared only while
        // the weak reference still holds an activity.
        mSession = null
        mIsLogin = false
        if (mActivityRef != null) {
            if (mActivityRef?.get() != null) {
                //清除Ins的Cookie
                Logger.d(TAG, "logout , 消除密码cookie")
                CookieSyncManager.createInstance(mActivityRef!!.get())
                CookieManager.getInstance().removeAllCookie()
            }
        }

    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): QBInstagramSession? {
        return if (mIsLogin) {
            mSession
        } else {
            null
        }
    }

    /**
     * 登录回调
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are ignored, so the host can pass every result here.
        if (4404 != requestCode) {
            return
        } else {
            Logger.d(TAG, "回调resultCode:" + resultCode)
            if (resultCode == Activity.RESULT_OK) {
                // With null data the callback gets an empty default session.
                var session: QBInstagramSession = QBInstagramSession()
                data?.apply {
                    session = data.getSerializableExtra("session") as QBInstagramSession
                }
                Logger.d(TAG, "Ins登录用户信息：" + session)
                // If no callback was stored, the state is not changed at all.
                if (mInsLoginCallback != null) {
                    mIsLogin = true
                    mSession = session
                    mInsLoginCallback!!.onSuccess(session)
                }
            } else {
                var error: QBInsLoginError = QBInsLoginError()
                data?.apply {
                    error = data.getSerializableExtra("error") as QBInsLoginError
                }
                Logger.d(TAG, "Ins登录错误信息：" + error)
                if (mInsLoginCallback != null) {
                    // Any earlier mSession stays set, but getUserInfo returns null while mIsLogin
                    // is false.
                    mIsLogin = false
                    mInsLoginCallback!!.onFail(error)
                }
            }
        }
    }

    private fun checkActivity(activity: Activity?): Boolean {
        return !(activity == null || activity.isFinishing)
    }
}
