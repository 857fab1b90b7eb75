/*
 * Shows a pull-to-refresh, load-more feed of moments in an XRecyclerView and wires the feed's item
 * actions to detail, profile, chat, topic, report and delete screens. Every page request goes
 * through the presenter's showMomentPage with the shared refreshing, cursor, category and page
 * state. The presenter answers through showMoments, setRefreshing and the deletion callbacks, and
 * those decide whether the list is cleared, appended to or marked as finished. setCategory and
 * setPage must be called before lazyLoad, which starts the single initial load. After data
 * changes, the plaza or following video manager is told to re-check playback, and a published post
 * appears at once as a placeholder until the send manager reports it finished.
 */
package com.tech.chat.moment.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.event.bean.PublishMomentEvent
import app.event.bean.UserInfoEvent
import app.chat.listener.FriendChatHelper
import app.chat.listener.showToast
import app.moment.contract.MomentListPageView
import app.moment.contract.MomentListView
import moment.action.DeletePostAction
import moment.action.DiscardPostAction
import moment.action.MomentMenuAction
import moment.action.ReportSubmitAction
import moment.action.RetryPostAction
import app.moment.video.MomentVideoManager3
import app.moment.video.PlazaVideoManager
import app.moment.send.MomentSendManager
import app.moment.send.MomentTopicUtil
import app.track.BaseTrackData
import app.wallet.UserInfo
import app.util.ext.logDebug
import app.util.ext.trackInsert104
import app.chat.helper.ChatUtils
import com.nearby.chat.social.online.R
import com.tech.chat.bean.Moment
import com.tech.chat.bean.TopicMoment
import com.tech.chat.detail.ui.dialog.ReportDialog
import com.tech.chat.main.ui.activity.MainActivity
import com.tech.chat.moment.presenter.MomentPresenter
import com.tech.chat.moment.ui.activity.MomentDetailActivity
import com.tech.chat.moment.ui.activity.MomentTopicActivity
import com.tech.chat.moment.ui.adapter.MomentAdapter
import com.tech.chat.moment.ui.view.MomentRefreshHeader
import com.tech.chat.widget.BottomActionDialog
import com.tech.chat.widget.CommentListFooter
import com.tech.mvpframework.base.BaseActivity
import com.tech.mvpframework.base.BaseApplication
import com.tech.mvpframework.base.BaseMvpFragment
import com.tech.mvpframework.dialog.CommonDialog
import com.tech.mvpframework.adapter.BaseAdapter
import com.tech.mvpframework.adapter.CommonViewHolder
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView
import kotlinx.android.synthetic.main.fragment_moment.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class MomentFragment : BaseMvpFragment<MomentListPageView, MomentListView>(), MomentListPageView {

    /**
     * Created on first use; falls back to the application instance when the fragment has no
     * activity yet.
     */
    private val adapter by lazy {
        MomentAdapter(activity ?: BaseApplication.instance)
    }

    /**
     * Placeholder row for a post that is still sending, with momentId -1 until the send manager
     * supplies the real one. showMoments re-adds it after a refresh clears the list, so it
     * survives reloads.
     */
    @JvmField
    var pendingMoment: Moment? = null

    /**
     * Static wrappers so Java callers can reach the fragment's dialogs, presenter and pending
     * moment without a Kotlin instance call.
     */
    companion object Launcher {
        fun newInstance(): MomentFragment = MomentFragment()

        @JvmStatic
        fun setPendingMoment(fragment: MomentFragment, moment: Moment?) {
            fragment.pendingMoment = moment
        }

        @JvmStatic
        fun getPresenter(fragment: MomentFragment): MomentListView? = fragment.presenter

        @JvmStatic
        fun showDeleteDialog(fragment: MomentFragment, moment: Moment, position: Int) = fragment.showDeleteDialog(moment, position)

        @JvmStatic
        fun showReportDialog(fragment: MomentFragment, moment: Moment?) = fragment.showReportDialog(moment)
    }

    fun getMomentAdapter(): MomentAdapter = adapter

    /**
     * Mirrors setUserVisibleHint; plaza video handling on scroll and after results only runs while
     * this is true.
     */
    private var userVisible = false

    /**
     * 此广场是否正在加载数据
     */
    private var refreshing: Boolean = false

    /**
     * 是否加载完所有数据
     */
    private var noMoreData: Boolean = false

    /**
     * 指定加载的帖子
     */
    private var category: Int = 0

    /**
     * 游标
     */
    private var cursor: Long? = null


    private var page: Int = 0
    /**
     * Guards loadInitialPage so repeated onResume or lazyLoad calls trigger at most one initial
     * load.
     */
    private var initialLoaded=false
    /**
     * 举报窗口
     */
    private var reportDialog: Dialog? = null

    /**
     * 删除动态窗口
     */
    private var deleteDialog: Dialog? = null

    /**
     * Shared one-second debounce stamp for item clicks and both retry buttons, so a tap on one
     * blocks the others for a second too.
     */
    private var lastClickTime: Long = 0

    /**
     * Shows the location banner and sends the user to this app's system settings page, where the
     * permission can be granted; onResume hides the banner again once it is granted.
     */
    fun showLocationPermissionTip() {
        fl_request_local.visibility = View.VISIBLE

        tv_request_local.setOnClickListener {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context!!.applicationContext.packageName, null)
            activity!!.startActivity(intent)
        }
    }


    fun getRecyclerView(): RecyclerView? {
        return recycler_view
    }

    fun getCategory(): Int {
        return category
    }

    /**
     * Updated on each idle scroll; used by scrollToTop to choose between jumping and animating.
     */
    private var lastVisiblePosition = 1

    /**
     * Beyond 20 rows the list jumps straight to position 1 instead of animating through every row;
     * for example, from row 35 it jumps, and from row 12 it smooth-scrolls.
     */
    fun scrollToTop() {
        if (lastVisiblePosition > 20) {
            recycler_view?.scrollToPosition(1)
        } else {
            recycler_view?.smoothScrollToPosition(1)
        }
    }

    private val refreshHeader by lazy {
        MomentRefreshHeader(activity!!)
    }

    private val commentFooter: CommentListFooter by lazy {
        CommentListFooter(activity!!)
    }

    /**
     * 丢弃确认对话框
     */
    private val discardDialog by lazy {
        // OK keeps retrying the stuck upload and cancel discards it, so the cancel button carries
        // the destructive action here.
        CommonDialog(activity!!).apply {
            setTitleRes(R.string.delete_sending_moment)
            setCancelTextRes(R.string.discard)
            setOkTextRes(R.string.keep_trying)
            setOkCallback { RetryPostAction.instance.invoke() }
            setCancelCallback { DiscardPostAction(this@MomentFragment).invoke() }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_moment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): MomentListView {
        return MomentPresenter()
    }

    /**
     * Starts with the loading overlay visible; showMoments or setRefreshing hide it when the first
     * response arrives.
     */
    override fun initView(view: View) {
        super.initView(view)

        recycler_view.setFootView(commentFooter, true)
        recycler_view.setRefreshHeader(refreshHeader, true)


        fl_loading.visibility = View.VISIBLE
        tv_error.setText(R.string.no_network)
        btn_setting.setText(R.string.refresh)

        recycler_view.adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        recycler_view.layoutManager = LinearLayoutManager(activity!!)
        (recycler_view.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        tv_retry.visibility = View.GONE
    }

    /**
     * Starts a refresh: resets the footer's load state and sends refreshing=true, so showMoments
     * will clear the current rows once a non-empty page with a cursor other than -1 arrives. The
     * last argument is the momentIds present in adapter.data but absent from getMomentIds.
     */
    fun loadMoments(startPage: Int) {
        refreshing = true
        recycler_view.resetLoadState()
        // For category 1 the cursor is cleared here, so every refresh of that list starts from the
        // top; other categories reuse the last cursor.
        if (category == 1) {
            //关注列表从头加载，游标为空
            cursor = null
        }
        tv_retry.visibility = View.GONE
        presenter?.showMomentPage(
            refreshing,
            cursor,
            category,
            startPage,
            adapter.getMomentIds().toList(),
            adapter.data.map { it.momentId }.filter { !adapter.getMomentIds().toList().contains(it) }
        )
    }

    /**
     * 指定分类广场加载数据，必须在lazyLoad()之前的显示前设置
     */
    fun setCategory(category: Int) {
        this.category = category
    }

    /**
     * 指定数据流分部，记录第几页，必须在lazyLoad()之前的显示前设置
     */
    fun setPage(page: Int) {
        this.page = page
    }

    override fun onViewReady() {
        recycler_view.setLoadingListener(object : XRecyclerView.LoadingListener {
            // Footer-triggered load-more: refreshing=false makes showMoments append instead of
            // clearing.
            override fun onLoadMore() {
                refreshing = false
                presenter?.showMomentPage(
                    refreshing,
                    cursor,
                    category,
                    page,
                    adapter.getMomentIds().toList(),
                    adapter.data.map { it.momentId }.filter { !adapter.getMomentIds().toList().contains(it) }
                )
            }

            override fun onRefresh() {
                // Only category 0 refreshes are tracked, under a fixed operate code.
                loadMoments(page)
                if (category == 0) {
                    BaseTrackData().run {
                        operateCode = "t000_post_fresh"
                        statisticsObj = ChatUtils.formatIndexOffset(UserInfo.companion, 1)
                        trackInsert104(this)
                    }
                }
            }
        })

        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Preload runs only once scrolling stops, and only when neither the footer (states
                // 2, 1, -1, -2) nor the header (state 2) is in one of the listed states, so it
                // does not start a second request while those are shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (commentFooter.mState != 2 && commentFooter.mState != -1 && commentFooter.mState != -2 && commentFooter.mState != 1 && refreshHeader.mState != 2) {
                        val recyclerView: XRecyclerView = recycler_view ?: return
                        val layoutManager = recyclerView.layoutManager ?: return
                        lastVisiblePosition = if (layoutManager is GridLayoutManager) {
                            layoutManager.findLastVisibleItemPosition()
                        } else {
                            (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        }
                        val totalItemCount = adapter.itemCount
                        if (totalItemCount > 0) {
                            // Requests the next page when fewer than 10 rows remain below the last
                            // visible one; for example, 30 items with the last visible at 22
                            // leaves 8, which triggers a load unless noMoreData is set.
                            if (totalItemCount - lastVisiblePosition < 10) {
                                if (!noMoreData) {
                                    logDebug("开始预加载")
                                    // The id snapshot is taken once here, so both id lists sent
                                    // are consistent with each other.
                                    val momentIds = adapter.getMomentIds().toList()
                                    refreshing = false
                                    presenter?.showMomentPage(
                                        refreshing,
                                        cursor,
                                        category,
                                        page,
                                        momentIds,
                                        adapter.data.map { it.momentId }
                                            .filter { !momentIds.contains(it) })
                                }
                            }
                        }
                    }

                }

                // 广场中视频播放
                if (userVisible && (category == 0 || category == 2)) {
                    PlazaVideoManager.onFragmentScrollStateChanged(
                        this@MomentFragment,
                        recyclerView,
                        newState
                    )
                } else if (category == 1) {
                    MomentVideoManager3.onScrollStateChanged(recyclerView, newState)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // During scrolling, the manager for the current category may release a player
                // whose row has left the screen; both branches require the fragment to be visible.
                if (userVisible && (category == 0 || category == 2)) {
                    PlazaVideoManager.releaseIfCurrentFragment(this@MomentFragment, recyclerView)
                } else if (userVisible && category == 1) {
                    MomentVideoManager3.releaseIfScrolledOut()
                }
            }
        })


        adapter.onItemClickListener = (object : BaseAdapter.OnItemClickListener<Moment> { override fun onItemClick(adapter: BaseAdapter<Moment>, viewHolder: CommonViewHolder, item: Moment, position: Int) {
            val moment = item
            // Shares the one-second lastClickTime debounce, so a double tap opens the detail page
            // once.
            if (abs(System.currentTimeMillis() - lastClickTime) >= 1000) {
                lastClickTime = System.currentTimeMillis()
                MomentDetailActivity.launcher.start(
                    activity!!,
                    moment,
                    moment.momentId,
                    if (category == 0) {
                        1
                    } else {
                        3
                    },
                    false, this@MomentFragment, null
                )
            }


        } })
        adapter.setOnInfoClickListener { holder, item, _ ->
            val pair = Pair<View, String>(
                holder.getView(R.id.ri_avatar),
                "banner"
            )
            // Builds a shared-element transition on the avatar view, named "banner", and passes it
            // to the presenter's navigate call with the item's user id and the code 7.
            val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity!!,
                pair
            ).toBundle()
            presenter?.navigate(
                activity!!,
                item.userId,
                7,
                bundle
            )
        }
        adapter.setOnChatClickListener { holder, item, _ ->
            MomentDetailActivity.launcher.start(
                activity!!,
                item,
                item.momentId,
                if (category == 0) {
                    1
                } else {
                     3
                },
                true, this, null
            )
        }
        // The "more" click only forwards the item to the presenter's updateMoment; the action menu
        // itself is opened by the republish listener below.
        adapter.setOnMoreClickListener { holder, item, position ->
            presenter?.updateMoment(item)
        }
        adapter.setOnPhotoClickListener { holder, item, position ->
            FriendChatHelper.INSTANCE.startChat(
                activity as BaseActivity,
                item.userId.toString(),
                "FROM_MOMENT",
                item.avatar ?: "",
                item.nickname ?: "",
                0, false, false
            )
        }
        adapter.setOnMoreTopicsClickListener {
            // Despite the listener's name, this opens the discard-or-retry dialog for a stuck
            // upload and records that the dialog was shown.
            discardDialog.show()
            BaseTrackData().run {
                operateCode = "f000_pubpost_discard_show"
                statisticsObj = ChatUtils.formatIndexOffset(UserInfo.companion, 1)
                trackInsert104(this)
            }
        }
        adapter.setOnTopicClickListener {
            val manager = MomentTopicUtil.getInstance()
            // When hasOtherTopic is true for the topic id, only a toast is shown and the topic
            // page is not opened.
            if (manager.hasOtherTopic(it.topicId)) {
                showToast("Topic has been removed ")
            } else {
                MomentTopicActivity.launcher.start(
                    context!!,
                    topicId = it.topicId
                )
            }
        }
        adapter.setOnRepublishListener { holder, item, position ->
            showMomentActions(item, position)
        }



        // Retry from the error layout. It reuses the current refreshing flag, so the request
        // repeats the kind of load, refresh or load-more, that was last started.
        btn_setting.setOnClickListener {
            if (abs(System.currentTimeMillis() - lastClickTime) < 1000) {
                return@setOnClickListener
            }
            lastClickTime = System.currentTimeMillis()
            presenter?.showMomentPage(
                refreshing,
                cursor,
                category,
                page,
                adapter.getMomentIds().toList(),
                adapter.data.map { it.momentId }
                    .filter { !adapter.getMomentIds().toList().contains(it) })
        }

        tv_retry.setOnClickListener {
            if (abs(System.currentTimeMillis() - lastClickTime) < 1000) {
                return@setOnClickListener
            }
            lastClickTime = System.currentTimeMillis()
            tv_retry.visibility = View.GONE
            presenter?.showMomentPage(
                refreshing,
                cursor,
                category,
                page,
                adapter.getMomentIds().toList(),
                adapter.data.map { it.momentId }
                    .filter { !adapter.getMomentIds().toList().contains(it) })
        }
    }


    /**
     * Called by the presenter after a failed request. An empty list switches to the error layout
     * and is tracked. fail=true ends the header refresh and shows a toast, and fail=false marks
     * the footer load-more as failed.
     */
    override fun setRefreshing(fail: Boolean) {
        fl_loading.visibility = View.GONE
        vw_empty.visibility = View.GONE
        if (adapter.data.isEmpty()) {
            layout_error.visibility = View.VISIBLE
            BaseTrackData().run {
                operateCode = "f000_post_show_failed"
                statisticsObj = ChatUtils.formatIndexOffset(UserInfo.companion, 1)
                trackInsert104(this)
            }
        }

        if (fail) {
            recycler_view.refreshComplete()
            showToast(R.string.loading_failed_retry)
        } else {
            recycler_view.loadMoreFailed()
        }
    }

    override fun loginExpire() {
        MainActivity.tabs.launchWithLogout(activity!!)
    }

    /**
     * The result carries the edited moment under "MOMENT"; without one nothing changes, not even
     * the video managers. RESULT_OK swaps in the returned copy at the same index, keeping the old
     * isListPlay so playback state is not reset, and result code 2 removes the row and shows the
     * empty view if the list is now empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val moment = data?.getSerializableExtra("MOMENT") as? Moment
        if (moment == null) {
            return
        } else {
            val momentAdapter = adapter.data.find { it.momentId == moment.momentId }
            if (momentAdapter != null) {
                if (resultCode == Activity.RESULT_OK) {
                    val position = adapter.data.indexOf(momentAdapter)
                    adapter.data.remove(momentAdapter)
                    moment.isListPlay = momentAdapter.isListPlay
                    adapter.data.add(position, moment)
                    adapter.notifyDataSetChanged()
                } else if (resultCode == 2) {
                    adapter.removeItem(momentAdapter, false)
                    adapter.notifyDataSetChanged()
                    if (adapter.data.isEmpty()) {
                        vw_empty.visibility = View.VISIBLE
                    }
                }
            }
            // The 200 ms delay lets the list lay out the changed rows before the video manager
            // checks which one should play.
            if (userVisible && (category == 0 || category == 2)) {
                recycler_view?.postDelayed({
                    PlazaVideoManager.onDataRefresh(this@MomentFragment)
                }, 200)
            } else if (category == 1) {
                recycler_view?.postDelayed({
                    MomentVideoManager3.onListUpdated(recycler_view)
                }, 200)
            }
        }
    }

    /**
     * Handles only status 1 on the category-0 list. An earlier pending post is first taken out of
     * the list, so the new placeholder replaces it.
     */
    @Subscribe
    fun onPublishMoment(event: PublishMomentEvent) {
        // Handles only status 1 on the category-0 list. An earlier pending post is first taken
        // out of the list, so the new placeholder replaces it.
        if (category == 0 && event.value == 1) {
            pendingMoment?.let { adapter.removeItem(it, false) }
            // Builds the placeholder from the send manager's current draft; sendData must be
            // non-null here. Each image becomes "path?h=H&w=W", so a 1080x720 image at /a.jpg
            // gives "/a.jpg?h=720&w=1080", and only the first video is used, or an empty string if
            // there is none.
            val momentTopics = mutableListOf<TopicMoment>()
            MomentSendManager.Companion.getInstance().sendData!!.topics.forEach {
                momentTopics.add(TopicMoment(it, 0))
            }
            pendingMoment = Moment(
                momentId = -1,
                MomentSendManager.Companion.getInstance().sendData!!.context ?: "",
                MomentSendManager.Companion.getInstance().sendData!!.images.map {
                    it.path + "?h=" + it.height + "&w=" + it.width
                },
                when {
                    MomentSendManager.Companion.getInstance().sendData!!.videos.isNotEmpty() ->
                        MomentSendManager.Companion.getInstance().sendData!!.videos[0].path +
                                "?h=" + MomentSendManager.Companion.getInstance().sendData!!.videos[0].height +
                                "&w=" + MomentSendManager.Companion.getInstance().sendData!!.videos[0].width
                    else -> ""
                },
                userId = UserInfo.getInstance().getUserId(),
                nickname = UserInfo.getInstance().getNickName(),
                avatar = UserInfo.getInstance().getFacadesPath(),
                gender = UserInfo.getInstance().getGender(),
                pendant = UserInfo.getInstance().getPendant(),
                age = UserInfo.getInstance().getAge(),
                authState = UserInfo.getInstance().getAuthState(),
                isVip = UserInfo.getInstance().getVipState(),
                level = UserInfo.getInstance().getLevel(),
                topicIds = ArrayList(momentTopics)
            )

            val firstMoment = adapter.getItem(0)
            // Row 0 may be the hot-topics header (momentId -2) added by showMoments; in that case
            // the placeholder goes under it at index 1.
            if (firstMoment == null || firstMoment.momentId != -2L) {
                adapter.insertItem(0, pendingMoment!!, false)
            } else {
                adapter.insertItem(1, pendingMoment!!, false)
            }

            layout_error.visibility = View.GONE
            vw_empty.visibility = View.GONE
            fl_loading.visibility = View.GONE
            adapter.notifyDataSetChanged()
            recycler_view?.scrollToPosition(1)

            // When progress type 3 arrives, the placeholder takes the server's momentId, images
            // and video in place, and pendingMoment is cleared so later refreshes no longer re-add
            // it. A listener is added on each publish event.
            MomentSendManager.Companion.getInstance().listeners.add(object : MomentSendManager.TaskListener {
                override fun onTaskProgress(type: Int, progress: Float, data: Moment?) {
                    if (type == 3) {
                        val moment = pendingMoment ?: return
                        moment.momentId = data!!.momentId
                        moment.images = data.images
                        moment.video = data.video
                        adapter.notifyDataSetChanged()
                        pendingMoment = null
                    }
                }
            })
        }
    }


    /**
     * Category 2 re-checks the fine-location permission on every resume; once granted, the banner
     * is hidden and the initial load runs, at most once because of initialLoaded.
     */
    override fun onResume() {
        super.onResume()
        if (category == 2) {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                showLocationPermissionTip()
            } else {
                fl_request_local.visibility = View.GONE

                loadInitialPage()
            }
        }
    }

    /**
     * The presenter's empty callback is used here as the report-success signal: it shows a
     * confirmation and closes the report dialog.
     */
    override fun showEmpty() {
        showToast("Report submitted. Thanks for your help.")
        reportDialog?.dismiss()
    }

    /**
     * 在已调用setCategory()、setPage()后调用
     */
    override fun lazyLoad() {
        // Category 2 only loads after fine-location permission is granted; otherwise it shows the
        // settings banner, and onResume later starts the load.
        if (category == 2) {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                showLocationPermissionTip()
            } else {
                loadInitialPage()
            }
        } else {
            loadInitialPage()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The plaza manager is told before userVisible flips to true, so categories 0 and 2 are
        // notified on every show, and on hide only the flag changes.
        if (isVisibleToUser && (category == 0 || category == 2)) {
            PlazaVideoManager.onFragmentChanged(this@MomentFragment)
        }
        userVisible = isVisibleToUser
    }


    override fun showErrorMsg(errorMsg: String) {
    }

    /**
     * Any user-info change redraws every row, so names and avatars shown in the list stay current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(event: UserInfoEvent) {
        adapter.notifyDataSetChanged()
    }


    /**
     * The flag is set after the request is sent, and it is never reset in this class, so later
     * calls do nothing.
     */
    fun loadInitialPage() {
        if (initialLoaded) return
        showLoading()
        loadMoments(page)
        initialLoaded = true
    }

    fun setPendingMoment(moment: Moment?) {
        pendingMoment = moment
    }

    /**
     * 显示更多操作选项
     */
    fun showMomentActions(moment: Moment, position: Int) {
        activity?.let {
            // Only the author of a moment gets the delete entry; everyone else gets report, and
            // MomentMenuAction is told which case applies.
            val canDelete = UserInfo.getInstance().getUserId() == moment.userId
            BottomActionDialog(activity!!).apply {
                setText1Res(if (canDelete) R.string.delete_post else R.string.report_post)
                setText2Color(R.color.colorWarning)
                setCancelTextRes(R.string.cancel)
                onItem1Click = { MomentMenuAction(this@MomentFragment, canDelete, moment, position).invoke() }
                show()
            }
        }
    }

    /**
     * 显示举报对话框
     */
    fun showReportDialog(moment: Moment?) {
        // Requires a non-null moment, since its userId and momentId are force-unwrapped. The
        // dialog is kept in reportDialog so showEmpty can close it after a successful submit.
        activity?.let {
            reportDialog = ReportDialog(
                activity!!,
                moment?.nickname ?: "",
                moment?.userId!!.toString(),
                moment?.momentId!!.toString()
            ).apply {
                val action = ReportSubmitAction(this, this@MomentFragment, moment)
                setOnReportCallback { reason, remark -> action.invoke(reason, remark) }
            }
            reportDialog?.show()
        }
    }

    /**
     * 显示删除对话框
     */
    fun showDeleteDialog(moment: Moment, position: Int) {
        // Kept in deleteDialog so setPageCount can dismiss it once the presenter confirms the
        // deletion.
        activity?.let {
            deleteDialog = CommonDialog(activity!!).apply {
                setMessageRes(R.string.delete_moment)
                setOkTextRes(R.string.delete)
                setCancelTextRes(R.string.cancel)
                setOkTextColor(R.color.item_cancel_red)
                setOkCallback { DeletePostAction(this@MomentFragment, moment, position).invoke() }
            }
            deleteDialog?.show()
        }
    }


    /**
     * Presenter callback with a page of moments and the next cursor. The loading overlay stays up
     * only when the page is empty and the cursor is -1.
     */
    override fun showMoments(moments: List<Moment>, cursor: Long?) {
        if (moments.isNotEmpty() || cursor == null || cursor != -1L) {
            fl_loading.visibility = View.GONE
            hideLoading()
        }
        vw_empty.visibility = View.GONE
        layout_error.visibility = View.GONE;
        this.cursor = cursor
        recycler_view.refreshComplete()

        // A refresh clears the list only when the page is non-empty and the cursor is not -1. It
        // then re-adds the hot-topics header (momentId -2) on non-following lists when hot topics
        // exist, followed by any pending placeholder.
        if (refreshing && (cursor == null || cursor != -1L) && moments.isNotEmpty()) {
            adapter.clearData()
            if (MomentTopicUtil.getInstance().getHotTopics()
                    .isNotEmpty() && category != 1
            ) {
                adapter.addItem(Moment(-2), true)
            }
            pendingMoment?.let { adapter.addItem(it, true) }
            adapter.notifyDataSetChanged()
        }
        // Any refresh, or a load-more that returns items with a non-null cursor, keeps paging
        // open. For example, a load-more returning an empty list, or one with a null cursor, sets
        // noMoreData and shows the footer's no-more state, which stops the scroll preload.
        if ((moments.isNotEmpty() && cursor != null) || refreshing) {
            recycler_view.loadMoreComplete()
            noMoreData = false
        } else {
            recycler_view.noMoreLoading()
            noMoreData = true
        }

        adapter.addData(moments,true)
        // The empty view appears only when nothing is in the list and the cursor is not -1.
        if (adapter.data.isEmpty() && (cursor == null || cursor != -1L)) {
            vw_empty.visibility = View.VISIBLE
        }
        // Posting to the view's queue lets the new rows lay out before the category's video
        // manager picks a row to play.
        when (category) {
            0, 2 //广场
            -> {
                recycler_view?.post {
                    PlazaVideoManager.onDataRefresh(this@MomentFragment)
                }
            }
            1//关注
            -> {
                recycler_view?.post {
                    recycler_view?.let {
                        MomentVideoManager3.onListUpdated(it)
                    }
                }
            }
        }
    }

    /**
     * Removes the matching row and shows a toast only if it is found; the empty-view check runs
     * either way.
     */
    override fun notifyMomentDeleted(momentId: Long) {
        adapter.data.find { it.momentId == momentId }?.let {
            adapter.removeItem(it, false)
            adapter.notifyDataSetChanged()
            showToast(R.string.moment_deleted)
        }
        if (adapter.data.isEmpty()) {
            vw_empty.visibility = View.VISIBLE
        }
    }

    /**
     * Called with an adapter index to remove. It closes the delete dialog, and because removeAt is
     * called with false, the row is dropped without the adapter's own notification.
     */
    override fun setPageCount(data : Int) {
        showToast("Deleted successfully")
        deleteDialog?.dismiss()
        adapter.removeAt(data,false)
    }
}
