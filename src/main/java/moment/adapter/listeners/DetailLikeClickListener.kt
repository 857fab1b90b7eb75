/*
 * Handles a like tap in the detail list. It updates the moment's like state, refreshes the adapter
 * and plays a short 1 → 1.2 → 1 scale pulse on the like label. It then forwards holder, moment and
 * position to the adapter's momentLongClickListener and reports the click to the analytics helper.
 */
package moment.adapter.listeners

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tech.chat.bean.Moment
import com.tech.chat.moment.ui.adapter.MomentDetailAdapter
import com.tech.mvpframework.adapter.CommonViewHolder

// 点赞点击事件监听器
class DetailLikeClickListener(
    private val likeView: TextView,
    private val adapter: MomentDetailAdapter,
    private val moment: Moment,
    private val holder: CommonViewHolder,
    private val position: Int
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // 更新点赞数
        moment.likeCount = moment.likeCount + if (moment.liked) 0 else 1
        moment.liked = true
        // Refreshes every row instead of only this position.
        adapter.notifyDataSetChanged()

        // 创建并配置动画
        ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                likeView.scaleX = value
                likeView.scaleY = value
            }
            // The listener owns cleanup for this animator.
            addListener(DetailLikeAnimatorListener(this))
            start()
        }
        
        // 通知点击事件
        adapter.momentLongClickListener?.invoke(holder, moment, position)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // 点赞动画监听器
    private class DetailLikeAnimatorListener(
        private val animator: ValueAnimator
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        /**
         * onAnimationEnd also fires after a cancel, so the update listener that holds likeView is
         * always removed.
         */
        override fun onAnimationEnd(animation: Animator) {
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
}
