/*
 * Shows a subscription offer screen with a 24-hour countdown for each guide type, a looping
 * light-sweep animation, and a price taken from billing SKU details. startGuide compares
 * getGuideEndTime with server time. If the deadline has passed it shows an expired toast;
 * otherwise it launches this activity with the type and push flag as extras. initView reads those
 * extras, starts the animation and timer, and creates the SubscriptionConnect whose SKU callback
 * fills price and priceLoaded. The subscribe click proceeds only after priceLoaded is true.
 * onPurchase always calls setSubsGuideShown with false, while onDestroy does so only for push
 * launches whose first-show flag is still true.
 */
package com.tech.chat.subscription

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.chat.helper.ChatUtils
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import app.wallet.UserInfo
import app.image.scan.SubscriptionGuidePrefs
import app.track.BaseTrackData
import app.chat.media.FemaleGuideManager
import app.chat.listener.showToast
import app.subscription2.SubsBannerBean
import app.subscription2.VipHelper
import subscription.ui.BannerSource
import app.capture.PreferenceDelegate
import app.wallet.ServerTimeSync
import app.capture.DeviceInfo
import com.nearby.chat.social.online.R
import app.util.ext.trackInsert104
import com.tech.chat.subscription.view.SubscriptionHolder
import com.tech.mvpframework.base.BaseApplication
import kotlinx.android.synthetic.main.dialog_subs_guidel.*

/**
 * VIP订阅引导页
 */
class SubsGuideActivity : BaseSubsActivity(), View.OnClickListener {

    // Created after layout in initView, repeats forever, and is cancelled in onDestroy.
    private var animator: ValueAnimator? = null
    // Stays null when the deadline had already passed in initView, so the later timer?.start()
    // does nothing.
    private var timer: CountDownTimer? = null
    var type: Int = 0
    // Set only when a SKU matching the first product id arrives; it gates the subscribe click.
    var priceLoaded = false
    // Fallback shown in the "then …/month" text until onSkuDetails replaces it.
    var price = "\$29.99"
    private var fromPush: Boolean = false

    companion object {

        /**
         * The launch uses the application context, so FLAG_ACTIVITY_NEW_TASK is needed to start an
         * activity.
         */
        fun startGuide(type: Int, createTime: Long, fromPush: Boolean = false) {
            if (ServerTimeSync.getInstance().currentServerTime() > getGuideEndTime(type, createTime)) {
                Toast.makeText(BaseApplication.getContext(),
                    BaseApplication.getContext().getString(R.string.buy_group_expired), Toast.LENGTH_SHORT).show()
                return
            }
            val intent = Intent(BaseApplication.getContext(), SubsGuideActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("type", type)
                putExtra("push", fromPush)
            }
            BaseApplication.getContext().startActivity(intent)
        }
        //获取倒计时结束时间
        fun getGuideEndTime(type: Int, createTime: Long): Long {
            // 按类型持久化的倒计时起始时间
            var lastTime by PreferenceDelegate("KEY_SUBS_GUIDE_TIME_${type}", 0L)
            // Assigning lastTime goes through the delegate and stores it, so the first caller
            // fixes the start time for this type and later calls return the same deadline.
            // Example: nothing stored and createTime 1,000,000 gives a stored 1,000,000 and a
            // returned 87,400,000.
            if (lastTime == 0L) {
                lastTime = createTime
            }
            // Reached when createTime is also 0, as in initView's calls: the countdown starts at
            // the current server time.
            if (lastTime == 0L) {
                lastTime = ServerTimeSync.getInstance().currentServerTime()
            }
            return lastTime + 1000 * 60 * 60 * 24 // 24h
        }
    }

    // Only the SKU whose id equals the first product id sets the price. If none match, the
    // fallback stays and priceLoaded stays false.
    override fun onSkuDetails(skuList: List<SkuDetails>) {
        skuList.forEach {
            if (subscriptionConnect.productIds != null && subscriptionConnect.productIds!!.isNotEmpty()) {
                if (TextUtils.equals(it.sku, subscriptionConnect.productIds!![0])) {
                    price = it.price
                    priceLoaded = true
                }
            }
        }
        // Refreshed even when no SKU matched, which keeps the fallback price.
        tv_cancel_anytime.text = "then ${price}/month"
        VipHelper.INSTANCE.setupPolicyLinks(this, getPrivacyView())
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_subs_guidel
    }

