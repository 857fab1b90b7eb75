/*
 * Runs the full-screen side of a one-to-one video call, reading call state, peer details and the
 * RTC engine from the AgoreCallManager singleton and drawing local and remote video into two
 * frames according to that state. The presenter drives it through VideoChatView callbacks:
 * updateCountdown fires once per timer tick and handles the clock, the expiry of sent-gift rows, a
 * low-balance recharge prompt and queued gift requests. Every tappable view routes to
 * onClickEvent, and gift screens launched with request code 123 report back through
 * onActivityResult. Flags for the open gift overlay, the open request panel and the resumed state
 * gate isGiftEnabled. isWaitingForResult tells onPause whether leaving the screen should stop the
 * call service.
 */
package com.tech.chat.agore.voice

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.faceunity.nama.ui.FaceUnityView
import com.tech.chat.R
import com.tech.chat.agore.ui.CallSoonView
import com.tech.chat.agore.ui.ClickRecyclerView
import com.tech.chat.agore.ui.GiftListAdapter
import com.tech.chat.chat.ui.MeetSvgaView
import com.tech.chat.chat.util.gift.GiftSendActivity
import com.tech.chat.detail.ui.UserDetailActivity
import com.tech.chat.widget.GiftShowView
import com.tech.chat.widget.imageview.PendantImageView
import com.tech.im.custom.GiftBean
import com.tech.im.message.bean.CustomMessage
import com.tech.mvpframework.base.BaseMvpActivity
import app.wallet.UserInfo
import app.wallet.WalletManager
import app.level.avatar.LevelPendantResolver
import app.gift.popup.ClickListener
import app.gift.send.GiftManager
import app.call.AgoreCallManager
import app.call.CallManager
import app.call.ActivityStack
import app.call.prompt.TelriNexManager
import app.gift.GiftUiHelper
import app.videochat.gift.VideoChatGiftListener
import app.videochat.gift.VideoChatPresenter
import app.videochat.gift.VideoChatView
import app.image.scan.ImageLoader
import app.track.BaseTrackData
import app.chat.db.UserPreference
import app.event.bean.GiftPurchasedEvent
import app.event.bean.OnSubscriptionUpdate
import app.pay.goods.PayManager2
import app.backpack.GiftPackManager
import app.time.TimeFormatter
import app.capture.DeviceInfo
import app.chat.helper.ChatUtils
import app.rtc.RtcManager
import app.rtc.VideoProfile
import app.util.ext.trackInsert104
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class AgoreVideoChatActivity : BaseMvpActivity<VideoChatView, VideoChatPresenter>(),
    VideoChatView, ClickListener {
    /**
     * Created lazily by refreshVideoViews and cleared in onResume, so each resume builds fresh
     * video views.
     */
    private var remoteSurfaceView: SurfaceView? = null;
    private var localTextureView: TextureView? = null;
    private var isResumed = false;
    private var isSpeakerOn = false //扬声器是否开启
    private var isGiftShowing = false
    private var isRequestGiftShowing = false
    /**
     * Set to true just before opening a screen or prompt the user is expected to return from.
     * onPause reads it to skip stopping the call service and then clears it, so it covers only one
     * pause.
     */
    private var isWaitingForResult = false //回调前处于非结束状态
    private var giftListAdapter: GiftListAdapter? = null
    /**
     * The gift request now shown in the request panel. The accept and refuse buttons read it.
     */
    @JvmField var requestMessage: CustomMessage? = null
    /**
     * Posts the delayed auto-hide for the gift overlay. hideGiftShow removes that post again.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    //是否开启美颜、微整形、滤镜功能
    private var isSkinBeautyOn = false
    /**
     * These three are set by the FaceUnity panel callbacks. Closing the panel reports each one
     * that is on and then resets it.
     */
    private var isFaceReshapeOn = false
    private var isFilterOn = false

    /**
     * Pulses the coin icon and diamond count when the balance is low. It is started only from
     * updateDiamondCount and stopped in stopCoinAnimation, onPause and finish.
     */
    private var coinAnimator = ValueAnimator.ofFloat(0f, 1f)

    /**
     * The update listener looks up views on every frame, so the animator must not run before the
     * layout is set.
     */
    init {
        coinAnimator.duration = 1000
        coinAnimator.repeatCount = ValueAnimator.INFINITE
        coinAnimator.addUpdateListener {
            val value = it?.animatedValue as? Float ?: 1f
            // Each 1000 ms cycle rises and falls. At value 0 alpha is 0.3 and scale is 1.0, at 0.5
            // alpha is 1.0 and scale is 1.5, and at 1.0 it is back to 0.3 and 1.0. It repeats
            // until cancelled.
            if (value <= 0.5f) {
                val today = 0.7f * value / 0.5f + 0.3f
                findViewById<ImageView>(R.id.iv_coin).alpha = today
                findViewById<TextView>(R.id.tv_diamond).alpha = today
                val todayF = value * 0.5f / 0.5f + 1f
                findViewById<ImageView>(R.id.iv_coin).scaleX = todayF
                findViewById<ImageView>(R.id.iv_coin).scaleY = todayF
            } else {
                val today = 1f - 0.7f * (value - 0.5f) / 0.5f
                findViewById<ImageView>(R.id.iv_coin).alpha = today
                findViewById<TextView>(R.id.tv_diamond).alpha = today
                val todayF = 1.5f - (value - 0.5f) * 0.5f / 0.5f
                findViewById<ImageView>(R.id.iv_coin).scaleX = todayF
                findViewById<ImageView>(R.id.iv_coin).scaleY = todayF
            }
        }
    }

    /**
     * Places the video views for the current call state. It builds the local view once and builds
     * the remote view only when a nonzero remote uid is given, so with uid 0 only the local view
     * can be shown.
     */
    fun refreshVideoViews(remoteUid: Int) {
        if (localTextureView == null) {
            localTextureView = AgoreCallManager.instance.createLocalTextureView(this)
        }
        if (remoteSurfaceView == null && remoteUid != 0) {
            remoteSurfaceView = AgoreCallManager.instance.createRemoteSurfaceView(this, remoteUid)
        }

        // Both frames are emptied first because the local view moves between them across states.
        // Adding a view that still has a parent would throw.
        findViewById<FrameLayout>(R.id.fl_other_surface).removeAllViews()
        findViewById<FrameLayout>(R.id.fl_self_surface).removeAllViews()

        // In state 2 the peer info and ticker show, and the local preview fills the large frame.
        // In state 8 the local view goes to the small frame and the remote view to the large one.
        // In any other state both frames stay empty.
        if (AgoreCallManager.instance.callState == 2) {
            findViewById<LinearLayout>(R.id.ll_other_info).visibility = View.VISIBLE
            findViewById<CallSoonView>(R.id.csv_calling).startTicker()
            localTextureView?.let {
                findViewById<FrameLayout>(R.id.fl_other_surface).addView(
                    it
                )
            }
        } else if (AgoreCallManager.instance.callState == 8) {
            findViewById<LinearLayout>(R.id.ll_other_info).visibility = View.GONE
            findViewById<CallSoonView>(R.id.csv_calling).stopTicker()
            localTextureView?.let {
                findViewById<FrameLayout>(R.id.fl_self_surface).addView(
                    it
                )
            }
            remoteSurfaceView?.let {
                findViewById<FrameLayout>(R.id.fl_other_surface).addView(
                    it
                )
            }
        }
    }

    /**
     * Called on each timer tick with the elapsed seconds.
     */
    override fun updateCountdown(second: Long) {
        findViewById<TextView>(R.id.tv_time).text = TimeFormatter.INSTANCE.formatDuration(second)
        var isSpeedOutTimeNotify = false
        for (message in giftMessages) {
            // Flags each sent-gift row once it has been shown longer than speedShowTimeoutMs. For
            // example, a row stamped at 1000 ms is flagged on a tick at 11500 ms, since 10500 >
            // 10000. The speedShowOutTime check keeps a row from being flagged twice.
            if (System.currentTimeMillis() - message.speedShowStartTime > speedShowTimeoutMs && !message.speedShowOutTime) {
                message.speedShowOutTime = true
                isSpeedOutTimeNotify = true
            }
        }
        // The list is rebound only when at least one row changed on this tick.
        if (isSpeedOutTimeNotify) {
            giftListAdapter?.setData(giftMessages)
            giftListAdapter?.notifyDataSetChanged()
        }

        val isMale = UserInfo.Companion.getInstance().getGender() == 0
        // Low-balance check runs once per timer tick, only for male users (gender == 0) while
        // this screen is in front. Setting call-in-progress to true stops the recharge prompt from
        // opening again on every following tick.
        if (isMale && isResumed && !AgoreCallManager.instance.isCallInProgress) {
            // For example, with a callPrice of 60 and a balance of 40 the recharge prompt opens.
            // With a balance of 60 it does not, because the check is a strict less-than.
            val todayW = WalletManager.Companion.getInstance().calculateBalance()
            if (todayW < CallManager.callPrice) {
                getPresenter()?.startVideoChat(this, 10)
                AgoreCallManager.instance.setCallInProgress(true)
                // Opening the prompt pauses this screen, and the flag keeps that pause from
                // stopping the call service.
                isWaitingForResult = true
            }
        }

        // At most one queued request is shown per tick, and only when no overlay, dialog or pause
        // blocks it. Requests are appended and taken from index 0, so they come out in arrival
        // order.
        if (isGiftEnabled() && pendingGiftRequests.size > 0) {
            val m = pendingGiftRequests[0]
            pendingGiftRequests.remove(m)
            showRequestGift(m)
        }
    }


    /**
     * Re-lays out the video views for the current remote uid.
     */
    override fun setGiftCount(giftCount: Int) {
        val uid = AgoreCallManager.instance.remoteUid
        refreshVideoViews(uid);
    }

    override fun finish() {
        // The animator is cancelled on the main thread even when finish is reached from another
        // thread. On the main thread the block runs at once.
        runOnUiThread {
            coinAnimator.cancel()
        }
        super.finish()
    }

    /**
     * Each view routes its taps to this activity as ClickListener, so all handling is in
     * onClickEvent.
     */
    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.iv_hang_up).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_earpiece).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_flip).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_shrink).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_recharge).setOnClickListener(this)
        findViewById<View>(R.id.vw_layout).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_profile).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_hd).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_dlg_hd).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_dlg_sd).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_gift).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_beauty).setOnClickListener(this)
        findViewById<GiftShowView>(R.id.fl_show_gift).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_request_gift_no).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_request_gift_ok).setOnClickListener(this)
        findViewById<ClickRecyclerView>(R.id.rv_gift_show_list).setOnClickListener(this)

        // The change callbacks only record whether each effect is on, for reporting when the panel
        // closes. The click callbacks send a tracking event straight away.
        findViewById<FaceUnityView>(R.id.fu_view).setFaceUnityViewCallback(object :
            FaceUnityView.FaceUnityViewCallback {
            override fun onSkinChange(value: Boolean) {
                isSkinBeautyOn = value
            }

            override fun onReshapeChange(value: Boolean) {
                isFaceReshapeOn = value
            }

            override fun onFilterChange(value: Boolean) {
                isFilterOn = value;
            }

            override fun onSkinClick() {
                val b = BaseTrackData()
                b.operateCode = "c000_beauty_set_skin"
                b.statisticsObj = ChatUtils.formatIndexOffset(
                    UserInfo.Companion, 1
                )
                trackInsert104(b)
            }


            override fun onReShapeClick() {
                val b = BaseTrackData()
                b.operateCode = "c000_beauty_set_face"
                b.statisticsObj = ChatUtils.formatIndexOffset(
                    UserInfo.Companion, 1
                )
                trackInsert104(b)
            }


            override fun onFilterClick() {
                val b = BaseTrackData()
                b.operateCode = "c000_beauty_set_filter"
                b.statisticsObj = ChatUtils.formatIndexOffset(
                    UserInfo.Companion, 1
                )
                trackInsert104(b)
            }

        })
    }

    override fun initOther() {
        super.initOther()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The presenter is created and attached here, before any presenter callback can reach the
        // view.
        presenter = createPresenter()
        presenter?.attachView(this)
        // These layout flags let the call content draw under the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = this.window
            val decorView: View = window.getDecorView()
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        // An extraInfo value starting with "user-" is prefixed with the media host to make a full
        // image URL. Any other value is loaded as given.
        var icon = AgoreCallManager.instance.extraInfo
        if (icon.startsWith("user-")) {
            icon = ChatUtils.concatTwoStrings(
                "http://media.example/",
                icon
            );
        }
        ImageLoader.Companion.loadImage(this, icon, findViewById(R.id.tv_icon), com.nearby.chat.social.online.R.drawable.ic_placeholder, -1, -1, false, true)
        findViewById<TextView>(R.id.tv_name).text = AgoreCallManager.instance.peerName
        findViewById<CallSoonView>(R.id.csv_calling).setTip("Waiting for response")

        isSpeakerOn = AgoreCallManager.instance.rtcEngine?.isSpeakerphoneEnabled ?: false
        updateSpeakerIcon()

        if (AgoreCallManager.instance.callDirection == 1) {
            findViewById<LinearLayout>(R.id.ll_recharge).visibility = View.VISIBLE
        }

        // The profile, HD and gift entries appear only in state 8. resetGiftPanel turns them on
        // later.
        if (AgoreCallManager.instance.callState == 8) {
            findViewById<ImageView>(R.id.iv_profile).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_profile).visibility = View.GONE
        }

        if (AgoreCallManager.instance.callState == 8) {
            findViewById<FrameLayout>(R.id.fl_hd).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.fl_hd).visibility = View.GONE
        }

        if (AgoreCallManager.instance.callState == 8) {
            findViewById<FrameLayout>(R.id.fl_gift).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.fl_gift).visibility = View.GONE
        }

        giftListAdapter = GiftListAdapter()
        // Vertical scrolling is disabled so the gift list cannot be dragged.
        val layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // Tapping a row replays that gift's animation without auto-hide, falling back to id 1 and
        // count 1 when the row has no gift. It is ignored while another overlay, the loading
        // dialog or a paused screen blocks gifts.
        giftListAdapter?.setClickListener(object : GiftListAdapter.GiftClickListener {
            override fun onGiftClick(m: CustomMessage) {
                if (isGiftEnabled()) {
                    showGiftAnimation(m.gift?.id ?: 1, m.gift?.sum ?: 1, m.isSelf, false)
                }
            }
        })

        layoutManager.orientation = RecyclerView.VERTICAL
        findViewById<ClickRecyclerView>(R.id.rv_gift_show_list).setLayoutManager(layoutManager)
        findViewById<ClickRecyclerView>(R.id.rv_gift_show_list).setAdapter(giftListAdapter)
        giftListAdapter?.setData(giftMessages)
        giftListAdapter?.notifyDataSetChanged()

        // The beauty panel gets its module manager only when the RTC provider has a renderer.
        val renderer = (RtcManager.getProvider() as RtcManager).renderer
        if (renderer != null) {
            findViewById<FaceUnityView>(R.id.fu_view).setModuleManager(renderer)
            findViewById<FaceUnityView>(R.id.fu_view)?.setShouldShowCompare(false)
        }
    }

    override fun getLayoutId(): Int =
        com.nearby.chat.social.online.R.layout.activity_agore_video

    override fun initData() {
    }

    override fun userEventBus(): Boolean {
        return true;
    }

    override fun onCallEnded() {
        Toast.makeText(this, "Call ended", Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * This callback and the ones next to it each show a short toast and close the screen. Only the
     * toast text differs.
     */
    override fun onCallStarted() {
        Toast.makeText(this, "No answer", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onCallConnected() {
        Toast.makeText(this, "Refuse to answer", Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Sets the avatar pendant from the peer's pendant data. The second argument passed to the
     * resolver is null.
     */
    override fun onCallReconnecting() {
        findViewById<PendantImageView>(R.id.tv_icon).pendant =
            LevelPendantResolver.Companion.resolvePendant(
                AgoreCallManager.instance.peerUserInfo?.pendant, null
            )

    }

    /**
     * Re-lays out the video and shows the profile, HD and gift entries that initView hid outside
     * state 8.
     */
    override fun resetGiftPanel() {
        refreshVideoViews(AgoreCallManager.instance.remoteUid);

        findViewById<FrameLayout>(R.id.fl_hd).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_profile).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.fl_gift).visibility = View.VISIBLE
        // The heart tip shows only while the stored preference is true. The gift button clears it.
        if (isGiftTip) {
            findViewById<MeetSvgaView>(R.id.msv_gift_tip).visibility = View.VISIBLE
            findViewById<MeetSvgaView>(R.id.msv_gift_tip).setAssetsSrc("agore_gift_hreat.svga")
            val params = findViewById<MeetSvgaView>(R.id.msv_gift_tip).layoutParams as FrameLayout.LayoutParams
            // The usable width is the screen width minus 10dp, split into twelve parts, and the
            // tip starts at eleven twelfths minus 32.5dp. For example, at 1080 px wide and density
            // 3: (1080 − 30) / 12 × 11 − 97.5 = 865 px.
            params.leftMargin = (((DeviceInfo.getScreenWidth(this) - DeviceInfo.dip2px(
                this,
                10f
            )) / 12f * 11 - DeviceInfo.dip2px(this, 32.5f)).toInt())
            params.gravity = Gravity.BOTTOM
            findViewById<MeetSvgaView>(R.id.msv_gift_tip).layoutParams = params
        }
    }

    /**
     * Returns true only if the HD tip was open and has now been hidden. Back handling and clicks
     * use this to dismiss the tip first.
     */
    private fun hideHdVipTipIfShown(): Boolean {
        if (findViewById<LinearLayout>(R.id.ll_hd_vip_tip).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.ll_hd_vip_tip).visibility = View.GONE
            return true;
        }
        return false;
    }

    /**
     * Only results for request code 123 with result 200 are handled. That is the code both
     * GiftSendActivity launches use.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 123 && resultCode == 200) {
            if (data == null) return
            // A missing "type" extra is treated as a gift send.
            when (data.getStringExtra("type") ?: "send_gift") {
                "request_gift" -> {
                    val res = data.getIntExtra("result_code", 0)
                    // A successful request adds an inst-2 row for the user to the sent-gift list
                    // and logs the requested gift id.
                    if (res == 200) {
                        val msg = CustomMessage()
                        msg.inst = 2
                        msg.isSelf = true
                        msg.inst_gift_id = data.getIntExtra("gift_id", 1)
                        msg.inst_gift_sum = data.getIntExtra("gift_sum", 1)
                        showSentGift(msg)
                        val id = data.getIntExtra("gift_id", 1)
                        val trackData = BaseTrackData()
                        trackData.operateCode = "t000_chat_livechat_reqgift_suc"
                        trackData.entrance = 2.toString()
                        trackData.statisticsObj = id.toString()
                        trackInsert104(trackData)
                    }
                }
                else -> {
                    val res = data.getIntExtra("result_code", 0)
                    if (res == 200) {
                        // Dynamic gifts also play the full-screen gift layout before the row is
                        // added.
                        if (GiftManager.isDynamicGift(
                                data.getIntExtra(
                                    "gift_id",
                                    1
                                )
                            )
                        ) {
                            GiftUiHelper.showShowGiftLayout(
                                this,
                                data.getIntExtra("gift_id", 1),
                                data.getIntExtra("gift_sum", 1),
                                true, false, 8, null
                            )
                        }

                        val msg = CustomMessage()
                        msg.isSelf = true
                        msg.inst = 4
                        msg.gift = GiftBean(
                            id = data.getIntExtra("gift_id", 1),
                            sum = data.getIntExtra("gift_sum", 1)
                        )
                        showSentGift(msg)

                        // The popup result replaces the waiting flag. If a popup opened, the next
                        // pause does not stop the call service.
                        isWaitingForResult = GiftPackManager.INSTANCE.showAutoPopup(
                            this,
                            AgoreCallManager.instance.peerAimId
                        )

                        if (UserInfo.Companion.getInstance().getGender() == 0) {
                            val trackData = BaseTrackData()
                            trackData.operateCode = "t000_chat_livechat_sendsuc_male"
                            trackData.entrance = 2.toString()
                            trackData.statisticsObj = data.getIntExtra("gift_id", 1).toString()
                            trackInsert104(trackData)
                        } else {
                            val trackData = BaseTrackData()
                            trackData.operateCode = "t000_chat_livechat_sendsuc_female"
                            trackData.entrance = 2.toString()
                            trackData.statisticsObj = data.getIntExtra("gift_id", 1).toString()
                            trackInsert104(trackData)
                        }
                    } else if (res == 201) {
                        getPresenter()?.startVideoChat(this, -1)
                        isWaitingForResult = true
                    }
                }
            }
        }
    }

    override fun onClickEvent(v: View?) {

        // While the HD tip is open, a tap anywhere only closes it. The two quality options still
        // go on to their handlers, with the tip already hidden.
        if (hideHdVipTipIfShown() && v != findViewById<FrameLayout>(R.id.fl_dlg_sd) && v != findViewById<FrameLayout>(
                R.id.fl_dlg_hd
            )
        ) {
            return
        }

        // With the beauty panel open and no gift overlay or request panel showing, any tap just
        // closes the panel. Each effect that was turned on is reported once and reset, so the next
        // session reports fresh.
        if (findViewById<FaceUnityView>(R.id.fu_view).visibility == View.VISIBLE && findViewById<FrameLayout>(
                R.id.fl_request_gift
            ).visibility == View.GONE && findViewById<GiftShowView>(R.id.fl_show_gift).visibility == View.GONE
        ) {
            findViewById<FaceUnityView>(R.id.fu_view).visibility = View.GONE

            //美颜、滤镜、微整型使用之后，退出界面时上报
            if (isFilterOn) {
                val b = BaseTrackData()
                b.operateCode = "t000_beauty_set_filtersuc"
                b.statisticsObj = ChatUtils.formatIndexOffset(
                    UserInfo.Companion, 1
                )
                trackInsert104(b)

                isFilterOn = false;
            }
            if (isFaceReshapeOn) {
                val b = BaseTrackData()
                b.operateCode = "t000_beauty_set_facesuc"
                b.statisticsObj = ChatUtils.formatIndexOffset(
                    UserInfo.Companion, 1
                )
                trackInsert104(b)

                isFaceReshapeOn = false;
            }
            if (isSkinBeautyOn) {
                val b = BaseTrackData()
                b.operateCode = "t000_beauty_set_skinsuc"
                b.statisticsObj = ChatUtils.formatIndexOffset(
                    UserInfo.Companion, 1
                )
                trackInsert104(b)

                isSkinBeautyOn = false;
            }

            return
        }

        if (v == findViewById<ImageView>(R.id.iv_hang_up)) {
            // chatFrom and the duration are read before the call is cancelled or ended. The values
            // passed on to TelriNexManager therefore do not depend on what those calls change.
            when (AgoreCallManager.instance.callState) {
                2 -> {
                    if (AgoreCallManager.instance.chatFrom == "speed_call" && UserInfo.Companion.getInstance()
                            .getGender() == 0
                    ) {
                        val b = BaseTrackData()
                        b.operateCode = "c000_quickvideo_connecting_hangup_man"
                        trackInsert104(b)
                    }

                    if (AgoreCallManager.instance.callState == 2) {
                        val chatFrom = AgoreCallManager.instance.chatFrom;
                        AgoreCallManager.instance.cancelVideoCall()

                        TelriNexManager.Companion.getInstance()
                            .cancelVideoCall(chatFrom, false)
                    }
                }
                8 -> {
                    if (AgoreCallManager.instance.callState == 8) {
                        val chatFrom = AgoreCallManager.instance.chatFrom;
                        val duration = AgoreCallManager.instance.callDurationMs;
                        AgoreCallManager.instance.endCallByUser()
                        TelriNexManager.Companion.getInstance()
                            .hangUpVideo(chatFrom, duration)
                    }
                }
            }

            // The screen closes in every hang-up case, including states other than 2 and 8.
            finish()
            if (UserInfo.Companion.getInstance().getGender() == 0) {
                val b = BaseTrackData()
                b.operateCode = "t000_chat_livechat_select_male"
                b.entrance = 2.toString()
                trackInsert104(b)
            }
        } else if (v == findViewById<ImageView>(R.id.iv_flip)) {
            AgoreCallManager.instance.switchCamera()
            // Switching to the front camera is logged as 1 when gender is 0 and as 2 otherwise.
            // Switching to the back camera is not logged.
            if (AgoreCallManager.instance.isFrontCamera) {
                val x = if (UserInfo.Companion.getInstance().getGender() == 0) {
                    1;
                } else {
                    2;
                }

                val b = BaseTrackData()
                b.operateCode = "c000_chat_livechat_frontcam_cc"
                b.statisticsObj = x.toString()
                trackInsert104(b)
            }
        } else if (v == findViewById<ImageView>(R.id.iv_earpiece)) {
            // The local flag is flipped first, and the engine and icon then follow it.
            isSpeakerOn = !isSpeakerOn
            AgoreCallManager.instance.setSpeakerphone(isSpeakerOn)
            updateSpeakerIcon()
        } else if (v == findViewById<ImageView>(R.id.iv_shrink)) {
            finish()

            val b = BaseTrackData()
            b.operateCode = "c000_chat_livechat_float_cc"
            b.statisticsObj = 2.toString()
            trackInsert104(b)
        } else if (v == findViewById<TextView>(R.id.tv_recharge)) {
            // Opens the presenter prompt with argument 8. The waiting flag set below keeps the
            // resulting pause from stopping the call service.
            getPresenter()?.startVideoChat(this, 8)

            val b = BaseTrackData()
            b.operateCode = "c000_chat_livechat_topup_cc"
            trackInsert104(b)

            isWaitingForResult = true
        } else if (v == findViewById<View>(R.id.vw_layout)) {
            // Taps on the video area toggle all call controls.
            if (isControlsVisible) {
                hideControls()
            } else {
                showControls()
            }
        } else if (v == findViewById<ImageView>(R.id.iv_profile)) {
            val u = AgoreCallManager.instance.peerUserInfo
            // The detail page opens, and this screen closes, only when peer info is loaded. The
            // speed_call tracking below runs either way.
            if (u != null) {
                UserDetailActivity.startDetailPage(
                    this, 6, UserDetailActivity.buildUserShowInfo(
                        Integer.parseInt(AgoreCallManager.instance.peerAimId),
                        u
                    ), 0, null
                )
                finish()
            }
            if (AgoreCallManager.instance.chatFrom == "speed_call") {
                val b = BaseTrackData()
                b.operateCode = "c000_quickvideo_videocall_profile"
                b.statisticsObj =
                    ChatUtils.formatIndexOffset(
                        UserInfo.Companion,
                        1
                    )
                trackInsert104(b)
            }
        } else if (v == findViewById<ImageView>(R.id.iv_hd)) {
            updateDefinitionChoice()
            // The tip starts at three twelfths of the usable width minus 75dp. For example, at
            // 1080 px and density 3: 1050 / 12 × 3 − 225 = 37.5, truncated to 37 px.
            val params = findViewById<LinearLayout>(R.id.ll_hd_vip_tip).layoutParams as FrameLayout.LayoutParams
            params.leftMargin = (((DeviceInfo.getScreenWidth(this) - DeviceInfo.dip2px(
                this,
                10f
            )) / 12f * 3 - DeviceInfo.dip2px(this, 75f)).toInt())
            params.gravity = Gravity.BOTTOM
            findViewById<LinearLayout>(R.id.ll_hd_vip_tip).layoutParams = params
            findViewById<LinearLayout>(R.id.ll_hd_vip_tip).visibility = View.VISIBLE
        } else if (v == findViewById<FrameLayout>(R.id.fl_dlg_sd)) {
            // Switches down only from HD, so tapping SD while already on SD does nothing.
            if (AgoreCallManager.instance.videoQuality == VideoProfile.HD) {
                AgoreCallManager.instance
                    .setVideoQuality(VideoProfile.SD)
                updateDefinitionChoice()
            }
        } else if (v == findViewById<FrameLayout>(R.id.fl_dlg_hd)) {
            // Only VIP users can switch to HD. Others get the presenter's permission check, and
            // the flag keeps that pause from stopping the call service.
            if (UserInfo.Companion.getInstance().isVipUser()) {
                if (AgoreCallManager.instance.videoQuality == VideoProfile.SD) {
                    AgoreCallManager.instance
                        .setVideoQuality(VideoProfile.HD)
                    updateDefinitionChoice()
                }
            } else {
                getPresenter()?.checkCallPermission(this)
                isWaitingForResult = true
            }

            val b = BaseTrackData()
            b.operateCode = "t000_HD_click"
            // VIP status is read again after the branch, so a switch made above is logged as "1".
            b.statisticsObj = if (UserInfo.Companion.getInstance().isVipUser()) {
                "1"
            } else {
                "2"
            }
            trackInsert104(b)

        } else if (v == findViewById<ImageView>(R.id.iv_gift)) {
            // With callDirection 1 the gift screen opens in send mode, otherwise in request mode.
            // Both use request code 123, so results return to onActivityResult.
            if (AgoreCallManager.instance.callDirection == 1) {
                GiftSendActivity.Companion.start(
                    this,
                    123,
                    AgoreCallManager.instance.peerAimId,
                    "agore_voice",
                    "send_gift", 1, 1,
                    AgoreCallManager.instance.extraInfo
                )
            } else {
                GiftSendActivity.Companion.start(
                    this,
                    123,
                    AgoreCallManager.instance.peerAimId,
                    "agore_voice",
                    "request_gift", 1, 1,
                    AgoreCallManager.instance.extraInfo
                )
            }
            isWaitingForResult = true

            if (AgoreCallManager.instance.callDirection == 1) {
                val b = BaseTrackData()
                b.operateCode = "c000_chat_livechat_gift_male"
                b.entrance = 2.toString()
                trackInsert104(b)
            } else {
                val b = BaseTrackData()
                b.operateCode = "c000_chat_livechat_reqgift"
                b.entrance = 2.toString()
                trackInsert104(b)
            }

            // Clearing the stored preference hides the heart tip now and in every later
            // resetGiftPanel.
            isGiftTip = false
            findViewById<MeetSvgaView>(R.id.msv_gift_tip).visibility = View.GONE
            findViewById<MeetSvgaView>(R.id.msv_gift_tip).stopAnimation()
        } else if (v == findViewById<GiftShowView>(R.id.fl_show_gift)) {
            hideGiftShow()
        } else if (v == findViewById<TextView>(R.id.tv_request_gift_no)) {
            // Refusing still sends the request message back through the presenter and adds an
            // inst-6 row with the same gift id and count. A panel without a stored request closes
            // without doing so.
            hideRequestGift();

            val m = requestMessage ?: return
            getPresenter()?.sendGiftMessage(AgoreCallManager.instance.peerAimId, m)

            val msg = CustomMessage()
            msg.isSelf = true
            msg.inst = 6
            msg.inst_gift_id = requestMessage!!.inst_gift_id
            msg.inst_gift_sum = requestMessage!!.inst_gift_sum
            showSentGift(msg);

            val trackData = BaseTrackData()
            trackData.operateCode = "c000_chat_livechat_reqrefuse"
            trackData.entrance = 2.toString()
            trackInsert104(trackData)

        } else if (v == findViewById<TextView>(R.id.tv_request_gift_ok)) {
            val m = requestMessage
            if (m == null) {
                hideRequestGift()
                return
            }

            // VIP-only gifts go through the permission check. Otherwise, if the user cannot afford
            // the gift, the buy dialog opens for price × count; a gift priced 50 requested 3 times
            // asks for 150. The panel stays open in both cases so the user can try again.
            if (GiftManager.isVipGift(m.inst_gift_id)) {
                getPresenter()?.checkCallPermission(this)
                isWaitingForResult = true
            } else {
                if (!GiftManager.canAffordGift(m.inst_gift_id, m.inst_gift_sum)) {
                    PayManager2.INSTANCE.showBuyDialog(
                        this,
                        GiftManager.getGiftPrice(m.inst_gift_id) *
                                m.inst_gift_sum,
                        2
                    )
                    isWaitingForResult = true
                } else {
                    hideRequestGift()
                    // The loading dialog makes isGiftEnabled false, so no queued request or replay
                    // can show while the send is in flight.
                    showLoading()
                    getPresenter()?.sendGiftMessageWithCallback(AgoreCallManager.instance.peerAimId,
                        m, VideoChatGiftListener(this))
                }
            }
            val trackData = BaseTrackData()
            trackData.operateCode = "c000_chat_livechat_reqsend"
            trackData.entrance = 2.toString()
            trackInsert104(trackData)

        } else if (v == findViewById<ClickRecyclerView>(R.id.rv_gift_show_list)) {
            if (isControlsVisible) {
                hideControls()
            } else {
                showControls()
            }
        } else if (v == findViewById<ImageView>(R.id.iv_beauty)) {
            findViewById<FaceUnityView>(R.id.fu_view).visibility = View.VISIBLE

            val b = BaseTrackData()
            b.operateCode = "f000_beauty_set_show"
            b.statisticsObj = ChatUtils.formatIndexOffset(
                UserInfo.Companion,
                1
            )
            trackInsert104(b)
        }
    }

    override fun createPresenter(): VideoChatPresenter =
        AgoreVideoChatPresenter(this)

    /**
     * The screen registers itself in ActivityStack and finishes at once unless the call is in
     * state 2 or 8.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getStringExtra("start_from")
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().activities.add(this)
        if (AgoreCallManager.instance.callState != 8 &&
            AgoreCallManager.instance.callState != 2
        ) {
            finish()
        }

    }

    /**
     * Releases the SVGA view, stops the ticker and unregisters from ActivityStack before the base
     * teardown.
     */
    override fun onDestroy() {
        findViewById<MeetSvgaView>(R.id.msv_gift_tip).release()
        findViewById<CallSoonView>(R.id.csv_calling).stopTicker()
        ActivityStack.getInstance().activities.remove(this)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While a gift request is open, Back is swallowed so the user must accept or refuse.
        // Otherwise Back first closes the gift overlay, then the HD tip, and only then does the
        // default action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRequestGiftShowing) {
                return true
            }
            if (isGiftShowing) {
                hideGiftShow();
                return true
            }

            if (hideHdVipTipIfShown()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * In states 2 and 8 leaving the screen stops the call service unless a return is expected. The
     * flag is consumed either way, so the next pause stops it unless the flag is set again.
     */
    override fun onPause() {
        this.isResumed = false

        if (AgoreCallManager.instance.callState == 2 || AgoreCallManager.instance.callState == 8) {
            if (!isWaitingForResult) {
                AgoreCallManager.instance.serviceBinder?.service?.postStopService()
            }
            isWaitingForResult = false
            stopCoinAnimation()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        this.isResumed = true
        // The engine is started before the cached views are dropped and rebuilt, so
        // refreshVideoViews creates views against a running engine.
        AgoreCallManager.instance.startRtcEngine()

        localTextureView = null
        remoteSurfaceView = null

        val uid = AgoreCallManager.instance.remoteUid
        refreshVideoViews(uid);

        updateDiamondCount()
    }

    /**
     * Tracks whether the call controls are showing. Taps on the video area or the gift list flip
     * it through hideControls and showControls.
     */
    private var isControlsVisible = true;
    private fun hideControls() {
        isControlsVisible = false
        findViewById<TextView>(R.id.tv_time).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_earpiece).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_hang_up).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_flip).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_hd).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_gift).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_beauty).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_shrink).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_profile).visibility = View.GONE
    }

    private fun hideRequestGift() {
        isRequestGiftShowing = false
        findViewById<FrameLayout>(R.id.fl_request_gift).visibility = View.GONE
    }

    fun hideGiftShow() {
        // The pending auto-hide is removed so a delayed hide cannot fire after the overlay has
        // been closed another way.
        uiHandler.removeCallbacks(hideGiftShowRunnable)
        findViewById<GiftShowView>(R.id.fl_show_gift).visibility = View.GONE
        findViewById<MeetSvgaView>(R.id.msv_show_gift_icon).stopAnimation()
        isGiftShowing = false
    }

    private fun updateDiamondCount() {
        // Shows the available balance truncated to a whole number.
        findViewById<TextView>(R.id.tv_diamond).text =
            WalletManager.Companion.getInstance().getAvailableBalance().toInt().toString()

        // With callDirection 1 the warning starts below twice the call price. For example, with a
        // price of 60, a balance of 100 is under 120, so the count turns red, the coin pulses and
        // the controls are forced visible.
        if (AgoreCallManager.instance.callDirection == 1) {
            if (WalletManager.Companion.getInstance()
                    .calculateBalance() < CallManager.callPrice * 2
            ) {
                findViewById<TextView>(R.id.tv_diamond).setTextColor(Color.parseColor("#FF4B43"))
                coinAnimator.start()
                showControls()
            } else {
                findViewById<TextView>(R.id.tv_diamond).setTextColor(Color.parseColor("#FFFFFF"))
                stopCoinAnimation()
            }
        }
    }

    private fun showControls() {
        isControlsVisible = true
        findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_earpiece).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_hang_up).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_flip).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_hd).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_gift).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_beauty).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_shrink).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_profile).visibility = View.VISIBLE
    }

    /**
     * Cancelling leaves the last animated frame on screen, so alpha and scale are reset to 1 by
     * hand.
     */
    private fun stopCoinAnimation() {
        coinAnimator.cancel()
        findViewById<ImageView>(R.id.iv_coin).alpha = 1f
        findViewById<TextView>(R.id.tv_diamond).alpha = 1f
        findViewById<ImageView>(R.id.iv_coin).scaleX = 1f
        findViewById<ImageView>(R.id.iv_coin).scaleY = 1f
    }

    /**
     * After a subscription change the HD and SD marks are redrawn, since VIP status decides which
     * marks show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSubscribeState(event: OnSubscriptionUpdate) {
        updateDefinitionChoice()
    }

    /**
     * After a gift purchase the diamond count and low-balance warning are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWalletInfo(event: GiftPurchasedEvent) {
        updateDiamondCount()
    }

    private fun updateSpeakerIcon() {
        if (isSpeakerOn) {
            findViewById<ImageView>(R.id.iv_earpiece).setImageResource(com.nearby.chat.social.online.R.drawable.ic_chat_agore_video_put_out)
        } else {
            findViewById<ImageView>(R.id.iv_earpiece).setImageResource(com.nearby.chat.social.online.R.drawable.ic_chat_agore_video_put_in)
        }
    }

    /**
     * A gift overlay or request panel may appear only when neither is already open, the screen is
     * resumed and the loading dialog is hidden.
     */
    override fun isGiftEnabled(): Boolean {
        return !isGiftShowing && !isRequestGiftShowing && isResumed && !loadingDialog.isShowing
    }

    /**
     * The check mark follows the current quality, but a non-VIP user always sees the VIP badge and
     * never the HD check mark.
     */
    fun updateDefinitionChoice() {
        if (AgoreCallManager.instance.videoQuality == VideoProfile.SD) {
            findViewById<ImageView>(R.id.iv_dlg_sd_choose).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_dlg_hd_choose).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_dlg_sd_choose).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_dlg_hd_choose).visibility = View.VISIBLE
        }
        if (!UserInfo.Companion.getInstance().isVipUser()) {
            findViewById<ImageView>(R.id.iv_dlg_hd_vip).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_dlg_hd_choose).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_dlg_hd_vip).visibility = View.GONE
        }
    }

    /**
     * Marks the overlay as open, which blocks other gift overlays through isGiftEnabled. When
     * autoHide is true it closes itself after 3000 ms.
     */
    override fun showGiftAnimation(giftId: Int, giftCount: Int, isSelf: Boolean, autoHide: Boolean) {
        isGiftShowing = true

        findViewById<GiftShowView>(R.id.fl_show_gift).visibility = View.VISIBLE
        findViewById<GiftShowView>(R.id.fl_show_gift).showGift(
            giftCount,
            giftId,
            isSelf,
            false,
            AgoreCallManager.instance.isUkMaleUser
        )
        findViewById<GiftShowView>(R.id.fl_show_gift).visibility = View.VISIBLE

        if (autoHide) {
            uiHandler.postDelayed(hideGiftShowRunnable, 3000)
        }
    }

    /**
     * Stores the message for the accept and refuse buttons, then fills the panel with the gift's
     * image and name.
     */
    fun showRequestGift(m: CustomMessage) {
        isRequestGiftShowing = true
        this.requestMessage = m
        val icon = GiftManager.getGiftImage(m.inst_gift_id);
        ImageLoader.Companion.loadImage(this, icon, findViewById(R.id.iv_request_gift_icon), com.nearby.chat.social.online.R.drawable.ic_placeholder, -1, -1, true, true)
        findViewById<TextView>(R.id.tv_request_gift_tip).text = ChatUtils
            .newBuilderString(
                findViewById(R.id.tv_request_gift_tip),
                "tv_request_gift_tip",
                "Can you send me a "
            )
            .append(GiftManager.getGiftName(m.inst_gift_id))
            .append(" gift? I really like it.")
            .toString()
        findViewById<FrameLayout>(R.id.fl_request_gift).visibility = View.VISIBLE
    }

    /**
     * Shows an incoming request at once when allowed. Otherwise it queues the request for
     * updateCountdown to show on a later tick.
     */
    override fun showReceivedGift(m: CustomMessage) {
        if (isGiftEnabled()) {
            showRequestGift(m)
        } else {
            pendingGiftRequests.add(m)
        }
    }

    override fun hideGiftPanel() {
        Toast.makeText(this, "Line is busy.", Toast.LENGTH_SHORT).show();
        finish()
    }

    /**
     * The new row goes to index 0, so the newest gift is on top and the list scrolls to it. The
     * start time stamped here is what updateCountdown measures the 10000 ms timeout from.
     */
    override fun showSentGift(m: CustomMessage) {
        m.speedShowStartTime = System.currentTimeMillis()
        giftMessages.add(0, m)
        giftListAdapter?.setData(giftMessages)
        giftListAdapter?.notifyItemRangeInserted(0, 1)
        findViewById<ClickRecyclerView>(R.id.rv_gift_show_list).scrollToPosition(0)

    }

    private val hideGiftShowRunnable = Runnable {
        hideGiftShow()
    }

    /**
     * The rows of the sent-gift list, newest first. The list adapter binds to it.
     */
    var giftMessages = ArrayList<CustomMessage>()
    val speedShowTimeoutMs = 10000
    /**
     * Stored under "keyAgoreGiftTip" and true by default, so the heart tip keeps showing until the
     * gift button is first tapped.
     */
    var isGiftTip: Boolean by UserPreference("keyAgoreGiftTip", true)
    /**
     * Incoming gift requests that arrived while isGiftEnabled was false, oldest first.
     */
    val pendingGiftRequests = ArrayList<CustomMessage>()
}
