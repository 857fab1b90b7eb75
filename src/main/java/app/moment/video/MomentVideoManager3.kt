/*
 * Auto-plays moment videos in a RecyclerView feed with one shared, muted, non-looping player that
 * is moved into the fl_video FrameLayout of a chosen row. The host forwards scroll-idle,
 * list-update and lifecycle events here. Those events either call attachToVisibleItem, which picks
 * the first fully visible row whose video has not yet played, or detachFromHolder, which pulls the
 * player out of its row and recycles it. The state shared between these calls is the player and
 * boundHolder, a weak reference to the row now playing. The finish and error callbacks both
 * detach, and finish also marks the moment played so it is skipped later.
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

object MomentVideoManager3 {

    /**
     * The player is a view kept in a static singleton, built from the application context; it is
     * created lazily by getPlayer and reset to null only in onDestroy.
     */
    @SuppressLint("StaticFieldLeak")
    private var player: MeeteExoPlay? = null
    /**
     * Read once when the object is first used; isHolderVisible compares container bottoms against
     * it.
     */
    private var screenHeight = DeviceInfo.getScreenHeight(BaseApplication.getContext())
    /**
     * 45dp in pixels, so 135px at density 3; a video container whose top is above this line counts
     * as not visible.
     */
    private var minVisibleTop = DeviceInfo.dpToPx(BaseApplication.getContext(), 45f)
    /**
     * Null means no row is bound; the weak reference lets RecyclerView recycle the holder without
     * this object keeping it alive.
     */
    var boundHolder: WeakReference<CommonViewHolder>? = null

    /**
     * The private constructor leaves only the two shared instances below; type 0 handles finish
     * and any other value handles error.
     */
    class PlayCallback private constructor(private val type: Int) : () -> Unit {
        override fun invoke() {
            when (type) {
                0 -> {
                    // 播放完成
                    LogFile.log("moment_video", "播放结束")
                    // Setting isListPlay makes attachToVisibleItem and onResume skip this moment,
                    // so a finished video is not restarted in the list.
                    boundHolder?.get()?.getData()?.let {
                        if (it is Moment) {
                            it.isListPlay = true
                        }
                    }
                    detachFromHolder()
                }

                else -> {
                    // 播放出错
                    LogFile.log("moment_video", "播放错误")
                    detachFromHolder()
                }
            }
        }

        companion object {
            val finish = PlayCallback(0)
            val error = PlayCallback(1)
        }
    }

    /**
     * Only the idle state acts: a bound row that is still fully visible keeps playing, and a new
     * row is chosen only after the old one was released.
     */
    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 滑动停止时，检查是否还找得到绑定的 item
            releaseIfScrolledOut()
            if (boundHolder == null) {
                attachToVisibleItem(recyclerView)
            }
        }
    }

    // 监控播放
    fun releaseIfScrolledOut() {
        // When boundHolder itself is null, the run branch also runs and just sets it to null
        // again.
        boundHolder?.get()?.let { holder ->
            if (!isHolderVisible(holder)) {
                detachFromHolder()
            }
        } ?: run {
            // 弱引用被回收，说明 ViewHolder 已被回收
            boundHolder = null
        }
    }

    fun getPlayer(): MeeteExoPlay? {
        if (player == null) {
            player = MeeteExoPlay(BaseApplication.getContext()).apply {
                setTag("moment_video_management")
                setLooping(false)
                volume = 0f
                setPlayControl(MomentListControl(BaseApplication.getContext()))
                // 设置播放完成回调
                finishCallback = PlayCallback.finish

                // 设置播放错误回调
                errorCallback = PlayCallback.error
            }
        }
        return player
    }


    /**
     * Only network connectivity is checked; there is no other setting.
     */
    fun isAutoPlayEnabled(): Boolean {
        val network = NetworkUtils.isConnected(BaseApplication.getContext())
        return network
    }

    /**
     * Detaching first takes the player out of its parent view; the next getPlayer call then builds
     * a fresh player.
     */
    fun onDestroy() {
        LogFile.log("moment_video", "onDestroy 个人动态")
        detachFromHolder()
        player = null
    }

    /**
     * Recycles playback but keeps boundHolder, so onResume can restart the same row.
     */
    fun onPause() {
        LogFile.log("moment_video", "onPause 个人动态")
        getPlayer()?.recycle()
    }

    fun onResume() {
        LogFile.log("moment_video", "生命周期onResume 个人动态")
        // 1. 先判断是否是自动播放状态
        if(isAutoPlayEnabled()){
            // 2. 判断是否是自动播放的item
            boundHolder?.get()?.let { holder ->
                val moment = holder.getData() as Moment
                // Restarts only a row that has a video which has not finished; otherwise the
                // binding is dropped.
                if (moment.video != null && !moment.isListPlay) {
                    // 3. 重启播放
                    getPlayer()?.setUrlWithMoment(moment.video!!,moment.momentId.toString(),moment.userId)
                    getPlayer()?.start()
                } else {
                    detachFromHolder()
                }
            }
        }

    }

    /**
     * boundHolder is cleared even when the weak reference was already collected and nothing could
     * be removed.
     */
    fun detachFromHolder() {
        boundHolder?.get()?.let { holder ->
            (holder.getView(R.id.fl_video) as FrameLayout)
                .removeView(getPlayer())
            getPlayer()?.recycle()
            LogFile.log("moment_video", "解绑绑定一个View,并停止播放（可能时播完或者回收）")
        }
        boundHolder = null

    }

    /**
     * Works only with a LinearLayoutManager and scans visible positions from top to bottom; the
     * first qualifying row wins.
     */
    fun attachToVisibleItem(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // 查找需要播放的项目
        if (isAutoPlayEnabled() && firstVisible <= lastVisible) {
            for (i in firstVisible..lastVisible) {
                // Positions without a bound CommonViewHolder are skipped.
                val holder =
                    recyclerView.findViewHolderForAdapterPosition(i) as? CommonViewHolder
                        ?: continue
                if (holder.getData() is Moment) {
                    if ((holder.getData() as Moment).isListPlay || (holder.getData() as Moment).video.isNullOrEmpty()) continue
                    if (isHolderVisible(holder)) {
                        // Any earlier binding is removed first, because addView throws
                        // IllegalStateException for a view that still has a parent.
                        detachFromHolder()

                        if ((holder.getData() as Moment).video != "") {

                            (holder.getView(R.id.fl_video) as FrameLayout)
                                .addView(getPlayer())
                            LogFile.log("xx", holder.hashCode().toString())

                            getPlayer()?.setUrlWithMoment((holder.getData() as Moment).video!!,(holder.getData() as Moment).momentId.toString(),(holder.getData() as Moment).userId)
                            getPlayer()?.start()

                            boundHolder = WeakReference(holder)
                            LogFile.log("moment_video", "绑定一个View来进行播放")
                        }
                        // Stops at the first fully visible candidate, so only one row is ever
                        // given the player.
                        break
                    }
                }
            }
        }
    }

    /**
     * Uses screen coordinates of the video container. For example, with screenHeight 2000 and
     * minVisibleTop 135, a top of 100 fails, a top of 1700 with height 400 fails (2100 > 2000),
     * and a top of 500 with height 400 passes.
     */
    fun isHolderVisible(holder: CommonViewHolder): Boolean {
        val loc = IntArray(2)
        val itemView = holder.getView(R.id.fl_video) as FrameLayout
        itemView.getLocationOnScreen(loc)
        val top = loc[1]
        val height = itemView.height

        // 露出不足：顶部在有效区之上 或 底部超出屏幕
        return when {
            top < minVisibleTop -> false
            top + height > screenHeight -> false
            else -> true
        }
    }

    /**
     * Binds a row after the data changes only when nothing is playing, so a current video is left
     * alone.
     */
    fun onListUpdated(recyclerView: RecyclerView) {
        LogFile.log("moment_video", "更新后刷新")
        if (isAutoPlayEnabled() && boundHolder == null) {
            attachToVisibleItem(recyclerView)
        }
    }
}
