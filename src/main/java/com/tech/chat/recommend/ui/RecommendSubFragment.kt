/*
 * Shows recommended users in a two-column staggered grid and drives their loading through the
 * presenter, which answers through showUserPage, showEmpty and showAds. Loads start from lazyLoad
 * and onResume, which require location permission when page is 2, and also from scroll preloading,
 * load-more, the retry button and refreshList. The flags loading, refreshing, hasMore and
 * dataLoaded are shared by all of these paths. Each request sets loading to true, and showUserPage
 * or showEmpty clears it, so only one request is outstanding at a time. A second scroll listener
 * given to the adapter asks the parent RecommendFragment for more users, and the parent's LiveData
 * then replaces the adapter's list.
 */
package com.tech.chat.recommend.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.nearby.chat.social.online.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tech.chat.bean.AdsResponse
import com.tech.chat.bean.UserShowInfo
import com.tech.chat.main.ui.BannerViewUtil
import com.tech.chat.main.ui.fragment.RecommendFragment
import com.tech.chat.recommend.presenter.RecommendSubPresenter
import com.tech.chat.recommend.ui.adapter.RecommendAdapter
import com.tech.mvpframework.base.BaseActivity
import com.tech.mvpframework.base.BaseMvpFragment
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView
import app.wallet.UserInfo
import app.chat.listener.FriendChatHelper
import app.chat.helper.ChatUtils
import app.capture.LogFile
import app.track.BaseTrackData
import app.util.ext.logDebug
import app.util.ext.trackInsert104
import recommend.contract.RecommendListView
import recommend.contract.RecommendView
import recommend.filter.RecommendFilterManager
import org.json.JSONObject

