/*
 * Runs a swipeable card stack of candidate users. Location permission is requested first, then the
 * presenter delivers cards through showMatchUsers, and the cards are laid out by CardLayoutManager
 * and dragged through CardItemTouchCallback. Side swipes and the bottom buttons become
 * presenter.matchUser calls: action 1 likes, 3 nopes and 4 undoes. Each swiped card is pushed onto
 * matchList, which is the undo stack, and onMatchResult type 4 puts the card back into the
 * adapter. Empty, network and location failures share one error view, inflated from a ViewStub,
 * whose button action depends on errorType. initView must run before onViewReady because it
 * creates cardItemTouchCallback.
 */
package com.tech.chat.match.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.match.MatchActionManager
import app.abtest.AppConfig
import app.abtest.ChatDirectConfig
import app.wallet.FriendManager
import app.pay.goods.PayManager2
import app.wallet.UserInfo
import app.wallet.WalletManager
import app.core.chat.event.CardSwipeCallbackEvent
import app.event.bean.FilterUser
import app.event.bean.GiftPurchasedEvent
import app.event.bean.MatchListEvent
import app.event.bean.MatchSettingChangedEvent
import app.event.bean.SessionTimeoutEvent
import app.image.scan.LocationHelper
import app.ui.animation.EditActivityAction
import app.ui.animation.DailyCheckAction
import app.ui.animation.MatchDismissListener
import app.ui.animation.FragmentRefreshAction
import app.ui.animation.ShowGuideAction
import app.ui.animation.ResetNoopAction
import app.ui.gift.GiftPopupWindow
import app.match2.MatchPresenter2
import app.match2.MatchView
import app.wallet.PriceManager
import app.chat.listener.FriendChatHelper
import app.chat.media.AudioPlayer
import app.chat.media.ChatEventTracker
import app.track.BaseTrackData
import app.subscription2.SubscriptionManager
import app.ui.widget.cardswipe.CardSwipeCallback
import app.ui.dialog2.PermissionHelper
import app.capture.DeviceInfo
import app.capture.Preference
import app.util.ext.logDebug
import app.util.ext.logDebugWithTag
import app.util.ext.logError
import app.util.ext.trackInsert104
import com.nearby.chat.social.online.R
import com.tech.chat.bean.UserShowInfo
import com.tech.chat.login.ui.LoginChoiceActivity
import com.tech.chat.main.ui.widget.VoicePlayView
import com.tech.chat.match.presenter.MatchPresenter
import com.tech.chat.match.ui.dialog.GuideView
import com.tech.chat.match.ui.dialog.MatchDialog
import com.tech.chat.match.ui.dialog.MatchSettingDialog
import com.tech.chat.setting.MatchSettingActivity
import com.tech.chat.widget.cardswipe.CardItemAnimator
import com.tech.chat.widget.cardswipe.CardItemTouchCallback
import com.tech.chat.widget.cardswipe.CardLayoutManager
import com.tech.mvpframework.adapter.CommonViewHolder
import com.tech.mvpframework.base.BaseActivity
import com.tech.mvpframework.base.BaseMvpFragment
import com.tech.mvpframework.dialog.CommonDialog
import kotlinx.android.synthetic.main.fragment_match.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@Suppress("ACCIDENTAL_OVERRIDE")
class MatchFragment : BaseMvpFragment<MatchView, MatchPresenter2>(), MatchView, Handler.Callback {

    /**
     * Remote switch read in initView; getChatDirect() == 1 together with gender2 == 0 shows the
     * message button.
     */
    private val featureConfigProvider: ChatDirectConfig by lazy { AppConfig.INSTANCE.chatDirectConfig }

    private var pageIndex = 1
    val voicePlayerProvider: AudioPlayer by lazy { AudioPlayer.Companion.getInstance() }

    /**
     * Runs on the main looper with this fragment as callback, so the delayed showGuide posts and
     * the 600 ms undo-list clear run on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper(), this)

    /**
     * Both coordinates are read once when the fragment is created and are only passed to
     * presenter.updateLocation; later changes in LocationHelper are not picked up here.
     */
    private var latitude: Double = LocationHelper.lastLatitude
    private var longitude: Double = LocationHelper.lastLongitude

    /**
     * Set by onRefresh so the next showMatchUsers empties the adapter before appending, replacing
     * the old cards instead of extending them.
     */
    private var refreshing = false

    /**
     * These four are assigned only in the ViewStub inflate listener in onViewReady, so they must
     * not be touched before the stub has been inflated.
     */
    private lateinit var btnError: Button
    private lateinit var ivError: ImageView
    private lateinit var tvError: TextView
    private lateinit var tvContinue: TextView
    private var errorView: View? = null

