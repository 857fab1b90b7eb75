/*
 * Runs the in-call screen for a voice call: it shows the peer, the call state, the elapsed time,
 * the wallet balance and a list of gifts sent or requested during the call. AgoreCallManager is
 * the shared call state that almost every method reads, and the presenter sends messages and
 * starts the follow-up screens. The presenter drives updateElapsedTime on each tick, and that
 * method also expires list entries, checks for a low balance and releases queued gift requests.
 * The flags isGiftShowing, isRequestGiftShowing and isResumed decide, through isGiftSendable,
 * whether a new gift overlay or request prompt may appear.
 */
package com.tech.chat.agore.audio

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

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
import app.gift.send.GiftManager
import app.call.AgoreCallManager
import app.call.ActivityStack
import app.call.CallManager
import app.call.prompt.TelriNexManager
import app.audiochat.gift.AudioChatGiftListener
import app.audiochat.gift.AudioChatPresenter
import app.audiochat.gift.AudioChatView
import app.image.scan.ImageLoader
import app.track.BaseTrackData
import app.chat.db.UserPreference
import app.event.bean.GiftPurchasedEvent
import app.backpack.GiftPackManager
import app.gift.popup.ClickListener
import app.time.TimeFormatter
import app.capture.DeviceInfo
import app.pay.goods.PayManager2
import app.util.ext.trackInsert104

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AgoreAudioChatActivity : BaseMvpActivity<AudioChatView, AudioChatPresenter>(), AudioChatView,ClickListener {
    /**
     * Set in onResume and cleared in onPause. The low-balance check and isGiftSendable act only
     * while this is true.
     */
    private var isResumed: Boolean = false
    /**
     * Set just before this screen opens another one (gift sending, top-up, purchase dialog). The
     * next onPause then skips the floating call window and resets the flag.
     */
    private var isLaunchingOther: Boolean = false
    private var isSpeakerOn = false
    private var isGiftShowing: Boolean = false
    private var giftListAdapter: GiftListAdapter? = null
    /**
     * True while the request-gift prompt is visible. While it is true, the back key is swallowed
     * and no other gift overlay or request may open.
     */
    private var isRequestGiftShowing = false
    /**
     * The request currently shown in the prompt. The accept and decline buttons read it, and it is
     * not cleared when the prompt is hidden.
     */
    @JvmField var requestGiftMessage: CustomMessage? = null

    override fun getLayoutId(): Int {
        return com.nearby.chat.social.online.R.layout.activity_agore_audio
    }

    override fun initData() {
    }

    override fun userEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): AudioChatPresenter {
        return AgoreAudioChatPresenter(this)
    }
    /**
     * Pulses the coin icon and the balance text on a 600 ms loop. In the first half of each loop,
     * alpha rises from 0.3 to 1 and scale from 1 to 1.5; in the second half both go back down. At
     * fraction 0.25, alpha is 0.3+0.7*0.5=0.65 and scale is 1.25. At 0.75, alpha is 1-0.7*0.5=0.65
     * and scale is 1.25 again. It is started and stopped by updateDiamondDisplay.
     */
    val coinAnimator: ValueAnimator =
        ObjectAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE

            addUpdateListener { animator ->
                val fraction = animator?.animatedValue as? Float ?: 1.0f
                if (fraction <= 0.5f ){
                    findViewById<ImageView>(R.id.iv_coin).alpha =  0.3f + (0.7f * (fraction / 0.5f))
                    findViewById<TextView>(R.id.tv_diamond).alpha =  0.3f + (0.7f * (fraction / 0.5f))
                    findViewById<ImageView>(R.id.iv_coin).scaleX = 1f + (fraction * (0.5f/0.5f))
                    findViewById<ImageView>(R.id.iv_coin).scaleY = 1f + (fraction * (0.5f/0.5f))
                }else{
                    findViewById<ImageView>(R.id.iv_coin).alpha = 1f - (0.7f * (fraction - 0.5f) / 0.5f)
                    findViewById<TextView>(R.id.tv_diamond).alpha = 1f - (0.7f * (fraction - 0.5f) / 0.5f)
                    findViewById<ImageView>(R.id.iv_coin).scaleX = 1.5f - ((fraction - 0.5f) * (0.5f/0.5f))
                    findViewById<ImageView>(R.id.iv_coin).scaleY = 1.5f - ((fraction - 0.5f) * (0.5f/0.5f))
                }
            }
        }
    /**
     * Bound to the main looper, so the delayed hide of the gift overlay runs on the UI thread.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Kept as a single instance so that hideGiftShow can remove a pending delayed hide before it
     * fires.
     */
    private val hideGiftShowRunnable = Runnable {
        hideGiftShow()
    }
    /**
     * Newest entry first. addGiftMessage inserts at index 0, and the adapter is given this same
     * list each time.
     */
    private var giftMessages = ArrayList<CustomMessage>()


    /**
     * Time in milliseconds after which a list entry is marked as out of its highlighted period.
     */
    private val speedShowDuration = 10000


    /**
     * Called once per timer tick with the call duration. Besides the clock, it expires gift
     * entries, triggers the low-balance flow on outgoing calls and releases at most one queued
     * gift request per tick.
     */
    override fun updateElapsedTime(time: Long) {
        findViewById<TextView>(R.id.tv_time).text = TimeFormatter.INSTANCE.formatDuration(time)

        // Marks an entry only once, because the speedShowOutTime flag is tested. The adapter is
        // refreshed only on ticks where some entry actually crossed the limit. For example, an
        // entry added at time T is flagged on the first tick after T+10000 ms.
        var isChange = false
        for (giftMessage in giftMessages){
            if (System.currentTimeMillis()  -giftMessage.speedShowStartTime > speedShowDuration && !giftMessage.speedShowOutTime){
                giftMessage.speedShowOutTime = true
                isChange = true
            }
        }
        if (isChange) {
            giftListAdapter?.setData(giftMessages)
            giftListAdapter?.notifyDataSetChanged()
        }

        // Applies only when callDirection is 1 and the screen is in front. isCallInProgress is set
        // right after starting the flow, so later ticks do not start it again. isLaunchingOther
        // stops onPause from opening the floating window.
        if (AgoreCallManager.getInstance().callDirection==1&& isResumed) {
            if (!AgoreCallManager.getInstance().isCallInProgress && WalletManager.Companion.getInstance().calculateBalance() < CallManager.callPrice
            ){
                presenter?.startAudioChat(this, 9)
                AgoreCallManager.getInstance().isCallInProgress = true
                isLaunchingOther = true
            }
        }
        // Queued requests are shown oldest first, one per tick, and only when no overlay, prompt
        // or loading dialog is up.
        if (isGiftSendable() && pendingRequestGifts.size > 0) {
            val message = pendingRequestGifts.get(0)
            pendingRequestGifts.remove(message)
            showRequestGift(message)
        }
    }

    /**
     * Shows the prompt asking the user to send a gift the peer requested. Setting the flag first
     * blocks other overlays through isGiftSendable. The image, name and prompt text all come from
     * the gift id in the message.
     */
    fun showRequestGift(giftMessage: CustomMessage) {
        isRequestGiftShowing = true
        this.requestGiftMessage = giftMessage
        ImageLoader.Companion.loadImage(this,
            GiftManager.getGiftImage(giftMessage.inst_gift_id),
            findViewById<ImageView>(R.id.iv_request_gift_icon), com.nearby.chat.social.online.R.drawable.ic_placeholder, -1, -1, true, true)
        findViewById<TextView>(R.id.tv_request_gift_tip).text = "Can you send me a " +
            GiftManager.getGiftName(giftMessage.inst_gift_id) + " gift? I really like it."
        findViewById<FrameLayout>(R.id.fl_request_gift).visibility = View.VISIBLE
    }

    /**
     * Stops the balance pulse before finishing. The cancel is posted to the UI thread, so callers
     * on other threads can also end the screen.
     */
    override fun finish() {
        runOnUiThread {
            coinAnimator.cancel()
        }
        super.finish()
    }

    /**
     * Every button routes to onClickEvent, which tells them apart by comparing the clicked view.
     */
    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.iv_earpiece).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_hang_up).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_shrink).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_recharge).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_profile).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_gift).setOnClickListener(this)
        findViewById<GiftShowView>(R.id.fl_show_gift).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_request_gift_no).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_request_gift_ok).setOnClickListener(this)
    }

    override fun initOther() {
        super.initOther()

    }

    /**
     * Creates and attaches the presenter here, then builds the first screen state from
     * AgoreCallManager: the speaker icon, the peer avatar and name, and the state line. Per the
     * code, state 1 shows a "Waiting for response" ticker and hides the gift button. State 7 shows
     * "Connected" and the gift button.
     */
    override fun initView(savedInstanceState: Bundle?) {
        presenter = createPresenter()
        presenter?.attachView(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // lay the content out behind the status bar, bars stay visible
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        val rtcEngine = AgoreCallManager.getInstance().rtcEngine
        // Reads the speaker state from the engine so the icon matches the live audio route. It
        // falls back to earpiece when there is no engine.
        isSpeakerOn = rtcEngine?.isSpeakerphoneEnabled ?: false
        updateEarpieceIcon()

        // extraInfo is used as the avatar. Values starting with "user-" are relative keys, so they
        // get a fixed resource host in front. Any other value is loaded as given.
        var avatar = AgoreCallManager.getInstance().extraInfo
        if (avatar.startsWith("user-")) {
            avatar = "http://resource.example/" + avatar
        }
        ImageLoader.Companion.loadImage(this, avatar, findViewById<PendantImageView>(R.id.tv_icon), com.nearby.chat.social.online.R.drawable.ic_placeholder, -1, -1, false, true)
        // The same avatar is loaded twice: once into the pendant frame and once as the page
        // background.
        ImageLoader.Companion.loadImage(this, avatar, findViewById<ImageView>(R.id.bg_me), com.nearby.chat.social.online.R.drawable.ic_placeholder, -1, -1, true, true)

        findViewById<TextView>(R.id.tv_name).text = AgoreCallManager.getInstance().peerName

        findViewById<CallSoonView>(R.id.csv_calling).setTip("Waiting for response")
        if (AgoreCallManager.getInstance().callState == 1) {

            findViewById<TextView>(R.id.tv_state).visibility = View.GONE
            findViewById<CallSoonView>(R.id.csv_calling).visibility = View.VISIBLE

            findViewById<CallSoonView>(R.id.csv_calling).startTicker()

        } else if (AgoreCallManager.getInstance().callState == 7
        ) {
            findViewById<TextView>(R.id.tv_state).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_state).text = "Connected"
            findViewById<CallSoonView>(R.id.csv_calling).visibility = View.GONE
            findViewById<CallSoonView>(R.id.csv_calling).stopTicker()
        }


        if (AgoreCallManager.getInstance().callState == 1) {
            findViewById<FrameLayout>(R.id.fl_gift).visibility = View.GONE
        } else if (AgoreCallManager.getInstance().callState == 7
        ) {
            findViewById<FrameLayout>(R.id.fl_gift).visibility = View.VISIBLE
        }

        // The recharge row appears only when callDirection is 1, the same direction that gets the
        // low-balance checks.
        if (AgoreCallManager.getInstance().callDirection == 1){
            findViewById<LinearLayout>(R.id.ll_recharge).visibility = View.VISIBLE

        }

        if ( AgoreCallManager.getInstance().peerUserInfo != null) {
            findViewById<ImageView>(R.id.iv_profile).visibility = View.VISIBLE
        }


        giftListAdapter = GiftListAdapter()
        // The list cannot be scrolled by the user. New entries are brought into view by
        // scrollToPosition in addGiftMessage.
        val giftListLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        giftListAdapter?.setClickListener(object : GiftListAdapter.GiftClickListener{
            override fun onGiftClick(gift: CustomMessage) {
                // Tapping an entry replays its animation, but only when nothing else is blocking.
                // A missing gift id or count falls back to 1. Because isFromMessage is false here,
                // the replay has no timed hide.
                if (isGiftSendable())
                    showGiftAnimation(gift.gift?.id ?: 1, gift.gift?.sum ?: 1, gift.isSelf, false)
            }

        })
        giftListLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<ClickRecyclerView>(R.id.rv_gift_show_list).layoutManager = giftListLayoutManager
        findViewById<ClickRecyclerView>(R.id.rv_gift_show_list).adapter = giftListAdapter
        giftListAdapter?.setData(giftMessages)
        giftListAdapter?.notifyDataSetChanged()
    }

    override fun onCallEnded() {
        Toast.makeText(this, "Call ended", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onNoAnswer() {
        Toast.makeText(this, "No answer", Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Shows the profile button and looks up the peer's level pendant once the peer accepts.
     */
    override fun onCallAccepted() {
        findViewById<ImageView>(R.id.iv_profile).visibility = View.VISIBLE
        findViewById<PendantImageView>(R.id.tv_icon).pendant = LevelPendantResolver.Companion.resolvePendant(AgoreCallManager.getInstance().peerUserInfo?.pendant, null)
    }

    override fun onCallRefused() {
        Toast.makeText(this, "Refuse to answer", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onLineBusy() {
        Toast.makeText(this, "Line is busy.", Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Switches the layout to the connected state. The gift tip animation plays only while the
     * stored isGiftTip preference is still true.
     */
    override fun onCallConnected() {
        findViewById<TextView>(R.id.tv_state).text = "Connected"
        findViewById<TextView>(R.id.tv_state).visibility = View.VISIBLE
        findViewById<CallSoonView>(R.id.csv_calling).visibility = View.GONE
        findViewById<FrameLayout>(R.id.fl_gift).visibility = View.VISIBLE
        if (isGiftTip) {
            findViewById<MeetSvgaView>(R.id.msv_gift_tip).visibility = View.VISIBLE
            findViewById<MeetSvgaView>(R.id.msv_gift_tip).setAssetsSrc("agore_gift_hreat.svga")
            var layoutParams = findViewById<MeetSvgaView>(R.id.msv_gift_tip).layoutParams as FrameLayout.LayoutParams
            // Sets the tip's left margin: screen width minus 10 dp, divided by 6, times 5, then
            // minus 45 dp. For example, a 1080 px screen with 30 px for 10 dp and 135 px for 45 dp
            // gives 1050/6*5-135 = 740 px.
            layoutParams.leftMargin =
                ((DeviceInfo.getScreenWidth(this) - DeviceInfo.dpToPx(this, 10f)) / 6f * 5f - DeviceInfo.dpToPx(this, 45f)).toInt()
            layoutParams.gravity = Gravity.BOTTOM
            findViewById<MeetSvgaView>(R.id.msv_gift_tip).layoutParams = layoutParams

        }
    }

    /**
     * Hides the request prompt and lets other overlays through again. requestGiftMessage is left
     * as it is.
     */
    fun hideRequestGift() {
        isRequestGiftShowing = false
        findViewById<FrameLayout>(R.id.fl_request_gift).visibility = View.GONE
    }

    /**
     * Handles what the gift screen returns, opened with request code 123. Only outer result 200
     * with data is processed. The "type" extra picks the request path or the send path, and a
     * missing type counts as a send.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 123 && resultCode == 200 && intent != null) {
            when (intent.getStringExtra("type") ?: "send_gift") {
                "request_gift" -> {
                    // The inner result_code extra, not the activity result, decides success.
                    // Missing gift id or count extras fall back to 1.
                    val resultCode = intent.getIntExtra("result_code", 0)
                    if (resultCode == 200) {
                        val gm = CustomMessage()
                        // A successful gift request is added to the list as an inst 2 entry,
                        // stamped by addGiftMessage.
                        gm.inst = 2
                        gm.isSelf = true
                        gm.inst_gift_id = intent.getIntExtra("gift_id", 1)
                        gm.inst_gift_sum = intent.getIntExtra("gift_sum", 1)
                        addGiftMessage(gm)


                        // 做了成功埋点
                        val giftId = intent.getIntExtra("gift_id", 1)
                        val trackData = BaseTrackData()
                        trackData.operateCode = "t000_chat_livechat_reqgift_suc"
                        trackData.entrance = "1"
                        trackData.statisticsObj = giftId.toString()
                        trackInsert104(trackData)
                    }
                }
                else -> {
                    val resultCode = intent.getIntExtra("result_code", 0)
                    if (resultCode == 200) {
                        val giftId = intent.getIntExtra("gift_id", 1)
                        // Dynamic gifts also play through showGiftAnimation. Every successful send
                        // adds an inst 4 entry to the list.
                        if (GiftManager.isDynamicGift(giftId))
                            showGiftAnimation(intent.getIntExtra("gift_id", 1),
                                intent.getIntExtra("gift_sum", 1), true)
                        val gm = CustomMessage()
                        gm.inst = 4
                        gm.isSelf = true
                        gm.gift = GiftBean(id = intent.getIntExtra("gift_id", 1),
                            sum = intent.getIntExtra("gift_sum", 1))

                        addGiftMessage(gm)

                        // The gift-pack popup's return value becomes isLaunchingOther, so the next
                        // pause does not open the floating window if the popup opened something.
                        isLaunchingOther = GiftPackManager.INSTANCE.showAutoPopup(
                            this,
                            AgoreCallManager.getInstance().peerAimId
                        )

                        // Gender 0 records the male success event. Any other value records the
                        // female one.
                        if (UserInfo.Companion.getInstance().getGender() == 0) {
                            val trackData = BaseTrackData()
                            trackData.operateCode = "t000_chat_livechat_sendsuc_male"
                            trackData.entrance = "1"
                            trackData.statisticsObj = giftId.toString()
                            trackInsert104(trackData)
                        } else {
                            val trackData = BaseTrackData()
                            trackData.operateCode = "t000_chat_livechat_sendsuc_female"
                            trackData.entrance = "1"
                            trackData.statisticsObj = giftId.toString()
                            trackInsert104(trackData)
                        }
                    } else if (resultCode == 201) {
                        presenter?.startAudioChat(this, -1)
                    }
                }
            }
        }
    }

    /**
     * Clicks are told apart by comparing the clicked view with each looked-up view. Each branch
     * updates the call or the gift state and records a tracking event.
     */
    override fun onClickEvent(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_earpiece) -> {
                // Flips the local speaker flag, passes it to the call manager and redraws the
                // icon. The icon follows the local flag, not the engine.
                isSpeakerOn = !isSpeakerOn
                AgoreCallManager.getInstance().notifyPeerSpeakerphone(isSpeakerOn)
                updateEarpieceIcon()
            }
            findViewById<ImageView>(R.id.iv_hang_up) -> {
                // State 1 cancels the outgoing call. State 7 suspends the connected call,
                // reporting the call's source and duration. In any state the screen finishes, and
                // tracking is recorded only for gender 0.
                if ( AgoreCallManager.getInstance().callState == 1) {
                    val cm = AgoreCallManager.getInstance()
                    if (cm.callState == 1) {
                        val from = cm.chatFrom
                        cm.cancelVoiceCall()
                        TelriNexManager.Companion.getInstance().cancelVoiceCall(from, false)
                    }
                } else if ( AgoreCallManager.getInstance().callState == 7) {
                    val cm = AgoreCallManager.getInstance()
                    if (cm.callState == 7) {
                        val from = cm.chatFrom
                        // The source and duration are read before suspendVoiceCall runs, so the
                        // values passed on are the ones from before it.
                        val duration = cm.callDurationMs
                        cm.suspendVoiceCall()
                        TelriNexManager.Companion.getInstance().hangUpVoice(from, duration)
                    }
                }
                finish()
                if (UserInfo.Companion.getInstance().getGender() == 0) {
                    val trackData = BaseTrackData()
                    trackData.operateCode = "t000_chat_livechat_select_male"
                    trackData.entrance = "1"
                    trackInsert104(trackData)
                }
            }
            // Closes the screen without isLaunchingOther being set, so onPause may open the
            // floating call window while the call goes on.
            findViewById<ImageView>(R.id.iv_shrink) -> {
                finish()

                val trackData = BaseTrackData()
                trackData.operateCode = "c000_chat_livechat_float_cc"
                trackData.statisticsObj = "1"
                trackInsert104(trackData)
            }
            findViewById<TextView>(R.id.tv_recharge) -> {
                presenter?.startAudioChat(this, 7)

                val trackData = BaseTrackData()
                trackData.operateCode = "c000_chat_livechat_topup_cc"
                trackInsert104(trackData)
                // Set after the presenter call, so the pause caused by the top-up screen does not
                // open the floating window.
                isLaunchingOther = true
            }
            findViewById<ImageView>(R.id.iv_profile) -> {
                // Does nothing when there is no peer user info. Otherwise it opens the peer's
                // detail page and then closes this screen.
                AgoreCallManager.getInstance().peerUserInfo?.let {
                    UserDetailActivity.startDetailPage(
                        this,
                        6,
                        UserDetailActivity.buildUserShowInfo(
                            AgoreCallManager.getInstance().peerAimId.toInt(),
                            it),
                        0,
                        null
                    )

                    finish()
                }
            }
            findViewById<ImageView>(R.id.iv_gift) -> {
                // start the gift send activity
                if (AgoreCallManager.getInstance().callDirection == 1) {
                    GiftSendActivity.Companion.start(
                        this,
                        123,
                        AgoreCallManager.getInstance().peerAimId,
                        "agore_audio",
                        "send_gift",
                        1,
                        1,
                        AgoreCallManager.getInstance().extraInfo
                    )
                } else {
                    GiftSendActivity.Companion.start(
                        this,
                        123,
                        AgoreCallManager.getInstance().peerAimId,
                        "agore_audio",
                        "request_gift",
                        1,
                        1,
                        AgoreCallManager.getInstance().extraInfo
                    )
                }
                isLaunchingOther = true

                if (AgoreCallManager.getInstance().callDirection == 1) {
                    val trackData = BaseTrackData()
                    trackData.operateCode = "c000_chat_livechat_gift_male"
                    trackData.entrance = "1"
                    trackInsert104(trackData)
                } else {
                    val trackData = BaseTrackData()
                    trackData.operateCode = "c000_chat_livechat_reqgift"
                    trackData.entrance = "1"
                    trackInsert104(trackData)
                }
                // The first press of the gift button clears the stored tip flag for good and
                // removes the tip animation.
                isGiftTip = false
                findViewById<MeetSvgaView>(R.id.msv_gift_tip).visibility = View.GONE
                findViewById<MeetSvgaView>(R.id.msv_gift_tip).clearImage()
            }
            findViewById<GiftShowView>(R.id.fl_show_gift) -> {
                hideGiftShow()
            }
            findViewById<TextView>(R.id.tv_request_gift_no) -> {
                // Declining hides the prompt, returns the original request to the peer through the
                // presenter and adds an inst 6 entry with the same gift id and count. With no
                // stored request, it only hides.
                hideRequestGift()
                if (requestGiftMessage == null)
                    return
                presenter?.sendGiftMessage(
                    AgoreCallManager.getInstance().peerAimId,
                    requestGiftMessage!!)
                val cm = CustomMessage()
                cm.isSelf = true
                cm.inst = 6
                cm.inst_gift_id = requestGiftMessage!!.inst_gift_id
                cm.inst_gift_sum = requestGiftMessage!!.inst_gift_sum
                addGiftMessage(cm)

                val trackData = BaseTrackData()
                trackData.operateCode = "c000_chat_livechat_reqrefuse"
                trackData.entrance = "1"
                trackInsert104(trackData)
            }
            findViewById<TextView>(R.id.tv_request_gift_ok) -> {
                if (requestGiftMessage == null) {
                    hideRequestGift()
                    return
                }
               // A VIP gift goes through the presenter's permission check. A gift the user cannot
               // afford opens the purchase dialog for price times count; for example, price 50 and
               // count 3 asks for 150. Otherwise the gift is sent with a loading dialog and a
               // callback listener. The tracking event is recorded in all three cases.
               if (GiftManager.isVipGift(requestGiftMessage!!.inst_gift_id)) {
                    presenter?.checkCallPermission(this)
                   isLaunchingOther = true
                } else {
                   if (!GiftManager.canAffordGift(requestGiftMessage?.inst_gift_id?:1, requestGiftMessage?.inst_gift_sum?:1)) {
                       val cost = app.gift.send.GiftManager.getGiftPrice(requestGiftMessage?.inst_gift_id?:1)
                       PayManager2.INSTANCE.showBuyDialog(this@AgoreAudioChatActivity, cost * (requestGiftMessage?.inst_gift_sum ?: 1), 2)
                       isLaunchingOther = true


                   } else {
                       // Hidden before the loading dialog appears. While that dialog shows,
                       // isGiftSendable stays false, so no new prompt can replace it.
                       hideRequestGift()
                       showLoading()
                       presenter?.sendGiftMessageWithCallback(
                           AgoreCallManager.getInstance().peerAimId,
                           requestGiftMessage!!, AudioChatGiftListener(this)
                       )

                   }
                }
                val trackData = BaseTrackData()
                trackData.operateCode = "c000_chat_livechat_reqsend"
                trackData.entrance = "1"
                trackInsert104(trackData)
            }
        }
    }

    /**
     * Adds the screen to the shared activity stack and closes it at once unless the call is in
     * state 1 or 7. The remove in onDestroy keeps the stack balanced.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getStringExtra("start_from")
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().activities.add(this)
        if (AgoreCallManager.getInstance().callState != 7
            && AgoreCallManager.getInstance().callState != 1) {
            finish()
        }
    }

    /**
     * Stops the pulse and the calling ticker and releases the tip player before the views go away.
     */
    override fun onDestroy() {
        coinAnimator.cancel()
        ActivityStack.getInstance().activities.remove(this)
        findViewById<CallSoonView>(R.id.csv_calling).stopTicker()
        findViewById<MeetSvgaView>(R.id.msv_gift_tip).release()
        super.onDestroy()
    }

    /**
     * The back key is consumed while a request prompt is open, so it cannot be dismissed that way.
     * With a gift overlay open, back closes the overlay instead of leaving.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRequestGiftShowing) {
                return true
            }
            if (isGiftShowing){
                hideGiftShow()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * While the call is ringing or connected, leaving the screen by any means other than an action
     * that set isLaunchingOther asks the call service for the floating call window. The flag is
     * reset here on every pause in those states.
     */
    override fun onPause() {
        isResumed = false
        if (AgoreCallManager.getInstance().callState == 1 ||
            AgoreCallManager.getInstance().callState == 7
        ) {
            if (!isLaunchingOther) {
                AgoreCallManager.getInstance().serviceBinder?.service?.postCallFloatInit()
            }
            isLaunchingOther = false
        }


        super.onPause()
    }

    /**
     * Restarts the ring timeout each time the screen comes to the front and refreshes the balance,
     * which may have changed on a screen opened from here.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        AgoreCallManager.getInstance().startRingTimeout()
        updateDiamondDisplay()
    }

    /**
     * Can be called from the timer, a tap on the overlay or the back key. It removes any pending
     * timed hide, so a hide posted earlier cannot close a later overlay.
     */
    fun hideGiftShow() {
        mainHandler.removeCallbacks(hideGiftShowRunnable)
        findViewById<GiftShowView>(R.id.fl_show_gift).visibility = View.GONE
        findViewById<MeetSvgaView>(R.id.msv_show_gift_icon).clearImage()
        isGiftShowing = false
    }

    /**
     * The balance text is always refreshed. On outgoing calls (direction 1), a balance below twice
     * the per-call price turns the text red and starts the pulse; for example, with a price of 60,
     * anything under 120 pulses.
     */
    private fun updateDiamondDisplay() {
        findViewById<TextView>(R.id.tv_diamond).text =
            WalletManager.Companion.getInstance().getAvailableBalance().toInt().toString()

        if (AgoreCallManager.getInstance().callDirection == 1){
            if ( WalletManager.Companion.getInstance().calculateBalance() < CallManager.callPrice * 2){
                findViewById<TextView>(R.id.tv_diamond).setTextColor(Color.parseColor("#FF4B43"))
                coinAnimator.start()
            }else{
                findViewById<TextView>(R.id.tv_diamond).setTextColor(Color.parseColor("#FFFFFF"))
                // Cancelling leaves the views at whatever frame they were on, so alpha and scale
                // are put back to 1 here.
                coinAnimator.cancel()
                findViewById<ImageView>(R.id.iv_coin).alpha = 1f
                findViewById<TextView>(R.id.tv_diamond).alpha = 1f
                findViewById<ImageView>(R.id.iv_coin).scaleX = 1f
                findViewById<ImageView>(R.id.iv_coin).scaleY = 1f
            }
        }
    }

    private fun updateEarpieceIcon() {
        if (isSpeakerOn) {
            val res = com.nearby.chat.social.online.R.drawable.ic_chat_agore_put_in
            findViewById<ImageView>(R.id.iv_earpiece).setImageResource(res)
        } else {
            val res = com.nearby.chat.social.online.R.drawable.ic_chat_agore_put_out
            findViewById<ImageView>(R.id.iv_earpiece).setImageResource(res)
        }
    }

    /**
     * Delivered on the main thread after a gift purchase, so the balance and low-balance warning
     * update while the call is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWalletInfo(event: GiftPurchasedEvent) {
        updateDiamondDisplay()
    }

    /**
     * Kept in user preferences and defaults to true until the gift button is pressed.
     */
    private var isGiftTip by UserPreference<Boolean>("keyAgoreGiftTip", true)
    /**
     * Requests that arrived while isGiftSendable was false. updateElapsedTime drains them oldest
     * first.
     */
    private val pendingRequestGifts = ArrayList<CustomMessage>()

    /**
     * A gift animation or request prompt may open only when neither is already up, the screen is
     * resumed and no loading dialog is showing.
     */
    override fun isGiftSendable(): Boolean {
        return !isGiftShowing && !isRequestGiftShowing && isResumed && !loadingDialog.isShowing
    }

    /**
     * Opens the full-screen gift animation. Only animations triggered by an incoming message close
     * themselves after 3000 ms. The others stay until the user taps the overlay or presses back.
     */
    override fun showGiftAnimation(resId: Int, count: Int, isSelf: Boolean, isFromMessage: Boolean) {
        isGiftShowing = true
        findViewById<GiftShowView>(R.id.fl_show_gift).visibility = View.VISIBLE
        findViewById<GiftShowView>(R.id.fl_show_gift).showGift(count, resId, isSelf, false, AgoreCallManager.getInstance().isUkMaleUser)

        if (isFromMessage)
            mainHandler.postDelayed(hideGiftShowRunnable, 3000L)
    }
    /**
     * Shows a peer's gift request at once when nothing is blocking. Otherwise it queues the
     * request for updateElapsedTime.
     */
    override fun enqueueRequestGift(message: CustomMessage) {
        if (isGiftSendable())
            showRequestGift(message)
        else
            pendingRequestGifts.add(message)
    }

    /**
     * Stamps the entry with the current time, which starts the 10000 ms highlight checked in
     * updateElapsedTime. It then puts the entry at the top, notifies only that one insertion and
     * scrolls to it.
     */
    override fun addGiftMessage(msg: CustomMessage) {
        msg.speedShowStartTime = System.currentTimeMillis()
        giftMessages.add(0, msg)
        giftListAdapter?.setData(giftMessages)
        giftListAdapter?.notifyItemRangeInserted(0, 1)
        findViewById<ClickRecyclerView>(R.id.rv_gift_show_list).scrollToPosition(0)
    }
}
