/*
 * Shows a list of purchasable gem packages and handles what happens when one is tapped. The list
 * comes from the presenter's goodsList. While the user is not VIP, a VIP banner row sits at the
 * top of the list. Tapping a package row looks up its store SKU details and hands the purchase to
 * the presenter with two callbacks. EventBus events update the balance label and the banner, and
 * all sweeping-light animators collect in one shared list that onDestroy cancels. initView must
 * create the presenter before onGoodsEmpty installs the adapter, because that method dereferences
 * the presenter with !!.
 */
package com.tech.chat.pay.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util.ext.trackInsert104
import app.util.ext.trackInsert59
import app.call.AgoreCallManager
import app.call.ActivityStack
import app.event.bean.GiftPurchasedEvent
import app.event.bean.OnSubscriptionUpdate
import app.pay.goods.BuyActivityPayListener
import app.pay.goods.BuyView
import app.pay.goods.BuyWithPriceCallback
import app.pay.goods.ErrorToastCallback
import app.pay.goods.PayManager2
import app.subscription2.SubscriptionManager
import app.track.BaseTrackData
import app.wallet.UserInfo
import app.wallet.WalletManager
import app.capture.DeviceInfo
import app.capture.Preference
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.nearby.chat.social.online.R
import com.tech.chat.bean.GoodsResponse
import com.tech.chat.pay.PayManager
import com.tech.mvpframework.base.BaseApplication
import com.tech.mvpframework.base.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_buy.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers itself with PayManager2 in initView and unregisters in onDestroy; it also acts as the
 * click listener for every package row.
 */
class BuyActivity: BaseMvpActivity<BuyView, BuyPresenter>(), BuyView, View.OnClickListener {

    /**
     * Read through the Preference delegate under key "USER_ID", falling back to 0; Java callers
     * see the getter as getSavedUserId.
     */
    @get:JvmName("getSavedUserId")
    val userId: Int by Preference("USER_ID", 0)

    override fun createPresenter(): BuyPresenter {
        return BuyPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_buy
    }

