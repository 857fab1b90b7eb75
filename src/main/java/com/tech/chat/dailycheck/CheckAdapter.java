/*
 * RecyclerView adapter for the daily check-in grid that binds each DailyCheckBean in the caller's
 * list to one of two holder types. getItemViewType gives position 6 the big VH_Big layout and
 * every other position the small VH layout. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills in the date, reward amount, checked mark, highlight animation and icon.
 * Only a cell whose bean isSelected gets a click listener, and that listener calls onItemClick.
 * The list is held by reference, so the owner's changes appear on the next bind.
 */
package com.tech.chat.dailycheck;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.MissionRewardContent;
import com.tech.chat.chat.ui.MeetSvgaView;

import java.util.ArrayList;

import app.reward.DailyCheckBean;
import app.wallet.UserInfo;
import app.chat.helper.ChatUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CheckAdapter extends RecyclerView.Adapter<CheckAdapter.BaseVH> {

    /**
     * The caller's list, kept without a copy. DailyCheckActivity passes its own checkItems.
     */
    public final ArrayList<DailyCheckBean> items;

    /**
     * Called when a selected cell is clicked. When it is null, the click reaches only the
     * analytics helper.
     */
    public Function0<Unit> onItemClick;

    /**
     * Used both to inflate item layouts and to resolve the big cell's label strings.
     */
    public final Activity activity;


    public final void setOnItemClick(Function0<Unit> function0) {
        this.onItemClick = function0;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final Function0<Unit> getOnItemClick() {
        return this.onItemClick;
    }

    @Override
    public void onBindViewHolder(BaseVH baseVH, int i) {
        if (baseVH == null) {
            Intrinsics.checkParameterIsNotNull(null, "holder");
            throw null;
        }
        Object obj = this.items.get(i);
        Intrinsics.checkExpressionValueIsNotNull(obj, "datas[position]");
        DailyCheckBean dailyCheckBean = (DailyCheckBean) obj;
        TextView tvDate = baseVH.getDateText();
        // Prefixes "Day " to the bean's date, so date 3 shows "Day 3".
        tvDate.setText(ChatUtils.newBuilderString(tvDate, "holder.tvDate", "Day ").append(dailyCheckBean.date).toString());
        // Takes the first reward entry, or null when the list is empty. A null entry shows "+0.0".
        MissionRewardContent missionRewardContent = CollectionsKt.getOrNull(dailyCheckBean.rewardContent, 0);
        int rewardType = dailyCheckBean.type;
        // Only the small cell has a number view, so the big cell never shows an amount. A type
        // outside 0 to 3 leaves the holder's number text as it was.
        if ((rewardType == 0 || rewardType == 1 || rewardType == 2 || rewardType == 3) && (baseVH instanceof VH)) {
            TextView numberText = ((VH) baseVH).getNumberText();
            numberText.setText(ChatUtils.newBuilderChar(numberText, "holder.tvNumber", '+').append(missionRewardContent != null ? missionRewardContent.getAmount() : 0.0F).toString());
        }
        // A checked day marks the root view selected, which lets a selector background react, and
        // shows the "got" icon.
        if (dailyCheckBean.isChecked) {
            View rootLayout = baseVH.getRootLayout();
            Intrinsics.checkExpressionValueIsNotNull(rootLayout, "holder.layoutRoot");
            rootLayout.setSelected(true);
            ImageView ivGot = baseVH.getGotIcon();
            Intrinsics.checkExpressionValueIsNotNull(ivGot, "holder.ivGot");
            ivGot.setVisibility(View.VISIBLE);
        } else {
            View rootLayout = baseVH.getRootLayout();
            Intrinsics.checkExpressionValueIsNotNull(rootLayout, "holder.layoutRoot");
            rootLayout.setSelected(false);
            ImageView ivGot = baseVH.getGotIcon();
            Intrinsics.checkExpressionValueIsNotNull(ivGot, "holder.ivGot");
            ivGot.setVisibility(View.GONE);
        }
        // The highlight animation asset depends on the holder type: the small cell plays the today
        // star and the big cell the day-7 star.
        if (dailyCheckBean.isSelected) {
            if (baseVH instanceof VH) {
                baseVH.getSvgaToday().setAssetsSrc("task_today_star.svga");
            } else {
                baseVH.getSvgaToday().setAssetsSrc("task_day7_star.svga");
            }
            ImageView svgaToday = baseVH.getSvgaToday();
            Intrinsics.checkExpressionValueIsNotNull(svgaToday, "holder.svgaToday");
            svgaToday.setVisibility(View.VISIBLE);
            // The listener reads onItemClick at click time, so a callback set after binding is
            // still used.
            baseVH.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View view) {
                    Function0<Unit> onItemClick = CheckAdapter.this.getOnItemClick();
                    if (onItemClick != null) {
                        Unit unused = onItemClick.invoke();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            ImageView svgaToday = baseVH.getSvgaToday();
            Intrinsics.checkExpressionValueIsNotNull(svgaToday, "holder.svgaToday");
            svgaToday.setVisibility(View.GONE);
            // Clearing the listener stops a recycled holder from keeping a previous selected
            // cell's click handler.
            baseVH.itemView.setOnClickListener(null);
        }
        if (baseVH instanceof VH) {
            // Type 0 maps to the coin icon, 2 to the gift and 3 to the card. Every other type,
            // including 1, falls to the diamond.
            int iconType = dailyCheckBean.type;
            if (iconType == 0) {
                baseVH.getTypeIcon().setImageResource(R.drawable.daily_chekc_coin);
            } else if (iconType == 2) {
                baseVH.getTypeIcon().setImageResource(R.drawable.daily_chekc_gift);
            } else if (iconType != 3) {
                baseVH.getTypeIcon().setImageResource(R.drawable.daily_chekc_dimond);
            } else {
                baseVH.getTypeIcon().setImageResource(R.drawable.daily_chekc_card);
            }
            // -1 is the ARGB int 0xFFFFFFFF, white, used on the highlighted cell. Other cells get
            // the gold hex color.
            if (dailyCheckBean.isSelected) {
                ((VH) baseVH).getNumberText().setTextColor(-1);
            } else {
                ((VH) baseVH).getNumberText().setTextColor(Color.parseColor("#FFBF31"));
            }
        } else if (baseVH instanceof VH_Big) {
            // The big cell's label and icon depend only on getGender2: value 1 gets the 7-day
            // coins pair and every other value gets the mystery rewards pair.
            int gender = UserInfo.companion.getInstance().getGender2();
            if (gender == 1) {
                TextView tvType = ((VH_Big) baseVH).getTypeText();
                Intrinsics.checkExpressionValueIsNotNull(tvType, "holder.tvType");
                tvType.setText(this.activity.getString(R.string.daily_7_check));
                baseVH.getTypeIcon().setImageResource(R.drawable.daily_chekc_7_coins);
            } else {
                TextView tvType = ((VH_Big) baseVH).getTypeText();
                Intrinsics.checkExpressionValueIsNotNull(tvType, "holder.tvType");
                tvType.setText(this.activity.getString(R.string.daily_mystery_rewards));
                baseVH.getTypeIcon().setImageResource(R.drawable.daily_chekc_7_all_reward);
            }
            if (dailyCheckBean.isSelected) {
                ((VH_Big) baseVH).getTypeText().setTextColor(-1);
            } else {
                ((VH_Big) baseVH).getTypeText().setTextColor(Color.parseColor("#FFBF31"));
            }
        }
    }

    @Override
    public BaseVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 inflates the small layout and any other value the big one. Because
        // getItemViewType returns only 0 or 1, this maps position 6 to the big layout.
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(null, "parent");
            throw null;
        } else if (i == 0) {
            View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_daily_check, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(acti\u2026ily_check, parent, false)");
            return new VH(inflate);
        } else {
            View bigCell = LayoutInflater.from(this.activity).inflate(R.layout.item_daily_check2, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(bigCell, "LayoutInflater.from(acti\u2026ly_check2, parent, false)");
            return new VH_Big(bigCell);
        }
    }

    /**
     * Looks up the views both layouts share once per holder, so binding needs no further
     * findViewById calls.
     */
    public static class BaseVH extends RecyclerView.ViewHolder {

        public final ImageView gotIcon;

        public final View rootLayout;

        public final MeetSvgaView svgaToday;

        public final TextView dateText;

        public final ImageView typeIcon;

        public BaseVH(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkParameterIsNotNull(null, "itemView");
                throw null;
            }
            gotIcon = (ImageView) view.findViewById(R.id.iv_got);
            dateText = (TextView) view.findViewById(R.id.tv_date);
            typeIcon = (ImageView) view.findViewById(R.id.iv_type);
            rootLayout = view.findViewById(R.id.layout_root);
            svgaToday = (MeetSvgaView) view.findViewById(R.id.svga_today);
        }

        public final ImageView getGotIcon() {
            return this.gotIcon;
        }

        public final ImageView getTypeIcon() {
            return this.typeIcon;
        }

        public final View getRootLayout() {
            return this.rootLayout;
        }

        public final MeetSvgaView getSvgaToday() {
            return this.svgaToday;
        }

        public final TextView getDateText() {
            return this.dateText;
        }

    }

    /**
     * Small-cell holder, which adds the reward amount text.
     */
    public static final class VH extends BaseVH {

        public final TextView numberText;

        public VH(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkParameterIsNotNull(null, "itemView");
                throw null;
            }
            numberText = (TextView) view.findViewById(R.id.tv_number);
        }

        public final TextView getNumberText() {
            return this.numberText;
        }
    }

    /**
     * Big-cell holder, which adds the reward type label in place of an amount.
     */
    public static final class VH_Big extends BaseVH {
        public final TextView typeText;

        public VH_Big(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkParameterIsNotNull(null, "itemView");
                throw null;
            }
            typeText = (TextView) view.findViewById(R.id.tv_type);
        }

        public final TextView getTypeText() {
            return this.typeText;
        }
    }

    /**
     * Position 6, the seventh cell, is the only big cell. This matches its two-column span in
     * DailyCheckSpanSizeLookup, and a list shorter than 7 has no big cell.
     */
    @Override
    public int getItemViewType(int i) {
        return i == 6 ? 1 : 0;
    }

    /**
     * Both arguments must be non-null or construction throws before any field is set.
     */
    public CheckAdapter(Activity activity, ArrayList<DailyCheckBean> arrayList) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        } else if (arrayList != null) {
            this.activity = activity;
            this.items = arrayList;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "datas");
            throw null;
        }
    }
}