    private lateinit var cardItemTouchCallback: CardItemTouchCallback<UserShowInfo>
    /**
     * Creating this lazy also assigns cardItemTouchCallback as a side effect, so that lateinit
     * field exists only after itemTouchHelper is first read in initView.
     */
    private val itemTouchHelper by lazy {
        cardItemTouchCallback = CardItemTouchCallback(adapter, recycler_view)
        ItemTouchHelper(cardItemTouchCallback)
    }
    /**
     * Undo stack with the newest swiped card at index 0; onSwiped pushes, onMatchResult type 4
     * pops, and clearMatchListDelayed empties it.
     */
    val matchList: MutableList<UserShowInfo> by lazy { ArrayList<UserShowInfo>() }
    val adapter by lazy { MatchAdapter(activity!!).apply { setUsers(matchList) } }
    var isGuideShowing = false
    val guideView by lazy { GuideView(activity!!).apply { container = recycler_view } }
    /**
     * Persisted flag; once true, canShowGuide always returns false.
     */
    var shouldHideUserGuide by Preference("SHOULD_HIDE_MATCH_GUIDE", false)
    /**
     * One timestamp shared by the like, nope, gift and undo buttons, so a tap on any of them
     * delays the others by about a second.
     */
    private var lastClickTime: Long = 0
    private lateinit var matchSettingDialog: MatchSettingDialog
    val addPhotoDialog: CommonDialog by lazy {
        CommonDialog(activity!!).apply {
            setOkCallback(EditActivityAction(this@MatchFragment) as () -> Unit)
            setOnDismissListener(MatchDismissListener(this@MatchFragment))
            setMessageRes(R.string.add_more_photo)
            setOkTextRes(R.string.go_to_add)
            setCancelTextRes(R.string.later)
        }
    }
    /**
     * Persisted under its own key, like the other Preference-backed fields.
     */
    var lastShowAddPhotoTime by Preference("LAST_SHOW_ADD_PHOTO_TIME", 0L)
    private var matchDialog: MatchDialog? = null

    /**用户是否已经添加照片的标识*/
    var isUserAddPhoto by Preference("IS_USER_ADD_PHOTO", false)
    /**
     * True while a card is being dragged, from onSwiping until onSwiped; every button handler
     * returns early while it is set.
     */
    private var isSwipeEnabled = false

    /**
     * 是否被拒绝过定位*/
    private var locationDenied = false
    /**
     * Set by openAppSettings so that onResume asks for location permission again once, then clears
     * it.
     */
    private var returnFromSettings = false
    /**
     * Raised when the location request starts and lowered on denial, cancel, onMatchStart or
     * showMatchUsers.
     */
    var isRequestingPermission = false
    private val giftPopup by lazy { GiftPopupWindow(activity!!).apply { setSendResultCallback(FragmentRefreshAction(this@MatchFragment) as (Boolean, Int) -> Unit) } }

    // Counts swipes; after enough swipes the add-photo dialog may be shown
    var swipeCount: Int = 0
        set(value) {
            // The value is stored first so the checks below compare the new count; each branch
            // that fires resets field to 0, so later branches then see 0.
            field = value
            // Whether the dialog may appear is decided per call through checkNewDay; the count is
            // reset even when it returns false and no dialog is shown.
            val canShowAddPhoto = DailyCheckAction(this)
            // With at most one photo the threshold is 10 swipes. Example: the 10th swipe with one
            // photo sets field to 0 and clears isUserAddPhoto, then shows the dialog only if
            // checkNewDay allows.
            if (UserInfo.Companion.getInstance().facades.size <= 1 && field >= 10) {
                field = 0
                isUserAddPhoto = false
                if (canShowAddPhoto.checkNewDay()) {
                    addPhotoDialog.show()
                    BaseTrackData().apply {
                        operateCode = "f000_match_addpho_pop"
                        statisticsObj = UserInfo.Companion.getInstance().facades.size.toString()
                    }.trackInsert104()
                }
            }
            val size = UserInfo.Companion.getInstance().facades.size
            // With two or three photos the threshold is 20 swipes, handled the same way as the
            // branch above.
            if (size in 2..3 && field >= 20) {
                field = 0
                isUserAddPhoto = false
                if (canShowAddPhoto.checkNewDay()) {
                    addPhotoDialog.show()
                    BaseTrackData().apply {
                        operateCode = "f000_match_addpho_pop"
                        statisticsObj = UserInfo.Companion.getInstance().facades.size.toString()
                    }.trackInsert104()
                }
            }
            val photoCount = UserInfo.Companion.getInstance().facades.size
            // With four to seven photos the dialog is considered only while isUserAddPhoto is
            // false, and that flag is left unchanged here.
            if (photoCount in 4..7 && field >= 20 && !isUserAddPhoto) {
                field = 0
                if (canShowAddPhoto.checkNewDay()) {
                    addPhotoDialog.show()
                    BaseTrackData().apply {
                        operateCode = "f000_match_addpho_pop"
                        statisticsObj = UserInfo.Companion.getInstance().facades.size.toString()
                    }.trackInsert104()
                }
            }
            // Caps the counter for any other photo count; with eight photos it runs 0 to 19 and
            // wraps without showing a dialog.
            if (field >= 20) {
                field = 0
            }
            logDebugWithTag("xx", "当前滑动次数:$field")
        }

