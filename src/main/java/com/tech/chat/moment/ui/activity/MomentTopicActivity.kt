/*
 * Shows one topic's header and a paged feed of its moments, with actions on each moment. initView
 * attaches the presenter and builds the adapter and list, initListener wires the clicks and
 * paging, and initData resolves the topic and asks the presenter for it. The presenter answers
 * through the view callbacks. showRefreshing and showMoments share the loadingMore flag: the first
 * sets it and turns off load-more, and a refreshed page clears it and turns load-more back on.
 * Report and delete dialogs are kept in fields so the presenter's success callbacks can dismiss
 * them, and video playback follows the lifecycle and scroll events.
 */
package com.tech.chat.moment.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ext.trackInsert104
import app.wallet.UserInfo
import app.chat.listener.FriendChatHelper
import app.gift.popup.ClickListener
import app.chat.listener.clickWithDebounce
import app.chat.listener.completeImageUrl
import app.chat.listener.completeImageUrl200
import app.chat.listener.showToast
import app.moment.send.MomentTopicUtil
import app.image.scan.ImageLoader
import app.moment.contract.TopicMomentListView
import app.moment.contract.TopicView
import topic.tip.TopicTipDialog
import app.moment.video.MomentVideoManager
import app.track.BaseTrackData
import app.chat.helper.ChatUtils
import com.nearby.chat.social.online.R
import com.tech.chat.bean.Moment
import com.tech.chat.bean.Topic
import com.tech.chat.bean.TopicMoment
import com.tech.chat.detail.ui.dialog.ReportDialog
import com.tech.chat.moment.presenter.MomentTopicPresenter
import com.tech.chat.moment.ui.adapter.MomentAdapter
import com.tech.chat.moment.ui.view.MomentRefreshHeader
import com.tech.chat.momentsend.MomentSendActivity
import com.tech.chat.widget.BottomActionDialog
import com.tech.chat.widget.CommentListFooter
import com.tech.mvpframework.adapter.BaseAdapter
import com.tech.mvpframework.adapter.CommonViewHolder
import com.tech.mvpframework.base.BaseMvpActivity
import com.tech.mvpframework.dialog.CommonDialog
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView
import kotlinx.android.synthetic.main.activity_moment_topic.*

