/*
 * Shows a bottom-sheet offer for the first goods group from PayManager2, with a countdown to its
 * expiry, a shimmering price banner and a list of bundled rewards. initView loads the goods, the
 * price and the timer, and initData builds the reward rows that GoodsAdapter renders. Tapping buy
 * runs startPay, which needs Play SKU details, then startRecharge, then requestPayment, which
 * installs a StayBuyPayListener. onDestroy cancels the timer and animator, clears that listener
 * and unregisters from PayManager2. The companion keeps the persisted offer clock and the launch
 * gate.
 */
package com.tech.chat.pay.view

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.nearby.chat.social.online.R
import com.tech.chat.bean.FemaleGuider
import com.tech.chat.bean.GoodsResponse
import com.tech.chat.pay.PayManager
import com.tech.mvpframework.base.BaseApplication

import app.wallet.UserInfo
import app.chat.listener.showToast
import app.chat.media.FemaleGuideManager
import app.gift.send.GiftManager
import app.pay.goods.PayManager2
import app.pay.goods.StayBuyPayListener
import app.track.BaseTrackData
import app.capture.Preference
import app.capture.PreferenceDelegate
import app.capture.DeviceInfo
import app.wallet.ServerTimeSync
import com.bumptech.glide.Glide
import app.util.ext.trackInsert59
import app.util.ext.trackInsert104

import kotlinx.android.synthetic.main.dialog_stay_buy.*
import kotlinx.android.synthetic.main.item_stay_buy.view.*

class StayBuyDialogActivity : BottomDialogActivity() {

    // Stays null when the offer has already expired, so the start and cancel calls on it do
    // nothing in that case.
    private var countDownTimer: CountDownTimer? = null
    private var priceAnimator: ValueAnimator? = null
    // Reward rows added in this order: currencies, then cards, then gifts. GoodsAdapter reads this
    // list by position.
    private val items = mutableListOf<StayBuyItem>()

    private var goodsResponse: GoodsResponse? = null

    // Persisted flag. It is true until the first onDestroy, which sends the one-off tracking event
    // and guide and then sets it to false.
    var isFirstShow by PreferenceDelegate("KEY_FIRST_SHOW_BUY_GROUP", true)

    val allGoods = PayManager2.INSTANCE.getGoods2()

    // Relies on goodsResponse set in initView. While it is still null, no rows are added and the
    // screen finishes.
    override fun initData() {
        BaseTrackData().apply {
            operateCode = "f000_promote1_show"
            // The level is reported one higher than stored, so level 3 is sent as "4".
            statisticsObj = (UserInfo.Companion.getInstance().getLevel() + 1).toString()
        }.trackInsert104()
        goodsResponse?.attach_info?.apply {
            currency?.forEach {
                this@StayBuyDialogActivity.items.add(
                    StayBuyItem(
                        it.name,
                        getTypeName(it.name),
                        it.count.toString(),
                        getString(R.string.buy_group_gems_des)
                    )
                )
            }
            // This is attach_info's items, not the activity list it is copied into.
            items?.forEach {
                this@StayBuyDialogActivity.items.add(
                    StayBuyItem(
                        it.name,
                        getTypeName(it.name),
                        it.count.toString(),
                        getString(R.string.buy_group_message_card_des)
                    )
                )
            }
            gifts?.forEach {
                // getGiftOrDefault means an unknown gift id still produces a row, with that
                // default's name and image.
                val vo = GiftManager.getGiftOrDefault(it.id)
                this@StayBuyDialogActivity.items.add(StayBuyItem("Gift", vo.name, it.count.toString(), getString(R.string.buy_group_gift_des), vo.image))
            }
        }

        // With nothing to show, the dialog closes before an adapter is attached.
        if (items.isEmpty()) {
            finish()
            return
        }
        recycler_view.adapter = GoodsAdapter()
        track()
    }

    // Maps a raw reward name to a display string. Any name other than "integral" or "chat_card" is
    // shown as a gem.
    private fun getTypeName(name: String): String {
        return when (name) {
            "integral" -> getString(R.string.daily_point)
            "chat_card" -> getString(R.string.daily_message_card)
            else -> getString(R.string.daily_gem)
        }
    }