    override fun initData() {
        // toInt truncates the balance, so 12.9 is shown as "12".
        tv_my_gems.text = WalletManager.Companion.getInstance().availableBalance.toInt().toString()

        val trackData = BaseTrackData().apply {
            operateCode = "f000"
            val sb = StringBuilder()
            // Each id gets a trailing '#', and deleteCharAt then drops the last one, so the ids
            // end up joined like "a#b#c".
            val goodsList = arrayOf(
                "com.meete.chat.first1", "com.meete.chat.three", "com.meete.chat.four",
                "com.meete.chat.five", "com.meete.chat.six", "com.meete.chat.seven",
                "com.meete.chat.five2", "com.meete.chat.two", "com.meete.chat.two2",
                "com.meete.chat.two3", "com.meete.chat.two4", "com.meete.chat.two5",
                "com.meete.chat.two6"
            )
            goodsList.forEach { sb.append(it).append("#") }
            statisticsObj = sb.deleteCharAt(sb.length - 1).toString()
        }
        trackData.trackInsert59()

        // The presenter is accessed null-safely here, unlike in onGoodsEmpty.
        presenter?.showRewardDialog(userId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // onGoodsEmpty, called below, dereferences presenter!!, so the presenter has to be created
        // and attached before that call.
        presenter=createPresenter()
        presenter?.attachView(this)
        tool_bar.setupToolbar(this, resources.getString(R.string.pay_coins_title))
        tool_bar.btnBack.setVisibility(View.VISIBLE)
        recycler_view.layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_white_12dp))
        recycler_view.addItemDecoration(dividerItemDecoration)
        // With cancelable set to false, the back button cannot dismiss the loading dialog.
        loadingDialog.run {
            setCancelable(false)
        }
        // Installs the adapter right away with whatever the presenter currently holds, which may
        // be empty; later calls only swap the data through setData.
        onGoodsEmpty()
        PayManager2.INSTANCE.addBuyActivity(this)
    }

    /**
     * Only views tagged with a GoodsResponse in onBindViewHolder react here; the banner row sets
     * its own listener and has no tag.
     */
    override fun onClick(v: View?) {
        (v?.tag as? GoodsResponse)?.let { goodsResponse ->
            BaseTrackData().apply {
                operateCode = "j005"
                statisticsObj = goodsResponse.id
                trackType = "0"
            }.trackInsert59()

            AppsFlyerLib.getInstance().trackEvent(BaseApplication.getContext(), "payup_click", null)
            FirebaseAnalytics.getInstance(BaseApplication.getContext()).logEvent("payup_click", null)
            // Without cached SKU details no price or currency is known, so an error is shown and
            // no purchase starts.
            val skuDetails = PayManager.getInstance2().getSkuDetails(goodsResponse.id)
            if (skuDetails == null) {
                showErrorMsg("Google Play Connection Error")
                return@let
            }
            val price = skuDetails.priceAmountMicros / 1000.0f
            val currency = skuDetails.priceCurrencyCode
            // If the goods name is null or empty, "buy diamond" is used as the purchase name
            // instead.
            presenter?.startPurchase(userId, price.toFloat(), currency, goodsResponse.id,
                if (TextUtils.isEmpty(goodsResponse.name)) "buy diamond"
                else goodsResponse.name,
                BuyWithPriceCallback(this, goodsResponse.id, skuDetails),
                ErrorToastCallback(this)
            )
        }
    }

    override fun userEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        // The infinite animators are cancelled and their listeners removed so they stop running
        // and writing to these views after the screen is gone.
        VipOneTimeHolder.animators.forEach { animator ->
            animator.removeAllUpdateListeners()
            animator.cancel()
        }
        VipOneTimeHolder.animators.clear()
        // Drops the listener that purchase installs, so PayManager no longer references this
        // activity.
        PayManager.getInstance2().setListener(null)
        PayManager2.INSTANCE.removeBuyActivity(this)
        super.onDestroy()
    }

    override fun onPause() {
        // When ActivityStack reports no activities, the call manager is switched to service mode
        // before pausing; onResume calls stopAgoreService.
        val statusBarActivity = ActivityStack.getInstance().hasActivities()
        if (!statusBarActivity) {
            AgoreCallManager.getInstance().notifyServiceCallMode()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AgoreCallManager.getInstance().stopAgoreService()
    }

    override fun finish() {
        super.finish()
        // Refreshes the wallet after the screen closes, so the balance reflects any purchase made
        // here.
        WalletManager.Companion.getInstance().refreshWallet()
    }

    /**
     * Declared inner so it can pass this@BuyActivity as the click listener. It keeps its own copy
     * of the list, so later changes to the presenter's list show up only through setData.
     */
    inner class BuyAdapter(list: List<GoodsResponse>) : RecyclerView.Adapter<BasePayHolder>() {
        private val dataList = ArrayList<GoodsResponse>()

        init {
            dataList.addAll(list)
        }

        fun setData(dataList: List<GoodsResponse>) {
            this.dataList.clear()
            this.dataList.addAll(dataList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // Adds one row for the banner while the user is not VIP; for example, 5 packages
            // become 6 rows.
            return if (isShowVip()) (dataList.size + 1) else dataList.size
        }

        /**
         * Type 2 is the banner, 1 is a package with mark 1 (the one-time offer layout), and 0 is a
         * regular package. With the banner shown, position 3 maps to dataList[2].
         */
        override fun getItemViewType(position: Int): Int {
            var position = position
            // the VIP banner takes the first position while it is shown
            if (isShowVip()) {
                if (position == 0) {
                    return 2
                } else {
                    position--
                }
            }
            val goodsResponse = dataList[position]
            val mark = goodsResponse.mark
            return if (mark != null && mark == 1) 1 else 0
        }

        fun isShowVip(): Boolean {
            // Checked on every call, so after a subscription change a notifyDataSetChanged is
            // enough to drop the banner.
            return !UserInfo.Companion.getInstance().isVipUser
        }

        fun removeVipItem() {
            // Removes the head entry only when it is a mark-1 package; otherwise the list is left
            // unchanged.
            if (dataList.first().mark == 1) {
                dataList.removeAt(0)
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePayHolder {
            return when (viewType) {
                0 -> {
                    val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_buy, parent, false)
                    GoodsHolder(view)
                }
                1 -> {
                    val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_buy_one_time, parent, false)
                    VipOneTimeHolder(view)
                }
                2 -> {
                    // Tracked each time a banner holder is created, not on every bind.
                    BaseTrackData().apply {
                        operateCode = "f000_gems_vip_display"
                    }.trackInsert104()
                    val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_buy_vip, parent, false)
                    LightHolder(view)
                }
                else -> {
                    // getItemViewType only ever returns 0, 1 or 2.
                    throw RuntimeException("unknown viewType")
                }
            }
        }

        override fun onBindViewHolder(holder: BasePayHolder, position: Int) {
            // The banner row is handled first and returns before the index shift below, since it
            // has no entry in dataList.
            if (holder is LightHolder) {
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        BaseTrackData().apply {
                            operateCode = "c000_gems_vip_click"
                        }.trackInsert104()
                        SubscriptionManager.instance.openSubscriptionPage(this@BuyActivity, 1)
                    }
                })
                return
            }
            // Moves the index back by one when the banner occupies row 0, so that row 1 reads
            // dataList[0].
            var position = position
            if (isShowVip()) {
                position--
            }
            val goodsResponse = dataList[position]
            if (holder is GoodsHolder) {
                holder.coinsText.text = goodsResponse.num.toString()
                holder.saleText.text = goodsResponse.description
                holder.priceText.text = getPriceText(goodsResponse)
                // Only ids ending in ".four" show the hot badge; every other row hides it with
                // GONE.
                if (goodsResponse.id.endsWith(".four")) {
                    holder.hotImage.visibility = View.VISIBLE
                } else {
                    holder.hotImage.visibility = View.GONE
                }
                // Icon tiers by count: 1598 gets the first icon, 1599 the second, and 3201 the
                // third; negative counts also fall to the last branch.
                when (goodsResponse.num) {
                    in 0..1598 -> holder.coinImage.setImageResource(R.drawable.ic_buy_coins)
                    in 1599..3200 -> holder.coinImage.setImageResource(R.drawable.ic_buy_coins2)
                    else -> holder.coinImage.setImageResource(R.drawable.ic_buy_coins3)
                }
            } else if (holder is VipOneTimeHolder) {
                holder.priceText.text = getPriceText(goodsResponse)
                holder.coinsText.text = goodsResponse.num.toString()
                // "Save 32%" appears only when the count is exactly 189; every other mark-1
                // package shows "Save 16%".
                holder.payOffText.text = if (goodsResponse.num == 189) "Save 32%" else "Save 16%"
            }
            // onClick reads this tag back to learn which package was tapped.
            holder.itemView.tag = goodsResponse
            holder.itemView.setOnClickListener(this@BuyActivity)
        }

        /**
         * Prefers the store's formatted price from the SKU details. If those details or their
         * price are missing, it builds "US$" plus the package amount, so an amount of 4.99 gives
         * "US$4.99".
         */
        fun getPriceText(goodsResponse: GoodsResponse): String {
            val skuDetails = PayManager.getInstance2().getSkuDetails(goodsResponse.id)
            if (skuDetails != null) {
                val price = skuDetails.price
                if (price != null) return price
            }
            return "US\$${goodsResponse.amount}"
        }
    }

    open class BasePayHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * A light image sweeps from just off the left edge, at minus its own width, to the screen
     * width every 1500 ms, restarting forever.
     */
    class VipOneTimeHolder(view: View) : BasePayHolder(view) {
        val coinsText: TextView = itemView.findViewById<TextView>(R.id.tv_coins_num)!!
        val priceText: TextView = itemView.findViewById<TextView>(R.id.tv_price)!!
        val payOffText: TextView = itemView.findViewById<TextView>(R.id.tv_pay_off)!!
        val lightImage: ImageView = itemView.findViewById<ImageView>(R.id.iv_light)!!

        init {
            // Posting waits until layout has run, so lightImage.width is the measured width rather
            // than 0.
            lightImage.post(object : Runnable {
                override fun run() {
                    val animator = ValueAnimator.ofFloat(
                        -lightImage.width.toFloat(),
                        DeviceInfo.utils.screenWidth(itemView.context).toFloat()
                    )
                    animator.repeatMode = ValueAnimator.RESTART
                    animator.repeatCount = ValueAnimator.INFINITE
                    animator.duration = 1500
                    animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            val translation = animation.animatedValue as Float
                            lightImage.translationX = translation
                        }
                    })
                    animator.start()
                    // Added to the shared list so that onDestroy can stop it.
                    animators.add(animator)
                }
            })
        }
        companion object {
            /**
             * Shared by every holder of both kinds and by all activity instances; onDestroy cancels
             * the animators, strips their listeners and empties it.
             */
            val animators = ArrayList<ValueAnimator>()
        }
    }

    class GoodsHolder(itemView: View) : BasePayHolder(itemView) {
        var coinsText: TextView = itemView.findViewById(R.id.tv_coins_num)!!
        var priceText: TextView = itemView.findViewById(R.id.tv_price)!!
        var saleText: TextView = itemView.findViewById(R.id.tv_coins_sale)!!
        var hotImage: ImageView = itemView.findViewById(R.id.iv_hot)!!
        var coinImage: ImageView = itemView.findViewById(R.id.iv_coin)!!
    }

    /**
     * Runs the same endless sweep on the banner's light view and records the animator in
     * VipOneTimeHolder.animators.
     */
    class LightHolder(view: View) : BasePayHolder(view) {
        val lightView: View = view.findViewById(R.id.iv_light)!!

        init {
            lightView.post(object : Runnable {
                override fun run() {
                    val animator = ValueAnimator.ofFloat(
                        -lightView.width.toFloat(),
                        DeviceInfo.utils.screenWidth(itemView.context).toFloat()
                    )
                    animator.repeatMode = ValueAnimator.RESTART
                    animator.repeatCount = ValueAnimator.INFINITE
                    animator.duration = 1500
                    animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            val translation = animation.animatedValue as Float
                            lightView.translationX = translation
                        }
                    })
                    animator.start()
                    VipOneTimeHolder.animators.add(animator)
                }
            })
        }
    }

    /**
     * The first call creates the adapter; any later call replaces the adapter's data. Both paths
     * need a non-null presenter.
     */
    override fun onGoodsEmpty() {
        if (recycler_view.adapter == null) {
            recycler_view.adapter = BuyAdapter(presenter!!.goodsList)
        } else {
            (recycler_view.adapter as? BuyAdapter)?.setData(presenter!!.goodsList)
        }
    }

    /**
     * Delivered on the main thread because it writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletUpdate(event: GiftPurchasedEvent) {
        tv_my_gems.text = WalletManager.Companion.getInstance().availableBalance.toInt().toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipUpdate(event: OnSubscriptionUpdate) {
        // getItemCount and getItemViewType recheck isShowVip, so the banner disappears once the
        // user is VIP.
        recycler_view.adapter?.notifyDataSetChanged() // remove banner
    }

    /**
     * After a payment this removes the one-time offer row, notifies PayManager2 and shows the
     * reward dialog.
     */
    override fun removeVipAndRefresh() {
        (recycler_view.adapter as? BuyAdapter)?.removeVipItem()
        PayManager2.INSTANCE.onPaySuccess(this, userId)
        presenter?.showRewardDialog(userId)
    }

    fun purchase(productId: String, price: String) {
        // The listener is set before the purchase starts so that the results reach this activity;
        // onDestroy clears it again.
        PayManager.getInstance2().setListener(BuyActivityPayListener(this))
        PayManager.getInstance2().startPurchase(this, price, productId)
    }

    companion object {
        fun start(context: Context, isShowBanner: Boolean) {
            val intent = Intent(context, BuyActivity::class.java).apply {
                putExtra("SHOW_NO_GEMS", isShowBanner)
                // CLEAR_TOP brings an existing BuyActivity in the task to the front and closes any
                // activities above it.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun showPurchase(activity: BuyActivity, productId: String, price: String, purchaseToken: String) {
            // Delegates to the activity's purchase, passing on only productId and price.
            activity.purchase(productId, price)
        }
    }
}
