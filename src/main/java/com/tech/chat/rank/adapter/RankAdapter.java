/*
 * Binds a list of RankingVo rows to a RecyclerView for one ranking kind, chosen by rankType.
 * getItemViewType sorts rows into three kinds, onCreateViewHolder inflates and colours a layout
 * per kind, and convert fills only the ordinary rows. Taps on a row or on its tv_like button are
 * wrapped in RankClickListener. That listener reads likeListener or itemListener from this adapter
 * only when the tap happens, so listeners can be set after binding. RankStyler holds the two
 * colour schemes, which are applied once per created holder.
 */
package com.tech.chat.rank.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.RankingVo;
import com.tech.chat.widget.imageview.BuddyImageView;
import com.tech.chat.widget.imageview.PendantImageView;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import app.util.ext.CommonExtensionsKt;
import app.chat.listener.ChatUtilsKt;
import app.level.avatar.LevelPendantResolver;
import app.capture.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RankAdapter extends BaseAdapter<RankingVo> {
    /**
     * Compared with "RANK_TYPE_CHARM" for colours and with "RANK_TYPE_WEALTH" for the score icon.
     * Any value other than charm gets the m scheme, and any value other than wealth gets the coin
     * icon.
     */
    public final String rankType;
    public RankAdapter(Context context, String rankType) {
        // The base layout is item_rank, but onCreateViewHolder below still picks its own layout
        // for each view type.
        super(context, R.layout.item_rank, null, null, null, 28);
        this.rankType = rankType;
    }

    /**
     * Holds no state, so this one static instance serves every adapter.
     */
    public static final RankAdapter.RankStyler Companion = new RankAdapter.RankStyler(null);
    /**
     * Called with holder, row and position when a row's tv_like is tapped; while it is null, such
     * taps do nothing beyond analytics tracking.
     */
    public Function3<? super CommonViewHolder, ? super RankingVo, ? super Integer, Unit> likeListener;

    public final void setLikeListener(Function3<? super CommonViewHolder, ? super RankingVo, ? super Integer, Unit> listener) {
        this.likeListener = listener;
    }

    public final Function3<CommonViewHolder, RankingVo, Integer, Unit> getLikeListener() {
        return (Function3<CommonViewHolder, RankingVo, Integer, Unit>) likeListener;
    }

    @Override
    public int getItemViewType(int i) {
        // The first three positions are always type 0, whatever their user. After that, a row
        // whose userId is -1 is type 2 and every other row is type 1. Example: position 1 with
        // userId -1 gives 0, position 5 with userId 42 gives 1, and position 7 with userId -1
        // gives 2.
        return i < 3 ? 0 : getData().get(i).getUserId() == -1 ? 2 : 1;
    }

    /**
     * Called when a whole row is tapped; RankClickListener in mode 1 reads it at tap time.
     */
    public Function3<? super CommonViewHolder, ? super RankingVo, ? super Integer, Unit> itemListener;

    public final Function3<CommonViewHolder, RankingVo, Integer, Unit> getItemListener() {
        return (Function3<CommonViewHolder, RankingVo, Integer, Unit>) itemListener;
    }

    public final void setItemListener(Function3<? super CommonViewHolder, ? super RankingVo, ? super Integer, Unit> listener) {
        this.itemListener = listener;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Type 0 inflates layout_nothing, type 1 inflates item_rank, and any other type inflates
        // item_rank_no_more, so the top three positions get layout_nothing.
        CommonViewHolder holder = i != 0 ? i != 1 ? CommonViewHolder.Companion.create(
                getContext(), viewGroup, R.layout.item_rank_no_more) : CommonViewHolder.Companion.create(getContext(), viewGroup, R.layout.item_rank) : CommonViewHolder.Companion.create(
                getContext(), viewGroup, R.layout.layout_nothing);
        // Colours are applied here, once per holder, rather than in convert. A recycled holder
        // keeps them, which holds because rankType is final.
        if (i == 1) {
            if (Intrinsics.areEqual(rankType, "RANK_TYPE_CHARM")) {
                Companion.styleFemale((TextView) holder.getView(R.id.tv_rank),
                        (TextView) holder.getView(R.id.tv_name),
                        (TextView) holder.getView(R.id.tv_points),
                        (TextView) holder.getView(R.id.tv_like),
                        null);
            } else {
                Companion.styleMale((TextView) holder.getView(R.id.tv_rank),
                        (TextView) holder.getView(R.id.tv_name),
                        (TextView) holder.getView(R.id.tv_points),
                        (TextView) holder.getView(R.id.tv_like),
                        null);
            }
        }
        // The end-of-list row only needs its tv_no_more colour set, and the ARGB value depends on
        // whether this is the charm list.
        if (i == 2) {
            if (Intrinsics.areEqual(rankType, "RANK_TYPE_CHARM")) {
                ((TextView) holder.getView(R.id.tv_no_more)).setTextColor(Color.parseColor("#803C3C43"));
            } else {
                ((TextView) holder.getView(R.id.tv_no_more)).setTextColor(Color.parseColor("#80FFFFFF"));
            }

        }
        return holder;
    }

    /**
     * 魅力榜（f）与财富榜（m）两种配色下的文字颜色及按钮背景。
     */
    public static final class RankStyler {

        public RankStyler(DefaultConstructorMarker marker) {
        }

        /**
         * tvExtra is optional and is coloured only when it is non-null; the other four views must
         * be non-null or the checks throw.
         */
        public final void styleFemale(TextView tvRank, TextView tvName, TextView tvPoints, TextView tvLike, TextView tvExtra) {
            Intrinsics.checkParameterIsNotNull(tvRank, "tvRank");
            Intrinsics.checkParameterIsNotNull(tvName, "tvName");
            Intrinsics.checkParameterIsNotNull(tvPoints, "tvPoints");
            Intrinsics.checkParameterIsNotNull(tvLike, "tvLike");

            CommonExtensionsKt.setTextColorRes(tvRank, R.color.rank_other_f_rank_color);
            CommonExtensionsKt.setTextColorRes(tvName, R.color.rank_name_f_rank_color);
            CommonExtensionsKt.setTextColorRes(tvPoints, R.color.rank_des_f_rank_color);
            CommonExtensionsKt.setTextColorRes(tvLike, R.color.rank_des_f_rank_color);
            tvLike.setBackgroundResource(R.drawable.bg_rank_f_like);
            if (tvExtra != null) {
                CommonExtensionsKt.setTextColorRes(tvExtra, R.color.rank_des_f_rank_color);
            }
        }

        /**
         * Same steps as styleFemale, but with the m colour set and the bg_rank_m_like background.
         */
        public final void styleMale(TextView tvRank, TextView tvName, TextView tvPoints, TextView tvLike, TextView tvExtra) {
            Intrinsics.checkParameterIsNotNull(tvRank, "tvRank");
            Intrinsics.checkParameterIsNotNull(tvName, "tvName");
            Intrinsics.checkParameterIsNotNull(tvPoints, "tvPoints");
            Intrinsics.checkParameterIsNotNull(tvLike, "tvLike");

            CommonExtensionsKt.setTextColorRes(tvRank, R.color.rank_other_m_rank_color);
            CommonExtensionsKt.setTextColorRes(tvName, R.color.rank_name_m_rank_color);
            CommonExtensionsKt.setTextColorRes(tvPoints, R.color.rank_des_m_rank_color);
            CommonExtensionsKt.setTextColorRes(tvLike, R.color.rank_des_m_rank_color);
            tvLike.setBackgroundResource(R.drawable.bg_rank_m_like);
            if (tvExtra != null) {
                CommonExtensionsKt.setTextColorRes(tvExtra, R.color.rank_des_m_rank_color);
            }
        }
    }

    @Override
    public void convert(CommonViewHolder commonViewHolder, final RankingVo rankingVo, final int i) {
        Intrinsics.checkParameterIsNotNull(commonViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(rankingVo, "bean");

        final CommonViewHolder commonViewHolder1 = commonViewHolder;
        // Type 0 and type 2 rows stay as inflated; only type 1 rows get data and listeners.
        if (getItemViewType(i) == 1) {
            ((BuddyImageView)commonViewHolder1.getView(R.id.iv_avatar))
                    .setRingWidth(0.0F);
            // The rank shown is one-based, so position 3 displays "4".
            commonViewHolder1.setText(R.id.tv_rank,
                    String.valueOf(i + 1));
            commonViewHolder1.setText(R.id.tv_name,
                    rankingVo.getNickname());
            // The verification badge is VISIBLE (0) only when authState is 1, and GONE (8)
            // otherwise.
            commonViewHolder1
                    .setVisibility(R.id.iv_verify,
                            rankingVo.getAuthState() == 1 ? 0 : 8);
            // Only the int part of the score is shown, through intValue, so getScore must not
            // return null.
            commonViewHolder1.setText(R.id.tv_points,
                    String.valueOf(rankingVo.getScore()
                            .intValue()));
            commonViewHolder1.setText(R.id.tv_name,
                    rankingVo.getNickname());
            commonViewHolder1
                    .setVisibility(R.id.iv_verify,
                            rankingVo.getAuthState() == 1 ? 0 : 8);
            commonViewHolder1.setText(R.id.tv_points,
                    String.valueOf(rankingVo.getScore()
                            .intValue()));
            // Wealth rankings show a gem icon before the score; every other rankType shows a coin.
            CommonExtensionsKt.setDrawableLeft((TextView)commonViewHolder1
                            .getView(R.id.tv_points),
                    Intrinsics.areEqual(rankType,
                            "RANK_TYPE_WEALTH") ? R.drawable.ic_rank_gem
                            : R.drawable.ic_rank_coin);
            // Mode 0 routes tv_like taps to likeListener, with this position and row captured.
            commonViewHolder1.setOnClickListener(
                    R.id.tv_like,
                    new RankClickListener(0, i, this, rankingVo,
                            commonViewHolder1));

            ImageView imageView = (ImageView) commonViewHolder1.getView(R.id.iv_avatar);
            String avatar = rankingVo.getAvatar();
            // A missing avatar becomes an empty string, so the URL helper always receives a value.
            if (avatar == null) {
                avatar = "";
            }
            ChatUtilsKt.loadImage(imageView, ChatUtilsKt.completeImageUrl200(avatar), null, false, 2);
            ((PendantImageView) commonViewHolder1.getView(R.id.iv_avatar))
                    .setPendant(LevelPendantResolver.Companion
                            .resolvePendant$default(LevelPendantResolver.Companion, rankingVo.getPendant(), null, 2));
            // Mode 1 routes taps anywhere on the row to itemListener.
            commonViewHolder1.itemView.setOnClickListener(new RankClickListener(1, i, this, rankingVo, commonViewHolder1));

            ((BuddyImageView) commonViewHolder1.getView(R.id.iv_avatar)).setShowSmallIcon(rankingVo.isVip() == 1 || rankingVo.isVip() == 3);

            commonViewHolder1.setVisibility(R.id.tv_like, View.VISIBLE);

            TextView textView = (TextView) commonViewHolder1.getView(R.id.tv_name);
            double screenWidth = DeviceInfo.getScreenWidth(commonViewHolder1.getContext());
            // Caps the name at 35% of the screen width, rounded; for example, a width of 1080
            // gives 378.
            textView.setMaxWidth(kotlin.math.MathKt.roundToInt(screenWidth * 0.35d));

            // tv_like is made clickable and labelled with R.string.chat on every bind of an
            // ordinary row.
            TextView textView2 = (TextView) commonViewHolder1.getView(R.id.tv_like);
            textView2.setClickable(true);
            Context context = textView2.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            textView2.setText(context.getResources().getString(R.string.chat));

        }
    }
}
