/*
 * A bottom popup lets the user pick a gift from a horizontal list, edit a hello message and send
 * both to another user. While it is showing, a separate full-screen dimming view sits in its own
 * window behind it. show adds that view and dismiss removes it, and isAttached records whether it
 * is in place. show fills the list and profile fields and wires the send button. The button checks
 * VIP gating and wallet balance before calling sendGift, whose callback reports the outcome
 * through the optional sendResultCallback and re-enables the inputs.
 */
package app.ui.gift

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.nearby.chat.social.online.R
import com.tech.chat.bean.GiftVo
import com.tech.chat.bean.UserShowInfo
import com.tech.chat.main.ui.adapter.GiftAdapter
import com.tech.im.message.bean.CustomMessage

import de.hdodenhof.circleimageview.CircleImageView

import app.wallet.UserInfo
import app.wallet.WalletManager
import app.track.BaseTrackData
import app.util.ext.trackInsert104
import app.capture.DeviceInfo
import app.capture.Preference
import app.subscription2.SubscriptionManager
import app.pay.goods.PayManager2
import app.gift.send.GiftManager
import app.chat.listener.toImageUrl

import java.math.BigDecimal

class GiftPopupWindow(private val context: Context) : PopupWindow(context) {

    /**
     * The service is looked up again on every access; the popup keeps no stored reference to it.
     */
    private val windowManager: WindowManager
        get() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Created once on first use and reused by every show; key events on it go to a BackKeyListener
     * bound to this popup.
     */
    val scrimView: View by lazy {
        View(context).apply {
            setBackgroundColor(Color.parseColor("#be000000"))
            fitsSystemWindows = false
            setOnKeyListener(BackKeyListener(this@GiftPopupWindow))
        }
    }
    /**
     * setRandomHelloText picks an index from 0 to 24, so this array needs at least 25 entries.
     */
    private val helloTexts: Array<String> by lazy { context.resources.getStringArray(R.array.gift_hello_text) }
    /**
     * True while scrimView is added to the window manager; show and the dismiss listener keep it
     * in step.
     */
    private var isAttached = false

    private val rvGifts: RecyclerView
    private val civGiftAvatar: CircleImageView
    private val btnSendGift: Button
    private val etMessage: TextView
    private val ivVerify: ImageView
    private val giftAdapter: GiftAdapter
    private val tvTips: TextView
    private val tvName: TextView

    /**
     * Read from and written to preferences under "USER_ID", defaulting to 0; sendGift passes it as
     * the sending user.
     */
    private var userId: Int by Preference("USER_ID", 0)

    /**
     * Receives whether the send succeeded and the target's user id; when null, results are not
     * reported anywhere.
     */
    private var sendResultCallback: ((Boolean, Int) -> Unit)? = null

