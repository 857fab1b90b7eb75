/*
 * A two-plan (month and year) subscription screen with no banner pages, which picks a taller
 * layout on tall screens. initView builds the subscription connection and shows a default year
 * price taken from a tier table selected by remote config. onSkuDetails then replaces both prices
 * with store values in micros and marks each plan ready. Plan taps buy only a plan whose details
 * have arrived, and show a "Connection Error" toast otherwise. The close button offers the stay
 * dialog once, as in the other screen, and every finish plays a popup exit animation.
 */
package com.tech.chat.subscription

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.abtest.AppConfig
import app.capture.DeviceInfo
import app.chat.listener.clickWithDebounce
import app.chat.listener.showToast
import app.gift.popup.ClickListener
import app.pay.SubscriptionProductIds
import app.subscription2.SubsBannerBean
import app.subscription2.VipHelper
import app.track.BaseTrackData
import app.util.ext.trackInsert104
import app.wallet.UserInfo
import com.appsflyer.AppsFlyerLib
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tech.chat.R
import com.tech.chat.subscription.view.SubscriptionHolder
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import subscription.ui.BannerSource
import app.subscription2.AgreementLinkAction

class SubscriptionActivityV2 : BaseSubsActivity(), ClickListener {
    override fun getSource(): String = "3"
    /**
     * No banner here: an empty page list and a null adapter.
     */
    override fun getPages(): MutableList<SubsBannerBean> = mutableListOf()
    override fun getAdapter(): BannerSource<SubscriptionHolder>? = null


    override fun onPurchase(purchase: Purchase) {
        super.onPurchase(purchase)
    }

    /**
     * Because stay dialog onClose also calls finish, the popup animation plays on every exit path.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            com.qb.account.R.anim.abc_popup_enter,
            com.qb.account.R.anim.abc_popup_exit
        )
    }

    override fun getLayoutId(): Int {
        // The long layout is used when the screen height in pixels exceeds 720 dp converted to
        // pixels.
        return if (DeviceInfo.getScreenHeight(this) > DeviceInfo.dpToPx(this, 720f)) {
            com.nearby.chat.social.online.R.layout.activity_subscription_v2_long
        } else {
            com.nearby.chat.social.online.R.layout.activity_subscription_v2
        }
    }

    private var monthPrice: String = "$4.99"

    private var stayDialog: SubsStayDialog? = null

    /**
     * 服务器数据是否准备成功
     */
    private var monthReady: Boolean = false
    private var yearReady: Boolean = false

