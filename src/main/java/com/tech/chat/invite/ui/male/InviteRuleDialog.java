/*
 * Shows the invite rules as a full-width dialog whose two rule lines and two worked examples all
 * come from one config object. getRules reads that object through a lazy delegate, so RuleProvider
 * fetches it on first use and every later call in the constructor gets the same instance. Each
 * rule text shows the percentage in colour, bold and 16dp. Each example line is computed from the
 * same percentage.
 */
package com.tech.chat.invite.ui.male;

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
import kotlin.LazyKt;

public final class InviteRuleDialog extends AppCompatDialog {
    /**
     * Lazy holder for the config returned by RuleProvider; read it only through getRules.
     */
    public final Lazy rulesDelegate = LazyKt.lazy(RuleProvider.INSTANCE);

    public InviteRuleDialog(Context context) {
        super(context);
        if (context == null) {
            throw null;
        }
        setContentView(R.layout.dialog_invite_rule);
        Window window = getWindow();
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT. The changes take effect only
        // when passed back through setAttributes below, and a missing window skips all three
        // steps.
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -2;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // A null background removes the window's default background drawable.
            window2.setBackgroundDrawable(null);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setAttributes(attributes);
        }
        ((ImageView) findViewById(com.tech.chat.R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                InviteRuleDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The percentage with its "%" starts at offset 33 of each rule text
        String string = context.getResources().getString(R.string.invite_rule1, getRules().getRechargePercent() + "%");
        SpannableString createSpannable = new SpannableString(string);
        // The span ends at the printed value's length plus 34, so it covers the value and its "%"
        // from offset 33. A value that prints as "10" gives the range 33 to 36.
        createSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FB350D")), 33, String.valueOf(getRules().getRechargePercent()).length() + 34, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        createSpannable.setSpan(new StyleSpan(Typeface.BOLD), 33, String.valueOf(getRules().getRechargePercent()).length() + 34, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        createSpannable.setSpan(new AbsoluteSizeSpan(16, true), 33, String.valueOf(getRules().getRechargePercent()).length() + 34, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) findViewById(com.tech.chat.R.id.tv_invite_rule1);
        textView.setText(createSpannable);
        String pointRule = context.getResources().getString(R.string.invite_rule2, getRules().getPointPercent() + "%");
        SpannableString pointRuleText = new SpannableString(pointRule);
        pointRuleText.setSpan(new ForegroundColorSpan(Color.parseColor("#FB350D")), 33, String.valueOf(getRules().getPointPercent()).length() + 34, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        pointRuleText.setSpan(new StyleSpan(Typeface.BOLD), 33, String.valueOf(getRules().getPointPercent()).length() + 34, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        pointRuleText.setSpan(new AbsoluteSizeSpan(16, true), 33, String.valueOf(getRules().getPointPercent()).length() + 34, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView pointRuleView = (TextView) findViewById(com.tech.chat.R.id.tv_invite_rule2);
        pointRuleView.setText(pointRuleText);
        TextView rechargeExampleView = (TextView) findViewById(com.tech.chat.R.id.tv_recharge_eg);
        Resources resources = context.getResources();
        Object[] objArr = new Object[2];
        // The example amount is percent / 100 × 3.5 × 100 × 10, truncated to int: a percent of 10
        // gives 0.1 × 3500 = 350, shown against the fixed 100 in the second argument.
        objArr[0] = Integer.valueOf((int) (((double) (getRules().getRechargePercent() / 100.0f)) * 3.5d * 100.0d * 10.0d));
        objArr[1] = 100;
        rechargeExampleView.setText(resources.getString(R.string.invite_rule_ex1, objArr));
        TextView pointExampleView = (TextView) findViewById(com.tech.chat.R.id.tv_point_eg);
        Resources resources2 = context.getResources();
        Object[] pointExampleArgs = new Object[2];
        // The point example uses percent / 100 × 3.5 × 1000, which for 10 also gives 350, paired
        // with 1000.
        pointExampleArgs[0] = Integer.valueOf((int) (((double) (getRules().getPointPercent() / 100.0f)) * 3.5d * 1000.0d));
        pointExampleArgs[1] = 1000;
        pointExampleView.setText(resources2.getString(R.string.invite_rule_ex2, pointExampleArgs));
    }

    /**
     * Every call goes through the lazy delegate; only the first one runs RuleProvider.
     */
    public final PointRechargeConfig getRules() {
        return (PointRechargeConfig) this.rulesDelegate.getValue();
    }
}
