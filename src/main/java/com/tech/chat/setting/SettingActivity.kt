/*
 * Builds the settings screen: each row is wired to a toggle, a new screen, a web page, the share
 * sheet or a dialog, and changes go either to the presenter or to CallSettingsManager. The
 * presenter answers through the SettingsDetailView overrides, which fill row values and switch
 * states, while showProgress and showDialog end the session and relaunch through
 * MainActivity.tabs.launchWithLogout. The accountDeleted flag links those two callbacks to
 * onDestroy, so settings are uploaded on leaving only while the session is still alive. Account
 * deletion passes through a warning dialog, a text-input dialog and a final confirmation before
 * presenter?.showError() runs.
 */
package com.tech.chat.setting

import android.Manifest
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tech.chat.R
import com.tech.chat.face.ui.FUBeautyActivity
import com.tech.chat.main.ui.activity.MainActivity
import com.tech.chat.setting.black.BlackUserActivity
import com.tech.chat.widget.WebViewActivity
import com.tech.mvpframework.base.BaseMvpActivity
import com.tech.mvpframework.dialog.CommonDialog
import app.wallet.UserInfo
import app.wallet.SessionManager2
import app.chat.popup.SettingsPresenterView
import app.chat.popup.SettingsDetailView
import app.chat.popup.UserSettingManager
import app.chat.popup.WeightHeightUnitPopup
import app.track.BaseTrackData
import app.util.ext.trackInsert104
import app.image.scan.UpdateManager
import app.capture.Preference
import app.call.AgoreCallManager
import app.call.prompt.TelriNexManager
import app.call.CallSettingsManager
import app.subscription2.SubscriptionManager
import app.chat.listener.showToast
import app.ui.dialog2.NoOpClickListener
import app.ui.dialog2.AppSettingsClickListener
import app.ui.dialog2.PermissionHelper
import app.capture.DeviceInfo
import kotlinx.android.synthetic.main.activity_setting.*
import java.util.ArrayList
import kotlin.math.abs

class SettingActivity : BaseMvpActivity<SettingsDetailView, SettingsPresenterView>(), SettingsDetailView, View.OnClickListener {
    /**
     * Wall-clock milliseconds of the last accepted click. Starting at 0 lets the first click pass
     * the one-second throttle in onClick, because the current time is far beyond 1000.
     */
    private var lastClickTime = 0L
    /**
     * Set to true by showProgress and showDialog just before the app relaunches with logout.
     * onDestroy reads it to skip uploading settings once the session has been ended.
     */
    private var accountDeleted = false

    private var userId by Preference("USER_ID", 0)
    private var isTestVip by Preference("KEY_IS_TEST_VIP", false)
    private var isMeeteStarText by Preference("USER_IS_MEETE_TEXT", false)
    private var momentLocal by Preference("KEY_MOMENT_TEXT_LOCAL", false)
    private var momentLatitude by Preference("KEY_MOMENT_TEXT_LOCAL_LATITUDE", 0.0)
    private var momentLongitude by Preference("KEY_MOMENT_TEXT_LOCAL_LONGITUDE", 0.0)

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initData() {
        presenter?.hideProgress()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The presenter is created and attached before any listener below is registered, so the
        // presenter?. calls in onClick reach a presenter bound to this view.
        presenter = createPresenter()
        presenter?.attachView(this)
        toolbar.setupToolbar(this, resources.getString(R.string.setting))
        toolbar.btnBack.visibility = View.VISIBLE

        // Every row goes to the single onClick below, which picks the action by comparing the
        // clicked view with each row in its when block.
        item_local.setOnClickListener(this)
        item_show.setOnClickListener(this)
        item_user_terms.setOnClickListener(this)
        item_privacy.setOnClickListener(this)
        item_notify.setOnClickListener(this)
        item_internal_notify.setOnClickListener(this)
        item_message.setOnClickListener(this)
        item_help.setOnClickListener(this)
        item_share.setOnClickListener(this)
        item_about.setOnClickListener(this)
        item_black.setOnClickListener(this)
        item_hw.setOnClickListener(this)
        btn_exit.setOnClickListener(this)
        item_feedback.setOnClickListener(this)
        item_delete.setOnClickListener(this)
        item_agore_audio_open.setOnClickListener(this)
        item_agore_voice_open.setOnClickListener(this)
        item_same_sex_chat.setOnClickListener(this)
        item_beauty.setOnClickListener(this)
        item_restore.setOnClickListener(this)
        // A gender value of 1 hides the video-effect row, so the item_beauty branch of onClick can
        // only run for other gender values.
        if(UserInfo.getInstance().getGender() == 1){
            item_beauty.visibility= View.GONE
        }
        // The About row shows a red dot when UpdateManager reports a newer version. Tapping the
        // row clears the dot before AboutActivity opens.
        item_about.setRedDotVisible(UpdateManager.instance.hasNewVersion())
    }

