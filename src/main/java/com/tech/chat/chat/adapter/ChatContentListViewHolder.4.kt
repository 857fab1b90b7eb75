package com.tech.chat.chat.adapter

import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.core.chat.ext.completeImageUrl200
import app.core.chat.ext.delegate.SocialApplicationDelegate
import app.gift.send.GiftManager
import app.core.chat.ext.setLevelIcon
import app.image.scan.ImageLoader
import app.level.avatar.LevelPendantResolver
import app.core.common.screen.ScreenUtil
import com.google.android.flexbox.FlexboxLayout
import com.nearby.chat.social.online.R
import com.tech.chat.bean.MomentResponse
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.bean.toCharacter
import com.tech.chat.bean.toInterest
import com.tech.chat.widget.imageview.BuddyImageView
import com.tech.chat.widget.imageview.PendantImageView
import com.tech.im.custom.GiftBean

// Renders the agora call tips, gift item rows, the user detail card with its common and different
// interest chips, and the avatar and level badges.
class ChatContentListViewHolder(v: View, @JvmField val adapter: ChatContentListAdapter, @JvmField val viewCache: SparseArray<View>) :
    RecyclerView.ViewHolder(v) {

    fun showAgoraInviteTimeout(type:Int, name:String, onCallback: View.OnClickListener?) {
        getView<LinearLayout>(R.id.ll_agore_layout).visibility = View.VISIBLE;

        // The self row is shown while the other-side and request rows are hidden, so a recycled
        // row never shows two variants.
        getView<RelativeLayout>(R.id.rl_agore_self).visibility = View.VISIBLE;

        getView<FrameLayout>(R.id.fl_agore_other).visibility = View.GONE;

        getView<RelativeLayout>(R.id.rl_request_agore_self).visibility = View.GONE;
        // Type 0 uses the audio wording; any other value uses the video wording.
        if(type == 0) {
            getView<TextView>(R.id.tv_agore_tip_self).text = itemView.context.getString(R.string.chat_agore_quit_invite_out_time_audio_self, name);
            // The tip width is capped at the screen width minus 130dp. For example, a 1080px
            // screen at density 3 gives 1080 - 390 = 690px.
            getView<TextView>(R.id.tv_agore_tip_self).maxWidth = ScreenUtil.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) - ScreenUtil.dipToPx(getView<TextView>(R.id.tv_agore_tip_self).context, 130f);

            // The icon is hidden in both branches, so only the wording differs by type.
            getView<ImageView>(R.id.iv_agore_icon_self).visibility = View.GONE;
        } else {
            getView<TextView>(R.id.tv_agore_tip_self).text = itemView.context.getString(R.string.chat_agore_quit_invite_out_time_video_self, name);
            getView<TextView>(R.id.tv_agore_tip_self).maxWidth = ScreenUtil.getScreenWidth(getView<TextView>(R.id.tv_agore_tip_self).context) - ScreenUtil.dipToPx(getView<TextView>(R.id.tv_agore_tip_self).context, 130f);

            getView<ImageView>(R.id.iv_agore_icon_self).visibility = View.GONE;
        }

        getView<TextView>(R.id.tv_agore_tip_self).setOnClickListener(onCallback);
    }

    fun bindOtherAvatar(s:Any, isAuth:Boolean, isVip:Boolean, listen:View.OnClickListener) {
        var url: Any? = s;

        // Only String sources are expanded to the 200px URL form; any other source type is passed
        // to the loader unchanged.
        if(url is String) {
            url = completeImageUrl200(url);
        }

        ImageLoader.loadImage(itemView.context, url, getView<ImageView>(R.id.iv_other_avatar), R.drawable.ic_text_self, isCircle = false);

        getView<ImageView>(R.id.iv_other_avatar).setOnClickListener(listen);

        if(isVip) {
            // The same view is addressed as a BuddyImageView here, so the layout must declare it
            // as one. VIP takes precedence over verification, and only one small icon is ever
            // shown.
            getView<BuddyImageView>(R.id.iv_other_avatar).setSmallIcon(BitmapFactory.decodeResource(itemView.resources, R.drawable.ic_chat_vip ));
            getView<BuddyImageView>(R.id.iv_other_avatar).setShowSmallIcon(true);
        } else if(isAuth) {
            getView<BuddyImageView>(R.id.iv_other_avatar).setSmallIcon(BitmapFactory.decodeResource(itemView.resources, R.drawable.ic_chat_verify ));
            getView<BuddyImageView>(R.id.iv_other_avatar).setShowSmallIcon(true);
        } else {
            getView<BuddyImageView>(R.id.iv_other_avatar).setShowSmallIcon(false);
        }
    }

    fun bindGiftItem2(gift: GiftBean, listen:View.OnClickListener) {
        // This variant hides the first-style gift layout and shows the framed one.
        getView<LinearLayout>(R.id.ll_gift_item_first).visibility = View.GONE;

        getView<FrameLayout>(R.id.fl_gift_item).visibility = View.VISIBLE;

        ImageLoader.loadImage(itemView.context,
                GiftManager.getGiftImage(gift.getId()),
                getView<ImageView>(R.id.iv_gift_item_gift));

        // The count is rendered with an x prefix, so a sum of 3 shows as "x3".
        getView<TextView>(R.id.iv_gift_item_gift_sum).text = StringBuilder().append('x').append(gift.getSum()).toString();

        // State -1 means expired and 0 means sent and waiting. Every other value is treated as
        // received.
        when(gift.getState()) {
            -1 -> {
                getView<ImageView>(R.id.iv_gift_item_gift_tip).setImageResource(R.drawable.ic_chat_gift_close);
                getView<TextView>(R.id.tv_gift_item_tip).text = itemView.context.resources.getString(R.string.chat_gift_tip_self_expired, SocialApplicationDelegate.getDisplayName(), GiftManager.getGiftName(gift.getId()) );
            }
            0 -> {
                getView<ImageView>(R.id.iv_gift_item_gift_tip).setImageResource(R.drawable.ic_chat_gift_watting);
                getView<TextView>(R.id.tv_gift_item_tip).text = itemView.context.resources.getString(R.string.chat_gift_tip_self_send, SocialApplicationDelegate.getDisplayName(), GiftManager.getGiftName(gift.getId()) );
            }
            else -> {
                getView<ImageView>(R.id.iv_gift_item_gift_tip).setImageResource(R.drawable.ic_chat_gift_send);
                getView<TextView>(R.id.tv_gift_item_tip).text = itemView.context.resources.getString(R.string.chat_gift_tip_self_received, SocialApplicationDelegate.getDisplayName(), GiftManager.getGiftName(gift.getId()) );
            }
        }

        getView<ImageView>(R.id.iv_gift_item_gift).setOnClickListener(listen);
    }

    /**
     * The value is expected to be View.VISIBLE, View.INVISIBLE or View.GONE, and it is applied to
     * the play icon, sign icon and duration text together.
     */
    fun setVideoControlsVisibility(visibility: Int) {
        getView<ImageView>(R.id.iv_chat_video_play).visibility = visibility
        getView<ImageView>(R.id.iv_chat_video_sign).visibility = visibility
        getView<TextView>(R.id.tv_chat_video_time).visibility = visibility
    }

    fun bindUserDetail(info: UserPreviewInfo?, moment:MomentResponse?, commonInterest:ArrayList<String>?, differentInterest:ArrayList<String>?, listen: View.OnClickListener) {
        // The card is shown when the user has interests or, failing that, at least one moment.
        if(info == null || (info.interests.isNullOrEmpty() && moment?.moment.isNullOrEmpty())) {
            getView<LinearLayout>(R.id.ll_detail_info).visibility = View.GONE;

            getView<CardView>(R.id.cv_detail_info).visibility = View.GONE;

            return;
        }

        getView<CardView>(R.id.cv_detail_info).visibility = View.VISIBLE;

        getView<LinearLayout>(R.id.ll_detail_info).visibility = View.VISIBLE;

        getView<LinearLayout>(R.id.ll_detail_info).setOnClickListener(listen);

        // The avatar is only loaded when at least one facade exists, and the first facade is
        // always the one used.
        if(!info.facades.isEmpty()) {
            ImageLoader.loadImage(itemView.context,
                    completeImageUrl200(info.facades[0].path),
                    getView<ImageView>(R.id.iv_detail_info_avatar), isCircle = false);
        }

        getView<PendantImageView>(R.id.iv_detail_info_avatar).pendant = LevelPendantResolver.resolvePendant(info.pendant)


        getView<TextView>(R.id.tv_detail_info_name).text = info.nickName;

        getView<TextView>(R.id.tv_detail_info_age).text = info.age.toString();

        // Only authState 1 shows the verified badge.
        getView<ImageView>(R.id.iv_detail_info_verify).visibility = if(info.authState == 1) View.VISIBLE else View.GONE;

        if(commonInterest == null || commonInterest.isEmpty()) {
            getView<LinearLayout>(R.id.ll_detail_info_common_interest).visibility = View.GONE;
        } else {
            getView<LinearLayout>(R.id.ll_detail_info_common_interest).visibility = View.VISIBLE;

            val size:Int;

            // Only the first three entries are considered, counted before any are skipped, so an
            // unmapped entry among them leaves fewer than three chips even if later entries would
            // map. For example, five entries whose second does not parse give two chips.
            if(commonInterest.size > 3) {
                size = 3;
            } else {
                size = commonInterest.size;
            }

            // The holder is recycled, so chips from the previous bind are removed before new ones
            // are added.
            getView<FlexboxLayout>(R.id.fb_detail_info_common_interest).removeAllViews();

            var showValue = 0;

            for(i in 0 until size) {
                // Every chip gets its own layout params instance with 2dp start, 5dp top and 5dp
                // end margins.
                val params = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,  // 宽度
                        ViewGroup.LayoutParams.WRAP_CONTENT

                )
                params.marginStart = ScreenUtil.dipToPx(itemView.context, 2f);
                params.topMargin = ScreenUtil.dipToPx(itemView.context, 5f)
                params.marginEnd = ScreenUtil.dipToPx(itemView.context, 5f);

                val tv = TextView(itemView.context);

                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                tv.setTextColor(Color.parseColor("#404040"));
                tv.setPadding(ScreenUtil.dipToPx(itemView.context, 10f), ScreenUtil.dipToPx(itemView.context, 5f),
                        ScreenUtil.dipToPx(itemView.context, 10f), ScreenUtil.dipToPx(itemView.context, 5f));
                tv.setBackgroundResource(R.drawable.bg_habit_text);

                var interest: CharSequence? = null

                // Each entry is expected to be a numeric code. It is shown as an interest label
                // when that mapping yields text, otherwise as a character label. Non-numeric or
                // unmapped entries produce no chip.
                interest = commonInterest[i].toIntOrNull()?.toInterest()

                var character: CharSequence? = commonInterest[i].toIntOrNull()?.toCharacter()


                if (interest != null && interest.isNotEmpty()) {
                    tv.setText(interest)

                    getView<FlexboxLayout>(R.id.fb_detail_info_common_interest).addView(tv,params);

                    showValue++;
                } else if (character != null && character.isNotEmpty()) {
                    tv.setText(character)

                    getView<FlexboxLayout>(R.id.fb_detail_info_common_interest).addView(tv,params);

                    showValue++;
                }
            }
            // All candidate entries were skipped, so the section is hidden rather than left as an
            // empty header.
            if(showValue == 0) {
                getView<LinearLayout>(R.id.ll_detail_info_common_interest).visibility = View.GONE

            }
        }

        if(differentInterest == null || differentInterest.isEmpty()) {
            getView<LinearLayout>(R.id.ll_detail_info_different_interest).visibility = View.GONE;
        } else {
            getView<LinearLayout>(R.id.ll_detail_info_different_interest).visibility = View.VISIBLE;
            val size:Int;

            // Same three-entry cap and skipping rules as the common interests above.
            if(differentInterest.size > 3) {
                size = 3;
            } else {
                size = differentInterest.size;
            }

            getView<FlexboxLayout>(R.id.fb_detail_info_different_interest).removeAllViews();

            var showValue = 0;
            for(i in 0 until size) {

                val params = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,  // 宽度
                        ViewGroup.LayoutParams.WRAP_CONTENT

                )
                params.marginStart = ScreenUtil.dipToPx(itemView.context, 2f);
                params.topMargin = ScreenUtil.dipToPx(itemView.context, 5f)
                params.marginEnd = ScreenUtil.dipToPx(itemView.context, 5f);

                val tv = TextView(itemView.context);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                tv.setTextColor(Color.parseColor("#404040"));
                tv.setPadding(ScreenUtil.dipToPx(itemView.context, 10f), ScreenUtil.dipToPx(itemView.context, 5f),
                        ScreenUtil.dipToPx(itemView.context, 10f), ScreenUtil.dipToPx(itemView.context, 5f));
                tv.setBackgroundResource(R.drawable.bg_habit_text);

                var interest: CharSequence? = null

                interest = differentInterest[i].toIntOrNull()?.toInterest()

                var character: CharSequence? = differentInterest[i].toIntOrNull()?.toCharacter()

                if (interest != null && interest.isNotEmpty()) {
                    tv.setText(interest)

                    showValue++;
                    getView<FlexboxLayout>(R.id.fb_detail_info_different_interest).addView(tv,params);
                } else if (character != null && character.isNotEmpty()) {
                    tv.setText(character)

                    showValue++;
                    getView<FlexboxLayout>(R.id.fb_detail_info_different_interest).addView(tv,params);
                }
            }

            // Hide the different-interest section when none of its entries produced a chip.
            if(showValue == 0) {
                getView<LinearLayout>(R.id.ll_detail_info_different_interest).visibility = View.GONE
            }
        }

        // The VIP badge shows for isVip values 1 and 3 only.
        getView<ImageView>(R.id.iv_detail_info_vip).visibility = if(info!!.isVip == 1 || info!!.isVip == 3) View.VISIBLE else View.GONE;

        // Gender 0 gets the male icon; every other value, including unknown ones, gets the other
        // icon.
        getView<ImageView>(R.id.iv_detail_info_gender).setImageResource(if(info!!.gender == 0) R.drawable.ic_chat_male else R.drawable.ic_chat_femate);

        setLevelIcon(getView<ImageView>(R.id.iv_detail_info_level), info!!.level);
    }

}
