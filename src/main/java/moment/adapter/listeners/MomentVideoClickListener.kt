/*
 * Opens the full-screen player for a moment video in the feed, using a shared-element transition
 * from the tapped view named "cover". Setting isListPlay first keeps MomentVideoManager3 from
 * auto-playing this moment again.
 */
package moment.adapter.listeners

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tech.chat.bean.Moment
import com.tech.chat.moment.ui.adapter.MomentAdapter
import com.tech.chat.player.activity.ExoPlayActivity

// 视频点击事件监听器
class MomentVideoClickListener(
    private val adapter: MomentAdapter,
    private val moment: Moment,
    private val position: Int,
    private val viewType: Int
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // 标记为列表播放
        moment.isListPlay = true

        // 创建共享元素转场动画
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            MomentAdapter.contextOf(adapter) as Activity,
            Pair(v, "cover")
        ).toBundle()

        // 启动视频播放页面
        ExoPlayActivity.launcher.start(
            adapter.context,
            moment.video!!,
            true,
            moment.momentId,
            moment.userId,
            position,
            viewType,
            options
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
