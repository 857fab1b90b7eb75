/*
 * Keeps one lazily created, muted player and moves it between list items, so that at most one
 * fully visible video plays at a time, and only on Wi-Fi. Scroll-idle and refresh events call
 * bindVisibleVideo, which puts the player into the first qualifying item's video frame and holds
 * that holder through a weak reference. releaseIfOffscreen and unbindPlayer detach the player
 * again. The finish callback marks a moment as played, so later binds skip it. onDestroy drops the
 * player, so the next getPlayer call builds a new one.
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
import com.tech.chat.moment.ui.view.MomentListControl
import com.tech.chat.player.MeeteExoPlay
import com.tech.mvpframework.adapter.CommonViewHolder
import com.tech.mvpframework.base.BaseApplication
import java.lang.ref.WeakReference

object MomentVideoManager {
    // 只保留一个真正的播放对象和当前绑定的ViewHolder的弱引用
    @SuppressLint("StaticFieldLeak")
    private var player: MeeteExoPlay? = null
    private var holderRef: WeakReference<CommonViewHolder>? = null// 当前绑定的 ViewHolder（弱引用）
    /**
     * This is the lowest screen Y that a video frame's bottom may reach: the screen height minus
     * the 45f dp amount. For example, on a 2000px screen where that amount converts to 135px, the
     * limit is 1865.
     */
    private var bottomLimit =
        DeviceInfo.getScreenHeight(BaseApplication.getContext()) - DeviceInfo.dp2px(BaseApplication.getContext(), 45f)
    /**
     * A frame whose top lies above this Y counts as off screen.
     */
    private var topLimit = DeviceInfo.dp2px(BaseApplication.getContext(), 45f)

    /**
     * 生命周期函数
     */
    fun onResume() {
        LogFile.log("moment_video", "生命周期onResume 话题库")
        // 进入话题库后，自动恢复播放holder
        if (canAutoPlay()) {
            // If the weak reference is already cleared there is nothing to resume, and holderRef
            // is left for releaseIfOffscreen to clear.
            val holder = holderRef?.get()
            if (holder == null) {
                return
            }
            val moment = holder.getData() as Moment
            // A moment that is already flagged isListPlay, or has no video, is unbound instead of
            // restarted.
            if (moment.video != null && !moment.isListPlay) {
                getPlayer()?.setUrlWithMoment(
                    moment.video!!,
                    moment.momentId.toString(),
                    moment.userId
                )
                getPlayer()?.start()
            } else {
                unbindPlayer()
            }
        }
    }

    fun onPause() {
        LogFile.log("moment_video", "onPause 话题库")
        // This only stops the player. holderRef is kept, so onResume can restart the same item.
        getPlayer()?.recycle()
    }

    fun onDestroy() {
        LogFile.log("moment_video", "onDestroy 话题库")
        unbindPlayer()
        // Dropping the instance makes the next getPlayer call build a fresh player with its
        // callbacks.
        player = null
    }

    fun onScrollStateChanged(it: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            releaseIfOffscreen()
            // Rebinding happens only after releaseIfOffscreen has cleared the binding. A video
            // that is still fully visible keeps playing instead of jumping to an item higher in
            // the list.
            if (holderRef == null) bindVisibleVideo(it)
        }
    }

    fun onDataRefresh(it: RecyclerView) {
        LogFile.log("moment_video", "更新后刷新")
        if (canAutoPlay()) if (holderRef == null) bindVisibleVideo(it)
    }

    fun getPlayer(): MeeteExoPlay? {
        if (player == null) {
            player = MeeteExoPlay(BaseApplication.getContext()).apply {
                // 设置回调或其他属性
                setTag("moment_video_management")
                setLooping(false)
                volume = 0f
                setPlayControl(MomentListControl(BaseApplication.getContext()))
                // On completion the bound moment is flagged isListPlay, so bindVisibleVideo and
                // onResume skip it. Then the player is detached.
                finishCallback = {
                    LogFile.log("moment_video", "播放结束")
                    getHolderRef()?.get()?.let {
                        (it.getData() as? Moment)?.isListPlay = true
                    }
                    unbindPlayer()
                }
                // Errors detach the player without flagging the moment, so the same item can be
                // picked again on a later bind.
                errorCallback = {
                    LogFile.log("moment_video", "播放错误")
                    unbindPlayer()
                }
            }
        }
        return player
    }

    fun getHolderRef(): WeakReference<CommonViewHolder>? {
        return holderRef
    }

    fun canAutoPlay(): Boolean {
        return NetworkUtils.isWifi(BaseApplication.getContext())
    }

    fun bindVisibleVideo(recyclerView: RecyclerView) {
        // 获取布局管理器
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // 获取可见项范围
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        // Returns without binding when not on Wi-Fi or when the visible range is inverted.
        if (!canAutoPlay() || first > last) return

        for (position in first..last) {
            val holder: CommonViewHolder =
                recyclerView.findViewHolderForAdapterPosition(position) as? CommonViewHolder
                    ?: continue
            val moment: Moment = (holder.getData() as? Moment) ?: continue
            // Items are scanned from top to bottom. An item qualifies only if it is unplayed, has
            // a non-empty video and its whole video frame lies between topLimit and bottomLimit.
            // The first match releases any current binding before it takes the player.
            if (moment.isListPlay || moment.video.isNullOrEmpty() || !isHolderInViewport(holder)) continue

            // 满足播放条件，绑定唯一播放器
            unbindPlayer()
            val videoUrl = (holder.getData() as Moment).video
            if (videoUrl != "") {
                // 绑定 view 到 MeeteExoPlay
                (holder.getView(R.id.fl_video) as FrameLayout).apply {
                    // The player view becomes a child of this item's video frame, and unbindPlayer
                    // removes it from the same frame.
                    addView(getPlayer())
                }
                LogFile.log(
                    "xx",
                    holder.hashCode().toString()
                )
                getPlayer()?.setUrlWithMoment(
                    videoUrl!!,
                    (holder.getData() as Moment).momentId.toString(),
                    (holder.getData() as Moment)
                        .userId
                )
                getPlayer()?.start()
                holderRef = WeakReference(holder)
                LogFile.log("moment_video", "绑定一个View来进行播放")
            }
            // Only the first qualifying item is considered.
            break
        }
    }

    fun releaseIfOffscreen() {
        val holder = holderRef?.get()
        if (holder != null) {
            if (!isHolderInViewport(holder)) {
                unbindPlayer()
            }
        } else {
            // The holder was collected. Clearing the reference lets the next idle scroll bind
            // again.
            holderRef = null
        }
    }

    fun isHolderInViewport(holder: CommonViewHolder): Boolean {
        val location = IntArray(2)
        val videoView = holder.getView(R.id.fl_video) as FrameLayout
        videoView.getLocationOnScreen(location)
        val top = location[1]
        val height = videoView.height
        if (top < topLimit) return false
        // Take topLimit 135 and bottomLimit 1865. A frame with top 200 and height 600 ends at 800
        // and passes. A frame with top 100 fails the first test. A frame with top 1500 and height
        // 600 ends at 2100 and fails this test.
        if (top + height > bottomLimit) return false
        return true
    }

    fun unbindPlayer() {
        val holder = holderRef?.get()
        if (holder != null) {
            (holder.getView(R.id.fl_video) as FrameLayout).apply {
                removeView(getPlayer())
            }
            // If the holder was already collected, neither the view removal nor the recycle runs.
            // Only the reference is cleared below.
            getPlayer()?.recycle()
            LogFile.log("moment_video", "解绑绑定一个View,并停止播放（可能时播完或者回收）")
        }
        holderRef = null
    }
}
