/*
 * Shows a translucent one-time offer dialog for the single gem product returned by PayManager2's
 * account goods info, filling in its price, gem count, original price and discount and sweeping a
 * light image across the screen. Opening the dialog sends an exposure event; tapping purchase
 * sends click events, then asks PayManager2.startRecharge for an order, whose success callback
 * installs an OneTimeOfferPayListener on PayManager and starts the store purchase. The activity
 * registers itself with PayManager2 in initView and, in onDestroy, unregisters, clears the
 * PayManager listener and cancels the animator.
 */
package com.tech.chat.pay.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.call.ActivityStack
import app.call.AgoreCallManager
import app.capture.DeviceInfo
import app.capture.Preference
import app.pay.goods.OneTimeOfferPayListener
import app.pay.goods.PayManager2
import app.track.BaseTrackData
import app.util.ext.trackInsert104
import app.util.ext.trackInsert59
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tech.chat.R
import com.tech.chat.pay.PayManager
import com.tech.mvpframework.base.BaseApplication
import com.tech.mvpframework.base.TranslucentActivity

class OneTimeOfferDialogActivity : TranslucentActivity() {

    companion object {
        /**
         * 统计进入app的入口
         */
        const val STATISTIC_ENTRANCE: String = "STATISTIC_ENTRANCE"

        /**
         * The entrance id travels as an Intent extra and is read back in initView, where a missing
         * extra falls back to 1.
         */
        fun start(context: Context, statisticsID: Int) {
            val intent = Intent(context, OneTimeOfferDialogActivity::class.java)
            intent.putExtra(STATISTIC_ENTRANCE, statisticsID)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = com.nearby.chat.social.online.R.layout.dialog_one_time_offer

    /**
     * The getter is renamed to getSavedUserId for Java callers; the value comes from the USER_ID
     * preference and defaults to 0.
     */
    @get:JvmName("getSavedUserId")
    val userId: Int by Preference("USER_ID", 0)

    private var lightAnimator: ValueAnimator? = null

    /**
     * Entrance id sent with every reportEvent; it stays 1 until initView reads the extra.
     */
    private var statisticsID1 = 1

    /**
     * Holds the whole goods info object, not just an id, and is read once when the activity is
     * constructed; its productId selects the SKU bought.
     */
    private val productId =
        PayManager2.INSTANCE.getAccountGoodsInfo()

    /**
     * The price prefers the store's formatted SKU price and falls back to the amount of the
     * matching entry in getGoods2, prefixed with US$.
     */
    override fun initData() {
        val purchaseSkuDetails = PayManager.getInstance2().getSkuDetails(productId.productId)

        val goodsId = PayManager2.INSTANCE.getGoods2().find {
            it.id == productId.productId
        }

        // 价格
        val price = purchaseSkuDetails?.price ?: "US\$${goodsId?.amount}"
        findViewById<TextView>(R.id.tv_price)!!.text = price
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with removeBuyActivity in onDestroy.
        PayManager2.INSTANCE.addBuyActivity(this)

        statisticsID1 = intent.getIntExtra(STATISTIC_ENTRANCE, 1)

        // The back key cannot dismiss the loading dialog.
        loadingDialog.setCancelable(false)

        // Index 0 closes the dialog and index 1 starts the purchase; see ClickListener.
        findViewById<ImageView>(R.id.btn_close)!!.setOnClickListener(ClickListener(0, this))
        findViewById<FrameLayout>(R.id.btn_purchase)!!.setOnClickListener(ClickListener(1, this))

        // 弹窗曝光
        reportEvent("f000_gems_topup_first_show")
        BaseTrackData().apply {
            operateCode = "f000"
            statisticsObj = productId.productId
            trackInsert59()
        }

        with(findViewById<ImageView>(R.id.iv_light)) {
            // Posting waits until iv_light has been laid out, so its width is known; the light
            // then travels from fully off the left edge to the screen width every 1500 ms,
            // restarting forever until onDestroy cancels it.
            post {
                lightAnimator = ValueAnimator.ofFloat(
                    -findViewById<ImageView>(R.id.iv_light)!!.width.toFloat(),
                    DeviceInfo.utils.getScreenWidth(this@OneTimeOfferDialogActivity).toFloat()
                ).apply {
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    duration = 1500
                    addUpdateListener {
                        with(it.animatedValue as Float) {
                            findViewById<ImageView>(R.id.iv_light)!!.translationX = this
                        }
                    }
                    start()
                }
            }
        }

        findViewById<TextView>(R.id.tv_diamond_count)!!.text = productId.diamondCount.toString()
        findViewById<TextView>(R.id.tv_original_price)!!.text = productId.originalPrice
        findViewById<TextView>(R.id.tv_price_off)!!.text = productId.off
    }

    fun purchase(gemsId: String) {
        // Both click events are logged before the SKU check, so a click is counted even when the
        // purchase cannot start.
        AppsFlyerLib.getInstance().trackEvent(BaseApplication.getContext(), "payup_click", null)
        FirebaseAnalytics.getInstance(BaseApplication.getContext()).logEvent("payup_click", null)
        val skuDetails = PayManager.getInstance2().getSkuDetails(gemsId)
        // With no SKU details for this id, only a toast is shown and no order is created.
        if (skuDetails == null) {
            Toast.makeText(this, "Google Play Connection Error", Toast.LENGTH_SHORT).show()
            return
        }

        // The amount is in thousandths of the currency unit: 4990000 micros gives 4990.0. The
        // first callback receives the payment id used by startPayment; the second shows an error
        // message as a toast.
        PayManager2.INSTANCE.startRecharge(
            userId,
            skuDetails.priceAmountMicros / 1000f,
            skuDetails.priceCurrencyCode,
            gemsId,
            "one time offer",
            this,
            { startPayment(it, gemsId) },
            { msg: String -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() },
            productId.productId
        )

    }

    /**
     * Sends the event with the product id and entrance through trackInsert104.
     */
    fun reportEvent(operateCode: String) {
        BaseTrackData().apply {
            this.operateCode = operateCode
            statisticsObj = productId.productId
            entrance = statisticsID1.toString()
            trackInsert104(this)
        }
    }

    /**
     * The index fixed at construction picks the action; any index other than 0 or 1 throws.
     */
    class ClickListener(private val index: Int, private val activity: OneTimeOfferDialogActivity) : View.OnClickListener {

        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            when (index) {
                0 -> activity.finish()

                1 -> {
                    activity.reportEvent("c000_gems_topup_first_click")
                    BaseTrackData().apply {
                        operateCode = "j005"
                        statisticsObj = activity.productId.productId
                        trackType = "0"
                        trackInsert59()
                    }
                    activity.purchase(activity.productId.productId)
                }

                else -> throw NullPointerException()
            }
            // Runs after the action, including after finish.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the OneTimeOfferPayListener set in startPayment, so PayManager no longer holds
        // this activity through it.
        PayManager.getInstance2().listener = null
        // This detaches the update listener and stops the endless animator, so iv_light is no
        // longer moved after destroy.
        lightAnimator?.removeAllUpdateListeners()
        lightAnimator?.cancel()
        PayManager2.INSTANCE.removeBuyActivity(this)
    }

    override fun onPause() {
        // When the activity stack reports no activities, the call manager is switched to service
        // call mode; onResume stops that service again.
        if (!ActivityStack.getInstance().hasActivities()) {
            AgoreCallManager.getInstance().notifyServiceCallMode()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AgoreCallManager.getInstance().stopAgoreService()
    }

    private fun startPayment(paymentId: String, goodsId: String) {
        // The listener is set before startPurchase so purchase results reach it.
        PayManager.getInstance2().listener = OneTimeOfferPayListener(this, goodsId)
        PayManager.getInstance2().startPurchase(this, goodsId, paymentId)
    }


}
