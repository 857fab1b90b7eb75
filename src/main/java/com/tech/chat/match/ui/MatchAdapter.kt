/*
 * Binds each UserShowInfo to a swipeable match card. convert first returns the swipe overlays to
 * their hidden start state, then fills the profile fields and wires voice playback through the
 * shared AudioPlayer. It loads the sorted pictures into a non-looping Banner and attaches a
 * CardSwipeHolder when the item view is a CardTouchViewGroup. MatchActivity sets currentPosition
 * when a screen returns; the bind of position 0 applies it to the banner and then resets it to 0,
 * so a restored index is used once. Every view that animates gets a hardware layer.
 */
package com.tech.chat.match.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import app.util.ext.logDebug
import app.util.ext.logDebugWithTag
import app.util.ext.trackInsert104
import app.chat.media.AudioPlayer
import app.chat.listener.setLevelIcon
import app.ui.animation.CardSwipeHolder
import app.track.BaseTrackData
import app.capture.DeviceInfo
import com.nearby.chat.social.online.R
import com.tech.chat.bean.UserShowInfo
import com.tech.chat.main.ui.adapter.ReviewImageAdapter
import com.tech.chat.main.ui.widget.VoicePlayView
import com.tech.chat.widget.cardswipe.CardTouchViewGroup
import com.tech.mvpframework.adapter.BaseAdapter
import com.tech.mvpframework.adapter.CommonViewHolder
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import java.lang.ref.SoftReference

class MatchAdapter(context: Context) : BaseAdapter<UserShowInfo>(context, R.layout.item_match) {

    /**
     * A shared singleton, so stopping it in one bind stops audio started from any card.
     */
    private val voicePlayer by lazy { AudioPlayer.Companion.getInstance() }

    var currentPosition = 0