    /**
     * Attaches the touch helper before building CardLayoutManager, which takes that helper. The
     * undo button starts disabled until a CardSwipeCallbackEvent enables it.
     */
    override fun initView(view: View) {
        super.initView(view)
        itemTouchHelper.attachToRecyclerView(recycler_view)
        recycler_view.itemAnimator = CardItemAnimator()
        recycler_view.layoutManager = CardLayoutManager(recycler_view, itemTouchHelper)
        recycler_view.adapter = adapter
        tv_title.setText(R.string.tab_match)
        tv_title.visibility = View.VISIBLE
        btn_back.visibility = View.VISIBLE
        iv_revoke.isEnabled = false
        iv_right_icon.visibility = View.VISIBLE
        iv_right_icon.setImageResource(R.drawable.ic_me_adjust)
        val remoteConfig = featureConfigProvider
        // The message entry appears only for gender2 == 0 when the remote switch is 1. In that case the bottom bar uses the full width; otherwise it gets 20 dp
        // margins on each side.
        if (UserInfo.Companion.getInstance().gender2 == 0 &&
            remoteConfig.getChatDirect() == 1
        ) {
            (fl_bottom.layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
                lp.marginStart = 0
                lp.marginEnd = 0
                fl_bottom.layoutParams = lp
            }
            iv_message.visibility = View.VISIBLE
        } else {
            (fl_bottom.layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
                lp.marginStart = DeviceInfo.dp2px(activity!!, 20F)
                lp.marginEnd = DeviceInfo.dp2px(activity!!, 20F)
                fl_bottom.layoutParams = lp
            }
            iv_message.visibility = View.GONE
        }
    }

    override fun createPresenter() = MatchPresenter()
    override fun useEventBus() = true

