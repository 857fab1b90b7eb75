/*
 * Entry screen that offers phone, Snapchat and Facebook sign-in over a looping background video.
 * Phone login just opens LoginPhoneActivity. The two social buttons register through
 * QBAccountSdkApi, store the returned profile fields and account type, then call
 * fetchAccessTokenAndProfile, which saves the network token and hands basic-info loading to
 * LoginChoiceCallback. All three buttons share one clickEnabled flag, so a tap on any of them
 * blocks the others for one second. Token, user id and account type live in preferences through
 * Preference delegates, and the screen closes itself when a LoginConstants event arrives.
 */
package com.tech.chat.login.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.api.ChatApi
import app.chat.listener.showToast
import app.chat.login.country.Country
import app.capture.DeviceInfo
import app.capture.LogFile
import app.capture.Preference
import app.login.listener.AgreementSpan
import app.login.listener.FeedbackSpan
import app.login.listener.LoginChoiceCallback
import app.login.listener.PrivacySpan
import app.login.model.LoginConstants
import app.network.RetrofitClient
import app.track.BaseTrackData
import app.util.ext.logDebug
import app.util.ext.trackInsert104
import app.wallet.ImManager
import app.wallet.SessionManager2
import com.qb.account.QBAccountSdkApi
import com.qb.account.QBAccountType
import com.qb.account.QBGetAccessTokenCallback
import com.qb.account.bean.QBThirdUserProfile
import com.qb.account.login.callback.QBRegisterCallback
import com.tech.chat.R
import com.tech.chat.widget.MatchVideoView
import com.tech.mvpframework.base.BaseActivity
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe

class LoginChoiceActivity : BaseActivity() {
    /**
     * Country codes from Country.getCountryCodes, uppercased and built once on first use; initView
     * matches the device country code against them case-sensitively to decide whether phone login
     * is shown.
     */
    val allowedRegionCodes by lazy {
        Country.getCountryCodes(this).map {
            it.toUpperCase()
        }
    }
    /**
     * Token, user id, account id and account type are read and written through Preference
     * delegates under these keys, so each assignment persists; unset values fall back to the empty
     * string or 0.
     */
    var token: String by Preference("TOKEN_KEY", "")
    /**
     * The getter is renamed to getSavedUserId for callers on the JVM side.
     */
    @get:JvmName("getSavedUserId")
    var userId: Int by Preference("USER_ID", 0)
    var accountId: String by Preference("ACCOUNT_ID", "")
    /**
     * Shared debounce flag for all three login buttons: an accepted click clears it and a delayed
     * post restores it one second later.
     */
    private var clickEnabled = true
    /**
     * Retrofit service for ChatApi, created on first access.
     */
    val accountService: ChatApi by lazy {
        RetrofitClient.createService(ChatApi::class.java)
    }
    var accountType: String by Preference("ACCOUNT_TYPE", "")

    /**
     * Profile fields filled in by the Snapchat or Facebook register callbacks before the token
     * request; they stay null if the SDK profile is null.
     */
    var openId: String? = null
    var nickname: String? = null
    var avatarUrl: String? = null

    override fun getLayoutId() = R.layout.activity_login_choice

    override fun userEventBus() = true

    /**
     * Closes this screen whenever a LoginConstants event is delivered on the EventBus; the event's
     * content is not read.
     */
    @Subscribe
    fun LoginSuccess(loginEvent: LoginConstants) {
        finish()
    }

    /**
     * Calls SessionManager2.INSTANCE.logout2() during data setup; nothing else is loaded here.
     */
    override fun initData() {
        SessionManager2.INSTANCE.logout2()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // On API 21 and above these flags let the layout draw behind the status bar while keeping
        // stable insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.systemUiVisibility = option
        }

