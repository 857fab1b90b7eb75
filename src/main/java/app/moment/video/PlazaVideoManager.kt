/*
 * Runs one eagerly created, muted player for the plaza's feed fragments, and plays at most one
 * fully visible video on Wi-Fi. The host reports the active fragment through onFragmentChanged and
 * reports entering or leaving the plaza through setPlazaMode. Scroll and refresh events from any
 * other fragment are ignored. bindVisibleVideo attaches the player to the first qualifying item
 * and records it through a soft reference. Leaving the plaza or switching fragments flags the
 * current moment as played, so it is not picked again.
 */
package app.moment.video

import android.annotation.SuppressLint
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.network.NetworkUtils
import app.capture.DeviceInfo
import app.capture.LogFile
import com.nearby.chat.social.online.R
import com.tech.chat.bean.Moment
import com.tech.chat.moment.ui.fragment.MomentFragment
import com.tech.chat.moment.ui.view.MomentListControl
import com.tech.chat.player.MeeteExoPlay
import com.tech.mvpframework.adapter.CommonViewHolder
import com.tech.mvpframework.base.BaseApplication
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

object PlazaVideoManager {

    //当前是否在广场页
    private var inPlaza = false

    /**
     * The fragment whose scroll and refresh events are acted on. Only onFragmentChanged sets it.
     */
    private var fragmentRef: WeakReference<MomentFragment>? = null// 添加当前展示的fragment

    @SuppressLint("StaticFieldLeak")
    private val player = MeeteExoPlay(BaseApplication.getContext()).apply {
        // 设置回调或其他属性
        setTag("moment_video_management")
        setLooping(false)
        volume = 0f
        setPlayControl(MomentListControl(BaseApplication.getContext()))
        // On completion the bound moment is flagged isListPlay before the player detaches, so
        // later binds and onResume skip it. Errors detach the player without flagging the moment.
        finishCallback = {
            LogFile.log("moment_video", "播放结束")
            getHolderRef()?.get()?.let {
                (it.getData() as? Moment)?.isListPlay = true
            }
            unbindPlayer()
        }
        errorCallback = {
            LogFile.log("moment_video", "播放错误")
            unbindPlayer()
        }
    }

    fun setPlazaMode(isPlaza: Boolean) {
        // Repeating the current mode does nothing, so entering twice does not rebind.
        if (isPlaza == inPlaza) return
        LogFile.log("moment_video", "true为进入广场：$isPlaza")
        inPlaza = isPlaza
        if (inPlaza) {
            if (canAutoPlay()) {
                // Entering binds from the remembered fragment's list. Nothing happens if no
                // fragment has been reported yet or if it was collected.
                fragmentRef?.get()?.let {
                    var recycler = it.getRecyclerView()
                    if (recycler != null) {
                        bindVisibleVideo(recycler)
                    }
                }
            }
        } else {
            // Leaving flags the playing moment as played, so returning to the plaza does not
            // restart it.
            holderRef?.get()?.let {
                (it.getData() as? Moment)?.isListPlay = true
            }
            unbindPlayer()
        }
    }

    /**
     * The holder stays reachable until memory pressure clears this soft reference.
     */
    private var holderRef: SoftReference<CommonViewHolder>? = null// 当前绑定的 ViewHolder（软引用）

    fun getHolderRef(): SoftReference<CommonViewHolder>? {
        return holderRef
    }

    fun canAutoPlay(): Boolean {
        return NetworkUtils.isWifi(BaseApplication.getContext())
    }

    /**
     * 生命周期函数
     */
    fun onDestroy() {
        LogFile.log("moment_video", "onDestroy 当前是否在广场：$inPlaza")
        unbindPlayer()
    }

    fun onPause() {
        LogFile.log("moment_video", "onPause 当前是否在广场：$inPlaza")
        player.recycle()
    }

    fun onResume() {
        LogFile.log("moment_video", "生命周期onResume 当前是否在广场：$inPlaza")
        // 进入广场后，自动恢复播放holder
        val holder = holderRef?.get()
        // Resuming depends only on a bound holder and its moment's state. canAutoPlay is not
        // consulted here.
        if (holder != null) {
            val moment = holder.getData() as Moment
            if (moment.video != null && !moment.isListPlay) {
                player.setUrlWithMoment(
                    moment.video!!,
                    moment.momentId.toString(),
                    moment.userId
                )
                player.start()
            } else {
                unbindPlayer()
            }
        }
    }

    /**
     * Recycles the player only while the holder is still reachable, and also flags its moment as
     * played.
     */
    fun unbindHolder() {
        val holder = holderRef?.get()
        if (holder != null) {
            val videoView = holder.getView(R.id.fl_video) as FrameLayout?
            videoView?.removeView(player)
            // 停止播放
            player.recycle()
            LogFile.log("moment_video", "解绑绑定一个View,并停止播放（可能时播完或者回收）")
            (holder.getData() as Moment).isListPlay = true
        }
        holderRef = null
    }