    fun setSendResultCallback(callback: ((success: Boolean, targetId: Int) -> Unit)?) {
        sendResultCallback = callback
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_send_gift, null)
        contentView = view
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        // Together with ADJUST_RESIZE below, this lets the keyboard open for the message field
        // with the popup resized above it.
        inputMethodMode = INPUT_METHOD_NEEDED

        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        // Back closes the popup, which runs the dismiss listener and removes the scrim.
        contentView.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                true
            } else {
                false
            }
        }
        animationStyle = R.style.GiftPopStyle
        // Removing the scrim here pairs with the addView in show, so each dismiss clears the
        // dimming.
        setOnDismissListener {
            windowManager.removeView(scrimView)
            isAttached = false
        }

        rvGifts = contentView.findViewById(R.id.recycler_gifts)
        civGiftAvatar = contentView.findViewById(R.id.civ_avatar)
        btnSendGift = contentView.findViewById(R.id.btn_send)
        etMessage = contentView.findViewById(R.id.et_message)
        ivVerify = contentView.findViewById(R.id.iv_verify)
        if (UserInfo.Companion.getInstance().gender2 == 0) {
            etMessage.text = "Send her a gift and say hello directly"
        } else {
            etMessage.text = "Send him a gift and say hello directly"
        }
        etMessage.addTextChangedListener(MessageWatcher(this))
        setRandomHelloText()
        contentView.findViewById<ImageView>(R.id.iv_change).setOnClickListener(HelloPickupClickListener(this))

        // The adapter starts empty; show reloads it with the panel gifts each time.
        giftAdapter = GiftAdapter(context).apply {
            clearData()
            onItemClickListener = GiftItemClickListener(this)
        }
        rvGifts.adapter = giftAdapter
        rvGifts.clipToPadding = false
        rvGifts.clipChildren = false
        // The 18dp side padding with clipToPadding off lets the first and last gifts scroll into
        // the padded edges instead of being cut off.
        rvGifts.layoutManager = LinearLayoutManager(rvGifts.context, RecyclerView.HORIZONTAL, false)
        val paddH = DeviceInfo.dipToPx(rvGifts.context, 18f)
        rvGifts.setPadding(paddH, 0, paddH, 0)
        tvTips = contentView.findViewById(R.id.tv_gift_tips)
        tvName = contentView.findViewById(R.id.tv_name)
    }

    fun setRandomHelloText() {
        // Both ends of 0..24 are inclusive, so one of 25 entries is chosen.
        etMessage.text = helloTexts[(0..24).random()]
    }

    /**
     * parent supplies both the anchor for the popup and the window token for the scrim window.
     */
    fun show(parent: View, userInfo: UserShowInfo) {
        // A scrim still attached from an earlier show is removed first, because adding a view that
        // already has a parent would throw.
        if (scrimView.parent != null) {
            windowManager.removeView(scrimView)
            isAttached = false
        }
        // The gift list and selection are rebuilt on every show, so an earlier choice does not
        // carry over.
        giftAdapter.clearData()
        giftAdapter.addData(GiftManager.getPanelGifts())
        giftAdapter.resetSelectedPosition()
        rvGifts.adapter = giftAdapter
        val authenticateState = userInfo.authenticateState
        // Only an authenticateState of 1 shows the verified badge.
        if (authenticateState == 1) {
            ivVerify.visibility = View.VISIBLE
        } else {
            ivVerify.visibility = View.GONE
        }
        tvName.text = userInfo.nickname
        val windowToken = parent.windowToken
        // Dimmed backdrop is added as its own window behind the popup
        if (!isAttached) {
            isAttached = true
            // This local shadows the windowManager property, so the property is reached as
            // this.windowManager below.
            val windowManager = WindowManager.LayoutParams()
            windowManager.width = WindowManager.LayoutParams.MATCH_PARENT
            windowManager.height = WindowManager.LayoutParams.MATCH_PARENT
            windowManager.format = PixelFormat.TRANSLUCENT
            windowManager.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            windowManager.token = windowToken
            this.windowManager.addView(scrimView, windowManager)
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        BaseTrackData().apply {
            operateCode = "f000_match_hello_popshow"
        }.trackInsert104()
        tvTips.text = context.resources.getString(R.string.gift_tips, userInfo.nickname)

        rvGifts.scrollToPosition(giftAdapter.getSelectedPosition())
        // The listener is replaced on each show so that it uses the current userInfo.
        btnSendGift.setOnClickListener {
            // Inputs are disabled against repeated taps; each early return below re-enables them,
            // and a real send leaves them disabled until the callback.
            btnSendGift.isEnabled = false
            etMessage.isEnabled = false
            val selectedGiftVo = giftAdapter.getItem(giftAdapter.getSelectedPosition())
            if (selectedGiftVo == null) {
                Toast.makeText(context, "Send Error!Code:-1", Toast.LENGTH_SHORT).show()
                btnSendGift.isEnabled = true
                etMessage.isEnabled = true
                return@setOnClickListener
            }
            BaseTrackData().apply {
                operateCode = "c000_match_hello_send"
                statisticsObj = selectedGiftVo.id.toString()
                // tab is the 1-based position of an unedited hello text, for example the fifth
                // entry gives "5"; any other text gives "".
                tab = if (helloTexts.contains(etMessage.text.toString())) {
                    (helloTexts.indexOf(etMessage.text.toString()) + 1).toString()
                } else {
                    ""
                }
            }.trackInsert104()

            // payType 3 gifts get an extra tracking event, with statisticsObj "1" for VIP and "2"
            // otherwise.
            if (selectedGiftVo.payType == 3) {

                BaseTrackData().apply {
                    operateCode = "c000_vipgift_send_click"
                    entrance = "1"
                    statisticsObj = if (UserInfo.Companion.getInstance().isVipUser()) {
                        "1"
                    } else {
                        "2"
                    }
                    }.trackInsert104()
            }
            // Non-VIP users choosing a payType 3 gift are sent to the subscription page instead of
            // sending.
            if (selectedGiftVo.payType == 3 && !UserInfo.Companion.getInstance().isVipUser()) {
                SubscriptionManager.instance.openSubscriptionPage(context, 7)
                btnSendGift.isEnabled = true
                etMessage.isEnabled = true
                return@setOnClickListener
            }
            // If the balance cannot cover the price, for example a balance of 50 against a price
            // of 80 gives -30, the buy dialog opens for that price and nothing is sent.
            if (WalletManager.Companion.getInstance().calculateBalance() - selectedGiftVo.price < 0) {
                btnSendGift.isEnabled = true
                etMessage.isEnabled = true
                PayManager2.INSTANCE.showBuyDialog(context, selectedGiftVo.price, 3)
                return@setOnClickListener
            } else {
                sendGift(userInfo, selectedGiftVo)
            }
        }
        // Only the first facade is used as the avatar; a null path becomes an empty string before
        // conversion to an image URL.
        userInfo.facades?.let {
            if (it.isNotEmpty()) {
                val firstItem = it[0]
                val avatar: String = firstItem.path ?: ""
                val imageUrl = toImageUrl(avatar)
                Glide.with(context)
                    .load(imageUrl)
                    .dontAnimate()
                    .into(civGiftAvatar)
            }
        }
    }

    fun sendGift(
        userInfo: UserShowInfo,
        selectedGiftVo: GiftVo
    ) {

        // The sender is the stored userId and the receiver is userInfo.userId. The message is read
        // from etMessage at send time, so edits up to the tap are included.
        GiftManager.sendGiftFull(
            userId,
            userInfo.userId,
            2,
            selectedGiftVo.id,
            1,
            selectedGiftVo.name,
            true,
            etMessage.text.toString(),
            rel = BigDecimal(0.00),
            giftSource = false,
            object : GiftManager.GiftCallback {
                override fun onResult(
                    code: Int,
                    message: CustomMessage?,
                    money: Float
                ) {
                    // Only code 1 counts as success. In that case the popup dismisses, which also
                    // drops the scrim, before the callback reports true.
                    if (code == 1) {
                        dismiss()
                        sendResultCallback?.invoke(true, userInfo.userId)
                        BaseTrackData().apply {
                            operateCode = "t000_match_hello_sendsuc"
                        }.trackInsert104()
                    } else {
                        // Any other code reports false and shows the code in a toast while the
                        // popup stays open for another try.
                        sendResultCallback?.invoke(false, userInfo.userId)
                        val trackData = BaseTrackData().apply {
                            operateCode = "t000_match_hello_sendfailed"
                        }
                        Toast.makeText(context, "Send Error!Code:$code", Toast.LENGTH_SHORT)
                            .show()
                        trackData.trackInsert104()
                    }
                    // The inputs are re-enabled in both branches, ending the lock set when the
                    // send button was tapped.
                    btnSendGift.isEnabled = true
                    etMessage.isEnabled = true
                }

            })
    }
}
