/*
 * Lets the user pick bank or PayPal as the payout route for one redeemable item, whose id arrives
 * in the "id" intent extra. initView reads that id into goodsId, selects the bank tab by default
 * and shows the item's exchange price as a highlighted dollar figure. Taps on the two tabs go
 * through updateTabSelection, which keeps exactly one layout marked selected. The next button
 * reads that selected state and opens the matching screen with goodsId. View lookups in both
 * methods go through the per-activity cachedViews map.
 */
package com.tech.chat.box.redeem;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.box.bank.BankAccountActivity;
import com.tech.chat.box.paypal.PayPalActivity;
import com.tech.mvpframework.base.BaseActivity;

import app.redeem.data.RedeemViewModel;
import app.ui.withdraw.dialog.BankSureDialog;
import app.capture.DeviceInfo;
import app.chat.helper.ChatUtils;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RedeemSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Maps view ids to looked-up views. It is created lazily on the first _$_findCachedViewById
     * call and stays null until then, which is why the clear method checks for null.
     */
    public HashMap cachedViews;
    /**
     * Holds the item id taken from the launching intent in initView. It stays "" until then, and
     * becomes "" if the extra is absent.
     */
    public String goodsId = "";

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Compares the tapped view with each cached view in turn. A view that matches none of them
        // falls through to the tracking call alone.
        if (Intrinsics.areEqual(v, (ImageView) _$_findCachedViewById(R.id.iv_back))) {
            finish();
        } else if (Intrinsics.areEqual(v, (LinearLayout) _$_findCachedViewById(R.id.layout_bank))) {
            updateTabSelection(0);
        } else if (Intrinsics.areEqual(v, (LinearLayout) _$_findCachedViewById(R.id.layout_paypal))) {
            updateTabSelection(1);
        } else if (Intrinsics.areEqual(v, (Button) _$_findCachedViewById(R.id.btn_next))) {
            LinearLayout layout_bank = (LinearLayout) _$_findCachedViewById(R.id.layout_bank);
            Intrinsics.checkExpressionValueIsNotNull((Object) layout_bank, "layout_bank");
            // The bank layout's selected flag, kept by updateTabSelection, is the only record of
            // the chosen route. Any state other than bank selected leads to PayPal.
            if (layout_bank.isSelected()) {
                // Below 50, the bank notice dialog is shown before the bank account screen opens.
                if (RedeemViewModel.Companion.getInstance().getExchangePrice(this.goodsId) < 50) {
                    // Philippine devices get "5" and all others "3". The value is passed to the
                    // dialog as is, and initView builds the same value for tv_bank.
                    String bankFormatArg = Intrinsics.areEqual(DeviceInfo.getCountryCode(this), "PH") ? "5" : "3";
                    BankSureDialog bank = new BankSureDialog(this, bankFormatArg);
                    // The bank screen opens on every dismissal of the dialog, whether by its own
                    // buttons or by cancelling. The dialog only delays the navigation and never
                    // blocks it.
                    bank.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public final void onDismiss(DialogInterface it) {
                            BankAccountActivity.Companion.start(RedeemSelectActivity.this, RedeemSelectActivity.this.goodsId);
                        }
                    });
                    bank.show();
                } else {
                    BankAccountActivity.Companion.start(this, this.goodsId);
                }
            } else {
                PayPalActivity.Companion.start(this, this.goodsId);
            }
        }
        // Runs after every branch, including back, so each click is reported to the analytics
        // helper once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Index 0 selects bank and any other value selects PayPal. The chosen card is raised to 9dp
     * elevation and the other is flattened to 0. Both layouts' selected flags are set each time,
     * so the next button never sees both or neither selected once this has run.
     */
    public final void updateTabSelection(int index) {
        if (index == 0) {
            CardView cardView_bank = (CardView) _$_findCachedViewById(R.id.cardView_bank);
            Intrinsics.checkExpressionValueIsNotNull((Object) cardView_bank, "cardView_bank");
            cardView_bank.setCardElevation(DeviceInfo.utils.dp2px(this, 9.0f));
            CardView cardView_paypal = (CardView) _$_findCachedViewById(R.id.cardView_paypal);
            Intrinsics.checkExpressionValueIsNotNull((Object) cardView_paypal, "cardView_paypal");
            cardView_paypal.setCardElevation(0.0f);
            LinearLayout layout_bank = (LinearLayout) _$_findCachedViewById(R.id.layout_bank);
            Intrinsics.checkExpressionValueIsNotNull((Object) layout_bank, "layout_bank");
            layout_bank.setSelected(true);
            LinearLayout layout_paypal = (LinearLayout) _$_findCachedViewById(R.id.layout_paypal);
            Intrinsics.checkExpressionValueIsNotNull((Object) layout_paypal, "layout_paypal");
            layout_paypal.setSelected(false);
            return;
        }
        CardView cardView_bank2 = (CardView) _$_findCachedViewById(R.id.cardView_bank);
        Intrinsics.checkExpressionValueIsNotNull((Object) cardView_bank2, "cardView_bank");
        cardView_bank2.setCardElevation(0.0f);
        CardView cardView_paypal2 = (CardView) _$_findCachedViewById(R.id.cardView_paypal);
        Intrinsics.checkExpressionValueIsNotNull((Object) cardView_paypal2, "cardView_paypal");
        cardView_paypal2.setCardElevation(DeviceInfo.utils.dp2px(this, 9.0f));
        LinearLayout layout_bank2 = (LinearLayout) _$_findCachedViewById(R.id.layout_bank);
        Intrinsics.checkExpressionValueIsNotNull((Object) layout_bank2, "layout_bank");
        layout_bank2.setSelected(false);
        LinearLayout layout_paypal2 = (LinearLayout) _$_findCachedViewById(R.id.layout_paypal);
        Intrinsics.checkExpressionValueIsNotNull((Object) layout_paypal2, "layout_paypal");
        layout_paypal2.setSelected(true);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_redeem_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs before any click listener is attached, so bank is already selected by the time the
        // next button can be pressed.
        updateTabSelection(0);
        ((LinearLayout) _$_findCachedViewById(R.id.layout_bank)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.layout_paypal)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setOnClickListener(this);
        String stringExtra = getIntent().getStringExtra("id");
        String fallback = "";
        if (stringExtra == null) {
            stringExtra = fallback;
        }
        this.goodsId = stringExtra;
        // The cast to int means the shown amount never has a fractional part. For example, a price
        // of 20 gives "$20" once the '$' builder and the amount are joined.
        int amount = (int) RedeemViewModel.Companion.getInstance().getExchangePrice(this.goodsId);
        StringBuilder builder = ChatUtils.newBuilderWithChar('$');
        builder.append(amount);
        String redeem = builder.toString();
        String string = getString(com.nearby.chat.social.online.R.string.redeem_select_number, new Object[]{redeem});
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.redeem_select_number, redeem)");
        // Finds the first occurrence of the price token in the formatted text. If the template
        // yields "Redeem $20", start is 7 and the spans cover 7 to 10. The formatted string must
        // contain the token, because start is used directly as a span bound.
        int start = StringsKt.indexOf((CharSequence) string, redeem.toString(), 0, false);
        SpannableString spannableString = new SpannableString(string);
        // Colours, enlarges to 23dp (the true flag makes the size density-independent) and bolds
        // the same range, so only the price stands out.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBF31")), start, redeem.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(23, true), start, redeem.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, redeem.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv_redeem = (TextView) _$_findCachedViewById(R.id.tv_redeem);
        tv_redeem.setText(spannableString);
        ((Button) _$_findCachedViewById(R.id.btn_next)).setOnClickListener(this);
        // Repeats the country rule from onClick so that the text on the bank tab matches the
        // argument later given to the dialog.
        String countryCode = DeviceInfo.getCountryCode(this);
        String bankFormatArg = "5";
        if (!Intrinsics.areEqual(countryCode, "PH")) {
            bankFormatArg = "3";
        }
        TextView tv_bank = (TextView) _$_findCachedViewById(R.id.tv_bank);
        Intrinsics.checkExpressionValueIsNotNull((Object) tv_bank, "tv_bank");
        tv_bank.setText(getString(com.nearby.chat.social.online.R.string.redeem_select_bank, new Object[]{bankFormatArg}));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // A missing id is looked up with findViewById and stored. A null result is stored too but
        // reads back as a miss, so it is looked up again on the next call.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * A null activity or id makes the Kotlin parameter check throw before any intent is built.
         * The id travels under the "id" extra key that initView reads back.
         */
        public final void start(BaseActivity activity, String goodsId) {
            if (activity == null) {
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                throw null;
            }
            if (goodsId == null) {
                Intrinsics.checkParameterIsNotNull(goodsId, "goodsId");
                throw null;
            }
            Intent intent = new Intent(activity, RedeemSelectActivity.class);
            intent.putExtra("id", goodsId);
            activity.startActivity(intent);
        }
    }

    /**
     * Static entry point, so callers write RedeemSelectActivity.Companion.start(activity, id).
     */
    public static final Companion Companion = new Companion(null);
}