class RecommendSubFragment : BaseMvpFragment<RecommendListView, RecommendView>(),
    RecommendListView {
    /**
     * Assigned in initView; scrollToTop checks isInitialized because it can be called before the
     * view exists.
     */
    lateinit var listView: XRecyclerView

    /**
     * Sent with every presenter request and used as the cache key in loadCachedUsers; the value 2
     * makes loading wait for location permission.
     */
    private var page: Int = 1

    /**
     * 空白页
     */
    lateinit var emptyView: View


    companion object {
        fun create() = RecommendSubFragment()
    }

    /**
     * True while cached or refreshed rows are on screen and a response is awaited. It flips the
     * first argument of setLoadingState, and in showUserPage it makes addUsers receive false.
     */
    var refreshing = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_recommend_sub
    }

    override fun createPresenter(): RecommendView {
        return RecommendSubPresenter()
    }

    /**
     * Set to true whenever a request is issued and cleared in showUserPage and showEmpty;
     * load-more and scroll preloading return early while it is true.
     */
    var loading = false

    /**
     * Updated only by the staggered-grid scroll listener when scrolling stops, so scrollToTop may
     * read a slightly stale value.
     */
    var lastVisiblePosition = 0

    /**
     * Nothing shown resets this, so loadCachedUsers does its work at most once per instance.
     */
    var dataLoaded = false

    /**
     * Passed to load-more and preload requests; showUserPage clears it when a response brings no
     * new users, and refreshList sets it again.
     */
    var hasMore = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewReady() {
        listView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                // Load-more is ignored while the list is already loading or a request is pending;
                // otherwise it requests more data with the current hasMore and false for both
                // flags.
                if (listView.isLoadingData) {
                    return
                }
                if (loading) {
                    return
                }
                val presenter = getPresenter()
                if (presenter != null) {
                    presenter?.setLoadingState(
                        false,
                        page,
                        hasMore,
                        false
                    )
                }
                loading = true
            }
        })
        val adapter = listView.adapter
        if (adapter is RecommendAdapter) {
            // A chat click removes that user through the presenter.
            adapter.setListener(object : RecommendAdapter.Listener {
                override fun onChatClick(info: UserShowInfo) {
                    getPresenter()?.removeUser(info)
                }
            })
        }
        val btnSetting = requireView().findViewById<Button>(R.id.btn_setting)
        // The retry button on the error layout sends true for its first argument only when no
        // refresh is in progress.
        btnSetting.setOnClickListener {
            val presenter = getPresenter()
            if (presenter != null) {
                presenter?.setLoadingState(
                    !refreshing,
                    page,
                    true,
                    true
                )
            }
        }
    }

    fun setPage(page: Int) {
        this.page = page
    }

    override fun onResume() {
        super.onResume()
        // The permission is checked again on every resume, so after the user grants it in settings
        // the prompt is hidden and loading starts; loadCachedUsers does nothing if it already ran.
        if (page == 2) {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                showLocationPermissionRequest()
            } else {
                val fl_requestLocal = requireView().findViewById<FrameLayout>(R.id.fl_request_local)
                fl_requestLocal.visibility = View.GONE
                loadCachedUsers()
            }
        }
    }

    override fun lazyLoad() {
        // Only page 2 needs location permission; other pages load straight away.
        if (page == 2) {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                showLocationPermissionRequest()
            } else {
                loadCachedUsers()
            }
        } else {
            loadCachedUsers()
        }
    }

    /**
     * 可见时上报推荐页展示
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            val trackDate = BaseTrackData().apply {
                operateCode = "f000_UserRefer_show"
                // A gender2 of 0 is reported as "1", and any other value as "2".
                statisticsObj =
                    if (UserInfo.Companion.getInstance().gender2 == 0) "1" else "2"
            }
            trackDate.trackInsert104()
        }
    }

    override fun showLoading() {
        // The loading indicator is shown only while this page is the visible one.
        if (userVisibleHint) {
            super.showLoading()
        }
    }


    /**
     * 缓存数据加载
     */
    fun loadCachedUsers() {
        // Cached users for the page are shown at once and refreshing is set. The request then goes
        // out with false as its first argument, or with true if there was no cache.
        if (dataLoaded) {
            return
        }
        val showUsers = getPresenter()?.getUsers(page)
        if (showUsers != null && showUsers.isNotEmpty()) {
            refreshing = true
            val adapter = listView.adapter
            if (adapter is RecommendAdapter) {
                adapter.addUsers(showUsers, false)
            }
        }
        getPresenter()?.setLoadingState(
            !refreshing,
            page,
            true,
            true
        )
        getPresenter()?.setPage(0)
        getPresenter()?.setPage(3)
        //防止重复加载
        loading = true
        dataLoaded = true
    }

    fun showLocationPermissionRequest() {
        val fl_requestLocal = requireView().findViewById<FrameLayout>(R.id.fl_request_local)
        // The overlay stays visible until onResume finds the permission granted.
        fl_requestLocal.visibility = View.VISIBLE
        val tvRequestLocal = requireView().findViewById<TextView>(R.id.tv_request_local)
        tvRequestLocal.setOnClickListener {
            // Opens this app's system settings page, where the user can grant location permission.
            val intent = Intent()
            //下面这种方案是直接跳转到当前应用的设置界面。
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", context!!.applicationContext.packageName, null)
            intent.data = uri
            activity!!.startActivity(intent)
        }
    }

    /**
     * 刷新当前列表
     */
    fun refreshList() {
        // Setting refreshing before the request makes the response's users be added with false as
        // the second addUsers argument.
        refreshing = true
        getPresenter()?.setLoadingState(
            true,
            page,
            true,
            true
        )
        listView.refresh()
        val adapter = listView.adapter as? RecommendAdapter
        if (adapter != null) {
            // Clears the split position that showUserPage stores when no more users arrive.
            adapter.adPosition = -1
        }
        //防止重复加载
        loading = true
        hasMore = true
    }

    override fun initView(view: View) {
        super.initView(view)
        emptyView = view.findViewById(R.id.empty_view)
        listView = view.findViewById(R.id.recommend_list)
        listView.setAdapter(RecommendAdapter(activity!!))
        listView.setEmpty(emptyView)
        listView.addFootView(RecommendListFooter(listView.context), true)
        listView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        listView.addItemDecoration(BannerViewUtil.INSTANCE.getDecoration())
        val tvError = requireView().findViewById<TextView>(R.id.tv_error)
        tvError.setText(R.string.no_network)
        val btnSetting = requireView().findViewById<Button>(R.id.btn_setting)
        btnSetting.setText(R.string.refresh)
        /**
         * 添加滑动监听，距离底部不足10个数据时进行预加载
         */
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (listView.isLoadingData) {
                    return
                }
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                if (loading) {
                    return
                }
                val adapter = recyclerView.adapter ?: return
                val count = adapter.itemCount
                val layoutManager = recyclerView.layoutManager ?: return
                lastVisiblePosition = if (layoutManager is StaggeredGridLayoutManager) {
                    val lastVisibleItemPositions =
                        IntArray(layoutManager.spanCount)
                    layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions)
                    findMax(lastVisibleItemPositions)
                } else {
                    // For any other layout manager the position counts as 0, so preloading fires
                    // only when there are fewer than 10 items.
                    0
                }
                if (count > 0 && count - lastVisiblePosition < 10) {
                    logDebug("开始预加载")
                    val presenter = getPresenter()
                    if (presenter != null) {
                        presenter?.setLoadingState(
                            false,
                            page,
                            hasMore,
                            false
                        )
                    }
                    loading = true
                }
            }
        })
        //获取父fragment，再获取recommendFragment
        val fragment = parentFragment as? RecommendFragment
        if (fragment != null) {
            // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
            // Each emission is cast to ArrayList and replaces the adapter's users.
            val space = fragment.getUsersLiveData()
            if (space != null) {
                space.observe(viewLifecycleOwner, Observer {
                    val adapter = listView.adapter as? RecommendAdapter
                    val users = it as ArrayList<UserShowInfo>
                    if (adapter != null) {
                        adapter.setUsers(users)
                    }
                })
            }
        }
        val adapter = listView.adapter as? RecommendAdapter
        if (adapter != null) {
            /**
             * 滑动到距离底部不足5个数据时，由父fragment加载更多用户
             */
            adapter.setScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return
                    }
                    if (fragment?.isRecommendLoaded() == true) {
                        return
                    }
                    val adapter = recyclerView.adapter ?: return
                    val count = adapter.itemCount
                    val layoutManager = recyclerView.layoutManager ?: return
                    var lastVisibleItemPosition = 0
                    // For a manager that is not a LinearLayoutManager the position stays 0, so the
                    // request fires only when there are fewer than 5 items.
                    if (layoutManager is LinearLayoutManager) {
                        lastVisibleItemPosition =
                            layoutManager.findLastVisibleItemPosition()
                    }
                    if (count > 0 && count - lastVisibleItemPosition < 5) {
                        logDebug("开始预加载")
                        fragment?.refreshUsers()
                    }
                }
            })
        }
    }

    override fun showUserItem(user: UserShowInfo) {
        // A chat opens only when the host activity is a BaseActivity; otherwise the tap does
        // nothing.
        if (activity is BaseActivity) {
            val baseActivity = activity as BaseActivity
            FriendChatHelper.INSTANCE.startChat(
                baseActivity,
                user.userId.toString(),
                "FROM_RECOMMEND",
                user.avatar,
                user.nickname,
                1111,
                false,
                true
            )
        }
    }

    override fun showAds(position: Int, ads: MutableList<AdsResponse>) {
        (listView.adapter as? RecommendAdapter)?.putBanners(position, ads)
    }

    /**
     * Chooses the tracking code: the first page with new users reports the success code, and later
     * pages report the getdata code.
     */
    private var firstLoad = true

    override fun showUserPage(
        users: MutableList<UserShowInfo>?,
        canLoad: Boolean,
        isDataEmpty: Boolean,
        isRefresh: Boolean
    ) {
        loading = false
        requireView().findViewById<View>(R.id.layout_error).setVisibility(View.GONE)
        // On a refresh with data, the old rows are cleared first so the new page replaces them
        // instead of being appended.
        if (isRefresh && users != null && users.isNotEmpty()) {
            val adapter = listView.adapter
            if (adapter is RecommendAdapter) {
                adapter?.getUserList()?.clear()
            }
            listView.adapter?.notifyDataSetChanged()
        }
        if (users != null && users.isNotEmpty()) {
            val adapter = listView.adapter as? RecommendAdapter
            // If every user in the response is already in the adapter, this block is skipped and
            // the code below runs as though nothing new arrived.
            if (adapter == null || !adapter.containsAllUsers(users)) {
                listView.loadMoreComplete()
                val adapter = listView.adapter
                if (adapter is RecommendAdapter) {
                    adapter.addUsers(users, refreshing !=true)
                    getPresenter()?.showUsers(adapter.getUserList(), page)
                }
                val trackDate = BaseTrackData().apply {
                    operateCode =
                        if (firstLoad) "t000_UserRefer_show_suc" else "t000_UserRefer_getdata"
                    statisticsObj =
                        if (UserInfo.Companion.getInstance().gender2 == 0) "1" else "2"
                }
                trackDate.trackInsert104()
                val sexType = UserInfo.Companion.getInstance().genderText
                try {
                    val properties = JSONObject()
                    properties.put("gender", sexType)
                    SensorsDataAPI.sharedInstance().track("UserRefer_show", properties)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Later pages are added with true as the second addUsers argument.
                refreshing = false
                //刷新首次记录
                firstLoad = false
                return
            }
        }
        // When no new users arrived but canLoad is true and the filter has no limit, hasMore is
        // cleared and the request is sent again. adPosition is set to the current row count, for
        // example 24 for 24 rows, or −1 when there is no adapter. If the data was empty, the
        // loading indicator is posted to the view's queue.
        if (canLoad && !RecommendFilterManager.INSTANCE.getFilter().isLimit) {
            hasMore = false
            getPresenter()?.setLoadingState(
                isDataEmpty,
                page,
                false,
                isRefresh
            )
            val num = (listView.adapter as? RecommendAdapter)?.getUserList()?.size ?: -1
            (listView.adapter as? RecommendAdapter)?.adPosition = num
            ChatUtils.sendKeyValue("分割位置:", num, LogFile.INSTANCE, "RecommendUsers")
            if (isDataEmpty) {
                view?.post {
                    showLoading()
                }
            }
            loading = true
        } else {
            // 没有更多数据时，关闭上拉更多
            listView.loadMoreComplete()
            listView.setNoMoreData(true)
        }
    }

    override fun showEmpty() {
        listView.refreshComplete()
        loading = false
        // The error page replaces the list only when there are no rows; rows that are already
        // shown are kept.
        if (listView.adapter?.itemCount == 0) {
            // 列表没有数据时，才显示错误页
            requireView().findViewById<View>(R.id.layout_error).visibility = View.VISIBLE
            listView.visibility = View.GONE
        }
    }

    fun findMax(last: IntArray): Int {
        // The array must not be empty, because element 0 is read first; here it holds one entry
        // per grid span.
        var max = last[0]
        for (value in last) {
            if (value > max) {
                max = value
            }
        }
        return max
    }

    /**
     * 返回顶部，并展开appbar
     */
    fun scrollToTop(mAppbar: AppBarLayout?) {
        if (!::listView.isInitialized) {
            return
        }
        // When the last visible position is beyond 20, the list jumps to the top and the app bar
        // expands without animation; otherwise both animate.
        if (lastVisiblePosition > 20) {
            // 距离顶部较远时直接跳转，不做平滑滚动
            listView?.scrollToPosition(0)
            mAppbar?.setExpanded(true, false)
        } else {
            listView?.smoothScrollToPosition(0)
            mAppbar?.setExpanded(true, true)
        }
    }

}