    /**
     * Always recycles the player, even when the holder is gone. The moment is not flagged.
     */
    fun unbindPlayer() {
        val holder = holderRef?.get()
        val videoView = holder?.getView(R.id.fl_video) as FrameLayout?
        videoView?.removeView(player)
        if (videoView != null) {
            LogFile.log("moment_video", "解绑绑定一个View,并停止播放（可能时播完或者回收）")
        }
        // 停止播放
        player.recycle()
        holderRef = null
    }

    fun onFragmentChanged(fragment: MomentFragment) {
        fragmentRef = WeakReference(fragment)
        LogFile.log("moment_video", "广场切换热门或者附近：${fragment.getCategory()}")
        val holder = holderRef?.get()
        // The outgoing item is flagged as played, so it does not resume when this fragment is
        // shown again.
        if (holder != null) {
            (holder.getData() as? Moment)?.isListPlay = true
        }
        unbindPlayer()
        // Binds in the newly reported fragment right away, without waiting for a scroll.
        if (canAutoPlay()) fragment.getRecyclerView()?.let { bindVisibleVideo(it) }
    }

    fun onDataRefresh(fragment: MomentFragment) {
        LogFile.log("moment_video", "更新后刷新")
        // Acts only for the current fragment and only when nothing is bound.
        if (canAutoPlay() && fragmentRef?.get() == fragment) {
            if (holderRef == null) {
                fragment.getRecyclerView()?.let {
                    bindVisibleVideo(it)
                }
            }
        }
    }

    // fragment 滚动
    fun onFragmentScrollStateChanged(
        fragment: MomentFragment,
        recyclerView: RecyclerView,
        newState: Int
    ) {
        //接收到的fragment不是当前活动页就忽略
        val current = fragmentRef?.get()
        // The fragments are compared by reference. Without this check, a hidden fragment's scroll
        // could release or take the shared player.
        if (current != fragment) return
        LogFile.log(
            "moment_video",
            "广场切换热门或者附近：${fragment.getCategory()} 当前滚动状态 $newState"
        )
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            releaseIfOffscreen()
            // Releases an off-screen binding first, then binds only if nothing is still bound.
            if (holderRef == null) bindVisibleVideo(recyclerView)
        }
    }

    /**
     * The bottom bound is the full screen height, with no margin. For example, on a 2000px screen
     * a frame with top 1500 and height 500 ends at exactly 2000 and passes.
     */
    private var maxBottom = DeviceInfo.getScreenHeight(BaseApplication.getContext())
    private var minTop = DeviceInfo.dp2px(BaseApplication.getContext(), 45f)
    fun bindVisibleVideo(recyclerView: RecyclerView) {
        // 获取布局管理器
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // 获取可见项范围
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        if (!canAutoPlay() || first > last) return

        for (position in first..last) {
            val holder: CommonViewHolder =
                recyclerView.findViewHolderForAdapterPosition(position) as? CommonViewHolder
                    ?: continue
            val moment: Moment = (holder.getData() as? Moment) ?: continue
            // Picks the first unplayed item, from the top, whose non-empty video frame lies fully
            // between minTop and maxBottom. Any current binding is released before that item takes
            // the player.
            if (moment.isListPlay || moment.video.isNullOrEmpty() || !isHolderInViewport(holder)) continue
            // 满足播放条件，绑定唯一播放器
            unbindPlayer()
            val videoUrl = (holder.getData() as Moment).video
            if (videoUrl != "") {
                // 绑定 view 到 MeeteExoPlay
                (holder.getView(R.id.fl_video) as FrameLayout).apply {
                    // The shared player view becomes a child of this item's frame, and both unbind
                    // methods remove it from the same frame.
                    addView(player)
                }
                LogFile.log(
                    "xx",
                    holder.hashCode().toString()
                )
                player.setUrlWithMoment(
                    videoUrl!!,
                    (holder.getData() as Moment).momentId.toString(),
                    (holder.getData() as Moment)
                        .userId
                )
                player.start()
                holderRef = SoftReference(holder)
                LogFile.log("moment_video", "绑定一个View来进行播放")
            }
            break
        }
    }

    fun isHolderInViewport(holder: CommonViewHolder): Boolean {
        val location = IntArray(2)
        val videoView = holder.getView(R.id.fl_video) as FrameLayout
        videoView.getLocationOnScreen(location)
        val top = location[1]
        val height = videoView.height
        if (top < minTop) return false
        if (top + height > maxBottom) return false
        return true
    }

    fun releaseIfOffscreen() {
        val holder = holderRef?.get()
        if (holder != null) {
            if (!isHolderInViewport(holder)) {
                unbindPlayer()
            }
        } else {
            // A cleared soft reference is dropped, so the next idle scroll can bind again.
            holderRef = null
        }
    }

    fun releaseIfCurrentFragment(fragment: MomentFragment, recyclerView: RecyclerView) {
        val current = fragmentRef?.get()
        // Only the current fragment's request is honoured, so a background fragment cannot release
        // the active video.
        if (current == fragment) {
            releaseIfOffscreen()
        }
    }

}
