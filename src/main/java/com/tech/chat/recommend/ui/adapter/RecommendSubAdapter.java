/*
 * Binds a list of UserShowInfo to item rows. Each row loads the avatar with a center crop and
 * rounded top corners, shows the nickname and a verify badge, and on tap records a tracking event
 * and then opens that user's detail page. setUsers replaces the list and rebinds every row; until
 * it is first called the list is null and the adapter reports zero items. VH looks up the three
 * child views once per inflated row, and ID is an item decoration that puts a fixed gap to the
 * right of each item.
 */
package com.tech.chat.recommend.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.mvpframework.base.BaseApplication;

import app.util.ext.CommonExtensionsKt;
import app.chat.listener.ChatUtilsKt;
import app.track.BaseTrackData;
import app.wallet.UserInfo;
import app.chat.helper.ChatUtils;
import app.price.util.DensityUtils;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendSubAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Converted from 9dp to pixels once in the constructor and used only for the top-left and
     * top-right corners in onBindViewHolder.
     */
    public final float cornerRadius;
    /**
     * Null until setUsers is called; getItemCount and onBindViewHolder both treat null as an empty
     * list.
     */
    public List<UserShowInfo> users;

    public RecommendSubAdapter(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        cornerRadius = DensityUtils.dpToPx(9.0F);
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; passing the parent still
     * lets the layout's own layout params apply.
     */
    public VH inflateViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_recommend_user_1, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(v, "LayoutInflater.from(cont\u2026mend_user_1,parent,false)");
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder ignores viewType and every holder comes from
        // inflateViewHolder.
        this.onBindViewHolder((VH) viewHolder, position);
    }

    public void onBindViewHolder(final VH holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // A null element at this position returns early, so the holder keeps whatever avatar,
        // name, listener and badge state it had before.
        final UserShowInfo user = this.users != null ? this.users.get(position) : null;
        if (user == null) {
            return;
        }
        String avatarUrl = user.getAvatar();
        // A null avatar becomes an empty string before it is turned into a URL by toAvatarUrl.
        if (avatarUrl == null) {
            avatarUrl = "";
        }
        // The crop runs before the rounding so the corners are cut on the final cropped bounds;
        // GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left, so only the
        // top two are rounded.
        CommonExtensionsKt.getCachedRequestManager(this.context).load(ChatUtilsKt.toAvatarUrl(avatarUrl)).transform(new Transformation[]{((Transformation) (new CenterCrop())),
                ((Transformation) (new GranularRoundedCorners(this.cornerRadius, this.cornerRadius, 0.0F, 0.0F)))}).into(holder.getAvatarView());
        holder.getNameView().setText(user.getNickname());
        // Each bind installs a new listener that captures this user, which replaces the listener
        // left by the row's earlier binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                int entrance = user.getUserId();
                BaseTrackData data = new BaseTrackData();

                String operationCode = "c000_user_rec_cc";
                data.operateCode = operationCode;
                data.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
                data.entrance = String.valueOf(entrance);
                CommonExtensionsKt.trackInsert104(data);
                // 28 is binary 11100, the Kotlin default-argument mask, so the third, fourth and
                // fifth parameters take their defaults and the null, 0, null passed there are not
                // used.
                UserDetailActivity.Companion.startDetailPage$default(UserDetailActivity.Companion, RecommendSubAdapter.this.getContext(), 15, null, 0, null, user.getUserId(), 28);
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
        // Only state 1 shows the badge. Both branches set visibility, so a recycled row never
        // keeps the badge from a verified user.
        if (user.getAuthenticateState() == 1) {
            holder.getVerifyView().setVisibility(View.VISIBLE);
        } else {
            holder.getVerifyView().setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        List<UserShowInfo> users = this.users;
        return users != null ? users.size() : 0;
    }

    /**
     * Stores the given list reference and calls notifyDataSetChanged, which rebinds every visible
     * row; changes made to the list later are not signalled.
     */
    public final void setUsers(List<UserShowInfo> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");

        this.users = list;
        this.notifyDataSetChanged();
    }

    /**
     * Resolves the avatar, name and verify views once in the constructor, so binding does no
     * findViewById lookups.
     */
    public static final class VH extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final ImageView verifyView;
        public final TextView nameView;

        public final ImageView getAvatarView() {
            return this.avatarView;
        }

        public final ImageView getVerifyView() {
            return this.verifyView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public VH(View v) {
            super(v);
            Intrinsics.checkParameterIsNotNull(v, "v");
            View avatar = v.findViewById(R.id.iv_avatar);
            Intrinsics.checkExpressionValueIsNotNull(avatar, "v.findViewById(R.id.iv_avatar)");
            this.avatarView = (ImageView) avatar;
            View name = v.findViewById(R.id.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(name, "v.findViewById(R.id.tv_name)");
            this.nameView = (TextView) name;
            View verify = v.findViewById(R.id.iv_verify);
            Intrinsics.checkExpressionValueIsNotNull(verify, "v.findViewById(R.id.iv_verify)");
            this.verifyView = (ImageView) verify;
        }
    }

    /**
     * The gap is added after every item, the last one included.
     */
    public static final class ID extends RecyclerView.ItemDecoration {
        public final int spacing;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Intrinsics.checkParameterIsNotNull(outRect, "outRect");
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            Intrinsics.checkParameterIsNotNull(state, "state");

            // The base implementation sets all four sides to zero, so only the right side ends up
            // with the 18dp gap.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = this.spacing;
        }

        public ID() {
            spacing = DensityUtils.dpToPx(18.0F);
        }
    }

}
