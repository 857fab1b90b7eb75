/*
 * Binds each user who liked the current user to an item_like_me_v2 row. Each row shows the avatar
 * with its pendant, an online dot, a verify badge, the name with age and a greeting line. The
 * first row also shows a header with the total count. The nope, like and avatar taps are passed to
 * the owner's optional callbacks.
 */
package com.tech.chat.main.ui.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import app.chat.listener.completeImageUrl200
import app.image.scan.ImageLoader
import app.level.avatar.LevelPendantResolver
import app.track.BaseTrackData
import app.util.ext.trackInsert104
import com.nearby.chat.social.online.R
import com.tech.chat.bean.UserShowInfo
import com.tech.chat.widget.imageview.BuddyImageView
import com.tech.chat.widget.imageview.PendantImageView
import com.tech.mvpframework.adapter.BaseAdapter
import com.tech.mvpframework.adapter.CommonViewHolder

class LikeMeAdapter(context: Context) :
    BaseAdapter<UserShowInfo>(context, R.layout.item_like_me_v2) {

    /**
     * All three callbacks start as null and are called with safe calls, so a tap does nothing
     * until one is assigned.
     */
    var onLikeClick : ((UserShowInfo) -> Unit)? = null
    var onNopeClick : ((UserShowInfo) -> Unit)? = null
    var onAvatarClick : ((UserShowInfo, Bundle?) -> Unit)? = null
    /**
     * The array is loaded on the first bind, not at construction.
     */
    private val helloMessages by lazy {
        context.resources.getStringArray(R.array.like_hello_message)
    }

    override fun convert(holder: CommonViewHolder, info: UserShowInfo, position: Int) {
        // Rows are recycled, so the other rows must hide the header explicitly or they would keep
        // it from an earlier bind.
        if (position == 0) {
            holder.setVisibility(R.id.tv_people_like, View.VISIBLE)
            holder.setText(R.id.tv_people_like,context.resources.getString(R.string.people_like_you, data.size))
        } else {
            holder.setVisibility(R.id.tv_people_like,View.GONE)
        }

        if (info.online) {
            holder.setVisibility(R.id.view_online,View.VISIBLE)
        } else {
            holder.setVisibility(R.id.view_online,View.GONE)
        }

        // A user with no facades gets an empty path.
        ImageLoader.Companion.loadImage(holder.itemView.context,
            completeImageUrl200(info.facades.firstOrNull()?.path ?: ""), holder.getView<ImageView>(R.id.iv_avatar),
            null, -1, -1, true, true)
        holder.getView<PendantImageView>(R.id.iv_avatar).pendant = LevelPendantResolver.Companion.resolvePendant(info.pendant, null)
        holder.getView<BuddyImageView>(R.id.iv_avatar).showSmallIcon = (info.isVip == 1 || info.isVip == 3)

        holder.setVisibility(R.id.iv_verify,if(info.authenticateState == 1) View.VISIBLE else View.GONE)
        // An age of 0 leaves out the age, so "Ann" aged 25 shows "Ann 25" and aged 0 shows "Ann".
        if (info.age == 0) holder.setText(R.id.tv_name, info.nickname.toString())
        else holder.setText(R.id.tv_name, "${info.nickname} ${info.age}")

        // Even ids take the first message and odd positive ids the second, so each user always
        // sees the same greeting; the array needs at least two entries.
        holder.setText(R.id.tv_chat, helloMessages[info.userId % 2])

        holder.setOnClickListener(R.id.btn_nope) {
            onNopeClick?.invoke(info)
        }

        holder.setOnClickListener(R.id.btn_like_and_chat) {
            onLikeClick?.invoke(info)
        }

        holder.setOnClickListener(R.id.iv_avatar) {
            // The adapter must be built with an Activity context for this cast to work; the tapped
            // avatar becomes the shared element named "banner".
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity, androidx.core.util.Pair(it,"banner"))
            onAvatarClick?.invoke(info, options.toBundle())

            // The tracking event fires only for recommended users, after the callback has run.
            if (info.recommendUser) {
                BaseTrackData().apply {
                    operateCode = "f000_chat_likeyou_recom_show"
                }.trackInsert104()
            }
        }
    }
}
