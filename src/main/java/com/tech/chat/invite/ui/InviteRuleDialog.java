/*
 * Shows the invite rules as a full-width dialog whose texts are filled from a PointRechargeConfig.
 * The config comes lazily through RuleConfigProvider on the first getRuleConfig call and is reused
 * for every later call. All layout, span styling and example numbers are set once in the
 * constructor, so the texts stay as they were when the dialog was built. The close icon dismisses
 * the dialog and reports the click to the Sensors analytics helper.
 */
package com.tech.chat.invite.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.abtest.PointRechargeConfig;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class InviteRuleDialog extends AppCompatDialog {
    /**
     * A Kotlin Lazy whose initialiser is RuleConfigProvider; getValue runs it once and caches the
     * result for this dialog instance.
     */
    public final Lazy ruleConfigDelegate;

    public final PointRechargeConfig getRuleConfig() {
        return (PointRechargeConfig) this.ruleConfigDelegate.getValue();
    }

    public InviteRuleDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Must be assigned before getRuleConfig is first called further down in this constructor.
        this.ruleConfigDelegate = kotlin.LazyKt.lazy(RuleConfigProvider.INSTANCE);
        // Must come before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.dialog_invite_rule);
        Window it = getWindow();
        // getWindow may return null, so each step checks for it, and lp stays null when there is
        // no window.
        WindowManager.LayoutParams lp = null;
        if (it != null) {
            lp = it.getAttributes();
        }
        if (lp != null) {
            // -1 is MATCH_PARENT, so the dialog spans the screen width; the -2 below is
            // WRAP_CONTENT for the height.
            lp.width = -1;
        }
        if (lp != null) {
            lp.height = -2;
        }
        Window it2 = getWindow();
        if (it2 != null) {
            // Removes the window's default background drawable.
            it2.setBackgroundDrawable(null);
        }
        Window it3 = getWindow();
        if (it3 != null) {
            it3.setAttributes(lp);
        }
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @SensorsDataInstrumented
            public final void onClick(View view) {
                InviteRuleDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The percent is inserted as text with "%" appended, so 10 becomes "10%".
        String mString = context.getResources().getString(R.string.invite_rule1, getRuleConfig().getRechargePercent() + "%");
        Intrinsics.checkExpressionValueIsNotNull((Object) mString, "context.resources.getStr\u2026rgePercent()}%\"\n        )");
        SpannableString spanStr = new SpannableString(mString);
        // The span starts at index 36 and runs for the percent's digit count plus one, which is
        // exactly the length of the inserted text: "10%" has 3 characters and ends at 39. The span
        // lines up only if the template places its argument at index 36. All three spans share
        // this range and apply red colour, bold and a 16dp size.
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FB350D")), 36, String.valueOf(getRuleConfig().getRechargePercent()).length() + 37, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), 36, String.valueOf(getRuleConfig().getRechargePercent()).length() + 37, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new AbsoluteSizeSpan(16, true), 36, String.valueOf(getRuleConfig().getRechargePercent()).length() + 37, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tv_invite_rule1 = (TextView) findViewById(R.id.tv_invite_rule1);
        Intrinsics.checkExpressionValueIsNotNull((Object) tv_invite_rule1, "tv_invite_rule1");
        tv_invite_rule1.setText(spanStr);
        String m = context.getResources().getString(R.string.invite_rule2, getRuleConfig().getPointPercent() + "%");
        Intrinsics.checkExpressionValueIsNotNull((Object) m, "context.resources.getStr\u2026991.getPointPercent()}%\")");
        SpannableString spanStr2 = new SpannableString(m);
        // Same range rule as rule 1, applied to the point percent.
        spanStr2.setSpan(new ForegroundColorSpan(Color.parseColor("#FB350D")), 36, String.valueOf(getRuleConfig().getPointPercent()).length() + 37, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr2.setSpan(new StyleSpan(Typeface.BOLD), 36, String.valueOf(getRuleConfig().getPointPercent()).length() + 37, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr2.setSpan(new AbsoluteSizeSpan(16, true), 36, String.valueOf(getRuleConfig().getPointPercent()).length() + 37, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tv_invite_rule2 = (TextView) findViewById(R.id.tv_invite_rule2);
        Intrinsics.checkExpressionValueIsNotNull((Object) tv_invite_rule2, "tv_invite_rule2");
        tv_invite_rule2.setText(spanStr2);
        TextView tv_recharge_eg = (TextView) findViewById(R.id.tv_recharge_eg);
        Intrinsics.checkExpressionValueIsNotNull((Object) tv_recharge_eg, "tv_recharge_eg");
        Resources resources = context.getResources();
        Object[] objArr = new Object[2];
        // Dividing by 100.0f turns the percent into a fraction, and the example value is that
        // fraction times 3500, truncated to an int. With 10 percent, 0.1 × 3.5 × 100 × 10 gives
        // 350, which is paired with 100.
        double rechargeRate = getRuleConfig().getRechargePercent() / 100.0f;
        objArr[0] = (int) (rechargeRate * 3.5 * 100 * 10);
        objArr[1] = 100;
        tv_recharge_eg.setText(resources.getString(R.string.invite_rule_ex1, objArr));
        TextView tv_point_eg = (TextView) findViewById(R.id.tv_point_eg);
        Intrinsics.checkExpressionValueIsNotNull((Object) tv_point_eg, "tv_point_eg");
        Resources resources2 = context.getResources();
        Object[] objArr3 = new Object[2];
        double pointRate = getRuleConfig().getPointPercent() / 100.0f;
        // Also the fraction times 3500, here paired with 1000, so 10 percent gives 350. The cast
        // truncates, so a result such as 349.99 would show as 349.
        objArr3[0] = (int) (pointRate * 3.5 * 1000);
        objArr3[1] = 1000;
        tv_point_eg.setText(resources2.getString(R.string.invite_rule_ex2, objArr3));
    }
}
