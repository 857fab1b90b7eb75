/*
 * A three-plan subscription screen (month, quarter and a third plan) with a swipeable banner of
 * privileges. It fills the three cards with fixed placeholder prices, then overwrites them and the
 * stay dialog's price when store SKU details arrive in onSkuDetails. The subscribe button buys
 * whichever card SubsCardSelector has selected. The close button offers the stay dialog once to
 * users whose subscribe time is 0, and the fromStayDialog flag makes onPurchase send a redemption
 * track event only for purchases started from that dialog.
 */
package com.tech.chat.subscription

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2
import app.event.bean.OnSubscriptionUpdate
import app.pay.SubscriptionProductIds
import app.subscription2.SubsBannerBean
import app.subscription2.SubsViewBean
import app.subscription2.VipHelper
import app.track.BaseTrackData
import app.util.ext.trackInsert104
import app.wallet.UserInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tech.chat.R
import com.tech.chat.subscription.view.SubscriptionHolder
import com.tech.chat.subscription.view.SubscriptionView
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import me.relex.circleindicator.CircleIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import subscription.ui.BannerSource
import subscription.ui.SubsAdapter
import subscription.ui.SubsCardSelector
import java.text.DecimalFormat

class SubscriptionActivity : BaseSubsActivity() {

    private lateinit var subsViewCombine: SubsCardSelector

    private var stayDialog: SubsStayDialog? = null

    /**
     * Placeholder display strings, shown until onSkuDetails replaces them with the store's
     * localized price for product index 1 (quarter) and index 0 (month).
     */
    private var quarterPrice: String = "$29.99"
    private var monthPrice: String = "$9.99"

    // 从滞留弹窗提交的
    private var fromStayDialog: Boolean = false

    /**
     * Lazy, so it is built on first use from the current user's gender. The adapter, getPages and
     * onPageChanged all read this one list, so pager positions index it directly.
     */
    private val subscriptionItems: List<SubsBannerBean> by lazy {
        VipHelper.INSTANCE.createPrivilegesWithFooter(this, UserInfo.Companion.getInstance().getGender())
    }

    override fun getSource(): String = "1"
    override fun getStatusBarColor(): Int = Color.parseColor("#cc000000")

    /**
     * Runs the base handling first, then tracks a redemption success only when the purchase came
     * from the stay dialog's subscribe button.
     */
    override fun onPurchase(purchase: Purchase) {
        super.onPurchase(purchase)
        if (fromStayDialog) {
            trackInsert104(BaseTrackData().apply {
                operateCode = "t000_subscribe_Redemption_subsuc"
                statisticsObj = UserInfo.Companion.getInstance().getGender().toString()
            })
        }
    }

