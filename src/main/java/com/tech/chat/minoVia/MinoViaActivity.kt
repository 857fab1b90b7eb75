/*
 * Shows a chat settings screen with bonus and pending point balances and an invite count, and
 * turns taps on its rows into navigation or permission flows. initListener sets this activity as
 * the click listener on seven views, onClick sends each tap through clickWithDebounce, and
 * onClickEvent matches the view against each id to pick an action. initData starts the invite-left
 * lookup in an IO coroutine scope that onDestroy cancels, records a show event and fills in the
 * point text. Two main-thread EventBus handlers then update the invite count and point text when
 * their events arrive.
 */
package com.tech.chat.minoVia

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.tech.chat.R
import com.tech.chat.box.balance.BalanceActivity
import com.tech.chat.face.ui.FUBeautyActivity
import com.tech.mvpframework.base.BaseActivity

import app.wallet.UserInfo
import app.wallet.ImManager
import app.wallet.WalletManager
import app.gift.popup.ClickListener
import app.chat.listener.clickWithDebounce
import app.call.AgoreCallManager
import app.track.BaseTrackData
import app.util.ext.trackInsert104
import app.chat.helper.ChatUtils
import app.event.bean.GiftPurchasedEvent
import app.event.bean.UpDataInviteLimit
import app.minovia.action.InviteLeftUpdater
import app.minovia.action.PermissionCheckCallback
import app.abtest.AppConfig
import app.ui.dialog2.PermissionHelper
import app.ui.dialog2.AppSettingsClickListener
import app.ui.dialog2.NoOpClickListener
import net.network.NetworkUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MinoViaActivity :BaseActivity(), ClickListener{
    companion object {
        /**
         * Builds a plain explicit intent from the caller's context, so callers need no extras to
         * open this screen.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MinoViaActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_female_set

    /**
     * Nothing is cached here; every handler looks its views up again with findViewById when it
     * needs them.
     */
    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun userEventBus(): Boolean = true

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, and the scope is not
     * tied to the lifecycle, so it lives until onDestroy cancels it.
     */
    private val inviteScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops a lookup that is still running, so it no longer
        // keeps this activity alive after the screen closes.
        inviteScope.cancel()
        super.onDestroy()
    }

    override fun initData() {
        // The invite-left lookup runs on the IO dispatcher in a scope that is cancelled when the
        // screen is destroyed.
        inviteScope.launch {
            // The updater gets this activity itself, so it holds a reference to the screen while
            // it runs off the main thread.
            InviteLeftUpdater(this@MinoViaActivity).upDataInviteLeft()
        }
        // A show event is recorded each time initData runs.
        val trackDataA = BaseTrackData()
        trackDataA.operateCode = "f000_chatset_show"
        trackInsert104(trackDataA)
        UserInfo.Companion.getInstance().loadUserTags()
        //刷新今日积分
        refreshIntegralText()
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_chat_price).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_video_effect).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_invite_users).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_quick_video).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_quick_video_cover).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_integral).setOnClickListener(this)
    }

    /**
     * 刷新所有积分显示
     */
    fun refreshIntegralText() {
        // Both amounts are formatted to two decimals, and the dollar value is the point amount
        // divided by ten; for example, a bonusAmount of 25 gives "25.00 points ≈ $2.50".
        // String.format uses the default locale, so some devices show a comma as the decimal
        // separator.
        findViewById<TextView>(R.id.tv_today_voice_integral).text = ChatUtils.newEmptyBuilder(
            findViewById<TextView>(R.id.tv_today_voice_integral),
            "tv_today_voice_integral",
        ).append(String.format("%.2f",WalletManager.Companion.getInstance().bonusAmount)).append(" points ")
            .append("\u2248 $").append(String.format("%.2f", WalletManager.Companion.getInstance().bonusAmount / 10f)).toString()
        // The same layout is used for pendingAmount; for example, 3.456 gives "3.46 points ≈
        // $0.35", because 0.3456 rounds to 0.35.
        findViewById<TextView>(R.id.tv_total_video_integral).text = ChatUtils.newEmptyBuilder(
            findViewById<TextView>(R.id.tv_total_video_integral),
            "tv_total_video_integral",
        ).append(String.format("%.2f",WalletManager.Companion.getInstance().pendingAmount)).append(" points ")
            .append("\u2248 $").append(String.format("%.2f", WalletManager.Companion.getInstance().pendingAmount / 10f)).toString()
    }

    override fun onClickEvent(v: View?) {
        // Views are compared by reference against fresh lookups, and a view that matches none of
        // the branches does nothing.
        if (v == findViewById<ImageView>(R.id.iv_back)){
            finish()
        }else if (v == findViewById<FrameLayout>(R.id.fl_chat_price)){
            ChatPriceActivity.Companion.start(this)
        }else if (v == findViewById<FrameLayout>(R.id.fl_video_effect)) {
            // While a call room is active, the beauty screen is blocked and only a toast is shown.
            if (AgoreCallManager.getInstance().isInRoom) {
                Toast.makeText(this,"You are on a call", Toast.LENGTH_SHORT).show()
                return
            }
            // This list is handed to the helper, and the callback below has its own parameter with
            // the same name, which hides this list inside the callback.
            val grantedList = ArrayList<String>()
            val permissions = ArrayList<String>()
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            PermissionHelper.requestPermissions(
                this,
                permissions,
                grantedList,
                object : PermissionHelper.PermissionCallback {
                    override fun onGranted(grantedList: ArrayList<String>) {
                        val cameraGranted = grantedList.contains(Manifest.permission.CAMERA)
                        val writeExternalStorage = grantedList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        // The beauty screen opens only when both camera and storage are in the
                        // granted list; otherwise the denied permissions are checked again.
                        if (cameraGranted && writeExternalStorage) {
                            FUBeautyActivity.startActivity(this@MinoViaActivity)
                        } else {
                            //无权限
                            PermissionHelper.checkDeniedPermissions(this@MinoViaActivity,
                                permissions, object : PermissionHelper.PermissionCallback {
                                    override fun onGranted(grantedList: ArrayList<String>) {
                                        // The settings dialog appears only when the second check's
                                        // callback gets a non-empty list.
                                        if (grantedList.size > 0) {
                                            val title = getString(R.string.chat_permission_title)
                                            val tip = getString(R.string.chat_permission_tip)
                                            // Offer to open the system settings for the denied permissions
                                            val builder = AlertDialog.Builder(
                                                this@MinoViaActivity,
                                                com.tech.mvpframework.R.style.DefaultDialogTheme
                                            )
                                            // The dialog cannot be dismissed by back or an outside
                                            // touch, so the user must choose one of the two
                                            // buttons.
                                            builder.setCancelable(false)
                                            builder.setTitle(title)
                                            builder.setMessage(tip)
                                            builder.setPositiveButton(
                                                getText(com.tech.mvpframework.R.string.permission_goto_set),
                                                AppSettingsClickListener(this@MinoViaActivity)
                                            )
                                            builder.setNegativeButton(
                                                getText(com.tech.mvpframework.R.string.permission_no_set),
                                                NoOpClickListener()
                                            )
                                            builder.show()
                                        }
                                    }

                                    override fun cancel() {

                                    }
                                })
                        }
                    }

                    override fun cancel() {

                    }
                })

        }else if (v == findViewById<FrameLayout>(R.id.fl_invite_users)) {
            FemaleInviteActivity.Companion.start(this)
        }else if (v == findViewById<FrameLayout>(R.id.fl_quick_video)) {
            // The busy check returns before tracking, so taps during a call are not counted as
            // quick-video clicks.
            if (AgoreCallManager.getInstance().isInRoom) {
                Toast.makeText(this,"Voice/video chat line is busy. Please try again later.", Toast.LENGTH_SHORT).show()
                return
            }
            val dataA = BaseTrackData()
            // Records a quick-video click; the statistics object comes from
            // ChatUtils.formatIndexOffset with UserInfo.Companion and 1.
            dataA.operateCode = "c000_quickvideo_cc"//快视频点击的统计
            dataA.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion,1)
            trackInsert104(dataA)
            // Both a network connection and a live IM connection are needed; if either is missing,
            // the network error is shown and no permissions are requested.
            if ((NetworkUtils.checkNetworkConnection(this)
                    && ImManager.companion.getInstance().isImConnected())
            ) {
                val grantedList = ArrayList<String>()
                val permissions = ArrayList<String>()
                permissions.add(Manifest.permission.RECORD_AUDIO)
                permissions.add(Manifest.permission.CAMERA)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // Quick video asks for microphone, camera and storage, and PermissionCheckCallback
                // gets the same list to handle the result.
                PermissionHelper.requestPermissions(
                    this,
                    permissions,
                    grantedList,
                    PermissionCheckCallback(this, permissions)
                )
            } else {
                showNetworkError()
            }
        }else if (v == findViewById<FrameLayout>(R.id.fl_quick_video_cover)) {
            QuickVideoCoverActivity.start(this)
        }
        else if (v == findViewById<FrameLayout>(R.id.fl_integral)) {
            // When redeem is turned off in AppConfig, the tap is ignored without any message.
            if (!AppConfig.INSTANCE.isRedeemEnabled()) {
                return
            }
            val intent = Intent(this, BalanceActivity::class.java)
            startActivity(intent)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDataInviteLimit(event: UpDataInviteLimit) {
        // The limit from the event is placed before a fixed suffix; a limit of 3 shows "3 people
        // left".
        findViewById<TextView>(R.id.tv_people_left).text =  ChatUtils.newEmptyBuilder(
            findViewById<TextView>(R.id.tv_people_left),
            "tv_people_left",
        ).append(event.limit).append(" people left").toString()
    }

    /**
     * 今日积分更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDataTodayIntegral(event: GiftPurchasedEvent) {
        // Both balances are read again from WalletManager, so the text shows whatever amounts it
        // holds when the event arrives.
        refreshIntegralText()
    }

    override fun onClick(v: View?) {
        // Clicks are not handled here directly; each one goes to clickWithDebounce with this
        // listener, and the per-view actions are in onClickEvent.
        clickWithDebounce(this, v)
    }
}