class MomentTopicActivity :
    BaseMvpActivity<TopicMomentListView, TopicView>(), TopicMomentListView,
    ClickListener {

    // Nullable until initView creates it, so every listener registered through adapter?. in
    // initListener is silently skipped if initView has not run first.
    private var adapter: MomentAdapter? = null
    // Its mState is read by the scroll listener to decide whether an automatic load-more may
    // start.
    private var commentListFooter: CommentListFooter? = null
    // Read from the launch extra and defaults to 0 when the extra is absent; also compared against
    // tapped topics so that tapping the current topic does nothing.
    private var topicId = 0

    // Stays null if the lookup fails, in which case initData finishes the screen; later topic!!
    // uses depend on that early exit.
    private var topic: Topic? = null
    // Built on first use, which is the first tap on the introduction's "more" link.
    private val helper by lazy {
        TopicTipDialog(this)
    }

    companion object {
        @JvmField
        val launcher = this

        /**
         * The extra key must match the one read in initData, or the screen opens with topic id 0.
         */
        fun start(context: Context, topicId: Int) {
            val intent = Intent(context, MomentTopicActivity::class.java)
            intent.putExtra("key_topic_key", topicId)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): TopicView? {
        return MomentTopicPresenter()
    }

    override fun initData() {
        // The topic comes from MomentTopicUtil's local topic list, not from the intent, so only
        // the id travels between screens.
        topicId = intent.getIntExtra("key_topic_key", 0)
        topic = MomentTopicUtil.getInstance().findTopic(topicId)
        if (topic == null) {
            showToast("Topic does not exist")
            finish()
            return
        }
        ImageLoader.Companion.loadImage(
            this,
            completeImageUrl(topic?.background),
            iv_topic_bg, R.drawable.ic_placeholder, -1, -1, true, true
        )
        ImageLoader.Companion.loadImage(
            this,
            completeImageUrl200(topic?.avatar),
            iv_icon, R.drawable.ic_placeholder, -1, -1, true, true
        )
        tv_topic_name.text = topic?.name
        val introduction = topic?.introduction ?: ""
        if (introduction.isNotEmpty()) {
            // Both the "%0a" sequence and real newlines become spaces so the introduction shows as
            // one run of text, e.g. "Cats%0aDogs" becomes "Cats Dogs".
            tv_topic_intr.setTextContext(
                introduction.replace(
                    "%0a",
                    " "
                ).replace("\n", " ")
            )
        }
        // The presenter's reply arrives later through showRefreshing/showMoments, and showLoading
        // is hidden again in showMoments.
        presenter?.showTopic(topic!!)
        showLoading()
    }

    override fun initListener() {
        super.initListener()
        iv_back.setOnClickListener(this)
        tv_join_in.setOnClickListener(this)
        xrv_moment.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // Pull-to-refresh passes true and load-more passes false, and showMoments receives
                // the same kind of flag as isRefresh.
                presenter?.setTopicFollowed(topic!!, true)
            }

            override fun onLoadMore() {
                presenter?.setTopicFollowed(topic!!, false)
            }
        })
        adapter?.setOnTopicClickListener {
            // A topic that MomentTopicUtil reports through hasOtherTopic is treated as removed and
            // not opened.
            if (MomentTopicUtil.getInstance().hasOtherTopic(it.topicId)) {
                showToast("Topic has been removed ")
            } else {
                // Opening another topic replaces this screen instead of stacking on it, and
                // tapping the current topic does nothing.
                if (it.topicId != topicId) {
                    start(this, it.topicId)
                    finish()
                }
            }
        }
        adapter?.onItemClickListener = (object : BaseAdapter.OnItemClickListener<Moment> { override fun onItemClick(adapter: BaseAdapter<Moment>, holder: CommonViewHolder, bean: Moment, position: Int) {
            val moment = bean
            // From a plain item tap the detail screen opens with false, while the chat button
            // below passes true for the same argument.
            MomentDetailActivity.launcher.start(
                this@MomentTopicActivity,
                moment,
                moment.momentId,
                1,
                false, null, null
            )
        } })
        // The avatar view is the shared element under the transition name "banner", so the next
        // screen must use that name for the animation to match.
        adapter?.setOnInfoClickListener { holder, bean, position ->
            val p = androidx.core.util.Pair<View, String>(
                holder.getView(R.id.ri_avatar),
                "banner"
            )
            val option = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                p
            ).toBundle()
            presenter?.navigate(
                this@MomentTopicActivity,
                bean.userId,
                7,
                option
            )
        }
        adapter?.setOnRepublishListener { holder, bean, position ->
            showMomentActionDialog(bean, position)
        }
        adapter?.setOnChatClickListener { holder, bean, position ->
            MomentDetailActivity.launcher.start(
                this@MomentTopicActivity,
                bean,
                bean.momentId,
                1,
                true, null, null
            )

        }
        // The photo tap opens a chat with the moment's author, with empty strings in place of a
        // missing avatar or nickname.
        adapter?.setOnPhotoClickListener { holder, bean, position ->
            FriendChatHelper.INSTANCE.startChat(
                this@MomentTopicActivity,
                bean.userId.toString(),
                "FROM_MOMENT",
                bean.avatar ?: "",
                bean.nickname ?: "",
                0, false, false
            )
        }


        xrv_moment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Zero is RecyclerView.SCROLL_STATE_IDLE, so paging is checked only once scrolling
                // stops.
                if (newState == 0) {
                    // Footer states -2, -1, 1 and 2 all block an automatic load, and so does a
                    // refresh that is still in progress (loadingMore).
                    if (!(commentListFooter?.mState == -2 || commentListFooter?.mState == -1 || commentListFooter?.mState == 2 || commentListFooter?.mState == 1)) {
                        if (!loadingMore) {
                            val layoutManager =
                                xrv_moment?.layoutManager ?: return
                            val lastVisible =
                                (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                            // With no adapter, Int.MAX_VALUE keeps the difference large, so no
                            // load starts.
                            val total = adapter?.itemCount ?: Int.MAX_VALUE
                            // Start loading the next page when fewer than 10 items remain below the last visible one
                            if (total > 0 && total - lastVisible < 10) {
                                xrv_moment.startLoadMore()
                                // Example: 30 items with the last visible at 22 leaves 8 below it,
                                // under 10, so the next page is requested.
                                presenter?.setTopicFollowed(topic!!, false)
                            }
                        }
                    }
                }
                // The video manager gets every scroll state change, including when no page load
                // starts.
                xrv_moment?.let { MomentVideoManager.onScrollStateChanged(it, newState) }
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (xrv_moment != null) {
                    // Runs on each scroll step so a video that leaves the screen is released.
                    MomentVideoManager.releaseIfOffscreen()
                }
            }
        })
        tv_topic_intr.setMoreClick {
            helper.showTopic(topic!!)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        presenter = createPresenter()
        presenter?.attachView(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            // From Lollipop on, the layout extends under the status bar so the topic background
            // can fill the top.
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.systemUiVisibility = option
        }
        adapter = MomentAdapter(this)
        xrv_moment.adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        xrv_moment.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // The footer is kept in a field because the scroll listener inspects its state.
        xrv_moment.setRefreshHeader(MomentRefreshHeader(this), false)
        commentListFooter = CommentListFooter(this)
        xrv_moment.setFootView(commentListFooter!!, true)
    }

    // It is true from showRefreshing until a refreshed page reaches showMoments, and while true it
    // blocks both a second showRefreshing and automatic load-more.
    private var loadingMore = false

    override fun getLayoutId(): Int {
        return R.layout.activity_moment_topic
    }

    // Example: with ids 1 and 2 listed and incoming 2 and 3, only 3 is appended. After a refresh
    // the list is emptied first, so every incoming moment is kept.
    override fun showMoments(isRefresh: Boolean, moments: ArrayList<Moment>) {
        hideLoading()
        if (isRefresh) {
            adapter?.data?.clear()
        }
        // Skip moments that are already in the list
        val newlyList = ArrayList<Moment>()
        moments.forEach { oldPost ->
            val newPost = adapter?.data?.find {
                (it as Moment).momentId == oldPost.momentId
            }
            if (newPost == null) {
                newlyList.add(oldPost)
            }
        }
        adapter?.data?.addAll(newlyList)
        adapter?.notifyDataSetChanged()
        if (isRefresh) {
            loadingMore = false
            xrv_moment.setLoadingMoreEnabled(true)
        }
        // Toggles the iv_empty view depending on whether the list has items.
        xrv_moment.setEmpty(iv_empty)
        if (isRefresh) {
            xrv_moment?.let { view ->
                view.postDelayed({ MomentVideoManager.onDataRefresh(view) }, 200)
            }
        }
    }

    override fun showRefreshing() {
        // Re-entry is ignored until a refreshed page arrives, so the placeholder below is appended
        // at most once per refresh.
        if (loadingMore) return
        loadingMore = true
        xrv_moment.setLoadingMoreEnabled(false)
        // A placeholder with momentId -3 holding this topic id is appended only while the
        // hot topics it lists are non-empty.
        if (!MomentTopicUtil.getInstance().getHotTopics().isEmpty()) {
            // Passing false seems to suppress the adapter's own notify, and the full
            // notifyDataSetChanged below redraws the list instead.
            adapter?.addItem(
                Moment(
                    momentId = -3,
                    topicIds = arrayListOf(TopicMoment(topicId, 0))
                ),
                false
            )
        }
        adapter?.notifyDataSetChanged()
    }

    override fun showEnd() {
        xrv_moment.loadMoreComplete()
    }

    override fun hideRefreshing() {
        xrv_moment.refreshComplete()
    }

    override fun onClick(view: View?) {
        // The view goes through clickWithDebounce with this listener, so taps are filtered before
        // the handling in onClickEvent.
        clickWithDebounce(this, view)
    }

    override fun onClickEvent(view: View?) {
        when (view) {
            iv_back -> {
                finish()
            }

            tv_join_in -> {
                topic?.let {
                    // The compose screen receives this topic's id in a single-item list so the new
                    // post is tagged with it.
                    MomentSendActivity.open(
                        this,
                        "FROM_TOPIC_MOMENT",
                        arrayListOf(it.topicId)
                    )
                    BaseTrackData().apply {
                        operateCode = "c000_topic_detail_join"
                        statisticsObj = ChatUtils.formatIndexOffset(
                            UserInfo.companion,
                            1
                        )
                    }.trackInsert104()
                }
            }
        }
    }


    private var reportDialog: Dialog? = null
    private var deleteDialog: Dialog? = null
    override fun onDestroy() {
        super.onDestroy()
        MomentVideoManager.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        MomentVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        MomentVideoManager.onResume()
    }

    override fun showEmpty() {
        // The presenter's report-success callback lands here, so the toast confirms the report and
        // the stored report dialog is closed.
        showToast("Report submitted. Thanks for your help.")
        reportDialog?.dismiss()
    }

    override fun setTotalCount(count: Int) {
        showToast("Deleted successfully")
        deleteDialog?.dismiss()
        // The count received from the presenter is used as the adapter position to remove without
        // a notify flag.
        adapter?.removeAt(count, false)
    }

    private fun showMomentActionDialog(moment: Moment, position: Int) {
        // Ownership is decided by comparing user ids: owners get a delete option, everyone else
        // gets a report option in the same slot.
        val isOwner = UserInfo.getInstance().getUserId() == moment.userId

        BottomActionDialog(this).apply {
            setText1Res(if (isOwner) R.string.delete_post else R.string.report_post)
            setText1ColorRes(R.color.colorWarning)
            setCancelTextRes(com.faceunity.nama.R.string.cancel)

            onItem1Click = {
                if (isOwner) {
                    showDeleteMomentDialog(moment, position)
                    // Both delete events are logged when the dialog opens, before the user
                    // confirms anything.
                    BaseTrackData().apply {
                        operateCode = "c000_post_delete"
                        statisticsObj = ChatUtils.formatIndexOffset(
                            UserInfo.companion,
                            1
                        )
                    }.trackInsert104()
                    BaseTrackData().apply {
                        operateCode = "f000_post_delete_confirm"
                        statisticsObj = ChatUtils.formatIndexOffset(
                            UserInfo.companion,
                            1
                        )
                    }.trackInsert104()
                } else {
                    showReportDialog(moment)
                    val gender = moment.gender
                    BaseTrackData().apply {
                        operateCode = "c000_post_report"
                        statisticsObj = ChatUtils.formatWithSpec(
                            UserInfo.companion,
                            this,
                            gender
                        )
                    }.trackInsert104()
                }
            }
            show()
        }
    }

    private fun showDeleteMomentDialog(moment: Moment, position: Int) {
        // Stored so setTotalCount can dismiss it after the presenter reports success.
        deleteDialog = CommonDialog(this).apply {
            setMessageRes(R.string.delete_moment)
            setOkTextRes(R.string.delete)
            setCancelTextRes(com.faceunity.nama.R.string.cancel)
            setOkTextColor(R.color.item_cancel_red)
            setCancelCallback {
                // The moment id and its list position go to the presenter, so the position should
                // still match the adapter row when the result comes back.
                presenter?.updateLikeState(moment.momentId, position)
                BaseTrackData().apply {
                    operateCode = "c000_post_delete_yes"
                    statisticsObj = ChatUtils.formatIndexOffset(
                        UserInfo.companion,
                        1
                    )
                }.trackInsert104()
            }
        }
        deleteDialog?.show()
    }

    private fun showReportDialog(moment: Moment) {
        // Stored so showEmpty can dismiss it. The nickname falls back to an empty string and the
        // ids are passed as text.
        reportDialog = ReportDialog(
            this,
            moment.nickname ?: "",
            moment.userId.toString(),
            moment.momentId.toString(),
        ).apply {
            setOnReportCallback { id, remark ->
                presenter?.showLoadResult(moment.userId, id, remark, 1, moment.gender)
                dismiss()
            }
        }
        reportDialog?.show()
    }

}