        findViewById<TextView>(R.id.tv_login)!!.setOnClickListener {
            // Within one second of any login tap this click does nothing, which stops
            // LoginPhoneActivity from opening twice.
            if (clickEnabled) {
                clickEnabled = false
                val trackData = BaseTrackData()
                trackData.operateCode = "c000_start_login_phone"
                trackData.trackInsert104()
                startActivity(Intent(this, LoginPhoneActivity::class.java))
                it.postDelayed({
                    clickEnabled = true
                }, TimeUnit.SECONDS.toMillis(1))
            }
        }
        // Unlike the phone button, this listener returns early when the flag is cleared, so
        // tracking and the SDK call run only on an accepted click.
        findViewById<TextView>(R.id.tv_snap_login)!!.setOnClickListener {
            if (clickEnabled) {
                clickEnabled = false
                it.postDelayed({
                    clickEnabled = true
                }, TimeUnit.SECONDS.toMillis(1))
            } else {
                return@setOnClickListener
            }
            val trackData = BaseTrackData()
            trackData.operateCode = "c000_start_register_snap"
            trackData.trackInsert104()
            // The Snapchat flow shows the loading indicator only after the SDK reports success;
            // failure shows a toast with the SDK message and cancel only logs.
            QBAccountSdkApi.snapRegister(this, object : QBRegisterCallback {
                override fun onSuccess(userProfile: QBThirdUserProfile?, newUser: Boolean) {
                    LogFile.logDebug("LoginChoiceActivity", "snapchat login success")
                    nickname = userProfile?.nickname
                    openId = userProfile?.openId
                    accountType = QBAccountType.SNAPCHAT.type
                    showLoading()
                    fetchAccessTokenAndProfile(QBAccountType.SNAPCHAT)
                }

                override fun onFailure(code: Int, message: String?) {
                    LogFile.logDebug("LoginChoiceActivity", "snapchat error $message code = $code")
                    this@LoginChoiceActivity.showToast("Login Error!$message")
                }

                override fun onCancel() {
                    LogFile.logDebug("LoginChoiceActivity", "snapchat cancel")
                }
            })
        }
        findViewById<TextView>(R.id.tv_fb_login)!!.setOnClickListener {
            if (clickEnabled) {
                clickEnabled = false
                it.postDelayed({
                    clickEnabled = true
                }, TimeUnit.SECONDS.toMillis(1))
            } else {
                return@setOnClickListener
            }
            val trackData = BaseTrackData()
            trackData.operateCode = "c000_start_login_fb"
            trackData.trackInsert104()
            // Loading is shown before the SDK call, so each outcome has to clear it: failure and
            // cancel hide it here, and a token failure hides it in fetchAccessTokenAndProfile.
            showLoading()
            val readPermissions = listOf("public_profile")
            QBAccountSdkApi.fbRegisterWithReadPermissions(this, readPermissions,
                object : QBRegisterCallback {
                    override fun onSuccess(userProfile: QBThirdUserProfile?, newUser: Boolean) {
                        LogFile.logDebug("LoginChoiceActivity", "facebook login success")
                        val imageUrl = userProfile?.avatar
                        // Sizes the avatar by appending a query: an avatar of pic becomes
                        // pic?width=600&height=600, and a null avatar stays null.
                        avatarUrl = (if (imageUrl != null) {
                            "$imageUrl?width=600&height=600"
                        } else null)
                        logDebug("FB 头像：$avatarUrl")
                        nickname = userProfile?.nickname
                        openId = userProfile?.openId
                        accountType = QBAccountType.FACEBOOK.type
                        fetchAccessTokenAndProfile(QBAccountType.FACEBOOK)

                        // This success event is tracked once the token request has been started,
                        // not when it has finished.
                        val trackData = BaseTrackData()
                        trackData.operateCode = "t000_start_login_fb_ver_success"
                        trackData.trackInsert104()
                    }

                    override fun onFailure(code: Int, message: String?) {
                        LogFile.logDebug("LoginChoiceActivity", "facebook error $message code = $code")
                        hideLoading()
                    }

                    override fun onCancel() {
                        LogFile.logDebug("LoginChoiceActivity", "facebook cancel")
                        hideLoading()
                    }
                }
            )
        }

