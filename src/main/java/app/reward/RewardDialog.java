/*
 * Dialog that shows claimed rewards. Several rewards, or a single reward of type 5 or above, show
 * the diamond card image and one row per reward in layout_group. Each row is labelled message card
 * for type 3 or gem for any other type, followed by "x " and the formatted amount. A single reward
 * below type 5 instead shows the gift layout: the gift found by content_id, its name, its effect
 * image at 160dp square, and the pack description.
 */
package app.reward;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.nearby.chat.social.online.R;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.bean.MissionRewardContent;

import app.chat.listener.ChatUtilsKt;
import app.gift.send.GiftManager;
import app.capture.DeviceInfo;
import app.util.ext.CommonExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RewardDialog extends Dialog {
    public final List<MissionRewardContent> rewards;

    /**
     * super runs before the checks, so a null context or a null list throws only after the Dialog
     * constructor has been called.
     */
    public RewardDialog(Context context, List<MissionRewardContent> list) {
        super(context, R.style.SecondSureDialog);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else if (list != null) {
            this.rewards = list;
        } else {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        int i;
        super.onCreate(bundle);
        setContentView(R.layout.dialog_daily_check_reward);
        // Several rewards are always shown as a list
        if (this.rewards.size() > 1) {
            i = 5;
        } else {
            // The list must hold at least one reward here, because get(0) on an empty list throws.
            i = this.rewards.get(0).getType();
        }
        if (i >= 5) {
            ((ImageView) findViewById(R.id.iv_reward)).setImageResource(R.drawable.icon_daily_check_card_diamond);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_group);
            Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "layout_group");
            linearLayout.setVisibility(View.VISIBLE);
            for (MissionRewardContent missionRewardContent : this.rewards) {
                // attachToRoot false takes layout params from layout_group while leaving the row
                // to be added explicitly at the end of the loop.
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_daily_check_reward, (LinearLayout) findViewById(R.id.layout_group), false);
                View findViewById = inflate.findViewById(R.id.tv_reward);
                Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "view.findViewById<TextView>(R.id.tv_reward)");
                TextView textView = (TextView) findViewById;
                String str;
                // Type 3 gets the message-card label, and every other type, such as 1 or 5, gets
                // the gem label.
                if (missionRewardContent.getType() != 3) {
                    str = getContext().getString(R.string.daily_gem);
                } else {
                    str = getContext().getString(R.string.daily_message_card);
                }
                textView.setText(str);
                View numberView = inflate.findViewById(R.id.tv_number);
                Intrinsics.checkExpressionValueIsNotNull((Object) numberView, "view.findViewById<TextView>(R.id.tv_number)");
                ((TextView) numberView).setText(new StringBuilder("x ").append(ChatUtilsKt.formatAmount(missionRewardContent.getAmount())).toString());
                ((LinearLayout) findViewById(R.id.layout_group)).addView(inflate);
            }
            // Returning here leaves the gift layout hidden.
            return;
        }
        LinearLayout giftLayout = (LinearLayout) findViewById(R.id.layout_gift);
        Intrinsics.checkExpressionValueIsNotNull((Object) giftLayout, "layout_gift");
        giftLayout.setVisibility(View.VISIBLE);
        MissionRewardContent firstReward = kotlin.collections.CollectionsKt.firstOrNull(this.rewards);
        if (firstReward != null) {
            TextView numberView = (TextView) findViewById(R.id.tv_number);
            Intrinsics.checkExpressionValueIsNotNull((Object) numberView, "tv_number");
            StringBuilder amountText = new StringBuilder("x ");
            amountText.append(ChatUtilsKt.formatAmount(firstReward.getAmount()));
            numberView.setText(amountText.toString());
            // A content_id that is not a number becomes 0 before the gift lookup.
            Integer contentId = kotlin.text.StringsKt.toIntOrNull(firstReward.getContent_id());
            GiftVo gift = GiftManager.INSTANCE.getGiftOrDefault(contentId != null ? contentId.intValue() : 0);
            TextView rewardNameView = (TextView) findViewById(R.id.tv_reward);
            Intrinsics.checkExpressionValueIsNotNull((Object) rewardNameView, "tv_reward");
            rewardNameView.setText(gift.getName());
            RequestBuilder<Drawable> request = CommonExtensionsKt.getViewRequestManager((ImageView) findViewById(R.id.iv_reward)).load(gift.getEffect());
            Context context2 = getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context2, "context");
            // Converts 160dp to pixels with the device density, and the effect image is decoded at
            // that square size.
            int imageSize = DeviceInfo.Companion.dpToPx(context2, 160.0f);
            request.override(imageSize, imageSize).into((ImageView) findViewById(R.id.iv_reward));
            TextView descriptionView = (TextView) findViewById(R.id.tv_des);
            Intrinsics.checkExpressionValueIsNotNull((Object) descriptionView, "tv_des");
            descriptionView.setText(getContext().getString(R.string.task_reward_pack));
        }
    }
}