    /**
     * Despite its name, this view callback writes the value into the item_local row and does not
     * change the screen title.
     */
    override fun setTitle(title: String?) {
        item_local.setValue(title)
    }

    /**
     * Shows the account value and hides the whole phone_container when the value is null or empty,
     * since TextUtils.isEmpty treats both cases as empty.
     */
    override fun setSubtitle(title: String?) {
        item_account.setValue(title)
        phone_container.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
    }

    /**
     * Despite its name, this only sets the item_notify switch to the given state.
     */
    override fun setLoading(notify: Boolean) {
        item_notify.setSwitchState(notify)
    }

    /**
     * Sets the in-app notification switch item_internal_notify to the state given by the caller.
     */
    override fun setChecked(notifyInside: Boolean) {
        item_internal_notify.setSwitchState(notifyInside)
    }

    /**
     * Wrapped in runOnUiThread so any thread can call it. accountDeleted is set before the
     * relaunch so that onDestroy does not upload settings for the ended session.
     */
    override fun showProgress() {
        runOnUiThread{
       accountDeleted = true
            MainActivity.tabs.launchWithLogout(this@SettingActivity)
        }
    }

    override fun createPresenter(): SettingsPresenterView {
        return SettingPresenter()
    }

    override fun onClick(v: View?) {
        // Ignore clicks that come within one second of the previous one
        if (abs(System.currentTimeMillis() - lastClickTime) < 1000) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // Only accepted clicks update the timestamp, so the one-second window is measured from the
        // last accepted tap.
        lastClickTime = System.currentTimeMillis()
        when (v) {
            // The call services are shut down first, and only then is the presenter asked to
            // proceed. On the view side, showProgress is the callback that relaunches with logout.
            btn_exit -> {
                TelriNexManager.Companion.getInstance().quitTelriNex()
                AgoreCallManager.instance.endCallByUser()
                presenter?.showProgress()
            }
            item_show -> {
                // The value that toggleSwitch returns is passed on to the presenter as the row's
                // new state. The two switch rows below follow the same pattern.
                val isSelected = item_show.toggleSwitch()
                presenter?.setEnabled(isSelected)
            }
            item_notify -> {
                val isSelected = item_notify.toggleSwitch()
                presenter?.setLoading(isSelected)
            }
            item_internal_notify -> {
                val isSelected = item_internal_notify.toggleSwitch()
                presenter?.setChecked(isSelected)
            }

            item_message -> {
                startActivity(Intent(this, PushSettingActivity::class.java))
            }

            item_black->{
                BlackUserActivity.start(this)
            }
            item_about -> {
                item_about.setRedDotVisible(false)
                startActivity(Intent(this, AboutActivity::class.java))
            }
            item_user_terms -> {
                WebViewActivity.start(this, resources.getString(R.string.agreement_url), resources.getString(R.string.setting_user_terms))
            }
            item_privacy -> {
                WebViewActivity.start(this, resources.getString(R.string.privacy_url), resources.getString(R.string.setting_privacy))
            }
            item_hw -> {
                // A new popup is built on every tap and seeded with the row's current value, or
                // with an empty string when the row has none.
                val weightHeightUnitPopup = WeightHeightUnitPopup(this, item_hw.value ?: "")
                // On selection, the label is shown on item_hw through showMessage and also passed
                // to the presenter. The tracking object is "2" for unit 0 and "1" for any other
                // unit.
                weightHeightUnitPopup.onUnitSelected = { unit, item ->
                    showMessage(item)
                    presenter?.showMessage(item)
                    trackInsert104(BaseTrackData().apply {
                        operateCode = "t000_settings_modunit"
                        statisticsObj = if (unit == 0) "2" else "1"
                    })
                }
                val parent: View = item_hw
                val windowToken = parent.windowToken
                // Attach the popup's full-screen mask window once before showing it
                if (!weightHeightUnitPopup.isOverlayShown) {
                    weightHeightUnitPopup.isOverlayShown = true
                    // The mask is a translucent full-screen panel window. It carries item_hw's
                    // window token because TYPE_APPLICATION_PANEL windows must be attached to a
                    // parent window.
                    val params = WindowManager.LayoutParams()
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                    params.height = WindowManager.LayoutParams.MATCH_PARENT
                    params.format = PixelFormat.TRANSLUCENT
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                    params.token = windowToken
                    weightHeightUnitPopup.windowManager.addView(weightHeightUnitPopup.overlay, params)
                }
                // Gravity 0 places the popup by absolute offsets: x is 0, and y is the screen
                // height minus the popup height, so the bottom edge sits at the bottom of the
                // screen. For example, a 2400 px screen and a 600 px popup give a y of 1800.
                weightHeightUnitPopup.showAtLocation(parent, 0, 0, DeviceInfo.getScreenHeight(this) - weightHeightUnitPopup.height)
            }
            item_share -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "text/plain"
                // The shared text is the share_content string, formatted with a store link built
                // from this app's packageName.
                shareIntent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.share_content, resources.getString(R.string.google_play_link, packageName)))
                startActivityForResult(Intent.createChooser(shareIntent, ""), 100)
                val baseTrackData = BaseTrackData()
                baseTrackData.operateCode = "c000_me_set_share"
                trackInsert104(baseTrackData)
            }

            item_feedback -> {
                startActivity(Intent(this,FeedbackActivity::class.java))
            }

            // Deletion takes three steps: this warning, then DeleteAccountInputDialog, then
            // showDeleteConfirmDialog, whose OK button hands off to the presenter.
            item_delete -> {
                trackInsert104(BaseTrackData().apply {
                    operateCode = "c000_settings_delete_account_c"
                })
                val commonDialog = CommonDialog(this)
                commonDialog.setTitleRes(R.string.setting_delete)
                commonDialog.setMessageRes(R.string.setting_delete_detail1)
                commonDialog.setOkTextRes(R.string.delete)
                commonDialog.setOkTextColor(R.color.deleteBtnColor)
                commonDialog.setOkBackgroundResource(R.drawable.btn_delete)
                commonDialog.setCancelTextRes(R.string.cancel)
                commonDialog.setOkCallback {
                    showDeleteAccountInputDialog()
                }
                commonDialog.show()
            }

            item_agore_audio_open -> {
                val callSettingsApi = CallSettingsManager.Companion.getInstance()
                val isSelected = item_agore_audio_open.toggleSwitch()
                // The audio flag is stored before the checks below, so isAudioOpen reads the
                // manager's state after the change.
                callSettingsApi.setAudioOpen(isSelected)
                // The tracking number starts at 1 and is raised to 2 or 3 from the two flags. In
                // the on branch, both flags true gives 3, while audio true with video false stays
                // 1. In the off branch, audio only gives 2, neither flag gives 3, and video only
                // stays 1.
                var onWhich = 1
                if (isSelected) {
                    if (callSettingsApi.isVideoOpen && callSettingsApi.isAudioOpen) {
                        onWhich = 3
                    } else if (!callSettingsApi.isAudioOpen && callSettingsApi.isVideoOpen) {
                        onWhich = 2
                    } else if (!callSettingsApi.isAudioOpen) {
                        onWhich = 3
                    }
                    trackInsert104(BaseTrackData().apply {
                        operateCode = "c000_chat_livechat_setting_on"
                        statisticsObj = onWhich.toString()
                    })
                } else {
                    if (!callSettingsApi.isVideoOpen && callSettingsApi.isAudioOpen) {
                        onWhich = 2
                    } else if (!callSettingsApi.isAudioOpen && !callSettingsApi.isVideoOpen) {
                        onWhich = 3
                    } else if (callSettingsApi.isAudioOpen) {
                        onWhich = 3
                    }
                    trackInsert104(BaseTrackData().apply {
                        operateCode = "c000_chat_livechat_setting_off"
                        statisticsObj = onWhich.toString()
                    })
                }
            }
            item_agore_voice_open -> {
                val callSettingsApi = CallSettingsManager.Companion.getInstance()
                val isSelected = item_agore_voice_open.toggleSwitch()
                // Unlike the audio row, onWhich is worked out once after setVideoOpen and shared
                // by the on and off events. Both flags true gives 3, video only gives 2, neither
                // flag gives 3, and audio only stays 1.
                var onWhich = 1

                callSettingsApi.setVideoOpen(isSelected)
                if (callSettingsApi.isVideoOpen && callSettingsApi.isAudioOpen) {
                    onWhich = 3
                } else if (!callSettingsApi.isAudioOpen && callSettingsApi.isVideoOpen) {
                    onWhich = 2
                } else if (!callSettingsApi.isAudioOpen) {
                    onWhich = 3
                }
                if (isSelected) {
                    trackInsert104(BaseTrackData().apply {
                        operateCode = "c000_chat_livechat_setting_on"
                        statisticsObj = onWhich.toString()
                    })
                } else {
                    trackInsert104(BaseTrackData().apply {
                        operateCode = "c000_chat_livechat_setting_off"
                        statisticsObj = onWhich.toString()
                    })

                }
            }

            item_same_sex_chat -> {
                val callSettingsApi = CallSettingsManager.Companion.getInstance()
                val isSelected = item_same_sex_chat.toggleSwitch()
                // This toggle is stored only in CallSettingsManager. The upload is triggered later
                // from onDestroy.
                callSettingsApi.setSameSexChat(isSelected)
            }

            item_beauty -> {
                trackInsert104(BaseTrackData().apply {
                    operateCode = "c000_Video Effect_cc"
                    // The tracking object is the gender value plus one, so gender 0 is sent as
                    // "1".
                    statisticsObj = (UserInfo.getInstance().getGender() + 1).toString()
                })

                // The effect screen is refused during a call. This early return skips the tracking
                // call at the end of onClick, so the click is reported here first.
                if (AgoreCallManager.instance.isCallInProgress) {
                    Toast.makeText(this, "You are on a call", Toast.LENGTH_SHORT).show()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Both permissions start in the denied list with nothing marked as granted, so
                // camera and storage are requested on every tap.
                val grantedPermissions: ArrayList<String> = ArrayList()
                val deniedPermissions = ArrayList<String>()
                deniedPermissions.add(Manifest.permission.CAMERA)
                deniedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                PermissionHelper.requestPermissions(this, deniedPermissions, grantedPermissions, object : PermissionHelper.PermissionCallback {
                    override fun onGranted(permissions: ArrayList<String>) {
                        // FUBeautyActivity opens only when the granted list holds both
                        // permissions. Otherwise the same two permissions are requested a second
                        // time.
                        if (permissions.contains(Manifest.permission.CAMERA) && permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            FUBeautyActivity.startActivity(this@SettingActivity)
                        } else {
                            PermissionHelper.requestPermissions(this@SettingActivity, deniedPermissions, ArrayList(), object : PermissionHelper.PermissionCallback {
                                override fun onGranted(permissions: ArrayList<String>) {
                                    // If the second request reports any permission, a
                                    // non-cancelable dialog appears with two buttons: one opens
                                    // the app settings screen and the other only dismisses the
                                    // dialog.
                                    if (permissions.size > 0) {
                                        val activity = this@SettingActivity
                                        val title = activity.getString(R.string.chat_permission_title)
                                        val tip = this@SettingActivity.getString(R.string.chat_permission_tip)
                                        val builder = AlertDialog.Builder(activity, com.tech.mvpframework.R.style.DefaultDialogTheme)
                                        builder.setCancelable(false)
                                        builder.setTitle(title)
                                        builder.setMessage(tip)
                                        builder.setPositiveButton(activity.getText(com.tech.mvpframework.R.string.permission_goto_set), AppSettingsClickListener(activity))
                                        builder.setNegativeButton(activity.getText(com.tech.mvpframework.R.string.permission_no_set), NoOpClickListener())
                                        builder.show()
                                    }
                                }

                                override fun cancel() {}
                            })
                        }
                    }

                    override fun cancel() {}
                })
            }
            item_help -> {
                WebViewActivity.start(this, resources.getString(R.string.help_url), resources.getString(R.string.setting_help))
                trackInsert104(BaseTrackData().apply {
                    operateCode = "c000_me_settings_help_cc"
                })
            }
           item_restore->{
               // The loader is shown before the restore starts, and the callback hides it whatever
               // code comes back. Only code 200 shows a toast, so any other code closes the loader
               // without a message.
               showLoading()
                SubscriptionManager.instance.restoreSubscription(UserInfo.getInstance().getUserId()){code, _ ->
                    hideLoading()
                    if(code == 200){
                        showToast("Purchase restored!")
                    }
                }
            }
        }
        // Reached by every accepted click except the in-call return in the item_beauty branch,
        // which reports the click itself.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Writes the weight/height unit label onto item_hw. The popup callback calls this, and it is
     * also reachable through SettingsDetailView.
     */
    override fun showMessage(message: String?) {
        item_hw.setValue(message)
    }

    /**
     * While accountDeleted is false, leaving the screen calls updateSettings(null, null) and
     * uploads call settings. As a result, the call toggles changed on this screen are sent once on
     * exit rather than on each tap.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!accountDeleted) {
            UserSettingManager.getInstance().updateSettings(null, null)
            CallSettingsManager.Companion.getInstance().uploadCallSettings()
        }
    }

    /**
     * Despite its name, this does not close the screen. It syncs the three call switches to the
     * flags stored in CallSettingsManager.
     */
    override fun finishView() {
        item_agore_audio_open.setSwitchState(CallSettingsManager.Companion.getInstance().isAudioOpen)
        item_agore_voice_open.setSwitchState(CallSettingsManager.Companion.getInstance().isVideoOpen)
        item_same_sex_chat.setSwitchState(CallSettingsManager.Companion.getInstance().isSameSexChat)

    }

    /**
     * Second step of deletion: confirming the input dialog opens the final confirmation dialog.
     */
    fun showDeleteAccountInputDialog() {
        val deleteAccountInputDialog = DeleteAccountInputDialog(this)
        deleteAccountInputDialog.confirmCallback = {
            showDeleteConfirmDialog()
        }
        deleteAccountInputDialog.show()
    }

    /**
     * Unlike showProgress, this runs on the calling thread. After setting accountDeleted so that
     * onDestroy skips the upload, it also logs out through SessionManager2 before relaunching and
     * tracking the success event.
     */
    override fun showDialog() {
        accountDeleted = true
        SessionManager2.INSTANCE.logout2()
        MainActivity.tabs.launchWithLogout(this@SettingActivity)
        trackInsert104(BaseTrackData().apply {
            operateCode = "t000_settings_delete_account_suc"
        })
    }

    /**
     * Final deletion step. Its message uses setting_delete_detail rather than the first dialog's
     * setting_delete_detail1. OK ends any active call and then hands off to the presenter through
     * showError.
     */
    private fun showDeleteConfirmDialog() {
        val commonDialog = CommonDialog(this)
        commonDialog.setTitleRes(R.string.setting_delete)
        commonDialog.setMessageRes(R.string.setting_delete_detail)
        commonDialog.setOkTextRes(R.string.delete)
        commonDialog.setOkTextColor(R.color.deleteBtnColor)
        commonDialog.setOkBackgroundResource(R.drawable.btn_delete)
        commonDialog.setCancelTextRes(R.string.cancel)
        commonDialog.setOkCallback {
            AgoreCallManager.instance.endCallByUser()
            presenter?.showError()
        }
        commonDialog.show()
    }
}
