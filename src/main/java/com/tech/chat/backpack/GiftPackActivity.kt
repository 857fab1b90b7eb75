/*
 * Shows a gift pack offer as an overlay and lets the user buy it or dismiss it. initOther reads
 * the pack id from the intent and picks a pack: with "-1" it takes the manager's first pack,
 * otherwise it fetches the pack. setupViews then fills in the prices and the gift grid, and
 * showGuide scales the guide panel in. Clicks pass through clickWithDebounce to onClickEvent. The
 * buy button compares the wallet balance with the price, then either opens the pay dialog or
 * shrinks the guide and starts the purchase. isAnimating, isGuideVisible and isResultVisible
 * decide how back presses and dismissals behave.
 */
package com.tech.chat.backpack

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tech.chat.R
import com.tech.chat.backpack.adapter.GiftPackAdapter
import com.tech.chat.bean.GiftPack
import com.tech.chat.chat.ui.DrawLineTextView
import com.tech.mvpframework.base.TranslucentActivity

import app.wallet.WalletManager
import app.gift.popup.ClickListener
import app.chat.listener.clickWithDebounce
import app.chat.listener.showToast
import app.chat.media.ChatEventTracker
import app.call.ActivityStack
import app.call.AgoreCallManager
import app.pay.goods.PayManager2
import app.backpack.GiftPackManager
import app.backpack.PurchaseResultHandler
import app.capture.DeviceInfo

class GiftPackActivity : TranslucentActivity(), ClickListener {

    /**
     * "-1" marks the manager-supplied pack; initOther and the buy branch of onClickEvent both
     * compare against it.
     */
    var giftPackId: String = "-1"
    @JvmField
    var giftPack: GiftPack? = null
    /**
     * Set true just before each scale animation starts and reset in that animation's
     * onAnimationEnd; while it is true, onKeyDown swallows the back key.
     */
    @JvmField
    var isAnimating = false

    var adapter: GiftPackAdapter? = null

    companion object {
        /**
         * packId: "-1" uses the pack provided by GiftPackManager; any other id is fetched
         */
        fun start(activity: Activity, packId: String) {
            val intent = Intent(activity, GiftPackActivity::class.java)
            intent.putExtra("key_gift_pack_id", packId)
            activity.startActivity(intent)
            // Passing 0, 0 turns off the window transition, so opening shows only the overlay's
            // own scale animation.
            activity.overridePendingTransition(0, 0)
        }
    }

    override fun getLayoutId(): Int = com.nearby.chat.social.online.R.layout.activity_gift_pack