    /**
     * The animator is added as a lifecycle observer, so it receives this activity's lifecycle
     * callbacks from here on.
     */
    override fun initData() {
        super.initData()
        lifecycle.addObserver(
            SubscriptionAnimator(
                findViewById(
                    R.id.iv_light
                )
            )
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Resets fromStayDialog so a purchase started here is not counted as a redemption. If the
        // selected card has no data or product id, nothing is bought, but the click is still
        // tracked.
        findViewById<CardView>(R.id.btn_subscribe)!!.setOnClickListener {
            fromStayDialog = false
            subsViewCombine.selectView.getData()?.productId?.let { productId ->
                continueSubscription(productId)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        loadAnim(findViewById(R.id.btn_subscribe))

        findViewById<ImageView>(R.id.btn_close)!!.setOnClickListener {
            // The dialog is only offered while stayDialog is null and the user has no subscribe
            // time. stayDialog is never reset to null, so after the first offer every later close
            // tap goes straight to finish.
            if (stayDialog == null
                && UserInfo.Companion.getInstance().getSubscribeTime() == 0L
            ) {
                if (stayDialog == null) {
                    stayDialog = SubsStayDialog(this)
                    stayDialog?.setListener(object : SubsStayDialog.StayDialogListener {
                        override fun onClose() {
                            finish()
                        }

                        override fun onSubscribe() {
                            fromStayDialog = true
                            // The stay dialog always buys the first extra product id chosen in
                            // initViews. A null or empty extra list makes this tap do nothing.
                            if (subscriptionConnect.getExtraProductIds() != null) {
                                if (subscriptionConnect.getExtraProductIds()!!.isNotEmpty()) {
                                    continueSubscription(subscriptionConnect.getExtraProductIds()!![0])
                                }
                            }
                        }
                    })
                }
                stayDialog?.setPriceText(quarterPrice)
                stayDialog?.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        // Placeholder card contents, shown before store details load. view_3 holds product index
        // 0, view_2 holds index 1 and view_1 holds index 2, the same mapping onSkuDetails uses
        // when it replaces them.
        findViewById<SubscriptionView>(R.id.subscription_view_3)!!.setData(
            SubsViewBean(
                subscriptionConnect.getProductIds()[0],
                monthPrice,
                0,
                "",
                "",
                "",
                ""
            )
        )

        findViewById<SubscriptionView>(R.id.subscription_view_2)!!.setData(
            SubsViewBean(
                subscriptionConnect.getProductIds()[1],
                quarterPrice,
                1,
                "MOST POPULAR",
                "$7.50/week",
                "Save 25%",
                ""
            )
        )

        findViewById<SubscriptionView>(R.id.subscription_view_1)!!.setData(
            SubsViewBean(
                subscriptionConnect.getProductIds()[2],
                "$159.99",
                2,
                "BEST VALUE",
                "$3.33/week",
                "Save 67%",
                ""
            )
        )

        // The cards must already hold data here, because the subscribe button reads the product id
        // from the selected card.
        subsViewCombine = SubsCardSelector(
            listOf(
                findViewById<SubscriptionView>(R.id.subscription_view_1),
                findViewById<SubscriptionView>(R.id.subscription_view_2),
                findViewById<SubscriptionView>(R.id.subscription_view_3)
            ), 1
        )

        trackPurchaseEvent("subscribe_show", subscriptionConnect.getProductIds()[2])

        // Subscribe id 1 is the same case that appends VipHelper's product id in initViews. It
        // shows the trial text, and every other id shows the cancel-anytime text.
        if (VipHelper.INSTANCE.getSubscribeId() != 1) {
            findViewById<TextView>(R.id.text_cancel)!!.text =
                resources.getString(com.nearby.chat.social.online.R.string.cancel_anytime)
        } else {
            findViewById<TextView>(R.id.text_cancel)!!.text =
                resources.getString(com.nearby.chat.social.online.R.string.subscription_3_days_trial)
        }

    }

    override fun getAdapter(): BannerSource<SubscriptionHolder> = SubsAdapter(subscriptionItems)

    /**
     * Two passes: the first collects the month plan's micros into the local monthPrice, and the
     * second divides by that value. The order therefore matters, since each discount needs the
     * month price no matter where the month SKU sits in skuList.
     */
    override fun onSkuDetails(skuList: List<SkuDetails>) {
        var monthPrice: Long = 0L
        skuList.forEach { productDetails ->
            if (TextUtils.equals(
                    productDetails.sku,
                    subscriptionConnect.getProductIds()[0]
                )
            ) {
                monthPrice = productDetails.priceAmountMicros
                this.monthPrice = productDetails.price
            } else if (TextUtils.equals(
                    productDetails.sku,
                    subscriptionConnect.getProductIds()[1]
                )
            ) {
                quarterPrice = productDetails.price
                stayDialog?.setPriceText(quarterPrice)
            }
        }
        skuList.forEach {
            when (it.sku) {
                subscriptionConnect.getProductIds()[0] -> {
                    findViewById<SubscriptionView>(R.id.subscription_view_3)!!.setData(
                        SubsViewBean(
                            it.sku,
                            it.price,
                            0,
                            "",
                            "",
                            "",
                            ""
                        )
                    )
                }

                subscriptionConnect.getProductIds()[1] -> {
                    // Micros divided by 4,000,000 gives a quarter of the price in currency units.
                    // For example, 29,990,000 micros gives 7.4975, which formats as "7.50/week".
                    val weekPrice = DecimalFormat("#.00").format(it.priceAmountMicros / 4000000f) + "/week"
                    // The percentage of four month prices. With month 9,990,000 and this
                    // 29,990,000 micros, the ratio is 0.7505, which truncates to 75 and yields
                    // "Save 25%".
                    val discount =
                        ((1.0f * it.priceAmountMicros / (4 * monthPrice)) * 100).toInt()
                    findViewById<SubscriptionView>(R.id.subscription_view_2)!!.setData(
                        SubsViewBean(
                            it.sku,
                            it.price,
                            1,
                            "MOST POPULAR",
                            weekPrice,
                            "Save ${100 - discount}%",
                            ""
                        )
                    )
                }

                subscriptionConnect.getProductIds()[2] -> {
                    // Divides by 48,000,000 micros: for example, 159,990,000 gives 3.333, shown as
                    // "3.33/week".
                    val weekPrice = DecimalFormat("#.00").format(it.priceAmountMicros / 48000000f) + "/week"
                    // Compared against 48 month prices: 159,990,000 / 479,520,000 = 0.3336, which
                    // truncates to 33 and yields "Save 67%".
                    val discount =
                        ((1.0f * it.priceAmountMicros / (4 * monthPrice * 12)) * 100).toInt()
                    findViewById<SubscriptionView>(R.id.subscription_view_1)!!.setData(
                        SubsViewBean(
                            it.sku,
                            it.price,
                            2,
                            "BEST VALUE",
                            weekPrice,
                            "Save ${100 - discount}%",
                            ""
                        )
                    )
                }

                else -> {

                }
            }
        }
    }

    override fun getPages(): List<SubsBannerBean> = subscriptionItems


    override fun onPageChanged(position: Int, positionOffsetPixels: Int) {
        super.onPageChanged(position, positionOffsetPixels)
        // Depends on the pager showing exactly subscriptionItems in order, so that position is a
        // valid index into it.
        findViewById<SubsBannerColorView>(R.id.banner_color_view)!!
            .applyBannerBackground(subscriptionItems[position].bannerId)
    }

    /**
     * Delivered on the main thread. The stay dialog is dismissed before the base class handles the
     * update, so it does not stay open over the changed subscription state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onSubscriptionUpdate(event: OnSubscriptionUpdate) {
        stayDialog?.dismiss()
        super.onSubscriptionUpdate(event)
    }

    override fun initViews() {
        // With subscribe ID 1, VipHelper.INSTANCE.getProductId() is appended after PAY_IDS_1_NO_YEAR, so it
        // comes last. The same ID also picks the extra product list used by the stay dialog.
        val productIds =
            if (VipHelper.INSTANCE.getSubscribeId() == 1) {
                (SubscriptionProductIds.PAY_IDS_1_NO_YEAR.toMutableList()
                    .apply { add(VipHelper.INSTANCE.getProductId()) }
                    .toTypedArray())
            } else {
                // Subscribe id 1 uses the no-year list plus VipHelper's product id, and every
                // other id uses PAY_IDS_3. Either way, initView and onSkuDetails read indices 0 to
                // 2 of this array.
                SubscriptionProductIds.PAY_IDS_3
            }
        if (VipHelper.INSTANCE.getSubscribeId() == 1) {
            // The two branches differ only in the one-element extra id array, whose first entry
            // the stay dialog buys.
            subscriptionConnect = SubscriptionConnect(
                productIds,
                arrayOf("com.meete.chat.month1"),
                this
            )
        } else {
            subscriptionConnect = SubscriptionConnect(
                productIds,
                arrayOf("com.meete.chat.month3"),
                this
            )
        }
        // These base-class fields are assigned here and nowhere else in this class.
        viewPager = findViewById<ViewPager2>(R.id.pager)
        indicatorView = findViewById<CircleIndicator>(R.id.indicator)
        privacyView = findViewById<TextView>(R.id.text_privacy)

    }

    override fun getLayoutId(): Int = com.nearby.chat.social.online.R.layout.activity_subscription
}
