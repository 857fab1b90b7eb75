/*
 * Shows a full-width dialog explaining the invite rules, filling four text views from a
 * PointRechargeConfig read through a lazy delegate. The constructor does all the work. It sets the
 * layout and the window, wires the close button, then builds two highlighted rule lines and two
 * example lines from the config's recharge and point percentages. Every getRuleConfig call after
 * the first reuses the same config object, so all four texts draw on one config.
 */
package com.tech.chat.invite.ui.female;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.chat.helper.ChatUtils;
import app.abtest.PointRechargeConfig;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class InviteRuleDialog extends AppCompatDialog {
    /**
     * Lazy holder for the rule config; the first getValue runs RuleConfigFactory, and later reads
     * return the cached result.
     */
    public final Lazy ruleConfigDelegate;

    public InviteRuleDialog(Context context) {
        super(context);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        // Must be assigned before any getRuleConfig call below, which reads this field.
        this.ruleConfigDelegate = kotlin.LazyKt.lazy(RuleConfigFactory.INSTANCE);
        setContentView(R.layout.dialog_invite_rule_female);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen width and
        // takes its height from the content; each window call is guarded because getWindow() can
        // return null.
        WindowManager.LayoutParams attributes = getWindow() != null ? getWindow().getAttributes() : null;
        if (attributes != null) {
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -2;
        }
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(null);
        }
        if (getWindow() != null) {
            getWindow().setAttributes(attributes);
        }
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // Dismisses first, then reports the click to the SensorsData auto-tracker.
                InviteRuleDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The percent is given a "%" suffix before it goes into the rule string, so 10 becomes
        // "10%".
        String string = context.getResources().getString(R.string.invite_rule1_female, new Object[]{getRuleConfig().getRechargePercent() + "%"});
        SpannableString createSpannable = ChatUtils.createSpannable(string, "context.resources.getStr…rgePercent()}%\"\n        )", string);
        // All three spans share a range that starts at 14 and ends at the percent's digit count
        // plus 16, so a percent of 10 styles indices 14 to 18 with the highlight color, bold
        // weight and 16dp text.
        createSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FB350D")), 14, String.valueOf(getRuleConfig().getRechargePercent()).length() + 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        createSpannable.setSpan(new StyleSpan(Typeface.BOLD), 14, String.valueOf(getRuleConfig().getRechargePercent()).length() + 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        createSpannable.setSpan(new AbsoluteSizeSpan(16, true), 14, String.valueOf(getRuleConfig().getRechargePercent()).length() + 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) findViewById(R.id.tv_invite_rule1);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_invite_rule1");
        textView.setText(createSpannable);
        String pointRule = context.getResources().getString(R.string.invite_rule2_female, new Object[]{getRuleConfig().getPointPercent() + "%"});
        SpannableString pointRuleText = ChatUtils.createSpannable(pointRule, "context.resources.getStr…991.getPointPercent()}%\")", pointRule);
        // The point rule uses the same fixed start and digit-based end as the recharge rule, here
        // measured on the point percent.
        pointRuleText.setSpan(new ForegroundColorSpan(Color.parseColor("#FB350D")), 14, String.valueOf(getRuleConfig().getPointPercent()).length() + 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        pointRuleText.setSpan(new StyleSpan(Typeface.BOLD), 14, String.valueOf(getRuleConfig().getPointPercent()).length() + 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        pointRuleText.setSpan(new AbsoluteSizeSpan(16, true), 14, String.valueOf(getRuleConfig().getPointPercent()).length() + 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView pointRuleView = (TextView) findViewById(R.id.tv_invite_rule2);
        Intrinsics.checkExpressionValueIsNotNull(pointRuleView, "tv_invite_rule2");
        pointRuleView.setText(pointRuleText);
        TextView rechargeExampleView = (TextView) findViewById(R.id.tv_recharge_eg);
        Intrinsics.checkExpressionValueIsNotNull(rechargeExampleView, "tv_recharge_eg");
        // In integer math, (percent × 1000) / 100 is percent × 10, and dividing by 10 gives the
        // percent back, so a recharge percent of 15 fills the example with 150 and 15.
        rechargeExampleView.setText(context.getResources().getString(R.string.invite_rule_ex1_female, new Object[]{Integer.valueOf((getRuleConfig().getRechargePercent() * 1000) / 100), Integer.valueOf(((getRuleConfig().getRechargePercent() * 1000) / 100) / 10)}));
        TextView pointExampleView = (TextView) findViewById(R.id.tv_point_eg);
        Intrinsics.checkExpressionValueIsNotNull(pointExampleView, "tv_point_eg");
        // Same arithmetic on the point percent: 20 gives 200 and 20.
        pointExampleView.setText(context.getResources().getString(R.string.invite_rule_ex2_female, new Object[]{Integer.valueOf((getRuleConfig().getPointPercent() * 1000) / 100), Integer.valueOf(((getRuleConfig().getPointPercent() * 1000) / 100) / 10)}));
    }

    /**
     * Returns the lazily created config; the first call fetches it from AppConfig through
     * RuleConfigFactory.
     */
    public final PointRechargeConfig getRuleConfig() {
        return (PointRechargeConfig) this.ruleConfigDelegate.getValue();
    }
}