    override fun initListener() {
        super.initListener()
        // All three views report to this activity as listener, so every tap goes through onClick
        // and its debounce before onClickEvent branches on the view.
        findViewById<TextView>(R.id.tv_guide_ok)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_result_ok_2)!!.setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_main)!!.setOnClickListener(this)
    }

    override fun initView(bundle: Bundle?) {
        // The loading dialog cannot be dismissed by touch or back, so the user must wait for the
        // fetch or purchase to return.
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setCancelable(false)
    }

    override fun initData() {}

    override fun initOther() {
        super.initOther()
        // A missing extra falls back to "-1", the manager-pack path.
        giftPackId = intent.getStringExtra("key_gift_pack_id") ?: "-1"

        if (giftPackId == "-1") {
            // No id given: use the pack provided by the manager
            giftPack = GiftPackManager.INSTANCE.getFirstPack()
            if (giftPack == null) {
                showToast("Gift package error")
                finish()
                return
            }
            setupViews()
            this.showGuide()
        } else {
            // specific packId flow
            showLoading()
            // If the list is empty, giftPack stays null and the callback shows the error toast and
            // finishes instead of building views.
            GiftPackManager.INSTANCE.fetchGiftPacks(giftPackId) { list ->
                if (list.isNotEmpty()) {
                    // Only the first returned pack is used; with two packs in the list, the second
                    // is ignored.
                    giftPack = list[0]
                }
                if (giftPack == null) {
                    showToast("Gift package error")
                    finish()
                } else {
                    setupViews()
                    showGuide()
                    hideLoading()
                }
            }
        }
    }

    var isGuideVisible = false
    @JvmField
    var isResultVisible = false

    /**
     * Back is always consumed here. handleBack decides whether to shrink an overlay first or
     * finish at once.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isAnimating) return true
            this.handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        AgoreCallManager.instance.stopAgoreService()
    }

    override fun onPause() {
        // The call service is told about call mode only when ActivityStack reports no activities;
        // onResume stops that service again.
        if (!ActivityStack.getInstance().hasActivities()) {
            AgoreCallManager.instance.notifyServiceCallMode()
        }
        super.onPause()
    }

    override fun onClick(v: View) {
        clickWithDebounce(this, v)
    }

    override fun onClickEvent(v: View) {
        // Each branch matches the tapped view by reference identity against a fresh findViewById
        // lookup.
        if (v === findViewById<TextView>(R.id.tv_guide_ok)) {
            // Click buy button
            if (giftPackId == "-1") {
                // Pack from the manager: make sure it can still be bought
                if (!GiftPackManager.INSTANCE.hasAutoShowPacks()) {
                    showToast("Not available for purchase")
                    finish()
                    return
                }
            }

            val balance = WalletManager.Companion.getInstance().calculateBalance()
            // A missing price counts as 0, so any balance of 0 or more passes. For example, a
            // balance of 50 against a price of 99 opens the buy dialog instead.
            val price = giftPack?.priceInfo?.price ?: 0f
            if (balance < price) {
                PayManager2.INSTANCE.showBuyDialog(this, 0f, 11)
            } else {
                // The purchase starts only after the guide shrink finishes and isAnimating is
                // cleared. PurchaseResultHandler receives the outcome.
                hideGuide {
                    showLoading()
                    GiftPackManager.INSTANCE.buyGiftPack(
                        giftPack?.packId ?: 0,
                        giftPack?.priceInfo?.price ?: 0f,
                        PurchaseResultHandler(this),
                    )
                    ChatEventTracker.trackGiftPackLimitBuy(giftPack?.packId ?: 0)
                }
            }
        } else if (v === findViewById<TextView>(R.id.tv_result_ok_2)) {
            hideResultView {
                finish()
            }
        } else if (v === findViewById<FrameLayout>(R.id.fl_main)) {
            this.handleBack()
        }
    }

    /**
     * The guide takes priority over the result view. If neither is marked visible, for example
     * while the pack is still loading, the activity simply finishes.
     */
    fun handleBack() {
        if (isGuideVisible) {
            hideGuide {
                finish()
            }
        } else if (isResultVisible) {
            hideResultView {
                finish()
            }
        } else {
            finish()
        }
    }

    // Show guide overlay with scale animation
    fun showGuide() {
        val ll = findViewById<LinearLayout>(R.id.ll_guide_view)!!
        // The panel is hidden until onAnimationStart, so it never flashes at full size before
        // scaling from zero.
        ll.visibility = View.INVISIBLE
        // Scales from 0 to 1 on both axes about the view's centre (0.5 of its own size) over 200
        // ms.
        val anim = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 200
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    findViewById<LinearLayout>(R.id.ll_guide_view)!!.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    // The guide counts as visible only once fully grown.
                    isGuideVisible = true
                    isAnimating = false
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        isAnimating = true
        findViewById<LinearLayout>(R.id.ll_guide_view)!!.startAnimation(anim)
        // The show event is tracked when the animation starts, not when it ends.
        ChatEventTracker.trackGiftPackLimitShow(giftPack?.packId ?: 0)
    }

    // Hide guide overlay with scale animation
    fun hideGuide(onEnd: () -> Unit) {
        // The reverse of showGuide: it shrinks from 1 to 0 about the centre over 200 ms.
        val anim = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 200
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // GONE after the shrink, so the collapsed panel no longer takes part in
                    // layout. onEnd runs only after the flags are reset.
                    findViewById<LinearLayout>(R.id.ll_guide_view)!!.visibility = View.GONE
                    isGuideVisible = false
                    isAnimating = false
                    onEnd()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        isAnimating = true
        findViewById<LinearLayout>(R.id.ll_guide_view)!!.startAnimation(anim)
    }

    // Hide result view with scale animation
    fun hideResultView(onEnd: () -> Unit) {
        val anim = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            // The result view collapses in 300 ms, slower than the guide's 200 ms.
            duration = 300
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    findViewById<LinearLayout>(R.id.ll_result_view2)!!.visibility = View.GONE
                    isResultVisible = false
                    isAnimating = false
                    onEnd()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        isAnimating = true
        findViewById<LinearLayout>(R.id.ll_result_view2)!!.startAnimation(anim)
    }

    // Set up views after data is ready
    fun setupViews() {
        // The count is 0 when the pack or its gift list is null, which gives the smallest grid
        // height.
        val giftListSize = giftPack?.giftList?.size ?: 0

        // Price
        findViewById<TextView>(R.id.tv_price)!!.text = giftPack?.priceInfo?.price?.toInt().toString()
        // The struck-through reference price comes from the manager's calculation and is truncated
        // by toInt; for example, 12.9 shows as "12".
        findViewById<DrawLineTextView>(R.id.tv_line_price)!!.text = GiftPackManager.INSTANCE.calculatePackPrice(giftPack).toInt().toString()

        // RecyclerView height
        val lp = findViewById<RecyclerView>(R.id.rv_guide_gift_list)!!.layoutParams as LinearLayout.LayoutParams
        // With three columns, up to 3 gifts (one row) get 100dp and 4 to 6 gifts get 200dp; 7 or
        // more get 250dp. For example, 5 gifts gives 200dp.
        when {
            giftListSize <= 3 -> lp.height = DeviceInfo.dpToPx(this, 100f)
            giftListSize <= 6 -> lp.height = DeviceInfo.dpToPx(this, 200f)
            else -> lp.height = DeviceInfo.dpToPx(this, 250f)
        }
        // The changed params are assigned back so the new height is applied.
        findViewById<RecyclerView>(R.id.rv_guide_gift_list)!!.layoutParams = lp

        // The grid has three columns laid out vertically, which matches the row counts used for
        // the height above.
        val linearLayoutManager = GridLayoutManager(this, 3)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.rv_guide_gift_list)!!.layoutManager = linearLayoutManager
        adapter = GiftPackAdapter(false)
        findViewById<RecyclerView>(R.id.rv_guide_gift_list)!!.adapter = adapter
        // A null gift list becomes an empty list, so the adapter always receives a non-null list.
        adapter?.setData(giftPack?.giftList ?: arrayListOf())

        // Both crossed-out price views get the same 6f strike width.
        findViewById<DrawLineTextView>(R.id.tv_line_price)!!.setDrawLineWidth(6f)
        findViewById<DrawLineTextView>(R.id.tv_line_price_gems)!!.setDrawLineWidth(6f)
    }

    override fun showLoading() {
        // Uses the loadingDialog that initView made non-cancelable.
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }
}
