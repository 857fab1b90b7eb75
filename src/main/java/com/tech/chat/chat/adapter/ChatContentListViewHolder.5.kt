package com.tech.chat.chat.adapter

import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.time.TimeFormatter
import app.image.scan.ImageLoader
import app.base.ui.util.DisplayUtils
import com.nearby.chat.social.online.R
import com.tech.chat.bean.MomentResponse

class ChatContentListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var contentType: Int = 0

    /** 缓存 View */
    val viewCache = SparseArray<View>()

    /**
     *  声网通话结束
     */
    fun bindAgoraEndCall(chattime: Int, agoraTotaltime: Long, isMySend: Boolean, vo: View.OnClickListener?) {
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        if (isMySend) {
            getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.VISIBLE
            getView<FrameLayout>(R.id.fl_agore_other).visibility = View.GONE
            getView<RelativeLayout>(R.id.rl_request_agore_self).visibility = View.GONE
            // A chattime of 0 selects the audio text and icon; any other value selects video.
            // Every branch sets visibility on both the self and other layouts, because a recycled
            // holder may keep what the last message showed.
            if (chattime == 0) {
                getView<TextView>(R.id.tv_agore_tip_self).text = itemView.context.getString(R.string.chat_agore_end_call_audio, TimeFormatter.formatDuration(agoraTotaltime))
                // The tip may use the screen width less 167dp, which leaves room for the icon and
                // padding.
                getView<TextView>(R.id.tv_agore_tip_self).maxWidth = DisplayUtils.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) - DisplayUtils.dipToPx(getView<TextView>(R.id.tv_agore_tip_self).context, 167f)
                getView<ImageView>(R.id.iv_agore_icon_self).setImageResource(R.drawable.ic_chat_audio_other)
                getView<ImageView>(R.id.iv_agore_icon_self).visibility = View.VISIBLE
            } else {
                getView<TextView>(R.id.tv_agore_tip_self).text = itemView.context.getString(R.string.chat_agore_end_call_video, TimeFormatter.formatDuration(agoraTotaltime))
                getView<TextView>(R.id.tv_agore_tip_self).maxWidth = DisplayUtils.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) - DisplayUtils.dipToPx(getView<TextView>(R.id.tv_agore_tip_self).context, 167f)
                getView<ImageView>(R.id.iv_agore_icon_self).setImageResource(R.drawable.ic_chat_video_self)
                getView<ImageView>(R.id.iv_agore_icon_self).visibility = View.VISIBLE
            }
            getView<TextView>(R.id.tv_agore_tip_self).setOnClickListener(vo)
        } else {
            getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.GONE
            getView<FrameLayout>(R.id.fl_agore_other).visibility = View.VISIBLE
            getView<RelativeLayout>(R.id.rl_request_agore_self).visibility = View.GONE
            if (chattime == 0) {
                getView<TextView>(R.id.tv_agore_tip_other).text = itemView.context.getString(R.string.chat_agore_end_call_audio, TimeFormatter.formatDuration(agoraTotaltime))
                getView<TextView>(R.id.tv_agore_tip_other).maxWidth = DisplayUtils.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) - DisplayUtils.dipToPx(getView<TextView>(R.id.tv_agore_tip_other).context, 167f)
                getView<ImageView>(R.id.iv_agore_icon_other).setImageResource(R.drawable.ic_chat_audio_self)
                getView<ImageView>(R.id.iv_agore_icon_other).visibility = View.VISIBLE
            } else {
                getView<TextView>(R.id.tv_agore_tip_other).text = itemView.context.getString(R.string.chat_agore_end_call_video, TimeFormatter.formatDuration(agoraTotaltime))
                getView<TextView>(R.id.tv_agore_tip_other).maxWidth = DisplayUtils.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) - DisplayUtils.dipToPx(getView<TextView>(R.id.tv_agore_tip_other).context, 167f)
                getView<ImageView>(R.id.iv_agore_icon_other).setImageResource(R.drawable.ic_chat_video_other)
                getView<ImageView>(R.id.iv_agore_icon_other).visibility = View.VISIBLE
            }
            getView<TextView>(R.id.tv_agore_tip_other).setOnClickListener(vo)
        }
    }

    /**
     *  声网通话邀请退出
     */
    fun bindAgoraQuitInvite(chattime: Int, name: String, vo: View.OnClickListener?) {
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE
        getView<LinearLayout>(R.id.ll_agore_request).visibility = View.GONE
        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.GONE
        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.VISIBLE

        if (chattime == 0) {
            getView<TextView>(R.id.tv_agore_tip_other).text = itemView.context.getString(R.string.chat_agore_quit_invite_audio_other, name)
            // Only 130dp is reserved here, less than the 167dp in bindAgoraEndCall, because the
            // icon is hidden in both branches.
            getView<TextView>(R.id.tv_agore_tip_other).maxWidth = DisplayUtils.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) - DisplayUtils.dipToPx(getView<TextView>(R.id.tv_agore_tip_other).context, 130f)
            getView<ImageView>(R.id.iv_agore_icon_other).visibility = View.GONE
        } else {
            getView<TextView>(R.id.tv_agore_tip_other).text = itemView.context.getString(R.string.chat_agore_quit_invite_video_other, name)
            getView<TextView>(R.id.tv_agore_tip_other).maxWidth = DisplayUtils.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_other).context) - DisplayUtils.dipToPx(getView<TextView>(R.id.tv_agore_tip_other).context, 130f)
            getView<ImageView>(R.id.iv_agore_icon_other).visibility = View.GONE
        }
        getView<TextView>(R.id.tv_agore_tip_other).setOnClickListener(vo)
    }

    /**
     *  按宽高比例设置图片/视频消息的显示尺寸
     */
    fun updateMediaSize(widthImage: Int, heightImage: Int) {
        val pic = getView<ImageView>(R.id.iv_chat_image_image)
        val play = getView<ImageView>(R.id.iv_chat_video_play)

        // Each side falls back to 150dp on its own when it is 0. With only one side 0, the ratio
        // mixes that 150dp value with the raw other side. Both being 0 gives a 150dp square and
        // rules out division by zero.
        val w = if (widthImage == 0) DisplayUtils.dipToPx(pic.context, 150f) else widthImage
        val h = if (heightImage == 0) DisplayUtils.dipToPx(pic.context, 150f) else heightImage

        // Type 9 skips the guide view. Otherwise the same size is also given to iv_pic_guide. pic
        // and play get the same LayoutParams instance, so they stay the same size.
        if (this.contentType == 9) {
            val p = pic.layoutParams as RelativeLayout.LayoutParams
            // The longer side is pinned to 150dp and the shorter one scaled by the ratio. Example:
            // 1080x1920 at density 3 gives base 450px, so width is 450*1080/1920 = 253 and height
            // is 450. The multiply comes before the divide, so integer division loses little. When
            // w equals h, the else branch makes both sides 150dp.
            if (w > h) {
                p.width = DisplayUtils.dipToPx(pic.context, 150f)
                p.height = DisplayUtils.dipToPx(pic.context, 150f) * h / w
            } else {
                p.width = DisplayUtils.dipToPx(pic.context, 150f) * w / h
                p.height = DisplayUtils.dipToPx(pic.context, 150f)
            }
            pic.layoutParams = p
            play.layoutParams = p
        } else {
            val p = pic.layoutParams as RelativeLayout.LayoutParams
            if (w > h) {
                p.width = DisplayUtils.dipToPx(pic.context, 150f)
                p.height = DisplayUtils.dipToPx(pic.context, 150f) * h / w
            } else {
                p.width = DisplayUtils.dipToPx(pic.context, 150f) * w / h
                p.height = DisplayUtils.dipToPx(pic.context, 150f)
            }
            pic.layoutParams = p
            play.layoutParams = p

            val guideCloth = getView<ImageView>(R.id.iv_pic_guide)
            guideCloth.layoutParams = p
        }
    }

    fun bindMoment(isMoment: Boolean, momentinfo: MomentResponse?, listen: View.OnClickListener) {
        // The panel is hidden when isMoment is false, momentinfo is null, or the moment list is
        // empty.
        if (isMoment && momentinfo != null) {
            if (momentinfo.moment.isNotEmpty()) {
                getView<LinearLayout>(R.id.ll_moment_info).visibility = View.VISIBLE
                getView<LinearLayout>(R.id.ll_moment_info).setOnClickListener(listen)

                // Only the first moment in the list is shown.
                val moment = momentinfo.moment[0]

                // All three slots and play icons are hidden first, so a recycled holder shows no
                // stale images when this moment has fewer.
                getView<FrameLayout>(R.id.fl_moment_info1).visibility = View.GONE
                getView<FrameLayout>(R.id.fl_moment_info2).visibility = View.GONE
                getView<FrameLayout>(R.id.fl_moment_info3).visibility = View.GONE

                getView<ImageView>(R.id.iv_moment_info_play1).visibility = View.GONE
                getView<ImageView>(R.id.iv_moment_info_play2).visibility = View.GONE
                getView<ImageView>(R.id.iv_moment_info_play3).visibility = View.GONE

                val images = moment.images
                if (images != null && images.isNotEmpty()) {
                    // At most three images are shown, one per fixed slot. Extra images are
                    // ignored.
                    val size = minOf(images.size, 3)
                    for (i in 0 until size) {
                        if (i == 0) {
                            getView<FrameLayout>(R.id.fl_moment_info1).visibility = View.VISIBLE
                            ImageLoader.loadImage(itemView.context, images[i], getView<ImageView>(R.id.iv_moment_info_pic1))
                        }
                        if (i == 1) {
                            getView<FrameLayout>(R.id.fl_moment_info2).visibility = View.VISIBLE
                            ImageLoader.loadImage(itemView.context, images[i], getView<ImageView>(R.id.iv_moment_info_pic2))
                        }
                        if (i == 2) {
                            getView<FrameLayout>(R.id.fl_moment_info3).visibility = View.VISIBLE
                            ImageLoader.loadImage(itemView.context, images[i], getView<ImageView>(R.id.iv_moment_info_pic3))
                        }
                    }
                }

                val video = moment.video
                // This runs after the images, so a video takes slot 1 and puts its play icon over
                // the first image.
                if (video != null && video.isNotEmpty()) {
                    getView<FrameLayout>(R.id.fl_moment_info1).visibility = View.VISIBLE
                    getView<ImageView>(R.id.iv_moment_info_play1).visibility = View.VISIBLE
                    ImageLoader.loadImage(itemView.context, video, getView<ImageView>(R.id.iv_moment_info_pic1))
                }

                val content = moment.content
                // Only an empty string hides the text.
                if (content != "") {
                    getView<TextView>(R.id.tv_moment_info_text).visibility = View.VISIBLE
                    getView<TextView>(R.id.tv_moment_info_text).text = content
                } else {
                    getView<TextView>(R.id.tv_moment_info_text).visibility = View.GONE
                }
            } else {
                getView<LinearLayout>(R.id.ll_moment_info).visibility = View.GONE
            }
        } else {
            getView<LinearLayout>(R.id.ll_moment_info).visibility = View.GONE
        }
    }

    // --------------------------------------------- 通话记录 -----------------------------------------------
    fun hideCallInfo() {
        getView<FrameLayout>(R.id.fl_com_time).visibility = View.GONE
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.GONE
    }
}