    // Splits milliseconds into zero-padded hours, minutes and seconds. For example, 3,725,000 ms
    // gives 1 h, then (3,725,000 − 3,600,000) / 60,000 = 2 min, then 5,000 / 1,000 = 5 s, shown as
    // 01:02:05.
    private fun updateCountdown(millisUntilFinished: Long) {
        val hours = millisUntilFinished / 3600000
        val minutes = (millisUntilFinished - hours * 1000 * 60 * 60) / 60000
        val secs = (millisUntilFinished - hours * 1000 * 60 * 60 - minutes * 60 * 1000) / 1000
        if (hours > 9) {
            tv_hour.text = hours.toString()
        } else {
            tv_hour.text = "0${hours}"
        }
        if (minutes > 9) {
            tv_min.text = minutes.toString()
        } else {
            tv_min.text = "0${minutes}"
        }
        if (secs > 9) {
            tv_sec.text = secs.toString()
        } else {
            tv_sec.text = "0${secs}"
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only the first group is offered, and a missing group closes the screen at once.
        goodsResponse = PayManager2.INSTANCE.getGoodsGroup()?.firstOrNull()
        if (goodsResponse == null) {
            finish()
            return
        }
        // Once past expiry, all fields show 00 and no timer is created.
        if (Companion.getExpireTime() < ServerTimeSync.getInstance().currentServerTime()) {
            updateCountdown(0)
        } else {
            val expireTime = Companion.getExpireTime() - ServerTimeSync.getInstance().currentServerTime()
            // The timer runs for the remaining time and ticks each second. onFinish forces the
            // display to zero because the last tick may not reach exactly 0.
            countDownTimer = object : CountDownTimer(expireTime, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    updateCountdown(millisUntilFinished)
                }

                override fun onFinish() {
                    updateCountdown(0)
                }

            }
        }

        val goodsSku = goodsResponse?.id
        val price = goodsResponse?.amount ?: 0f
        val skuDetails = PayManager.getInstance2().getSkuDetails(goodsSku)

        kotlin.run {
            // Prefers Play's localized price string. Without SKU details it falls back to the
            // server amount, for example 4.99 becomes "USD4.99".
            val display = if (skuDetails != null) skuDetails.price else "USD$price"
            tv_price.text = display
        }
        tv_original_price.text = "USD" + (goodsResponse?.attach_info?.origin_price ?: 0f)
        // Assigning the flag outright replaces any other paint flags on this view.
        tv_original_price.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        // Posting waits for layout, so iv_light.width is real. The sweep starts fully off-screen
        // on the left and ends at the screen's right edge.
        iv_light.post {
            priceAnimator = ValueAnimator.ofFloat(-iv_light.width.toFloat(), DeviceInfo.utils.screenWidth(this).toFloat())
            priceAnimator?.apply {
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                duration = 1500
                addUpdateListener {
                    val value = it.animatedValue as Float
                    iv_light.translationX = value
                }
                start()
            }
        }

        recycler_view.layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.custom_divider))
        recycler_view.addItemDecoration(dividerItemDecoration)
        // Started only after the views are set up. It is cancelled in onDestroy.
        countDownTimer?.start()
        btn_subscribe.setOnClickListener(ButtonClickListener(DETERMINE, this))
        iv_close.setOnClickListener(ButtonClickListener(CANCEL, this))
        // Paired with removeBuyActivity in onDestroy.
        PayManager2.INSTANCE.addBuyActivity(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_stay_buy
    }

    override fun onDestroy() {
        super.onDestroy()
        priceAnimator?.cancel()
        BaseTrackData().apply {
            operateCode = "c000_promote1_close"
            statisticsObj = (UserInfo.Companion.getInstance().getLevel() + 1).toString()
        }.trackInsert104()
        // Runs once per install, on the first close of this dialog.
        if (isFirstShow) {
            BaseTrackData().apply {
                operateCode = "t000_teammeete_promote1get"
                statisticsObj = (UserInfo.Companion.getInstance().getLevel() + 1).toString()
            }.trackInsert104()
            isFirstShow = false
            FemaleGuideManager.getInstance().sendGuide(5)
        }
        countDownTimer?.cancel()
        // Drops the StayBuyPayListener set in requestPayment, which holds a reference to this
        // activity.
        PayManager.getInstance2().setListener(null)
        PayManager2.INSTANCE.removeBuyActivity(this)
    }

    private fun track() {
        BaseTrackData().apply {
            operateCode = "f000"
            statisticsObj = "com.meete.chat.promote1"
        }.trackInsert59()
    }

    // Holds the activity explicitly and switches on kind, so one class serves both buttons.
    private class ButtonClickListener(private val kind: Int, private val activity: StayBuyDialogActivity) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (kind) {
                DETERMINE -> {
                    // Buying does nothing when no goods were loaded.
                    activity.goodsResponse?.let {
                        BaseTrackData().apply {
                            operateCode = "c000_promote1_buy"
                            statisticsObj = (UserInfo.Companion.getInstance().getLevel() + 1).toString()
                        }.trackInsert104()
                        activity.startPay(it)
                    }
                }
                CANCEL -> activity.finish()
            }
        }
    }

    // Exposed as a plain field for Java callers. The failure callback of startPay resets it to
    // false.
    @JvmField
    var payInProgress = false
    private fun startPay(goodsResponse: GoodsResponse) {
        AppsFlyerLib.getInstance().trackEvent(
            BaseApplication.application,
            "payup_click",
            null
        )
        // The click is logged to both analytics services before the SKU check, so it is counted
        // even when the purchase cannot proceed.
        FirebaseAnalytics.getInstance(BaseApplication.application).logEvent("payup_click", null)
        val goodsSku = goodsResponse.id
        val skuDetails = PayManager.getInstance2().getSkuDetails(goodsSku)
        // Without Play SKU details there is no price or currency to send, so the purchase stops
        // here with a toast.
        if (skuDetails == null) {
            showToast("Google Play Connection Error")
            return
        }
        val userId = UserInfo.Companion.getInstance().getUserId()
        // Divides Play's micro-units by 1000, so 4,990,000 micros becomes 4990.0.
        val goodsPrice = (skuDetails.priceAmountMicros / 1000f)
        val currency = skuDetails.priceCurrencyCode
        // On success the returned transaction id is passed on to the Play purchase. On failure the
        // message is shown as a toast.
        PayManager2.INSTANCE.startRecharge(
            userId,
            goodsPrice,
            currency,
            goodsSku,
            (if (TextUtils.isEmpty(goodsResponse.name)) "buy diamond" else goodsResponse.name),
            this,
            { tranId ->
                verifyPayment(tranId, goodsSku, skuDetails.price)
            },
            { msg ->
                payInProgress = false
                showToast(msg)
            }, null
        )
    }

    // Forwards to requestPayment; the price argument is not used here.
    private fun verifyPayment(tranId: String, goodsSku: String?, price: String?) {
        requestPayment(tranId, goodsSku)
    }

    fun requestPayment(tranId: String?, goodsSku: String?) {
        // The listener must be in place before startPurchase so the purchase result reaches this
        // screen.
        PayManager.getInstance2().setListener(StayBuyPayListener(this, goodsSku))
        PayManager.getInstance2().startPurchase(this, goodsSku, tranId)
    }

    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivItem = itemView.iv_item
        val tvName = itemView.tv_name
        val tvDes = itemView.tv_des
        val tvAmount = itemView.tv_amount
    }

    private inner class GoodsAdapter : RecyclerView.Adapter<ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(this@StayBuyDialogActivity).inflate(R.layout.item_stay_buy, parent, false)
            return ItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Row icons depend on type. Types other than the four listed leave the image untouched.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.tvAmount.text = "x" + item.amount
            holder.tvName.text = item.name
            holder.tvDes.text = item.des
            when (item.type) {
                "diamond" -> {
                    holder.ivItem.setImageResource(R.drawable.icon_buy_group_diamond)
                }

                "integral" -> {
                    holder.ivItem.setImageResource(R.drawable.icon_buy_group_diamond)
                }

                "Gift" -> {
                    // Gift rows carry an image URL from the gift data and load it through Glide.
                    Glide.with(this@StayBuyDialogActivity)
                        .load(item.img)
                        .into(holder.ivItem)
                }

                "chat_card" -> {
                    holder.ivItem.setImageResource(R.drawable.ic_get_diamond_message_card)
                }
            }
        }

    }

    // type is the raw reward name, or "Gift" for gifts. img is only filled for gifts.
    private class StayBuyItem(var type: String, var name: String, var amount: String, var des: String, var img: String = "")

    // Companion.getExpireTime() in initView refers to this companion.
    companion object {

        private const val DETERMINE = 0
        private const val CANCEL = 1

        /**
         * Persisted. When true, launchIfAvailable shows the expired toast instead of opening the
         * screen.
         */
        var isPaySuccess by Preference("KEY_BUY_GROUP_PAY_SUCCESS", false)
        /**
         * Persisted start of the offer window. 0 means it has not started yet.
         */
        private var lastTime by PreferenceDelegate<Long>("KEY_BUY_GROUP_TIME", 0L)

        // The offer expires 24 hours after the first time this is asked for.
        private fun getExpireTime(): Long {
            // The first call sets the window's start to the current server time. With a start of
            // 1,000,000, expiry is 87,400,000.
            if (lastTime == 0L) {
                lastTime = ServerTimeSync.getInstance().currentServerTime()
            }
            return lastTime + 24 * 60 * 60 * 1000L
        }

        /**
         * The three refusal cases all show the same expired message. Because getExpireTime runs
         * first, the very first call starts the 24-hour window.
         */
        fun launchIfAvailable() {
            val currentTime = ServerTimeSync.getInstance().currentServerTime()
            when {
                currentTime > getExpireTime() -> {
                    Toast.makeText(
                        BaseApplication.application,
                        BaseApplication.application.getString(R.string.buy_group_expired),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                isPaySuccess -> {
                    Toast.makeText(
                        BaseApplication.application,
                        BaseApplication.application.getString(R.string.buy_group_expired),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                !PayManager2.INSTANCE.isOneTimeOfferAvailable(1) -> {
                    Toast.makeText(
                        BaseApplication.application,
                        BaseApplication.application.getString(R.string.buy_group_expired),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {
                    val intent = Intent(BaseApplication.application, StayBuyDialogActivity::class.java)
                    // The application context is not an activity, so a new task is needed to start
                    // one from it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApplication.application.startActivity(intent)
                }
            }
        }

    }
}
