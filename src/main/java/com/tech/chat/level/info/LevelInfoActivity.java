/*
 * Shows the user's level, experience progress, unlockable pendants and the rules for earning
 * experience. initData logs a show event, asks the presenter to load level info, loads the avatar
 * image, wires the three click targets and gives both lists their layout managers. The view
 * callbacks showLevelInfo, showPendantList and showRequirements then fill the header, the pendant
 * grid and the rules list. Both adapters read mPendant and mRules straight from the activity, so
 * each list is refilled before a new adapter is set. Views are fetched through a map from view id
 * to view that is filled on first lookup.
 */
package com.tech.chat.level.info;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.listener.ChatUtilsKt;
import app.chat.media.ChatEventTracker;
import app.image.scan.ImageLoader;
import app.image.scan.ImageRequest;
import app.level.avatar.LevelPendantResolver;
import app.level.upgrade.LevelUpgradePresenter;
import app.level.upgrade.LevelUpgradeView;
import app.wallet.UserInfo;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.LevelPendant;
import com.tech.chat.bean.UserLevelInfoResponse;
import com.tech.chat.level.avatar.LevelAvatarActivity;
import com.tech.chat.level.record.LevelRecordActivity;
import com.tech.chat.widget.imageview.PendantImageView;
import com.tech.mvpframework.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.util.ext.CommonExtensionsKt;

/**
 * 等级信息页面
 */

public final class LevelInfoActivity extends BaseMvpActivity<LevelUpgradeView, LevelUpgradePresenter> implements LevelUpgradeView {

    /**
     * Holds views by id; it is created on the first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;

    /**
     * Rule rows built by showRequirements and read live by UpgradeRulesAdapter; there are six rows
     * when gender is 0 and five otherwise.
     */
    public final ArrayList<LevelInfoActivity.RuleItem> mRules = new ArrayList<>(6);