    override fun getLayoutId() = R.layout.fragment_match

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
            }
            2 -> {
            }
            3 -> {
            }
            4 -> {
            }
            5 -> {
            }

        }
        return true
    }

    /**
     * Wires the error-view widgets, the swipe callback and the button listeners; it uses
     * cardItemTouchCallback, so initView must already have run.
     */
    override fun onViewReady() {
        // The listener runs when the stub is inflated, which happens the first time its visibility
        // is set to VISIBLE. Later code sets the stub visible just before touching tvError and the
        // other widgets.
        viewStub.setOnInflateListener { _, inflated ->
            errorView = inflated
            btnError = inflated.findViewById<Button>(R.id.btn_setting)
            ivError = inflated.findViewById(R.id.iv_error)
            tvError = inflated.findViewById(R.id.tv_error)
            tvContinue = inflated.findViewById(R.id.tv_call_end_continue)
            btnError.setOnClickListener(ErrorActionListener(1, this))
            tvContinue.setOnClickListener(ErrorActionListener(0, this))
        }
        cardItemTouchCallback.setSwipeCallback(object : CardSwipeCallback<UserShowInfo>() {

            override fun onSwiping(
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                direction: Int
            ) {
                // Any drag direction other than 6 marks a swipe as in progress and blocks the
                // buttons.
                this@MatchFragment.isSwipeEnabled = direction != 6
                (viewHolder as? CommonViewHolder)?.apply {
                    // Directions 4 and 5 are the horizontal swipes, and their meaning flips in
                    // RTL: in LTR, 5 shows the like overlay and 4 the nope overlay.
                    when (direction) {
                        4 -> {
                            if (DeviceInfo.isRtl()) applyLikeSwipeAnim(this, dX)
                            else applyNopeSwipeAnim(this, dX)
                        }
                        5 -> {
                            if (DeviceInfo.isRtl()) applyNopeSwipeAnim(this, dX)
                            else applyLikeSwipeAnim(this, dX)
                        }
                        else -> {
                        }
                    }
                    // Any drag stops the shared voice player and resets the card's play icon.
                    getView<VoicePlayView>(R.id.iv_voice).showPlayIcon()
                    this@MatchFragment.voicePlayerProvider.stop()
                }
            }

            override fun onSwiped(
                viewHolder: RecyclerView.ViewHolder,
                direction: Int
            ) {
                // Clears the drag flag and restores every overlay on the holder, so a reused
                // holder starts from a neutral look.
                this@MatchFragment.isSwipeEnabled = false
                (viewHolder as? CommonViewHolder)?.apply {
                    resetNopeView(this)
                    resetLikeView(this)
                    resetCardOverlay(this)
                }
                // A card that left to the side is handed on: it goes on top of the undo list, and the
                // like side (right, or left in RTL) counts as a like, the other side as a nope.
                val info = cardItemTouchCallback.swipedItem
                if ((direction == 4 || direction == 5) && info != null && viewHolder is CommonViewHolder) {
                    // Taking the item once prevents a later callback from handing the same card on
                    // a second time.
                    cardItemTouchCallback.swipedItem = null
                    matchList.add(0, info)
                    // Enables the undo button through revokeEnable, since the stack now has at
                    // least one card.
                    EventBus.getDefault().post(CardSwipeCallbackEvent().apply { enable = true })
                    // Goes through the swipeCount setter, which may reset the count and show the
                    // add-photo dialog.
                    swipeCount++
                    if ((direction == 5) != DeviceInfo.isRtl()) onCardLike(info, viewHolder, cardItemTouchCallback.swipeFlag)
                    else onCardNope(info, viewHolder)
                }
                // Swipes in directions 1 and 2 never reach the presenter; they open a subscription
                // page, type 2 when the like limit is reached and type 5 otherwise.
                if (direction == 2 || direction == 1) {
                    if (MatchActionManager.INSTANCE.isLikeLimitReached()) {
                        BaseTrackData().apply { operateCode = "t000_rightslide_limit" }.trackInsert104()
                        activity?.let {
                            SubscriptionManager.instance.openSubscriptionPage(it, 2)
                        }
                    } else {
                        BaseTrackData().apply { operateCode = "t000_recommend_limit" }.trackInsert104()
                        activity?.let {
                            SubscriptionManager.instance.openSubscriptionPage(it, 5)
                        }
                    }
                }
            }
        })

        iv_like.setOnClickListener(MatchActionListener(0, this))
        iv_unlike.setOnClickListener(MatchActionListener(1, this))
        iv_gift.setOnClickListener(MatchActionListener(2, this))
        iv_message.setOnClickListener(MatchActionListener(3, this))
        // The undo button is ignored during a drag, with no cards, or within one second of the
        // last tap, all checked against the shared lastClickTime.
        iv_revoke.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isSwipeEnabled) return
                if (adapter.itemCount == 0) return
                if (abs(System.currentTimeMillis() - lastClickTime) > 1000) {
                    lastClickTime = System.currentTimeMillis()
                    // For gender2 == 0 without VIP, the presenter decides between two RecallAction
                    // callbacks: index 0 undoes at once, index 1 offers a paid revoke.
                    if (UserInfo.Companion.getInstance().gender2 == 0 && !UserInfo.Companion.getInstance().isVipUser()) {
                        presenter?.checkPermission(RecallAction(0, this@MatchFragment), RecallAction(1, this@MatchFragment))
                    } else {
                        revokeLastSwipe()
                    }
                    BaseTrackData().apply { operateCode = "f000_match_undo" }.trackInsert104()
                }
            }
        })
        btn_back.setOnClickListener(MatchActionListener(4, this))
        iv_right_icon.setOnClickListener(MatchActionListener(5, this))
    }

    /**
     * Shows the matching indicator only when no cards are loaded, hides any error, then restarts
     * from the location permission step, which leads to presenter.updateLocation.
     */
    override fun lazyLoad() {
        logDebug("load data")
        if (adapter.itemCount == 0) matching_view.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        requestLocationPermission()
    }

    /**
     * 定位权限
     * */
    fun requestLocationPermission() {
        // Passed to the helper as given; the grant result below is taken only from the callback's
        // list.
        val requestFailed = ArrayList<String>()
        val requestPermissions = ArrayList<String>()
        requestPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        requestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        isRequestingPermission = true
        PermissionHelper.requestPermissions(activity!!, requestPermissions, requestFailed, object : PermissionHelper.PermissionCallback {
            override fun onGranted(permissions: ArrayList<String>) {
                // An empty granted list is treated as a denial and switches to error type 2, whose
                // button opens the app settings.
                if (permissions.isNotEmpty()) {
                    matching_view?.visibility = View.VISIBLE
                    viewStub?.visibility = View.GONE
                    errorView?.visibility = View.GONE
                    presenter?.updateLocation(latitude, longitude)
                } else {
                    //被拒绝了
                    locationDenied = true
                    matching_view.visibility = View.GONE
                    recycler_view.visibility = View.GONE
                    // Making the stub visible inflates it on first use, so tvContinue and the
                    // other widgets below are assigned by then.
                    viewStub?.visibility = View.VISIBLE
                    errorView?.visibility = View.VISIBLE

                    // The continue link lets the user go on without permission;
                    // ErrorActionListener index 0 then calls updateLocation with the stored
                    // coordinates.
                    tvContinue.visibility = View.VISIBLE
                    errorType = 2
                    tvError.setText(R.string.no_location)
                    ivError.setImageResource(R.drawable.pic_no_local)
                    btnError.setText(R.string.setting_now)
                    trackErrorNotify(1)
                    isRequestingPermission = false
                }
            }

            override fun cancel() {
                isRequestingPermission = false
            }
        })
    }

    private var errorType = 1
    /**
     * Acts only when no cards are loaded: it shows error type 3, whose button retries through
     * lazyLoad, and hides the bottom bar. The request flag is lowered in either case.
     */
    override fun onMatchStart() {
        if (adapter.itemCount == 0) {
            recycler_view.visibility = View.GONE
            viewStub?.visibility = View.VISIBLE
            matching_view.visibility = View.GONE
            errorView?.visibility = View.VISIBLE
            tvContinue.visibility = View.GONE
            errorType = 3
            tvError.setText(R.string.match_no_network)
            ivError.setImageResource(R.drawable.pic_empty)
            btnError.setText(R.string.match_now)
            BaseTrackData().apply {
                operateCode = "f000_match_erro_notify"
                statisticsObj = 2.toString()
            }.trackInsert104()
            fl_bottom.visibility = View.INVISIBLE
        }
        isRequestingPermission = false
    }

    /**
     * Opens this app's system details screen and marks the return, so onResume asks for location
     * permission again.
     */
    fun openAppSettings() {
        val packageName = context!!.applicationContext.packageName
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", packageName, null)
        (context as Activity).startActivity(intent)
        returnFromSettings = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stops voice playback whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        if (voicePlayerProvider.playing) {
            voicePlayerProvider.stop()
        }
    }

    /**
     * The guide is tried after 300 ms so the card views are laid out; showGuide then checks
     * visibility and card count again itself.
     */
    override fun onResume() {
        super.onResume()
        //从设置回来，重新检查定位权限
        if (returnFromSettings) {
            requestLocationPermission()
            returnFromSettings = false
        }
        handler.postDelayed(
            {
                showGuide()
            }, 300L
        )
    }

    @Subscribe
    fun onRefresh(event: SessionTimeoutEvent) {
        // Clears the cards and reloads through lazyLoad; the refreshing flag makes the next
        // showMatchUsers discard anything left in the adapter.
        refreshing = true
        adapter.clearData()
        adapter.notifyDataSetChanged()
        pageIndex = 1
        lazyLoad()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun revokeEnable(event: CardSwipeCallbackEvent) {
        // Enabled when a card is pushed onto the undo stack and disabled when the stack is emptied
        // by undo or clearMatchListDelayed.
        iv_revoke.isEnabled = event.enable
    }

    @Subscribe
    fun onUpdateConfig(event: MatchSettingChangedEvent) {
        // A changed match setting reloads through the location step without clearing the current
        // cards.
        pageIndex = 1
        lazyLoad()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletUpdate(event: GiftPurchasedEvent) {
        // Shows the available balance truncated to an integer, so a balance of 12.9 shows as 12.
        tv_diamond.text = WalletManager.Companion.getInstance().availableBalance.toInt().toString()
    }

    @Subscribe
    fun onFilterUser(filter: FilterUser) {
        // Removes only the first card with that user id; showMatchUsers already keeps ids unique.
        adapter.data.firstOrNull { it.userId == filter.userId }?.let {
            adapter.removeItem(it)
        }
    }

    /**
     * Hiding the fragment stops playback; the guide post is queued either way and checks
     * visibility when it runs.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logDebug("是否正在播放:${voicePlayerProvider.playing}")
        if (!isVisibleToUser && voicePlayerProvider.playing) {
            voicePlayerProvider.stop()
        }
        handler.postDelayed(
            {
                showGuide()
            }, 300L
        )
    }

    /**
     * Starts the shaking hint on the top card, with ShowGuideAction as its callback, and logs the
     * event.
     */
    private fun showGuide() {
        if (canShowGuide()) {
            isGuideShowing = true
            cardItemTouchCallback.startGuideAnimation(ShowGuideAction(this))
            BaseTrackData().apply { operateCode = "f000_guide_shaking" }.trackInsert104()
        }
    }

    /**是否可以显示引导*/
    fun canShowGuide(): Boolean {
        // Requires the guide not to be hidden by preference, the fragment to be visible and shown
        // to the user, and at least one card.
        return !shouldHideUserGuide && (isVisible && userVisibleHint && adapter.itemCount > 0)
    }

    /**
     * Same visibility and card checks as canShowGuide but ignoring the guide preference.
     */
    fun isCardVisible(): Boolean {
        return isVisible && userVisibleHint && adapter.itemCount > 0
    }

    /**
     * An empty result changes the screen only when no cards are left; otherwise the current stack
     * stays in place.
     */
    override fun showMatchUsers(matchList: List<UserShowInfo>) {
        matching_view.visibility = View.GONE
        if (matchList.isNotEmpty()) {
            recycler_view.visibility = View.VISIBLE
            fl_bottom.visibility = View.VISIBLE
        } else {
            //无数据
            if (adapter.itemCount == 0) {
                recycler_view.visibility = View.GONE
                viewStub?.visibility = View.VISIBLE
                errorView?.visibility = View.VISIBLE
                tvContinue.visibility = View.GONE
                errorType = 1
                tvError.setText(R.string.no_people)
                ivError.setImageResource(R.drawable.pic_empty)
                btnError.setText(R.string.dis_setting)
                BaseTrackData().apply { operateCode = "f000_match_nouser_notify" }.trackInsert104()
                fl_bottom.visibility = View.INVISIBLE
            }
        }
        isRequestingPermission = false
        // After a session refresh the old cards are dropped before the new ones are appended.
        if (refreshing) {
            adapter.data.clear()
            refreshing = false
        }
        adapter.data.addAll(matchList)
        // Drop duplicate users, keeping the first occurrence
        val ids = HashSet<Int>()
        val temp = mutableListOf<UserShowInfo>()
        adapter.data.forEach {
            if (ids.add(it.userId)) {
                temp.add(it)
            }
        }
        // Example: adapter ids 5, 7 plus new ids 7, 9 give 5, 7, 7, 9; the set keeps 5, 7, 9 in
        // that order, and the adapter is rebuilt from that list.
        adapter.data.clear()
        adapter.addData(temp, false)
        if (canShowGuide()) {
            handler.postDelayed(
                {
                    showGuide()
                }, 300L
            )
        }
    }

    override fun loginExpire() {
        startActivity(Intent(activity!!, LoginChoiceActivity::class.java))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchListUpdate(event: MatchListEvent) {
        // Refresh the matching card with the updated user info
        if (event.userInfo != null) {
            // Refreshes only the card row for that user, located by its index in the adapter data.
            adapter.data.firstOrNull { it.userId == event.userInfo!!.userId }?.let {
                adapter.notifyItemChanged(adapter.data.indexOf(it))
            }
        }

    }

    /**
     * Type 4 is the presenter's answer to an undo: the newest stacked card goes back on top of the
     * adapter. Type 1 with success treats the liked user as matched.
     */
    override fun onMatchResult(type: Int, isSuccess: Boolean, botId: Int) {
        if (type == 4 && matchList.size > 0) {
            val item = matchList.removeAt(0)
            logError("add:$item")
            adapter.insertItem(0, item)
            // Emptying the undo stack disables the undo button.
            if (matchList.isEmpty()) {
                EventBus.getDefault().post(CardSwipeCallbackEvent().apply { enable = false })
            }
        } else if (type == 1 && isSuccess) {
            // The matched user is looked up in the undo stack by botId, so only a card swiped in
            // this session can open the dialog.
            matchList.firstOrNull { it.userId == botId }?.let {
                //跳转配对成功界面
                it.friendTime = System.currentTimeMillis()
                it.friendType = 1
                FriendManager.addUser(it)
                ChatEventTracker.INSTANCE.recordConversationEntrance(it.userId, 3)
                // The friend record and tracking above run even when a match dialog is already
                // open; only the new dialog is skipped.
                if (matchDialog?.isShowing == true) return
                matchDialog = MatchDialog(activity!!, it)
                matchDialog!!.show()
            }
        }
    }

    /**
     * flag comes from triggerSwipe or from the touch callback's swipeFlag. Example: the message
     * button gives 15 or 240 = 255, so both nibble checks below are true; a plain like gives 0, so
     * neither is.
     */
    fun onCardLike(info: UserShowInfo, holder: CommonViewHolder, flag: Int) {
        val isMessage = isMessageSwipe(flag)
        if (!isMessage) {
            MatchActionManager.INSTANCE.likeCount = MatchActionManager.INSTANCE.likeCount + 1
        }
        // With the high nibble set, the user is added as a friend straight away, a chat opens, and
        // the undo stack is cleared after 600 ms instead of calling matchUser.
        if ((flag and 0xf0) == 240) {
            info.recommendUser = true
            info.friendType = 0
            info.friendSource = 1
            info.friendTime = System.currentTimeMillis()
            FriendManager.addUser(info)
            activity?.let {
                FriendChatHelper.INSTANCE.startChat(
                    it as BaseActivity,
                    info.userId.toString(),
                    "FROM_MATCH",
                    info.facades.firstOrNull()?.path ?: "",
                    info.nickname,
                    1111,
                    true,
                    false
                )
            }
            presenter?.showMatchResult(info.userId)
            clearMatchListDelayed()
        } else {
            // A normal like sends action 1 with extra value 2; a message-flagged swipe without the
            // high nibble sends 0 instead.
            presenter?.matchUser(1, info.userId, if (!isMessage) 2 else 0)
        }
        resetLikeView(holder)
        BaseTrackData().apply { operateCode = "t000_match_slide2like" }.trackInsert104()
        // Message 1 reaches handleMessage on the main looper.
        handler.sendEmptyMessage(1)
    }

    /**
     * A nope sends action 3 and clears the nope overlay on the card.
     */
    fun onCardNope(info: UserShowInfo, holder: CommonViewHolder) {
        presenter?.matchUser(3, info.userId, 0)
        resetNopeView(holder)
        BaseTrackData().apply { operateCode = "t000_match_slide2nope" }.trackInsert104()
    }

    /**
     * Checks only the low four bits: 15 and 255 both return true, while 240 and 0 return false.
     */
    fun isMessageSwipe(flag: Int): Boolean {
        return (flag and 0xf) == 15
    }

    /**
     * Moves the like stamp one card width plus 80 dp off the card, falling back to 80 px when
     * there is no activity, and hides it.
     */
    fun resetLikeView(holder: CommonViewHolder) = holder.run {
        getView<View>(R.id.iv_swipe_like).apply {
            alpha = 0F
            scaleX = 0.6F
            scaleY = 0.6F
            translationX = (holder.itemView.measuredWidth + (activity?.let {
                DeviceInfo.dp2px(it, 80F)
            } ?: 80)).toFloat()
        }
        getView<View>(R.id.iv_match_like).alpha = 0F
    }

    /**
     * Parks the nope stamp 80 dp to the negative side, or -80 px without an activity, and hides
     * it.
     */
    fun resetNopeView(holder: CommonViewHolder) = holder.run {
        getView<View>(R.id.iv_swipe_delete).apply {
            alpha = 0F
            scaleX = 0.6F
            scaleY = 0.6F
            translationX = (activity?.let {
                DeviceInfo.dp2px(it, -80F).toFloat()
            } ?: -80F)
        }
        getView<View>(R.id.iv_match_nope).alpha = 0F
    }

    /**
     * Restores the card after a swipe: mask hidden, info and picture count fully shown.
     */
    fun resetCardOverlay(holder: CommonViewHolder) = holder.run {
        getView<View>(R.id.view_mask).alpha = 0F
        getView<View>(R.id.layout_info).alpha = 1F
        getView<View>(R.id.tv_pic_count).alpha = 1F
    }

    /**
     * Every effect uses dx times three, as passed by the swipe callback. Example: dx 0.2 gives
     * mask alpha 0.6, info alpha 0.4, stamp scale 0.6 and a shift of 0.6 times half the root
     * width; from dx 1/3 on, info is hidden and the stamp is at full size.
     */
    fun applyLikeSwipeAnim(holder: CommonViewHolder, dx: Float) = holder.run {
        val percent = Math.abs(dx)
        // like effect
        getView<View>(R.id.view_mask).alpha = percent * 3
        // Clamped at 0 so the info fades out without going negative.
        val z = if (1 - percent * 3 > 0f) {
            1 - percent * 3
        } else {
            0f
        }
        getView<View>(R.id.layout_info).alpha = z
        getView<View>(R.id.tv_pic_count).alpha = z
        getView<View>(R.id.iv_match_like).alpha = percent * 3
        getView<View>(R.id.iv_swipe_like).apply {
            alpha = min(percent * 3, 1F)
            scaleX = min(max(percent * 3, 0.6f), 1F)
            scaleY = min(max(percent * 3, 0.6f), 1F)
            // The stamp slides toward the screen middle, so its sign flips in RTL.
            translationX = if (DeviceInfo.isRtl()) {
                min(percent * 3, 1F) * (getRootView().measuredWidth / 2).toFloat()
            } else {
                -min(percent * 3, 1F) * (getRootView().measuredWidth / 2).toFloat()
            }
        }
        // Only one overlay is shown at a time, so the nope stamp is reset while the like effect
        // shows.
        resetNopeView(this)
    }

    /**
     * Mirror of applyLikeSwipeAnim with the nope views; the like stamp is reset at the end.
     */
    fun applyNopeSwipeAnim(holder: CommonViewHolder, dx: Float) = holder.run {
        val percent = abs(dx)
        // nope effect
        getView<View>(R.id.view_mask).alpha = 3 * percent
        val value = if (1 - 3 * percent > 0f) {
            1 - percent * 3
        } else {
            0f
        }
        getView<View>(R.id.layout_info).alpha = value
        getView<View>(R.id.tv_pic_count).alpha = value
        getView<View>(R.id.iv_match_nope).alpha = percent * 3
        getView<View>(R.id.iv_swipe_delete).apply {
            alpha = Math.min(percent * 3, 1F)
            scaleX = Math.min(Math.max(percent * 3, 0.6f), 1F)
            scaleY = Math.min(Math.max(percent * 3, 0.6f), 1F)
            translationX = if (DeviceInfo.isRtl()) {
                -Math.min(percent * 3, 1F) * (getRootView().measuredWidth / 2).toFloat()
            } else {
                Math.min(percent * 3, 1F) * (getRootView().measuredWidth / 2).toFloat()
            }
        }
        resetLikeView(this)
    }
    /**
     * After 600 ms the undo stack is emptied and the undo button disabled, so a direct-chat match
     * cannot be undone.
     */
    fun clearMatchListDelayed() {
        handler.postDelayed({
            matchList.clear()
            EventBus.getDefault().post(CardSwipeCallbackEvent().apply { enable = false })
        }, 600L)
    }

    fun getRevokeView(): ImageView? = iv_revoke

    /**
     * Does nothing until initView has created the callback. It swipes toward the nope side for the
     * layout direction with flag 0, over 500 ms.
     */
    fun autoSwipeCard() {
        if (::cardItemTouchCallback.isInitialized)
            cardItemTouchCallback.swipe(if (DeviceInfo.isRtl()) 5 else 4, 500L, 0)
    }

    /**
     * index picks the action: 0 like, 1 nope, 2 gift, 3 message, 4 close the activity, 5 open
     * match settings.
     */
    private class MatchActionListener(private val index: Int, private val owner: MatchFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    // Like and nope share the one-second debounce and record the tap time before
                    // the drag and empty checks.
                    if (abs(System.currentTimeMillis() - owner.lastClickTime) < 1000) return
                    owner.lastClickTime = System.currentTimeMillis()
                    if (owner.isSwipeEnabled) return
                    if (owner.adapter.itemCount == 0) return

                    // When canSwipeRight() returns true, the like is not sent; an upgrade page
                    // opens instead, type 2 at the like limit and type 5 otherwise.
                    if (MatchActionManager.INSTANCE.canSwipeRight()) {
                        if (MatchActionManager.INSTANCE.isLikeLimitReached()) {
                            BaseTrackData().apply { operateCode = "t000_rightslide_limit" }.trackInsert104()
                            owner.openUpgradePage(2)
                        } else {
                            BaseTrackData().apply { operateCode = "t000_recommend_limit" }.trackInsert104()
                            owner.openUpgradePage(5)
                        }
                        return
                    }
                    // Swipes only when the adapter has an item at its current position.
                    if (owner.adapter.getItem(owner.adapter.currentPosition) != null) {
                        owner.triggerSwipe(false)
                    }
                }
                1 -> {
                    if (abs(System.currentTimeMillis() - owner.lastClickTime) < 1000) return
                    owner.lastClickTime = System.currentTimeMillis()
                    if (owner.isSwipeEnabled) return
                    if (owner.adapter.itemCount == 0) return
                    // Nope goes through the same animated swipe as a drag, so onSwiped performs
                    // the actual nope.
                    owner.autoSwipeCard()
                }
                2 -> {
                    if (owner.isSwipeEnabled) return
                    if (owner.adapter.itemCount == 0) return
                    if (abs(System.currentTimeMillis() - owner.lastClickTime) > 1000) {
                        owner.lastClickTime = System.currentTimeMillis()
                        // The gift popup is anchored to the window's decor view and targets the
                        // card at the adapter's current position.
                        owner.adapter.getItem(owner.adapter.currentPosition)?.let {
                            owner.giftPopup.show(owner.activity!!.window.decorView, it)
                        }
                    }
                }

                3 -> {
                    if (owner.isSwipeEnabled) return
                    if (owner.adapter.itemCount == 0) return
                    // VIP users swipe with flag 255, which onCardLike routes to the direct-chat
                    // path; others get upgrade page type 10.
                    if (UserInfo.Companion.getInstance().isVipUser()) owner.triggerSwipe(true, true)
                    else owner.openUpgradePage(10)
                    BaseTrackData().apply {
                        operateCode = "c000_directmessage_click"
                        statisticsObj = if (UserInfo.Companion.getInstance().isVipUser()) "1" else "2"
                    }.trackInsert104()
                }
                4 -> {
                    owner.activity!!.finish()
                }
                5 -> {
                    owner.startActivity(Intent(owner.activity, MatchSettingActivity::class.java))
                }
            }
        }
    }

    /**
     * Callback passed to presenter.checkPermission: index 0 undoes the last swipe, any other index
     * opens the buy dialog at the revoke price.
     */
    private class RecallAction(private val index: Int, private val owner: MatchFragment) : () -> Unit {
        override fun invoke() {
            if (index == 0) owner.revokeLastSwipe()
            else {
                PayManager2.INSTANCE.showBuyDialog(owner.activity!!, PriceManager.getInstance().getPriceRevoke2(), 4)
            }
        }
    }

    /**
     * Index 0 is the continue link of the location error; any other index is the main error
     * button, which acts on errorType.
     */
    private class ErrorActionListener(private val index: Int, private val owner: MatchFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Proceeds without location permission, using the coordinates stored when the fragment
            // was created.
            if (index == 0) {
                owner.isRequestingPermission = true
                owner.locationDenied = false
                owner.matching_view?.visibility = View.VISIBLE
                owner.viewStub?.visibility = View.GONE
                owner.errorView?.visibility = View.GONE
                owner.presenter?.updateLocation(owner.latitude, owner.longitude)
            } else {
                // 1 means no users, 2 means location denied and 3 means a network error, as set by
                // showMatchUsers, requestLocationPermission and onMatchStart.
                when (owner.errorType) {
                    1 -> {
                        //无用户
                        if (UserInfo.Companion.getInstance().isVipUser()) {
                            owner.matchSettingDialog = MatchSettingDialog(owner.activity!!)
                            owner.matchSettingDialog.setOnConfirmed(ResetNoopAction.INSTANCE as () -> Unit)
                            owner.matchSettingDialog.show()
                        } else {
                            owner.activity?.let {
                                SubscriptionManager.instance.openSubscriptionPage(it, 6)
                            }
                        }
                    }
                    2 -> {
                        //跳设置页
                        owner.openAppSettings()
                    }
                    3 -> {
                        owner.lazyLoad()
                    }
                }
            }
        }
    }

    /**
     * Sends action 4 for the newest stacked card but leaves it on the stack; onMatchResult type 4
     * removes it and puts it back into the adapter.
     */
    fun revokeLastSwipe() {
        if (matchList.isEmpty()) return
        val item = matchList[0]
        presenter?.matchUser(4, item.userId, 0)
        MatchActionManager.INSTANCE.revokeCount = MatchActionManager.INSTANCE.revokeCount + 1
        // The count is raised before the check; if canRevoke() returns true and gender2 is not 1,
        // subscription page 3 opens after the request has already been sent.
        if (MatchActionManager.INSTANCE.canRevoke() && UserInfo.Companion.getInstance().gender2 != 1) {
            activity?.let {
                SubscriptionManager.instance.openSubscriptionPage(it, 3)
            }
            BaseTrackData().apply { operateCode = "t000_recall_limit" }.trackInsert104()
        }
    }

    /**
     * Animates a swipe toward the like side for the layout direction over 500 ms, building the
     * flag from two parts: nope adds 15 and isVipUsed adds 240.
     */
    fun triggerSwipe(nope: Boolean, isVipUsed: Boolean = false) {
        if (::cardItemTouchCallback.isInitialized)
            cardItemTouchCallback.swipe(
                if (DeviceInfo.isRtl()) 4 else 5,
                500L, (if (nope) 15 else 0) or (if (isVipUsed) 240 else 0))
    }

    fun trackNoUserEvent() {
        BaseTrackData().apply { operateCode = "f000_match_nouser_notify" }.trackInsert104()
    }

    /**
     * The value of needTip is logged as text; the location denial path passes 1.
     */
    fun trackErrorNotify(needTip: Int) {
        BaseTrackData().apply {
            operateCode = "f000_match_erro_notify"
            statisticsObj = needTip.toString()
        }.trackInsert104()
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    fun openUpgradePage(type: Int) {
        activity?.let {
            SubscriptionManager.instance.openSubscriptionPage(it, type)
        }
    }

}