    fun setUsers(list: List<UserShowInfo>) {
        // The list is not kept.
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(
        holder: CommonViewHolder,
        bean: UserShowInfo,
        position: Int
    ) {
        //初始化控件初始状态
        holder.getView<View>(R.id.view_mask).let {
            it.alpha = 0f
        }
        holder.getView<View>(R.id.layout_info).let {
            it.alpha = 1f
        }
        holder.getView<View>(R.id.tv_pic_count).let {
            it.alpha = 1f
        }
        holder.getView<View>(R.id.iv_swipe_delete).let {
            // The delete icon starts hidden at 60% scale, moved 80 dp left, which is -240 px at
            // density 3.
            it.alpha = 0f
            it.scaleX = 0.6f
            it.scaleY = 0.6f
            it.translationX =
                DeviceInfo.utils.dipToPx(it.context, -80.0f).toFloat()
        }
        holder.getView<View>(R.id.iv_match_nope).alpha = 0f


        holder.getView<View>(R.id.iv_swipe_like).let {
            it.alpha = 0f
            it.scaleX = 0.6f
            it.scaleY = 0.6f
            // Placed 80 dp past the right edge. With a 1080 px width at density 3 this is 1080 +
            // 240 = 1320 px. measuredWidth is 0 before the first measure, so the screen width
            // stands in for it then.
            it.translationX =
                (holder.itemView.measuredWidth.takeIf { w -> w > 0 }
                    ?: it.resources.displayMetrics.widthPixels).toFloat() + DeviceInfo.utils.dipToPx(
                    it.context,
                    80.0f
                )
        }
        holder.getView<View>(R.id.iv_match_like).alpha = 0f

        // Binding any card stops whatever clip is playing.
        if (voicePlayer.playing) voicePlayer.stop()
        // Pictures are ordered by ascending sequence. Type 0 uses path; any other type uses
        // preview, or an empty entry when preview is null.
        val images = bean.facades.sortedBy {
            it.sequence
        }.map {
            if (it.type == 0) it.path else (it.preview ?: "")
        }

        setLevelIcon(holder.itemView.findViewById<ImageView>(R.id.iv_level), bean.level)
        holder.setText(R.id.tv_username, bean.nickname)
        holder.setText(R.id.tv_age, bean.age.toString())
        // An age of 0 hides the age label.
        holder.setVisibility(R.id.tv_age, if (bean.age == 0) View.GONE else View.VISIBLE)

        holder.setText(R.id.tv_intro, bean.introduction)
        // For positions other than 0, this label is overwritten with "1/n" below; page selection
        // also replaces it.
        holder.setText(R.id.tv_pic_count, "${currentPosition + 1}/${images.size}")
        holder.setText(R.id.tv_intro, bean.introduction)
        // Gender 0 shows the male icon; any other value shows the female icon.
        holder.setImageResource(
            R.id.iv_gender,
            if (bean.gender == 0) R.drawable.ic_male_white else R.drawable.ic_female_white
        )
        // The VIP badge appears only for isVip values 1 and 3.
        holder.setVisibility(R.id.iv_vip, if (bean.isVip == 1 || bean.isVip == 3) View.VISIBLE else View.GONE)

        // A null or empty voice introduction hides the voice button.
        val voiceIviVisibility = (bean.voiceIntroduction?.isNotEmpty() ?: false)
        holder.setVisibility(R.id.iv_voice, if (voiceIviVisibility) View.VISIBLE else View.GONE)

        holder.setVisibility(
            R.id.iv_verify,
            if (bean.authenticateState == 1) View.VISIBLE else View.GONE
        )
        holder.setOnClickListener(R.id.iv_voice) {
            // A tap toggles playback: it stops a playing clip, or else shows loading, records a
            // tracking event and starts playback.
            if (voicePlayer.playing) {
                voicePlayer.stop()
            } else {
                (holder.getView<View>(R.id.iv_voice) as VoicePlayView).showLoading()
                logDebug("loading")
                val track = BaseTrackData().apply {
                    operateCode = "t000_match_sound_play"
                    statisticsObj = "1"
                }
                trackInsert104(track)

                bean.voiceIntroduction!!.let {
                    // Absolute http or https URLs play as given; any other value is treated as a
                    // relative path and prefixed with the media host.
                    if (it.startsWith("http://") || it.startsWith("https://")) {
                        voicePlayer.play(it)
                    } else {
                        val url =
                            "http://media.example/" + it
                        voicePlayer.play(url)
                    }
                }
            }

        }

        // Switches this holder's voice icon to the small play state on start and back to the play
        // icon on stop.
        val voicePlayEvent = object : AudioPlayer.Listener {
            override fun onStop() {
                logDebugWithTag("MatchAdapter", "播放完成")
                (holder.getView<View>(R.id.iv_voice) as VoicePlayView).showPlayIcon()
            }

            override fun onStart() {
                logDebugWithTag("MatchAdapter", "开始播放")
                (holder.getView<View>(R.id.iv_voice) as VoicePlayView).showSmallPlay()
            }
        }
        // Held through a SoftReference, so the player can drop the listener once memory is needed;
        // every bind adds one more entry.
        voicePlayer.weakListeners.add(SoftReference(voicePlayEvent))

        val banner = holder.getView<View>(R.id.banner) as Banner<String, ReviewImageAdapter>
        banner.setAdapter(ReviewImageAdapter(images))
        // No page transformer, 200 ms page scrolls, no auto loop, and no user paging, so pages
        // change only from code.
        banner.setPageTransformer(null)
        banner.setScrollTime(200)
        banner.isAutoLoop(false)
        banner.setUserInputEnabled(false)
        // A reused holder gets another listener added to the same banner on each bind.
        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The label is 1-based: page index 2 of 5 pictures shows "3/5".
                holder.setText(R.id.tv_pic_count, "${(position + 1)}/${images.size}")
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // Only the top card restores the returned index, without animation, and then resets it.
        // For example, with currentPosition 3 it opens on the fourth picture, and later binds
        // start at 0.
        if (position == 0) {
            banner.setCurrentItem(currentPosition, false)
            currentPosition = 0
        } else {
            banner.setCurrentItem(0, false)
            holder.setText(R.id.tv_pic_count, "1/" + images.size)
        }

        // Swipe handling is attached only when the item view is a CardTouchViewGroup; otherwise
        // the card gets no swipe listener.
        if (holder.itemView is CardTouchViewGroup) {
            val listener = CardSwipeHolder(
                this,
                banner,
                holder,
                bean
            )
            (holder.itemView as CardTouchViewGroup).setListener(listener)
        }

        // Hardware layers on the views whose alpha, scale or translation are set above.
        holder.getView<View>(R.id.view_mask)
            .setLayerType(View.LAYER_TYPE_HARDWARE, null)
        holder.getView<View>(R.id.layout_info)
            .setLayerType(View.LAYER_TYPE_HARDWARE, null)
        holder.getView<View>(R.id.tv_pic_count)
            .setLayerType(View.LAYER_TYPE_HARDWARE, null)

        holder.getView<View>(R.id.iv_swipe_delete)
            .setLayerType(View.LAYER_TYPE_HARDWARE, null)

        holder.getView<View>(R.id.iv_swipe_like)
            .setLayerType(View.LAYER_TYPE_HARDWARE, null)
        holder.getView<View>(R.id.iv_match_like)
            .setLayerType(View.LAYER_TYPE_HARDWARE, null)
        holder.getView<View>(R.id.iv_match_nope)
            .setLayerType(View.LAYER_TYPE_HARDWARE, null)


        // The whole card also gets a hardware layer.
        holder.itemView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }
}
