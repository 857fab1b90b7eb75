/*
 * Hosts the match card fragment. When a launched screen comes back through onActivityReenter, the
 * result code decides whether to only restore the picture index, swipe the card away, or run a
 * like with optional gift handling. It also plays gift animations pushed through BroadcastManager
 * live data and shows a dialog for a sticky same-city event. matchFragment is lateinit, so
 * initView must run before any touch or reenter. Delayed work goes through mainHandler, which
 * onDestroy clears.
 */
package com.tech.chat.match.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import app.util.ext.logDebug
import app.broadcast.queue.BroadcastManager
import app.event.bean.SameCityFriendEvent
import com.nearby.chat.social.online.R
import com.tech.chat.main.ui.dialog.SameCityDialog
import com.tech.mvpframework.base.BaseActivity
import kotlinx.android.synthetic.main.activity_match.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("ACCIDENTAL_OVERRIDE")
class MatchActivity : BaseActivity() {

    lateinit var matchFragment: MatchFragment

    var sameCityDialog: SameCityDialog? = null
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While the fragment's guide is showing, every touch is swallowed by returning true, so no
        // view below receives it.
        if (matchFragment.isGuideShowing) return true
        return super.dispatchTouchEvent(ev)
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The fragment is taken from the layout, and the cast throws if that id holds another
        // type.
        matchFragment = supportFragmentManager.findFragmentById(R.id.fragment_match) as MatchFragment
        // Registering delivers any pending sticky SameCityFriendEvent at once, so the dialog can
        // open during initView.
        EventBus.getDefault().register(this)
        // Observed with this activity as lifecycle owner, so gifts are shown only while it is
        // active.
        BroadcastManager.INSTANCE.animLiveData.observe(this, Observer {
            layout_anim_vg.showGift(it)
        })
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        // Only codes 16777213 to 16777215 with non-null extras are handled. For example, 16777213
        // restores the index and refreshes the adapter but swipes nothing.
        if ((resultCode == 16777213 ||
            resultCode == 16777214 ||
            resultCode == 16777215) && data != null
        ) {
            // Falls back to picture 0 when the extra is absent. The adapter applies this index on
            // its next bind of position 0.
            val currentIndex = data.getIntExtra("CURRENT_ITEM_INDEX", 0)
            this@MatchActivity.logDebug("返回的index:$currentIndex")
            matchFragment.adapter.let {
                it.currentPosition = currentIndex
                it.notifyDataSetChanged()
            }
            data.getIntExtra("CURRENT_USER_ID", 0)

            // The swipe runs 500 ms after reentry on the main thread and is dropped if the
            // activity is destroyed first.
            mainHandler.postDelayed({
                // 16777214: the card was disliked, 16777215: the card was liked
                when (resultCode) {
                    16777214 -> {
                        this@MatchActivity.logDebug("unlikeuser")
                        matchFragment.autoSwipeCard()
                    }

                    16777215 -> {
                        this@MatchActivity.logDebug("likeuser")
                        val isSendGift = data.getBooleanExtra("IS_SEND_GIFT", false)
                        val isGotoChat = data.getBooleanExtra("IS_GOTO_CHAT", false)
                        this@MatchActivity.logDebug("isSendGift:$isSendGift")
                        matchFragment.triggerSwipe(isSendGift, isGotoChat)

                        if (isSendGift) {
                            // With a gift, 1000 ms later (1.5 s after reentry) the match list is
                            // cleared and the revoke view is disabled; this is skipped when the
                            // fragment has no view.
                            mainHandler.postDelayed({
                                this@MatchActivity.logDebug("revokeEnable:")
                                matchFragment.matchList.clear()
                                val revokeView = matchFragment.view?.findViewById<View>(R.id.iv_revoke)
                                revokeView?.isEnabled = false
                            }, 1000)
                        }
                    }
                }
            }, 500)
        }
        super.onActivityReenter(resultCode, data)
    }

    override fun getLayoutId() = R.layout.activity_match

    override fun onDestroy() {
        // Removes both pending delayed blocks so neither touches the fragment after destroy.
        mainHandler.removeCallbacksAndMessages(null)
        sameCityDialog?.dismiss()
        sameCityDialog = null
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.POSTING)
    fun showSameCityFriendDialogEvent(event: SameCityFriendEvent) {
        sameCityDialog?.dismiss()
        sameCityDialog = SameCityDialog(this, event.data)
        sameCityDialog?.show()
        // Sticky delivery during register is not a post, so there is nothing to cancel there.
        try {
            EventBus.getDefault().cancelEventDelivery(event)
        } catch (ignored: EventBusException) {
        }
        // Removing the sticky event stops a later registration from showing the same dialog again.
        EventBus.getDefault().removeStickyEvent(event)
    }

}