    override fun getSource(): String {
        return ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Extras come from startGuide; a missing type defaults to 0.
        type = intent.getIntExtra("type", 0)
        fromPush = intent.getBooleanExtra("push", false)
        val freeTrialText = resources.getString(R.string.free_trial)
        val span = SpannableString(freeTrialText)
        val freeColor = Color.parseColor("#FFB632")
        val fColor = ForegroundColorSpan(freeColor)
        val absoluteSizeSpan = AbsoluteSizeSpan(60, true)
        // Both spans cover only index 0, so only the first character is tinted and drawn at 60 dp.
        span.setSpan(fColor, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        span.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val subsShow = BaseTrackData().apply{
            operateCode = "f000_subscribe_7free_show"
            statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1)
        }
        subsShow.trackInsert104()
        findViewById<TextView>(R.id.tv_free_trial)?.text = span
        setPrivacyView(tv_tip)
        // A single product id; onSkuDetails and onClick both read index 0.
        subscriptionConnect = SubscriptionConnect(arrayOf("com.meete.chat.month.4"),null,this)

        // Posted so iv_light has been laid out and its width is known, letting the sweep start
        // fully off the left edge.
        iv_light.post {
            animator = ValueAnimator.ofFloat(
                -iv_light.width.toFloat(),
                DeviceInfo.utils.screenHeight(this).toFloat()
            )
            animator?.repeatMode = ValueAnimator.RESTART
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.duration = 1500
            animator?.addUpdateListener {
                val translation = it.animatedValue as Float
                iv_light.translationX = translation
            }
            animator?.start()
        }

        // Passing 0 reuses the stored start time, or starts the 24 hours now if none is stored.
        if (getGuideEndTime(type, 0L) < ServerTimeSync.getInstance().currentServerTime()) {
            showTimeLeft(0)
        } else {
            // Counts down the remaining milliseconds and ticks once a second; onFinish shows all
            // zeros.
            timer = object :
                CountDownTimer(getGuideEndTime(type, 0L) - ServerTimeSync.getInstance().currentServerTime(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    showTimeLeft(millisUntilFinished)
                }

                override fun onFinish() {
                    showTimeLeft(0)
                }
            }
        }
        timer?.start()

        tv_cancel_anytime.text = "then ${price}/month"
    }

    // Splits milliseconds into zero-padded parts: 3,723,000 gives 1 h, 2 m, 3 s, shown as "01h 02m
    // 03s".
    fun showTimeLeft(millisUntilFinished: Long) {
        val hour = millisUntilFinished / (1000 * 60 * 60)
        val min = (millisUntilFinished - hour * 1000 * 60 * 60) / (1000 * 60)
        val second = (millisUntilFinished - hour * 1000 * 60 * 60 - min * 1000 * 60) / 1000
        var timeStr = ""
        timeStr += if (hour > 9) "$hour" + "h " else "0$hour" + "h "
        timeStr += if (min > 9) "$min" + "m " else "0$min" + "m "
        timeStr += if (second > 9) "$second" + "s" else "0$second" + "s"
        findViewById<TextView>(R.id.tv_time_left)!!.text = timeStr
    }


    override fun initViews() {}


    override fun initListener() {
        btn_close.setOnClickListener(this)
        btn_subscribe.setOnClickListener(this)
    }

    override fun getAdapter(): BannerSource<SubscriptionHolder>? {
        return null
    }

    override fun getPages(): MutableList<SubsBannerBean> {
        return mutableListOf()
    }

    override fun onClick(v: View?) {
        if (v == btn_close) {
            finish()
        } else if (v == btn_subscribe) {
            val subscriptionClick = BaseTrackData().apply{
                operateCode = "c000_subscribe_7free_get"
                statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1)
            }
            subscriptionClick.trackInsert104()

            // Without a matched SKU price, the purchase is not started and an error toast is
            // shown.
            if (priceLoaded) {
                if (subscriptionConnect.productIds != null && subscriptionConnect.productIds!!.isNotEmpty()) {
                    continueSubscription(subscriptionConnect.productIds!![0])
                    val subscription = BaseTrackData().apply{
                        operateCode = "c000_subscribe_7free_sub"
                    }
                    subscription.trackInsert104()
                }
            } else {
                showToast("Connection Error")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
        // The flag key is user id + "KEY_FIRST_SHOW_SUBS_GUIDE_" + type and defaults to true; it
        // is checked only for push launches.
        if (SubscriptionGuidePrefs.instance
            .getPrefs()
            .getBoolean("${UserInfo.Companion.getInstance().getUserId()}KEY_FIRST_SHOW_SUBS_GUIDE_${type}", true) && fromPush) {
            SubscriptionGuidePrefs.instance.setSubsGuideShown(UserInfo.Companion.getInstance().getUserId(), type, false)
            // Only types 3 and 1 send a guide; other types send nothing.
            when (type) {
                3 -> {
                    FemaleGuideManager.getInstance().sendGuide(7)
                }
                1 -> {
                    FemaleGuideManager.getInstance().sendGuide(8)
                }
            }
        }
        timer?.cancel()
    }

    // Records the success event, then calls setSubsGuideShown with false whether or not the screen
    // came from a push.
    override fun onPurchase(purchase: Purchase) {
        super.onPurchase(purchase)
            val subscriptionTrue = BaseTrackData().apply {
                operateCode = "t000_subscribe_7free_suc"
                statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1)
            }
            subscriptionTrue.trackInsert104()
        SubscriptionGuidePrefs.instance.setSubsGuideShown(UserInfo.Companion.getInstance().getUserId(), type, false)
    }

}
