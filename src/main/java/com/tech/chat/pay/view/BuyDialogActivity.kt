/*
 * Shows a bottom-dialog gem shop and runs a Google Play purchase for the chosen package. On
 * creation it shows a toast that depends on the entrance code, preselects an item from the
 * purchase history, and builds a three-column grid where mark == 1 offers fill a whole row and run
 * a shine animation. Tapping a normal item moves the selection; tapping a mark == 1 item or the
 * purchase button calls startPurchase, which asks PayManager2 for an order and hands the order
 * number to startBilling. The purchasing flag blocks repeat taps until a failure path or
 * onNewIntent clears it. Closing may first offer a rewarded ad, and destroying may launch
 * StayBuyDialogActivity.
 */
package com.tech.chat.pay.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.RetrofitClient
import app.capture.DeviceInfo
import app.capture.Preference
import app.wallet.UserInfo
import app.wallet.WalletManager
import app.ads.AdCallback
import app.ads.RewardAdManager
import app.chat.api.ChatApi
import app.call.ActivityStack
import app.call.AgoreCallManager
import app.abtest.AppConfig
import app.pay.goods.BuyDialogPayListener
import app.pay.goods.PayManager2
import app.pay.goods.RewardAdListener
import app.track.BaseTrackData
import app.chat.listener.showToast
import app.util.ext.logDebugWithTag
import app.util.ext.setBackgroundRes
import app.util.ext.setTextColorRes
import app.util.ext.trackInsert104
import app.util.ext.trackInsert59
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.nearby.chat.social.online.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tech.chat.bean.GoodsResponse
import com.tech.chat.main.ui.dialog.RewardAdWatchDialog
import com.tech.chat.pay.PayManager
import com.tech.mvpframework.base.BaseApplication
import org.json.JSONObject

class BuyDialogActivity : BottomDialogActivity(), View.OnClickListener {

    /**
     * Column count of the grid; full-row items span all three columns, and every other item takes
     * one.
     */
    private val spanCount = 3

    @JvmField
    val goodsList: List<GoodsResponse> = PayManager2.INSTANCE.getAvailableGoods() // 可用商品列表

    /**
     * Index in goodsList of the highlighted normal item; the purchase button buys whatever this
     * points to.
     */
    private var selectedIndex = 0
    /**
     * Lock against double purchases: set when a purchase starts, and cleared on a failure
     * callback, a missing SKU or onNewIntent.
     */
    @JvmField
    var purchasing = false
    /**
     * While false, finish offers the reward-ad dialog for entrance values 1 to 6 instead of
     * closing at once.
     */
    @JvmField
    var adDismissed: Boolean = false
    /**
     * Holds the listener created in finish, which is passed to loadAd with !!.
     */
    var rewardAd: AdCallback? = null

    private lateinit var recyclerView: RecyclerView

    /**
     * Read from the intent with a default of 1; it picks the toast in initView and is sent with
     * every tracking event.
     */
    private var statisticEntrance = 1