    override fun initData() {
        // Uses -1 when the intent carries no entrance extra. The value is reported in the display
        // event below.
        setEntrance(intent.getIntExtra("extra_entrance", -1))

        // subscriptionConnect is assigned in initView, so it must be set before this runs.
        lifecycle.addObserver(subscriptionConnect)

        reportPlanList()

        trackInsert104(BaseTrackData().apply {
            operateCode = "f000_subscribe_display"
            statisticsObj = "3"
            entrance = getEntrance().toString()
        })

        AppsFlyerLib.getInstance()
            .trackEvent(this, "f000_subscribe_display", null)

        trackPurchaseEvent("subscribe_show", VipHelper.INSTANCE.getProductId())
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.btn_close)!!.setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_year)!!.setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_month)!!.setOnClickListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The id list is the same for both subscribe ids, with VipHelper's product id appended
        // last. The click handlers treat index 1 as month and index 2 as year.
        val productIds =
            (SubscriptionProductIds.PAY_IDS_1_NO_YEAR.toMutableList()
                .apply { add(VipHelper.INSTANCE.getProductId()) }
                .toTypedArray())
        if (VipHelper.INSTANCE.getSubscribeId() == 1) {
            subscriptionConnect =
                SubscriptionConnect(
                    productIds,
                    arrayOf("com.meete.chat.month1"),
                    this
                )
        } else {
            subscriptionConnect =
                SubscriptionConnect(
                    productIds,
                    arrayOf("com.meete.chat.month3"),
                    this
                )
        }

        loadAnim(findViewById(R.id.fl_year))
        lifecycle.addObserver(SubscriptionAnimator(findViewById(R.id.iv_light)))

        val termView = findViewById<TextView>(R.id.tv_tip)!!
        // 赋值
        val content =
            "By tapping button, your payment will be charged to your Google Play account, and your subscription will automatically renew for the same package length at the same price until you cancel in settings in the Google Play store. By tapping button, you agree to our Privacy Policy and Terms."
        val spanString = SpannableString(content)
        // Each call receives the whole content along with the phrase to mark, so the phrases
        // "Privacy Policy" and "Terms" must appear verbatim in content.
        VipHelper.INSTANCE.applyLinkSpan(
            spanString, content, "Privacy Policy",
            AgreementLinkAction(0, this)
        )
        VipHelper.INSTANCE.applyLinkSpan(
            spanString, content, "Terms",
            AgreementLinkAction(1, this)
        )

        termView.text = spanString
        // Without a link movement method, the TextView would not route taps to clickable spans in
        // its text.
        termView.movementMethod = LinkMovementMethod.getInstance()


        // Must run before the year price text and updateDiscount, which both read yearAmount.
        initYearAmount()
        val tvPrice = findViewById<TextView>(R.id.tv_year_price)!!
        val yearPrice = "3 days free trial, then \$${yearAmount}/y"
        tvPrice.text = yearPrice
        // With the defaults of 49.99 and 19.99, this shows "Save 79 %", matching the first tier's
        // discount value.
        updateDiscount()
    }

    private var yearAmount = 49.99f
    private val tiers = ArrayList<PriceTier>()

    private fun initYearAmount() {
        tiers.add(PriceTier(49.99f, 79))
        tiers.add(PriceTier(69.99f, 71))
        tiers.add(PriceTier(89.99f, 62))
        tiers.add(PriceTier(109.99f, 54))
        tiers.add(PriceTier(129.99f, 46))
        tiers.add(PriceTier(159.99f, 33))

        try {
            // The config value is 1-based: 3 selects 89.99. Any exception, including an index
            // outside 1..6, is swallowed and keeps the 49.99 default.
            val yearAbDefault = AppConfig.INSTANCE.getYearPriceConfig().getPriceYear()
            yearAmount = tiers[yearAbDefault - 1].price
        } catch (e: Exception) {
        }
    }

    private var monthAmount = 19.99f

    /**
     * The first pass sets the stay dialog's price from product index 0. The second pass fills the
     * month card from index 1 and the year card from index 2, storing their micros before
     * updateDiscount runs.
     */
    override fun onSkuDetails(skuList: List<SkuDetails>) {
        skuList.forEach {
            if (TextUtils.equals(it.sku, subscriptionConnect.getProductIds()[0])) {
                monthPrice = it.price
                stayDialog?.setPriceText(monthPrice)
            }
        }

        skuList.forEach {
            when (it.sku) {
                subscriptionConnect.getProductIds()[1] -> {
                    // From here on, monthAmount and yearAmount are in micros. With month
                    // 19,990,000 and year 49,990,000, the discount is again 79.
                    monthAmount = it.priceAmountMicros.toFloat()
                    val tvPrice = findViewById<TextView>(R.id.tv_mouth_price)!!
                    val monthPrice = "3 days free trial, then ${it.price}/m"
                    tvPrice.text = monthPrice
                    monthReady = true
                }

                subscriptionConnect.getProductIds()[2] -> {
                    yearAmount = it.priceAmountMicros.toFloat()
                    val tvPrice = findViewById<TextView>(R.id.tv_year_price)!!
                    val yearPrice = "3 days free trial, then ${it.price}/y"
                    tvPrice.text = yearPrice
                    yearReady = true
                }

            }
        }

        updateDiscount()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Clicks go through clickWithDebounce, and the per-view handling lives in onClickEvent
        // from ClickListener.
        clickWithDebounce(this, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onClickEvent(v: View) {
        when (v) {
            findViewById<ImageView>(R.id.btn_close) -> {
                // Same once-only offer as on the other screen. Here the dialog's subscribe sets no
                // flag, so no redemption event is tracked.
                if (stayDialog == null && UserInfo.Companion.getInstance().getSubscribeTime() == 0L) {
                    if (stayDialog == null) {
                        stayDialog = SubsStayDialog(this)
                        stayDialog?.setListener(object : SubsStayDialog.StayDialogListener {
                            override fun onClose() {
                                finish()
                            }

                            override fun onSubscribe() {
                                if (subscriptionConnect.getExtraProductIds() != null) {
                                    if (subscriptionConnect.getExtraProductIds()!!.isNotEmpty()) {
                                        continueSubscription(subscriptionConnect.getExtraProductIds()!![0])
                                    }
                                }
                            }
                        })
                    }
                    stayDialog?.setPriceText(monthPrice)
                    stayDialog?.show()
                } else {
                    finish()
                }
            }

            findViewById<FrameLayout>(R.id.fl_year) -> {
                // The ready flags are set only in onSkuDetails, so a tap before store details
                // arrive shows the toast instead of buying.
                if (yearReady) {
                    continueSubscription(subscriptionConnect.getProductIds()[2])
                } else {
                    showToast("Connection Error")
                }
            }

            findViewById<FrameLayout>(R.id.fl_month) -> {
                if (monthReady) {
                    continueSubscription(subscriptionConnect.getProductIds()[1])
                } else {
                    showToast("Connection Error")
                }
            }
        }
    }

    private fun updateDiscount() {
        // The year amount as a share of twelve month amounts, with the remainder as the saving.
        // For example, 159.99 against 239.88 gives a ratio of 0.667, so r is 33.
        val r = ((1 - yearAmount / (monthAmount * 12.0f)) * 100.0f).toInt()
        val discount: String = "Save $r %"
        findViewById<TextView>(R.id.tv_discount)!!.text = discount
    }

    /**
     * Empty, because this screen does all its setup in initView.
     */
    override fun initViews() {
    }

    /**
     * Equality is by value: both price and discount must match, and hashCode combines the same two
     * fields.
     */
    class PriceTier(
        val price: Float,
        val discount: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PriceTier

            if (price.compareTo(other.price) != 0) return false
            if (discount != other.discount) return false

            return true
        }

        override fun hashCode(): Int {
            var result = price.hashCode()
            result = 31 * result + discount.hashCode()
            return result
        }

        override fun toString(): String {
            return "YearAbDefault(price=$price, discount=$discount)"
        }
    }

}