        // The spans use fixed character offsets into login_privacy (0 to 14, 23 to 35, and 44 to
        // the end). Editing or translating that string needs matching offsets, and a string
        // shorter than 44 characters makes setSpan throw.
        val privacy = getString(R.string.login_privacy)
        val builder = SpannableStringBuilder(privacy)
        val feedbackSpan = FeedbackSpan(this)
        builder.setSpan(feedbackSpan, 44, privacy.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val userAgreeSpan = AgreementSpan(this)
        builder.setSpan(userAgreeSpan, 23, 35, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val privacySpan = PrivacySpan(this)
        builder.setSpan(privacySpan, 0, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // LinkMovementMethod is what lets the clickable spans respond to taps.
        findViewById<TextView>(R.id.tv_privacy)!!.movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_privacy)!!.text = builder

        playBackgroundVideo()
        // Both checks must pass for phone login to show. In that case Snapchat sits left of
        // guideline_vertical and tv_login aligns to its bottom on the right. Otherwise tv_login is
        // gone and Snapchat is centered across cl_constraint with zero end margin.
        if (DeviceInfo.utils.isDeviceRegionAllowed(
                this
            ) && allowedRegionCodes.contains(DeviceInfo.utils.getDeviceCountryCode(this))
        ) {
            val snapChatTextView = findViewById<TextView>(R.id.tv_snap_login)
            val snapChatTextViewLayoutParam =
                snapChatTextView.layoutParams as ConstraintLayout.LayoutParams
            snapChatTextViewLayoutParam.bottomToTop = R.id.tv_tips
            snapChatTextViewLayoutParam.endToStart = R.id.guideline_vertical
            snapChatTextView.layoutParams = snapChatTextViewLayoutParam
            findViewById<TextView>(R.id.tv_login)!!.visibility = View.VISIBLE
            val loginTextView = findViewById<TextView>(R.id.tv_login)
            val loginTextViewLayoutParam =
                loginTextView.layoutParams as ConstraintLayout.LayoutParams
            loginTextViewLayoutParam.bottomToBottom = R.id.tv_snap_login
            loginTextViewLayoutParam.startToEnd = R.id.guideline_vertical
            loginTextView.layoutParams = loginTextViewLayoutParam
        } else {
            val snapChatTextView = findViewById<TextView>(R.id.tv_snap_login)
            val snapChatTextViewLayoutParam =
                snapChatTextView.layoutParams as ConstraintLayout.LayoutParams
            snapChatTextViewLayoutParam.bottomToTop = R.id.tv_tips
            snapChatTextViewLayoutParam.endToEnd = R.id.cl_constraint
            snapChatTextViewLayoutParam.startToStart = R.id.cl_constraint
            snapChatTextViewLayoutParam.marginEnd = 0
            snapChatTextView.layoutParams = snapChatTextViewLayoutParam
            findViewById<TextView>(R.id.tv_login)!!.visibility = View.GONE
        }
        val trackData = BaseTrackData()
        trackData.operateCode = "f000_start_logo_ff"
        trackData.trackInsert104()
        // LogoFinishRunnable is posted on the decor view, so the update dialog is requested about
        // 500 ms after view setup.
        window.decorView.postDelayed(LogoFinishRunnable, 500L)
    }

    /**
     * Logs into the IM manager with the saved user id as text, so the default 0 is sent as "0";
     * LoginCallback only logs the outcome.
     */
    fun loginByUserId() {
        ImManager.companion.getInstance().login(userId.toString(), LoginCallback())
    }

    /**
     * Hands every activity result to fbResultHandler, the path by which the Facebook register flow
     * started from tv_fb_login is given its result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        QBAccountSdkApi.fbResultHandler(requestCode, resultCode, data)
    }

    /**
     * Loads the bundled raw video through its android.resource URI and restarts it on each
     * completion, so it loops.
     */
    private fun playBackgroundVideo() {
        findViewById<MatchVideoView>(R.id.video_view)!!.setVideoURI(
            Uri.parse("android.resource://$packageName/${R.raw.login_background_vertical}")
        )
        findViewById<MatchVideoView>(R.id.video_view)!!.start()
        findViewById<MatchVideoView>(R.id.video_view)!!.setOnCompletionListener {
            findViewById<MatchVideoView>(R.id.video_view)!!.start()
        }
    }

    /**
     * onStop calls stopPlayback, so returning to the screen has to set the URI and start playback
     * again.
     */
    override fun onRestart() {
        super.onRestart()
        playBackgroundVideo()
    }

    override fun onStop() {
        super.onStop()
        findViewById<MatchVideoView>(R.id.video_view)!!.stopPlayback()
    }

    /**
     * Requests a token for the given account type; no loading is shown here, because both callers
     * show it first.
     */
    fun fetchAccessTokenAndProfile(qbAccountType: QBAccountType) {
        //获取token注册
        QBAccountSdkApi.getAccessTokenFromNet(object : QBGetAccessTokenCallback {
            // A null message is shown as an empty string.
            override fun onFailure(code: Int, msg: String?) {
                hideLoading()
                showErrorMsg(msg ?: "")
                LogFile.logError(
                    "LoginChoiceActivity",
                    "token fail code = $code msg = $msg"
                )
            }

            // The token is first written to the preference, then read back from it for
            // getBasicInfo; a null token throws at the !! before anything is saved.
            override fun onSuccess(token: String?) {
                this@LoginChoiceActivity.token =
                    token!!
                QBAccountSdkApi.getBasicInfo(
                    qbAccountType, this@LoginChoiceActivity.token,
                    LoginChoiceCallback(this@LoginChoiceActivity)
                )
            }
        })
    }
}