    /**
     * Pendants last passed to showPendantList; PendantAdapter indexes into this list directly, so
     * it must not change without a new adapter or a notify call.
     */
    public final ArrayList<LevelPendant> mPendant = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_level_info;
    }

    @Override
    public LevelUpgradePresenter createPresenter() {
        return new LevelInfoPresenter();
    }

    @Override
    public void initData() {
        ChatEventTracker.INSTANCE.trackLevelIntroduceShow();
        LevelUpgradePresenter v = getPresenter();
        if (v != null) {
            // The level data arrives later through the view callbacks; the click wiring below does
            // not wait for it.
            v.loadLevelInfo();
        }

        // mask 176: the arguments at positions 4, 5 and 7 take their default values
        ImageLoader.Companion.loadImage$default(ImageLoader.Companion, LevelInfoActivity.this, ChatUtilsKt.completeImageUrl200(UserInfo.companion.getInstance().getFacadesPath2()), (PendantImageView) _$_findCachedViewById(com.tech.chat.R.id.iv_avatar), Integer.valueOf(R.drawable.ic_text_self_ring), 0, 0, false, false, 176);

        ((ImageView) _$_findCachedViewById(com.tech.chat.R.id.iv_pendant)).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                // The pendant image opens the level record screen.
                LevelInfoActivity.this.startActivity(new Intent(LevelInfoActivity.this, LevelRecordActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });

        ((TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_pendant)).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                // The pendant text opens the avatar pendant screen with the argument "1".
                LevelAvatarActivity.companion.start(LevelInfoActivity.this, "1");
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });

        ((ImageView) _$_findCachedViewById(com.tech.chat.R.id.iv_back)).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                LevelInfoActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });

        RecyclerView recy = (RecyclerView)_$_findCachedViewById(com.tech.chat.R.id.recycler_view_pendant);

        // Pendants are laid out four per row.
        recy.setLayoutManager(new GridLayoutManager(this, 4));

        RecyclerView recyRules = (RecyclerView) _$_findCachedViewById(com.tech.chat.R.id.recycler_view);

        // Rules are shown as a vertical list, one rule per row.
        recyRules.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void onResume() {
        // The pendant is read again from the shared UserInfo on every resume, so changes made to
        // UserInfo while another screen was on top show here on return.
        super.onResume();
        ((PendantImageView) _$_findCachedViewById(com.tech.chat.R.id.iv_avatar)).setPendant(LevelPendantResolver.Companion.resolvePendant$default(LevelPendantResolver.Companion, UserInfo.companion.getInstance().getPendant2(), null, 2));
    }

    @Override
    public void showLevelInfo(UserLevelInfoResponse response) {
        // A null response leaves every view as it was.
        if (response != null) {

            ((PendantImageView) _$_findCachedViewById(com.tech.chat.R.id.iv_avatar)).setPendant(LevelPendantResolver.Companion.resolvePendant$default(LevelPendantResolver.Companion, UserInfo.companion.getInstance().getPendant2(), null, 2));
            ImageView it = (ImageView) _$_findCachedViewById(com.tech.chat.R.id.iv_level);

            ChatUtilsKt.setLevelIcon(it, response.getUser_level());
            // The level from the response is also written back to UserInfo, so other screens see
            // the same level.
            UserInfo.companion.getInstance().setLevel(response.getUser_level());

            TextView it2 = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_current_progress);

            it2.setText(String.valueOf(response.getExperience_gained()));
            // When there is no next threshold, the max label shows "---" and the bar is drawn
            // full.
            if (response.getExperience_upgrade()  == null) {
                TextView it3 = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_max_progress);

                it3.setText("---");
                ProgressBar it4 = (ProgressBar) _$_findCachedViewById(com.tech.chat.R.id.progress_level);

                it4.setProgress(100);
            } else {
                TextView it3 = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_max_progress);

                it3.setText(String.valueOf(response.getExperience_upgrade()));
                ProgressBar it4 = (ProgressBar) _$_findCachedViewById(com.tech.chat.R.id.progress_level);

                // The gain is read as a float so the division is not integer division. For
                // example, 150 gained of 400 needed gives 0.375 × 100 = 37.5, which roundToInt
                // makes 38.
                float gained = response.getExperience_gained();
                Integer upgrade = response.getExperience_upgrade();
                it4.setProgress(kotlin.math.MathKt.roundToInt(gained / upgrade.intValue() * 100));
            }

        }
    }

    @Override
    public void showPendantList(List<LevelPendant> pendant) {
        // The incoming list is copied into mPendant and a new adapter is set on every call, so the
        // grid always matches the latest list.
        mPendant.clear();
        mPendant.addAll(pendant);
        RecyclerView it5 = (RecyclerView) _$_findCachedViewById(com.tech.chat.R.id.recycler_view_pendant);


        it5.setAdapter(new LevelInfoActivity.PendantAdapter());
    }

    @Override
    public void showRequirements(HashMap<String, Integer> levelRule) {
        // The list is cleared first so that repeated calls rebuild the rows instead of appending
        // duplicates.
        this.mRules.clear();

        ArrayList<LevelInfoActivity.RuleItem> it2 = this.mRules;

        String title = this.getString(R.string.level_rule_subs_title);

        // A key that is missing from the map is formatted as 0. For example, a map holding only
        // Weekly_Subscription=5 formats as 5, 0 and 0.
        String des = this.getString(R.string.level_rule_subs_des, new Object[]{levelRule.get("Weekly_Subscription") != null ? levelRule.get("Weekly_Subscription") : 0, levelRule.get("Monthly_Subscription") != null ? levelRule.get("Monthly_Subscription") : 0, levelRule.get("Annual_Subscription") != null ? levelRule.get("Annual_Subscription") : 0});
        it2.add(new LevelInfoActivity.RuleItem(R.drawable.icon_upgrade_1, title, des));
        // The send-message rule appears only when the stored gender is 0; for any other value it
        // is skipped and the list has five rows.
        if (UserInfo.companion.getInstance().getGender() == 0) {
            it2 = this.mRules;
            title = this.getString(R.string.level_rule_send_message_title);
            des = this.getString(R.string.level_rule_send_message_des, new Object[]{levelRule.get("Send_Message") != null ? levelRule.get("Send_Message") : 0});

            it2.add(new LevelInfoActivity.RuleItem(R.drawable.icon_upgrade_2, title, des));
        }

        it2 = this.mRules;
        title = this.getString(R.string.level_rule_send_gift_title);
        des = this.getString(R.string.level_rule_send_gift_des, new Object[]{levelRule.get("Give_Gift") != null ? levelRule.get("Give_Gift") : 0});

        it2.add(new LevelInfoActivity.RuleItem(R.drawable.icon_upgrade_3, title, des));
        it2 = this.mRules;
        title = this.getString(R.string.level_rule_received_gift_title);
        des = this.getString(R.string.level_rule_received_gift_des, new Object[]{levelRule.get("Receive_Gift") != null ? levelRule.get("Receive_Gift") : 0});

        it2.add(new LevelInfoActivity.RuleItem(R.drawable.icon_upgrade_4, title, des));
        it2 = this.mRules;
        title = this.getString(R.string.level_rule_video_title);
        des = this.getString(R.string.level_rule_video_des, new Object[]{levelRule.get("Video_Chat") != null ? levelRule.get("Video_Chat") : 0});

        it2.add(new LevelInfoActivity.RuleItem(R.drawable.icon_upgrade_5, title, des));
        it2 = this.mRules;
        title = this.getString(R.string.level_rule_voice_title);
        des = this.getString(R.string.level_rule_voice_des, new Object[]{levelRule.get("Voice_Chat") != null ? levelRule.get("Voice_Chat") : 0});

        it2.add(new LevelInfoActivity.RuleItem(R.drawable.icon_upgrade_6, title, des));
        RecyclerView it3 = (RecyclerView) this._$_findCachedViewById(com.tech.chat.R.id.recycler_view);

        // A new adapter is set once all rows are added, so the list shows the full rebuilt set.
        it3.setAdapter(new UpgradeRulesAdapter());


    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        // The map is made on first lookup, so it also works after the field has been left null.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        // On a miss the view is found and stored. A null result is stored as well, but it still
        // counts as a miss on the next call, so a missing id is looked up again each time.
        if (view == null) {
            view = this.findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // After clearing, every next lookup goes back to findViewById.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Binds each RuleItem in mRules to an item_upgrade_rules row; its item count follows mRules as
     * it is now.
     */
    public final class UpgradeRulesAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
          return LevelInfoActivity.this.mRules.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(LevelInfoActivity.this).inflate(R.layout.item_upgrade_rules, parent, false);

            return new LevelInfoActivity.RuleViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
            LevelInfoActivity.RuleViewHolder holder = (LevelInfoActivity.RuleViewHolder) viewHolder;
            // The row's icon is loaded from the drawable resource id through the cached request
            // manager with animation off, then the title and description texts are set.
            LevelInfoActivity.RuleItem rule = LevelInfoActivity.this.mRules.get(position);

            ((ImageRequest) CommonExtensionsKt.getCachedRequestManager(LevelInfoActivity.this).asDrawable().load(Integer.valueOf(rule.getIconRes()))).dontAnimate().into(holder.getIvIcon());

            TextView textView = holder.getTvName();

            textView.setText(rule.getTitle());
            textView = holder.getTvDesc();

            textView.setText(rule.getDes());
        }
    }

    /**
     * Binds each pendant in mPendant to an item_pendant_info cell, showing its image URL and its
     * level threshold.
     */
    public final class PendantAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
           return LevelInfoActivity.this.mPendant.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(LevelInfoActivity.this).inflate(R.layout.item_pendant_info, parent, false);

            return new LevelInfoActivity.PendantViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            LevelInfoActivity.PendantViewHolder holderView = (LevelInfoActivity.PendantViewHolder) holder;
            CommonExtensionsKt.getCachedRequestManager(LevelInfoActivity.this).load(LevelInfoActivity.this.mPendant.get(position).getAvatar_pendant_url()).into(holderView.getIvPendant());

            // The label is "LV" followed by the threshold; for example, level 3 shows "LV3".
            holderView.getTvPendant().setText("LV" + LevelInfoActivity.this.mPendant.get(position).getLevel());

       }
    }

    /**
     * Immutable row data for the rules list: an icon resource, a title and a formatted
     * description. Equality and hashing cover all three fields.
     */
    public static final class RuleItem {
        public final int iconRes;
        public final String title;
        public final String des;

        public RuleItem(@DrawableRes int iconRes, String title, String des) {
            this.iconRes = iconRes;
            this.title = title;
            this.des = des;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getDes() {
            return this.des;
        }

        @Override
        public boolean equals(Object other) {
            // The same instance is equal without comparing fields; anything that is not a RuleItem
            // is never equal.
            if (this != other) {
                if (other instanceof LevelInfoActivity.RuleItem) {
                    LevelInfoActivity.RuleItem item = (LevelInfoActivity.RuleItem) other;
                    if (this.iconRes == item.iconRes && Intrinsics.areEqual(this.title, item.title) && Intrinsics.areEqual(this.des, item.des)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // The fields are combined with multiplier 31 in the order iconRes, title, des, and a
            // null string counts as 0. This matches equals, so equal items hash the same.
            return (Integer.hashCode(this.iconRes) * 31 + (this.title != null ? this.title.hashCode() : 0)) * 31 + (this.des != null ? this.des.hashCode() : 0);

        }

        @Override
        public String toString() {
            // Prints as DataHolder(id=…, title=…, des=…), with iconRes shown under the label id.
            StringBuilder builder = new StringBuilder().append("DataHolder(id=");
            builder = builder.append(this.iconRes).append(", title=").append(this.title).append(", des=");

            return builder.append(this.des).append(')').toString();
        }
    }

    /**
     * Looks up the icon, name and description views once for each inflated rule row, so binding
     * does no further view searches.
     */
    public static final class RuleViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivIcon;
        public final TextView tvName;
        public final TextView tvDesc;

        public RuleViewHolder(View itemView) {
            super(itemView);

            this.ivIcon = (ImageView) itemView.findViewById(R.id.iv_rules);

            this.tvName = (TextView) itemView.findViewById(R.id.tv_rule_name);

            this.tvDesc = (TextView) itemView.findViewById(R.id.tv_rule_des);

        }

        public final ImageView getIvIcon() {
            return this.ivIcon;
        }

        public final TextView getTvName() {
            return this.tvName;
        }

        public final TextView getTvDesc() {
            return this.tvDesc;
        }
    }

    /**
     * Looks up the pendant image and level label once for each inflated pendant cell.
     */
    public static final class PendantViewHolder extends RecyclerView.ViewHolder {

        public final ImageView ivPendant;
        public final TextView tvPendant;

        public PendantViewHolder(View itemView) {
            super(itemView);

            this.ivPendant = (ImageView) itemView.findViewById(R.id.iv_pendant);
            this.tvPendant = (TextView) itemView.findViewById(R.id.tv_pendant);
        }

        public final ImageView getIvPendant() {
            return this.ivPendant;
        }

        public final TextView getTvPendant() {
            return this.tvPendant;
        }
    }
}