    override fun finish() {
        var newAdDialog: RewardAdWatchDialog? = null
        if (!adDismissed && entrance in 1..6) {
            newAdDialog = RewardAdWatchDialog.Companion().tryShow(this)
            newAdDialog?.run {
                trackInsert104(BaseTrackData().apply {
                    operateCode = "f000_ad_lead_show"
                })
                setOkCallback {
                    trackInsert104(BaseTrackData().apply {
                        operateCode = "c000_ad_lead_watch"
                    })
                    showLoading()
                    rewardAd = RewardAdListener(this@BuyDialogActivity, this@run)
                    RewardAdManager.INSTANCE.loadAd(this@BuyDialogActivity, rewardAd!!)
                }
                setCloseCallback {
                    // Calls the base finish directly, so this override is not re-entered and the
                    // ad dialog does not reopen.
                    super.finish()
                }
                show()
            }
        }

        // When tryShow returned null, the screen closes now; otherwise closing waits for the
        // dialog's close callback.
        if (newAdDialog == null) {
            super.finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registers with PayManager2 before anything else; onDestroy removes it again.
        PayManager2.INSTANCE.addBuyActivity(this)
        intent.run {
            statisticEntrance = getIntExtra("STATISTIC_ENTRANCE", 1)
            getFloatExtra("DIAMOND", 0f)
        }
        // Codes 7, 8 and any value above 11 show no toast.
        when (statisticEntrance) {
            1 ->
                showToast(R.string.send_message_no_gems)

            2, 3 ->
                showToast(R.string.send_gift_no_gems)

            4 ->
                showToast(R.string.revoke_no_gems)

            5, 6 ->
                showToast(R.string.start_vchat_no_gems)

            9, 10 ->
                showToast(R.string.next_minute_no_gems)

            11 ->
                showToast(R.string.gift_pack_no_gems)
        }
        // Back presses cannot dismiss the loading dialog while a purchase or ad load is running.
        loadingDialog.setCancelable(false)

        // The first full-row offer; if one exists, the first-purchase default below is skipped.
        val defaultId: GoodsResponse? = goodsList.firstOrNull { it.mark == 1 }

        var initialIndex = -1
        PayManager2.INSTANCE.getDefaultProductId()

        // 1. 如果是第一次购买，默认选中 com.meete.chat.four
        if (TextUtils.isEmpty(PayManager2.INSTANCE.getLastProductId()) && defaultId == null) {
            // indexOfFirst gives -1 when that id is absent, so control falls through to step 2.
            initialIndex = goodsList.indexOfFirst { it.id == "com.meete.chat.four" }
        }

        // 2. 如果之前购买过，按照要求进行选中逻辑判断
        if (initialIndex == -1) {
            val size = goodsList.size
            val lastPositionIndex = size - 1
            val lastPurchasedId = PayManager2.INSTANCE.getLastProductId()
            val matchedGoods = goodsList.firstOrNull { it.id == lastPurchasedId }
            val matchedIndex = matchedGoods?.let { goodsList.indexOf(it) }

            // Example with 5 goods: no matching last id gives 1; a match at index 3 with a
            // continuous count of 1 gives 3; a count of 3 gives min(4, 4) = 4; a match at index 4
            // with count 3 stays at min(4, 5) = 4.
            initialIndex = when {
                matchedIndex == null -> 1 // 找不到匹配，默认为第二个
                PayManager2.INSTANCE.getContinuousCount() < 2 -> matchedIndex // 第一次或第二次连续购买相同，选中该项
                else -> minOf(lastPositionIndex, matchedIndex + 1) // 三次及以上连续购买，选中下一个（不超过最后一个）
            }
        }

        // 设置初始选中状态
        selectedIndex = initialIndex

        //刷新商品信息
        PayManager2.INSTANCE.loadGoodsFromServer(userId, null, null)

        val walletBalance = WalletManager.Companion.getInstance().calculateBalance()
        // The balance is truncated, not rounded, so 12.7 shows as "12".
        findViewById<TextView>(R.id.tv_number)!!.text = walletBalance.toInt().toString()
        recyclerView = findViewById(R.id.list)!!
        val recyclerViewAdapter = GoodsAdapter()
        val layoutManager = GridLayoutManager(this, spanCount)
        // View type 1 (mark == 1) takes all three columns, so each offer sits on its own row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (recyclerViewAdapter.getItemViewType(position)) {
                    1 -> spanCount
                    else -> 1
                }
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = recyclerViewAdapter
        // Adds 10dp above and 5dp on each side of every item; the bottom offset stays zero.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.run {
                    top = DeviceInfo.utils.dipToPx(this@BuyDialogActivity, 10f)
                    right = DeviceInfo.utils.dipToPx(this@BuyDialogActivity, 5f)
                    left = DeviceInfo.utils.dipToPx(this@BuyDialogActivity, 5f)
                }
            }
        })
        findViewById<Button>(R.id.btn_purchase)!!.setOnClickListener {
            // Ignores taps while a purchase is already in progress.
            if (purchasing) return@setOnClickListener
            purchasing = true
            trackPurchaseEvent("c000_gems_topup_pop_cilck", goodsList[selectedIndex].id)
            BaseTrackData().apply {
                operateCode = "j005"
                statisticsObj = goodsList[selectedIndex].id
                trackType = "0"
            }.trackInsert59()
            val params = mapOf(
                "situation" to getStatisticEntrance().toString(),
                "gender" to UserInfo.Companion.getInstance().getGender(),
                "age" to UserInfo.Companion.getInstance().getAge().toString(),
                "purchase_id" to goodsList[selectedIndex].id,
                "purchase_price" to goodsList[selectedIndex].amount,
                "purchase_gems" to goodsList[selectedIndex].num
            )
            // JSONObject.put can throw, for example on a non-finite number; the catch keeps a
            // tracking failure from stopping startPurchase below.
            try {
                val jsonObject = JSONObject()
                for ((key, value) in params) {
                    jsonObject.put(key, value)
                }
                SensorsDataAPI.sharedInstance().track("gems_topup_pop_cc", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            startPurchase(goodsList[selectedIndex])
        }
        // Reports the dialog as shown, with the id of the preselected item.
        trackPurchaseEvent("f000_gems_topup_pop_show", goodsList[selectedIndex].id)

        val params = getStatisticEntrance().toString()
        try {
            val jsonObject = JSONObject()
            jsonObject.put("situation", params)
            SensorsDataAPI.sharedInstance().track("gems_topup_pop_show", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sends a fixed list of product ids joined with "#", whatever goodsList holds.
        BaseTrackData().apply {
            operateCode = "f000"
            statisticsObj = arrayOf(
                "com.meete.chat.first1", "com.meete.chat.three", "com.meete.chat.four", "com.meete.chat.five",
                "com.meete.chat.six", "com.meete.chat.seven", "com.meete.chat.five2", "com.meete.chat.two",
                "com.meete.chat.two2", "com.meete.chat.two3", "com.meete.chat.two4", "com.meete.chat.two5",
                "com.meete.chat.two6"
            ).joinToString("#") { it } //商品id
        }.trackInsert59()
    }

    fun getStatisticEntrance(): Int {
        return statisticEntrance
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_buy
    }

    override fun initData() {
    }

    /**
     * The tag is the adapter position set in onBindViewHolder; a null or non-Int tag is ignored. A
     * mark == 1 item is bought at once without moving the selection, and any other item only
     * becomes selected.
     */
    override fun onClick(v: View?) {
        if (purchasing) {
            return
        }
        val position = v?.tag as? Int ?: return
        val good = goodsList[position]
        if (good.mark == 1) {
            trackInsert104(BaseTrackData().apply {
                // Chooses between two event codes depending on whether the offer's id equals
                // getAccountId().
                operateCode = if (good.id == PayManager2.INSTANCE.getAccountId()) "c000_gems_topup_one_cc" else "c000_gems_topup_two_cc"
            })
            purchasing = true
            val params = mapOf(
                "situation" to statisticEntrance.toString(),
                "gender" to UserInfo.Companion.getInstance().getGender(),
                "age" to UserInfo.Companion.getInstance().getAge().toString(),
                "purchase_id" to goodsList[position].id,
                "purchase_price" to goodsList[position].amount,
                "purchase_gems" to goodsList[position].num
            )
            try {
                val jsonObject = JSONObject()
                for ((key, value) in params) {
                    jsonObject.put(key, value)
                }
                SensorsDataAPI.sharedInstance().track("gems_topup_pop_cc", jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            startPurchase(goodsList[position])
            return
        }
        selectedIndex = position
        trackPurchaseEvent("c000_gems_topup_pop_selectid", goodsList[selectedIndex].id)
        // Rebinds every item, so both the old and the new highlight are redrawn.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // The animator list lives in the companion and is shared by every OneTimeHolder. It would
        // keep running, with its listeners and the item views, after this screen closes.
        OneTimeHolder.animators.run {
            forEach {
                it.removeAllUpdateListeners()
                it.cancel()
            }
            clear()
        }
        // Drops the billing listener, so results no longer reach this screen.
        PayManager.getInstance2().setListener(null)
        PayManager2.INSTANCE.removeBuyActivity(this)
        // Checks run in order, and the first one that fails is logged; only when all pass is the
        // show count set to -1 and the stay dialog launched.
        if (!PayManager2.INSTANCE.isOneTimeOfferAvailable(0)) {
            PayManager2.INSTANCE.logDebugWithTag("buyGroup", "不满足无内购行为")
        } else if (WalletManager.Companion.getInstance().calculateBalance() >= 10) {
            PayManager2.INSTANCE.logDebugWithTag("buyGroup", "不满足钻石数小于10")
        } else if (PayManager2.INSTANCE.getBuyDialogShowTimes() < 5) {
            PayManager2.INSTANCE.logDebugWithTag("buyGroup", "不满足触发5次以上充值弹窗")
        } else if (PayManager2.INSTANCE.getBuyDialogShowTimes() == -1) {
            PayManager2.INSTANCE.logDebugWithTag("buyGroup", "不满足内购套餐弹窗只展示一次")
        } else if (PayManager2.INSTANCE.getGoodsGroup().isNullOrEmpty()) {
            PayManager2.INSTANCE.logDebugWithTag("buyGroup", "没有获取到内购套餐商品列表")
        } else if (!PayManager2.INSTANCE.isOneTimeOfferAvailable(1)) {
            PayManager2.INSTANCE.logDebugWithTag("buyGroup", "已经购买过内购套餐")
        } else {
            PayManager2.INSTANCE.setBuyDialogShowTimes(-1)
            StayBuyDialogActivity.launchIfAvailable()
        }

        super.onDestroy()
    }

    /**
     * When a new intent reaches this running instance, the purchase lock is released;
     * statisticEntrance is not read again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        purchasing = false
    }

    override fun onPause() {
        // When no activities are left on ActivityStack, the call is handed to service mode;
        // onResume stops that service again.
        if (!ActivityStack.getInstance().hasActivities()) {
            AgoreCallManager.getInstance().notifyServiceCallMode()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AgoreCallManager.getInstance().stopAgoreService()
    }

    class OneTimeHolder(itemView: View) : BaseBuyHolder(itemView) {
        companion object {
            /**
             * Shared by every holder of every instance, which is why onDestroy clears it as a
             * whole.
             */
            val animators = ArrayList<ValueAnimator>()
        }

        val coinsText: TextView = itemView.findViewById(R.id.tv_coins_num)!!
        val priceText: TextView = itemView.findViewById(R.id.tv_price)!!
        val payOffText: TextView = itemView.findViewById(R.id.tv_pay_off)!!
        private val lightView: ImageView = itemView.findViewById(R.id.iv_light)!!

        init {
            // post waits for layout, so lightView.width is measured; before layout it would be 0.
            // With a width of 120px and a screen of 1080px, the sweep runs from -120 to 1080.
            lightView.post {
                val application = itemView.context
                // The shine sweeps from one view-width left of the start to the screen width,
                // every 1500 ms, forever, until onDestroy cancels it.
                ValueAnimator.ofFloat(
                    -lightView.width.toFloat(),
                    DeviceInfo.utils.screenWidth(application).toFloat()
                ).run {
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    duration = 1500L
                    addUpdateListener {
                        lightView.translationX = it.animatedValue as Float
                    }
                    start()
                    // Stored so that onDestroy can cancel it.
                    animators.add(this)
                }
            }
        }
    }

    class BuyItemHolder(itemView: View) : BaseBuyHolder(itemView) {
        val diamondText: TextView = itemView.findViewById(R.id.tv_diamond)!!
        val extraText: TextView = itemView.findViewById(R.id.extra_diamond)!!
        val amountText: TextView = itemView.findViewById(R.id.tv_amount)!!
        val selectView: View = itemView.findViewById(R.id.select_view)!!
    }

    /**
     * Common base type, so onBindViewHolder can cast any holder and set its tag and click
     * listener.
     */
    open class BaseBuyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Reports the click to AppsFlyer and Firebase, then looks up the Play SKU. Without a SKU it
     * unlocks and shows a toast; with one it asks PayManager2 for an order, and the success
     * callback continues in startBilling.
     */
    fun startPurchase(goods: GoodsResponse) {
        //For android 广告上报
        BaseApplication.global().run {
            AppsFlyerLib.getInstance()
                .trackEvent(this, "payup_click", null)
            FirebaseAnalytics.getInstance(this)
                .logEvent("payup_click", null)
        }

        val purchaseId = goods.id
        /**
         * apply is inline, so this return leaves startPurchase itself, and the !! below never sees
         * null.
         */
        val skuDetails = PayManager.getInstance2().getSkuDetails(purchaseId).apply {
            if (this == null) {
                purchasing = false
                this@BuyDialogActivity.showToast("Google Play Connection Error")
                return
            }
        }!!
        /**
         * The price is micros divided by 1000, so 4_990_000 becomes 4990.0. The last argument is
         * the product id only when offer 0 is available, the id equals the first-purchase config
         * id and the item is mark == 1; otherwise it is null.
         */
        PayManager2.INSTANCE.startRecharge(
            userId,
            (skuDetails.priceAmountMicros / 1000f),
            skuDetails.priceCurrencyCode,
            purchaseId,
            goods.name?.takeIf { it.isNotEmpty() } ?: "buy diamond",
            this,
            { startBilling(it, purchaseId) },
            { purchasing = false;this@BuyDialogActivity.showToast(it) },
            if (PayManager2.INSTANCE.isOneTimeOfferAvailable(0) && purchaseId == AppConfig.INSTANCE.getFirstPurchaseConfig().productId && goods.mark == 1) purchaseId else null
        )
    }

    /**
     * The listener is set before billing starts, so the result reaches BuyDialogPayListener.
     * outTradeNo is the order number passed to the success callback in startPurchase.
     */
    fun startBilling(outTradeNo: String, purchaseId: String) {
        PayManager.getInstance2().setListener(BuyDialogPayListener(this, purchaseId))
        PayManager.getInstance2().startPurchase(this, purchaseId, outTradeNo)
    }

    inner class GoodsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Uses Play's localized price once the SKU is loaded; otherwise it builds "US$" plus the
         * amount, so an amount of 4.99 shows "US$4.99".
         */
        private fun getPriceText(item: GoodsResponse): String {
            val skuDetails = PayManager.getInstance2().getSkuDetails(item.id)
            return skuDetails?.price
                ?: "US$${item.amount}"
        }

        override fun getItemCount(): Int {
            return goodsList.size
        }

        /**
         * Type 1 is a mark == 1 offer and type 0 is a normal item; this value drives both the
         * holder choice and the span size.
         */
        override fun getItemViewType(position: Int): Int {
            val goods = goodsList[position]
            return if (goods.mark == 1) 1 else 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val baseHolder = holder as BaseBuyHolder
            val goods = goodsList[position]
            when (baseHolder) {
                is BuyItemHolder -> {
                    baseHolder.diamondText.text = goods.num.toString()
                    baseHolder.amountText.text = getPriceText(goods)
                    baseHolder.extraText.text = goods.description
                    // Only the item at selectedIndex gets the visible marker, the highlighted
                    // background and white text; every other item is reset, because recycled views
                    // keep their old state.
                    if (selectedIndex == position) {
                        baseHolder.selectView.visibility = View.VISIBLE
                        baseHolder.amountText.setBackgroundRes(R.drawable.item_buy_dialog_amount_select)
                        baseHolder.amountText.setTextColorRes(R.color.colorWhite)
                    } else {
                        baseHolder.selectView.visibility = View.INVISIBLE
                        baseHolder.amountText.setBackgroundRes(R.drawable.item_buy_dialog_amount)
                        baseHolder.amountText.setTextColorRes(R.color.buy_dialog_amount_color)
                    }
                }
                is OneTimeHolder -> {
                    baseHolder.priceText.text = getPriceText(goods)
                    baseHolder.coinsText.text = goods.num.toString()
                    // An empty or null description falls back to a fixed label: num 189 gives "32%
                    // off", and any other num gives "16% off".
                    baseHolder.payOffText.text = goods.description?.takeIf { it.isNotEmpty() }
                        ?: (if (goods.num == 189) "32% off" else "16% off")
                }
            }
            // onClick reads the position from this tag, and the activity handles every item's
            // clicks.
            baseHolder.itemView.tag = position
            baseHolder.itemView.setOnClickListener(this@BuyDialogActivity)


        }

        /**
         * Type 1 inflates the one-time layout, and any other type inflates the normal item layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder: BaseBuyHolder
            when (viewType) {
                1 -> {
                    holder = OneTimeHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_buy_dialog_one_time, parent, false)
                    )
                }
                else -> {
                    holder = BuyItemHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_buy_dialog, parent, false)
                    )
                }
            }
            return holder
        }
    }

    /**
     * Sends an event with the entrance code and the given product id.
     */
    fun trackPurchaseEvent(operateCode: String, obj: String) {
        trackInsert104(BaseTrackData().apply {
            this.operateCode = operateCode
            entrance = statisticEntrance.toString()
            statisticsObj = obj
        })
    }

    /**
     * Holds the last values passed to start, and only start can write them. They are set after
     * startActivity and shared by every instance.
     */
    companion object {
        var diamond: Float = 0f
            private set
        var entrance = 1
            private set

        fun start(context: Context, entrance: Int, diamond: Float) {
            val intent = Intent(context, BuyDialogActivity::class.java)
            intent.run {
                putExtra("STATISTIC_ENTRANCE", entrance)
                putExtra("DIAMOND", diamond)
                // With CLEAR_TOP, activities above an existing instance of this screen are
                // cleared.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
            BuyDialogActivity.diamond = diamond
            this.entrance = entrance
        }
    }

    /**
     * Read from the stored USER_ID preference with a default of 0; the getter is exposed to Java
     * as getSavedUserId.
     */
    @get:JvmName("getSavedUserId")
    val userId: Int by Preference("USER_ID", 0)

    /**
     * Created on first access, through RetrofitClient.
     */
    val service: ChatApi by lazy {
        RetrofitClient.createService(ChatApi::class.java)
    }

}
