/*
 * Shows the outcome of one redeem request and decides where the user goes when leaving the screen.
 * Companion.start puts a detail id and a backToBalance flag into the intent. initView creates and
 * attaches the presenter, initData reads both extras and asks the presenter to load the detail,
 * and the presenter later calls showRedeemDetail with the server response. showRedeemDetail picks
 * a layout from the response state; for processing or accepted requests, bindSuccessDetails fills
 * either the type 0 block or a bank detail list. The back icon and OK button end in onBackPressed,
 * and in the processing state they first pass through a notification check and dialog.
 */
package com.tech.chat.box.redeem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.bean.BankCardInfo;
import com.tech.chat.bean.RedeemDetailResponse;
import com.tech.chat.box.balance.BalanceActivity;
import com.tech.chat.box.bank.BankDetailAdapter;
import com.tech.chat.box.bank.ItemDirection;
import com.tech.mvpframework.base.BaseMvpActivity;
import com.tech.mvpframework.dialog.CommonDialog;

import app.ui.dialog2.PermissionHelper;
import app.login.BasePresenter2;
import app.capture.DeviceInfo;
import app.redeem.RedeemDetailPresenter;
import app.redeem.RedeemDetailView;
import app.redeem.data.RedeemViewModel;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class RedeemResultActivity extends BaseMvpActivity<RedeemDetailView, RedeemDetailPresenter> implements RedeemDetailView {
    public static final Companion Companion = new Companion(null);
    /**
     * View lookups cached by resource id; the map is created on the first _$_findCachedViewById
     * call and emptied by _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;
    /**
     * Read from the BACK_TO_BALANCE extra in initData; it stays true when the extra is absent, and
     * onBackPressed checks it on every exit.
     */
    public boolean backToBalance = true;

    /**
     * The presenter built here creates a RedeemResultModel in createModel, and that model is where
     * the detail request is sent.
     */
    @Override
    public RedeemDetailPresenter createPresenter() {
        return new RedeemResultPresenter();
    }

    @Override
    public void initData() {
        // A missing REDEEM_DETAIL_ID extra gives 0, which is still sent as the request id. The
        // presenter used here is the one created and attached in initView; if it is null, no
        // request is made and the screen keeps its layout defaults.
        int intExtra = getIntent().getIntExtra("REDEEM_DETAIL_ID", 0);
        this.backToBalance = getIntent().getBooleanExtra("BACK_TO_BALANCE", true);
        RedeemDetailPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.loadRedeemDetail(intExtra);
        }
    }

    /**
     * Both the back icon and the OK button leave through onBackPressed; showRedeemDetail replaces
     * these two listeners when the request is still processing.
     */
    @Override
    public void initListener() {
        super.initListener();
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setOnClickListener(new ActionClickListener(0, this));
        ((Button) _$_findCachedViewById(R.id.btn_ok)).setOnClickListener(new ActionClickListener(1, this));
    }

    @Override
    public void initView(Bundle bundle) {
        // The presenter must exist and hold this view before loadRedeemDetail runs, because its
        // ResponseHandler delivers the result to showRedeemDetail only while getView returns
        // non-null.
        this.presenter = createPresenter();
        BasePresenter2 basePresenter2 = this.presenter;
        if (basePresenter2 != null) {
            basePresenter2.attachView(this);
        }
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_back);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_back");
        // The back icon is forced visible whatever the layout declares.
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRedeemDetail(RedeemDetailResponse redeemDetailResponse) {
        Intrinsics.checkParameterIsNotNull(redeemDetailResponse, "result");
        // state -1: denied, 0: processing, 1: accepted
        int state = redeemDetailResponse.getState();
        // Exactly one branch runs for each state, and any other value leaves the screen as laid
        // out. In the processing branch the back icon and OK button get new listeners that replace
        // those from initListener, so leaving first goes through the notification check. The
        // accepted branch keeps the plain back behavior.
        if (state == -1) {
            ConstraintLayout layoutReview = (ConstraintLayout) _$_findCachedViewById(R.id.layout_review);
            Intrinsics.checkExpressionValueIsNotNull(layoutReview, "layout_review");
            // A denied request hides both the PayPal and the bank detail blocks.
            layoutReview.setVisibility(View.GONE);
            LinearLayout layoutState = (LinearLayout) _$_findCachedViewById(R.id.layout_state);
            Intrinsics.checkExpressionValueIsNotNull(layoutState, "layout_state");
            layoutState.setVisibility(View.GONE);
            // The violation amount is shown without its sign and with two decimals in the default
            // locale, e.g. -12.5 becomes 12.50, and that string fills the withdraw_deny
            // placeholder.
            Object[] amountArgs = {Math.abs(redeemDetailResponse.getViolationAmount())};
            String amount = String.format("%.2f", Arrays.copyOf(amountArgs, amountArgs.length));
            Intrinsics.checkExpressionValueIsNotNull(amount, "java.lang.String.format(format, *args)");
            SpannableString spannableString = new SpannableString(getResources().getString(com.nearby.chat.social.online.R.string.withdraw_deny, amount));
            // The highlight starts at fixed character 97 and is as long as the amount; setSpan
            // throws if that range runs past the end of the text.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.nearby.chat.social.online.R.color.paypal_color)), 97, amount.length() + 97, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            TextView tvTips = (TextView) _$_findCachedViewById(R.id.tv_tips);
            Intrinsics.checkExpressionValueIsNotNull(tvTips, "tv_tips");
            tvTips.setText(spannableString);
        } else if (state == 0) {
            ((ImageView) _$_findCachedViewById(R.id.iv_back)).setOnClickListener(new NotificationClickListener(0, this));
            ((Button) _$_findCachedViewById(R.id.btn_ok)).setOnClickListener(new NotificationClickListener(1, this));
            // Processing and accepted requests share the same detail binding and differ only in
            // the tip text and the exit listeners.
            bindSuccessDetails(redeemDetailResponse);
            TextView tvTips = (TextView) _$_findCachedViewById(R.id.tv_tips);
            Intrinsics.checkExpressionValueIsNotNull(tvTips, "tv_tips");
            tvTips.setText(getResources().getString(com.nearby.chat.social.online.R.string.withdraw_processing_new));
        } else if (state == 1) {
            bindSuccessDetails(redeemDetailResponse);
            TextView tvTips = (TextView) _$_findCachedViewById(R.id.tv_tips);
            Intrinsics.checkExpressionValueIsNotNull(tvTips, "tv_tips");
            tvTips.setText(getResources().getString(com.nearby.chat.social.online.R.string.withdraw_accept));
        }
    }

    /**
     * Fills the request details for states 0 and 1. Type 0 shows the layout_review block with the
     * date, the amount and the getPaypal account, then returns. Every other type shows
     * layout_state with a colored state line, a cash line and a six-row bank list. The cash amount
     * comes from RedeemViewModel's exchange price for the good id, not from the response itself.
     */
    public final void bindSuccessDetails(RedeemDetailResponse result) {
        String bank_name;
        String bank_code;
        String card_number;
        String account_name;
        String country;
        if (result.getType() == 0) {
            TextView tvBack = (TextView) _$_findCachedViewById(R.id.tv_back);
            Intrinsics.checkExpressionValueIsNotNull(tvBack, "tv_back");
            tvBack.setText(getString(com.nearby.chat.social.online.R.string.withdraw_to_paypal));
            ConstraintLayout layoutReview = (ConstraintLayout) _$_findCachedViewById(R.id.layout_review);
            Intrinsics.checkExpressionValueIsNotNull(layoutReview, "layout_review");
            layoutReview.setVisibility(View.VISIBLE);
            String paypal = result.getPaypal();
            // Formatted with a leading dollar sign and two decimals, e.g. an exchange price of 5
            // gives $5.00.
            Object[] amountArgs = {RedeemViewModel.Companion.getInstance().getExchangePrice(result.getGood_id())};
            String amount = String.format("$%.2f", Arrays.copyOf(amountArgs, amountArgs.length));
            Intrinsics.checkExpressionValueIsNotNull(amount, "java.lang.String.format(format, *args)");
            TextView tvRequestTime = (TextView) _$_findCachedViewById(R.id.tv_request_time);
            Intrinsics.checkExpressionValueIsNotNull(tvRequestTime, "tv_request_time");
            // getDate is given to Date as milliseconds since the epoch and then formatted by
            // DeviceInfo.utils.
            tvRequestTime.setText(DeviceInfo.utils.formatDate(new Date(result.getDate())));
            TextView tvCashWithdraw = (TextView) _$_findCachedViewById(R.id.tv_cash_withdraw);
            Intrinsics.checkExpressionValueIsNotNull(tvCashWithdraw, "tv_cash_withdraw");
            tvCashWithdraw.setText(amount);
            TextView tvPaypalAccount = (TextView) _$_findCachedViewById(R.id.tv_paypal_account);
            Intrinsics.checkExpressionValueIsNotNull(tvPaypalAccount, "tv_paypal_account");
            tvPaypalAccount.setText(paypal);
            // Returning here leaves the bank views untouched for type 0.
            return;
        }
        // Any type other than 0 takes the bank layout.
        TextView tvBack = (TextView) _$_findCachedViewById(R.id.tv_back);
        Intrinsics.checkExpressionValueIsNotNull(tvBack, "tv_back");
        tvBack.setText(getString(com.nearby.chat.social.online.R.string.redeem_bank_title));
        LinearLayout layoutState = (LinearLayout) _$_findCachedViewById(R.id.layout_state);
        Intrinsics.checkExpressionValueIsNotNull(layoutState, "layout_state");
        layoutState.setVisibility(View.VISIBLE);
        // Only state 1 reads as success; state 0, the other state that reaches this method, reads
        // as pending.
        String state = result.getState() == 1 ? getString(com.nearby.chat.social.online.R.string.redeem_bank_state_success) : getString(com.nearby.chat.social.online.R.string.redeem_bank_state_pending);
        Intrinsics.checkExpressionValueIsNotNull(state, "if (result.state == 1) {\u2026te_pending)\n            }");
        String stateText = getString(com.nearby.chat.social.online.R.string.redeem_bank_state, new Object[]{state});
        Intrinsics.checkExpressionValueIsNotNull(stateText, "getString(R.string.redeem_bank_state, state)");
        SpannableString stateSpan = new SpannableString(stateText);
        // Color and bold cover the first occurrence of the state word inside the formatted
        // sentence, found by a case-sensitive search from index 0. For example, if the word starts
        // at 7 and is 7 characters long, the range is 7 to 14.
        stateSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBF31")), StringsKt.indexOf((CharSequence) stateText, state, 0, false), StringsKt.indexOf((CharSequence) stateText, state, 0, false) + state.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        stateSpan.setSpan(new StyleSpan(Typeface.BOLD), StringsKt.indexOf((CharSequence) stateText, state, 0, false), StringsKt.indexOf((CharSequence) stateText, state, 0, false) + state.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView tvState = (TextView) _$_findCachedViewById(R.id.tv_state);
        Intrinsics.checkExpressionValueIsNotNull(tvState, "tv_state");
        tvState.setText(stateSpan);
        // Uses the same price lookup and $%.2f format as the type 0 branch. The cash string is
        // then found inside the redeem_bank_dialog_cash sentence and highlighted the same way as
        // the state word.
        Object[] cashArgs = {RedeemViewModel.Companion.getInstance().getExchangePrice(result.getGood_id())};
        String cash = String.format("$%.2f", Arrays.copyOf(cashArgs, cashArgs.length));
        Intrinsics.checkExpressionValueIsNotNull(cash, "java.lang.String.format(format, *args)");
        String cashText = getString(com.nearby.chat.social.online.R.string.redeem_bank_dialog_cash, new Object[]{cash});
        Intrinsics.checkExpressionValueIsNotNull(cashText, "getString(R.string.redee\u2026bank_dialog_cash, amount)");
        SpannableString cashSpan = new SpannableString(cashText);
        cashSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBF31")), StringsKt.indexOf((CharSequence) cashText, cash, 0, false), StringsKt.indexOf((CharSequence) cashText, cash, 0, false) + cash.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        cashSpan.setSpan(new StyleSpan(Typeface.BOLD), StringsKt.indexOf((CharSequence) cashText, cash, 0, false), StringsKt.indexOf((CharSequence) cashText, cash, 0, false) + cash.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView tvCash = (TextView) _$_findCachedViewById(R.id.tv_cash);
        Intrinsics.checkExpressionValueIsNotNull(tvCash, "tv_cash");
        tvCash.setText(cashSpan);
        // Rows are label/value pairs in this order: country, currency, code, bank name, account
        // number and account name. BankDetailAdapter reads them in that order.
        ArrayList arrayList = new ArrayList();
        String countryLabel = getString(com.nearby.chat.social.online.R.string.redeem_bank_country);
        // A null country is displayed as US.
        if (result.getCountry() == null) {
            country = "US";
        } else {
            country = result.getCountry();
        }
        arrayList.add(new Pair(countryLabel, country));
        // The currency and code rows test the raw country, not the displayed one. Only exactly
        // "US" gives USD and the redeem_bank_rc label; any other value, null included, gives PHP
        // and the redeem_bank_sc label.
        arrayList.add(new Pair(getString(com.nearby.chat.social.online.R.string.redeem_bank_ac), !Intrinsics.areEqual(result.getCountry(), "US") ? "PHP" : "USD"));
        if (Intrinsics.areEqual(result.getCountry(), "US")) {
            String codeLabel = getString(com.nearby.chat.social.online.R.string.redeem_bank_rc);
            BankCardInfo codeCardInfo = result.getBank_card_info();
            String codeValue = "";
            // Each bank field falls back to an empty string when either the card info or that
            // field is null, so every row is added even when there is no card info.
            if (!(codeCardInfo == null || (bank_code = codeCardInfo.getBank_code()) == null)) {
                codeValue = bank_code;
            }
            arrayList.add(new Pair(codeLabel, codeValue));
        } else {
            String codeLabel = getString(com.nearby.chat.social.online.R.string.redeem_bank_sc);
            BankCardInfo codeCardInfo = result.getBank_card_info();
            String codeValue = "";
            if (!(codeCardInfo == null || (bank_code = codeCardInfo.getBank_code()) == null)) {
                codeValue = bank_code;
            }
            arrayList.add(new Pair(codeLabel, codeValue));
        }
        String bankNameLabel = getString(com.nearby.chat.social.online.R.string.redeem_bank_name);
        BankCardInfo bankNameCardInfo = result.getBank_card_info();
        String bankNameValue = "";
        if (!(bankNameCardInfo == null || (bank_name = bankNameCardInfo.getBank_name()) == null)) {
            bankNameValue = bank_name;
        }
        arrayList.add(new Pair(bankNameLabel, bankNameValue));
        String accountLabel = getString(com.nearby.chat.social.online.R.string.redeem_bank_account);
        BankCardInfo accountCardInfo = result.getBank_card_info();
        String accountValue = "";
        if (!(accountCardInfo == null || (card_number = accountCardInfo.getCard_number()) == null)) {
            accountValue = card_number;
        }
        arrayList.add(new Pair(accountLabel, accountValue));
        String accountNameLabel = getString(com.nearby.chat.social.online.R.string.redeem_bank_account_name);
        BankCardInfo accountNameCardInfo = result.getBank_card_info();
        String accountNameValue = "";
        if (!(accountNameCardInfo == null || (account_name = accountNameCardInfo.getAccount_name()) == null)) {
            accountNameValue = account_name;
        }
        arrayList.add(new Pair(accountNameLabel, accountNameValue));
        // Each call sets the layout manager and a new BankDetailAdapter holding the list, then
        // adds an ItemDirection decoration.
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView adapterRecyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(adapterRecyclerView, "recycler_view");
        adapterRecyclerView.setAdapter(new BankDetailAdapter(arrayList));
        ((RecyclerView) _$_findCachedViewById(R.id.recycler_view)).addItemDecoration(new ItemDirection());
    }

    /**
     * Static entry point that NotificationClickListener uses to reach checkNotificationsAndExit.
     */
    public static final void promptNotifications(RedeemResultActivity redeemResultActivity) {
        redeemResultActivity.checkNotificationsAndExit();
    }

    /**
     * Leaves at once when notifications are enabled for the app. Otherwise it shows a dialog and
     * stays on the screen until a dialog button is chosen.
     */
    public final void checkNotificationsAndExit() {
        NotificationManagerCompat from = NotificationManagerCompat.from(this);
        Intrinsics.checkExpressionValueIsNotNull(from, "NotificationManagerCompat.from(context)");
        if (from.areNotificationsEnabled()) {
            onBackPressed();
            return;
        }
        // OK runs PermissionHelper.openNotificationSettings and records a second event without
        // leaving; cancel leaves through onBackPressed. The dialog-shown event is recorded right
        // after show.
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setCancelTextRes(com.faceunity.nama.R.string.cancel);
        commonDialog.setOkTextRes(com.nearby.chat.social.online.R.string.redeem_turn_on);
        commonDialog.setMessageRes(com.nearby.chat.social.online.R.string.redeem_turn_on_notify);
        commonDialog.setOkCallback(new NotificationDialogAction(0, this));
        commonDialog.setCancelCallback(new NotificationDialogAction(1, this));
        commonDialog.show();
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_cash_redeem_openpush";
        CommonExtensionsKt.trackInsert104(baseTrackData);
    }

    @Override
    public void onBackPressed() {
        // Goes to BalanceActivity and finishes this activity, so it does not stay on the back
        // stack. The default back behavior is used only when the caller passed false.
        if (this.backToBalance) {
            startActivity(new Intent(this, BalanceActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Click handler for the back icon (index 0) and the OK button (index 1). Both indexes call
     * onBackPressed on the activity, which is held as Object and cast on each click.
     */
    public static final class ActionClickListener implements View.OnClickListener {
        public final Object activity;
        public final int index;

        public ActionClickListener(int i, Object obj) {
            this.index = i;
            this.activity = obj;
        }

        @Override
        @SensorsDataInstrumented
        public final void onClick(View view) {
            int i = this.index;
            if (i != 0) {
                if (i == 1) {
                    ((RedeemResultActivity) this.activity).onBackPressed();
                } else {
                    // An index other than 0 or 1 throws a NullPointerException, so that click is
                    // never tracked.
                    throw null;
                }
            } else {
                ((RedeemResultActivity) this.activity).onBackPressed();
            }
            // Reached only after a handled index; records the click with the tracking helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Uses the same index scheme as ActionClickListener but is installed only in the processing
     * state. Both indexes go through promptNotifications instead of leaving directly.
     */
    public static final class NotificationClickListener implements View.OnClickListener {
        public final Object activity;
        public final int index;

        public NotificationClickListener(int i, Object obj) {
            this.index = i;
            this.activity = obj;
        }

        @Override
        @SensorsDataInstrumented
        public final void onClick(View view) {
            int i = this.index;
            if (i != 0) {
                if (i == 1) {
                    RedeemResultActivity.promptNotifications((RedeemResultActivity) this.activity);
                } else {
                    throw null;
                }
            } else {
                RedeemResultActivity.promptNotifications((RedeemResultActivity) this.activity);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Callback for the notification dialog buttons: index 0 is passed as the OK callback and index
     * 1 as the cancel callback. invoke returns Unit to satisfy the Kotlin function type.
     */
    public static final class NotificationDialogAction extends Lambda<Unit> implements Function0<Unit> {
        public final Object activity;
        public final int index;

        public NotificationDialogAction(int i, Object obj) {
            super(0);
            this.index = i;
            this.activity = obj;
        }

        @Override
        public final Unit invoke() {
            int i = this.index;
            if (i != 0) {
                if (i == 1) {
                    ((RedeemResultActivity) this.activity).onBackPressed();
                } else {
                    throw null;
                }
            } else {
                // This branch does not leave the screen; it opens settings and tracks the event
                // under its own operate code.
                PermissionHelper.openNotificationSettings((RedeemResultActivity) this.activity);
                BaseTrackData baseTrackData = new BaseTrackData();
                baseTrackData.operateCode = "t000_cash_redeem_openpush_on";
                CommonExtensionsKt.trackInsert104(baseTrackData);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Launch helpers, so callers do not need to know the extra keys that initData reads.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        // Applies the default value of backToBalance when bit 4 of the mask is set
        public static void start$default(Companion companion, Context context, int i, boolean z, int mask) {
            companion.start(context, i, (mask & 4) != 0 ? true : z);
        }

        /**
         * Puts the detail id and the backToBalance flag under the keys initData reads, then starts
         * the activity from the given context.
         */
        public static void start(Context context, int i, boolean z) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, RedeemResultActivity.class);
            intent.putExtra("REDEEM_DETAIL_ID", i);
            intent.putExtra("BACK_TO_BALANCE", z);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_redeem_result;
    }

    /**
     * Does nothing when no lookup has been made yet.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks in the cache first and calls findViewById only on a miss.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // A null result is stored too, but because the map then returns null, the next call
        // searches again.
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
