/*
 * Runs a subscription offer screen with three plan cards, a banner pager and a countdown. It lays
 * out the cards with fixed prices and hands its views and billing connection to BaseSubsActivity.
 * onSkuDetails later replaces each card's data with the store's prices for the matching SKU. The
 * card selector's listener updates the discount text whenever the selection changes. In onResume
 * the countdown is started from server time, and it closes the screen when it reaches zero.
 */
package com.tech.chat.subscription

import android.os.Bundle
import android.view.View
import app.pay.SubscriptionProductIds
import app.subscription2.SubsBannerBean
import app.subscription2.SubsViewBean
import app.subscription2.VipHelper
import subscription.ui.BannerSource
import subscription.ui.ChristmasAdapter
import subscription.ui.SubsCardSelector
import app.wallet.UserInfo
import app.wallet.ServerTimeSync
import com.android.billingclient.api.SkuDetails
import com.nearby.chat.social.online.R
import com.tech.chat.subscription.view.CountdownView
import com.tech.chat.subscription.view.SubsCardView
import com.tech.chat.subscription.view.SubscriptionHolder
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_christmas.*

class ChristmasActivity : BaseSubsActivity() {

    // Banner items without the one whose id is 10
    private val productList by lazy {
        VipHelper.INSTANCE.createBannerItems(this, UserInfo.Companion.getInstance().getGender()).toMutableList().apply {
            // find followed by remove drops only the first item with that id.
            find { it.bannerId == 10 }?.let { remove(it) }
        }
    }

    // ChristmasClickListener reads the selected card from this, so it has to be set in initView
    // before any button is tapped.
    lateinit var combineView: SubsCardSelector
    private lateinit var countdownView: CountdownView

    override fun getLayoutId(): Int {
        return R.layout.activity_christmas
    }

    override fun getSource(): String {
        return "2"
    }

    override fun initData() {
        super.initData()
        lifecycle.addObserver(SubscriptionAnimator(iv_light))
    }

    override fun initViews() {

        // These fields are handed to the base class, which uses them for billing, the banner
        // pager, its indicator and the privacy text.
        subscriptionConnect = SubscriptionConnect(SubscriptionProductIds.PAY_IDS_2, null, this)

        viewPager = pager
        indicatorView = indicator
        privacyView = text_privacy
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        btn_subscribe.setOnClickListener(ChristmasClickListener(0, this))
        loadAnim(btn_subscribe as View)

        btn_close.setOnClickListener(ChristmasClickListener(1, this))

        // These fixed values stay on screen until onSkuDetails returns store prices. The third
        // argument is the period code that the selector's when reads: 2 for year, 1 for month and
        // 0 for week.
        subscription_view_1.data = SubsViewBean(
                "com.meete.chat.year2", "$79.99", 2, "Save 50%", "", "",
                "$159.99"
        )

        subscription_view_2.data = SubsViewBean(
                "com.meete.chat.month2", "$14.99", 1, "Save 50%", "", "",
                "$29.99"
        )

        subscription_view_3.data = SubsViewBean(
                "com.meete.chat.week2", "$4.99", 0, "Save 50%", "", "",
                "$9.99"
        )

        combineView = SubsCardSelector(listOf(
                subscription_view_1, subscription_view_2, subscription_view_3
        ), 1)

        combineView.listener = object : SubsCardSelector.SelectListener {
            override fun onSelect(card: SubsCardView) {
                // A null period, or any code other than 0, 1 or 2, leaves the discount text
                // unchanged.
                when (card.data?.period) {
                    2 -> {
                        text_discount_for.text = resources.getString(
                                R.string.vip_discount_for_some_period,
                                "1",
                                "year"
                        )
                    }
                    0 -> {
                        text_discount_for.text = resources.getString(
                                R.string.vip_discount_for_some_period,
                                "2",
                                "weeks"
                        )
                    }
                    1 -> {
                        text_discount_for.text = resources.getString(
                                R.string.vip_discount_for_some_period,
                                "2",
                                "months"
                        )
                    }
                }
            }
        }.apply { onSelect(combineView.selectView) }

        countdownView = countdown_view as CountdownView

        // When the countdown ends, the screen is closed.
        countdownView.setListener(object : CountdownView.CountdownListener {
            override fun onFinish() {
                finish()
            }
        })

    }

    override fun getAdapter(): BannerSource<SubscriptionHolder> {
        return ChristmasAdapter(productList)
    }

    override fun getPages(): List<SubsBannerBean> {
        return productList
    }

    // SKUs that match none of the three ids are ignored. For each match, the introductory price
    // takes the main price slot and the original price takes the last slot. The period code is
    // kept the same, so the discount text still matches.
    override fun onSkuDetails(skuDetailList: List<SkuDetails>) {
        skuDetailList.forEach {

            when (it.sku) {

                "com.meete.chat.month2" -> {

                    subscription_view_2.data = SubsViewBean(
                            it.sku,
                            it.introductoryPrice,
                            1,
                            "Save 50%",
                            "",
                            "",
                            it.originalPrice
                    )
                }

                "com.meete.chat.year2" -> {

                    subscription_view_1.data = SubsViewBean(
                            it.sku,
                            it.introductoryPrice,
                            2,
                            "Save 50%",
                            "",
                            "",
                            it.originalPrice
                    )
                }

                "com.meete.chat.week2" -> {

                    subscription_view_3.data = SubsViewBean(
                            it.sku,
                            it.introductoryPrice,
                            0,
                            "Save 50%",
                            "",
                            "",
                            it.originalPrice
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The countdown stays hidden until server time arrives and gives a positive span.
        countdownView.visibility = View.INVISIBLE
        ServerTimeSync.getInstance().refreshServerTime()
        // Counts down to the end of 25 December 2020 by server time
        ServerTimeSync.getInstance().serverTimeLive.removeObservers(this)
        ServerTimeSync.getInstance().serverTimeLive.observe(this) {
            val dayBoundaryTime = ServerTimeSync.getInstance().dayBoundaryTime
            // The Calendar uses the device's time zone and keeps the current millisecond value,
            // and only the other fields are set.
            val christmasDay = Calendar.getInstance().apply {
                this.set(2020, Calendar.DECEMBER, 25, 23, 59, 59)
            }
            // The span is measured from the server's day boundary time, not from the live value.
            // If that boundary is one hour before the target, the span is 3,600,000 ms; a span of
            // zero or less leaves the view hidden.
            val spanTime = christmasDay.timeInMillis - dayBoundaryTime
            if (spanTime > 0) {
                countdownView.startCountdown(spanTime)
                countdownView.visibility = View.VISIBLE
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The countdown is stopped here and started again by the observer in onResume.
        countdownView.stopCountdown()
    }
}
