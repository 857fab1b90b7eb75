/*
 * Shows the user's points balance, today's and total points with dollar estimates, a paged history
 * of redeem records, and a tip that links to real-name authentication. initView and initListener
 * wire up the views. initData starts the first requests through the presenter, and results come
 * back through the RedeemView callbacks showRedeemResult, showRecords and showBalance. The redeem
 * button gets its click listener only once showRedeemResult has run. onClick then gates redeeming
 * with a one-second debounce and a once-per-calendar-day check against a timestamp stored in the
 * local user database. EventBus events redraw the history list or the authentication tip.
 */
package com.tech.chat.box.balance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.authentication.RealAuthenticationIntroActivity;
import com.tech.chat.authentication.RealAuthenticationResultActivity;
import com.tech.chat.bean.RedeemRecordItem;
import com.tech.chat.box.balance.adapter.HistoryAdapter;
import com.tech.chat.box.balance.ui.HistoryFoots;
import com.tech.chat.box.balance.ui.NewPointsDialog;
import com.tech.chat.db.UsersDatabase;
import com.tech.mvpframework.base.BaseMvpActivity;
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView;

import app.chat.db.UserRelated;
import app.event.bean.RedeemGoodsEvent;
import app.event.bean.UserInfoEvent;
import app.login.BasePresenter2;
import app.redeem.RedeemPresenter;
import app.redeem.RedeemView;
import app.redeem.data.RedeemViewModel;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.ServerTimeSync;
import app.wallet.UserInfo;
import net.network.NetworkUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BalanceActivity extends BaseMvpActivity<RedeemView, RedeemPresenter> implements RedeemView, View.OnClickListener {
    /**
     * Cache of views looked up by resource id. It is created on the first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;
    public HistoryAdapter historyAdapter = new HistoryAdapter();
    /**
     * Raw points string from the last showRedeemResult, sent as-is to presenter.redeem; it stays
     * empty until that call.
     */
    public String integralValue = "";
    /**
     * Time in milliseconds of the last accepted click, used by the debounce in onClick; it starts
     * at 0, so the first click passes.
     */
    public long lastClickTime;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id that is not in the layout is looked up again on
        // every call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_box;
    }

    /**
     * Picks the tip by auth state: 0 links to the intro screen, 2 links to the result screen, and
     * any other value hides the tip. Both visible cases use the same text and the same analytics
     * code; only the target activity differs.
     */
    public final void refreshRealAuthTips() {
        TextView textView;
        if (UserInfo.Companion.getInstance().getAuthState2() == 0) {
            textView = (TextView) _$_findCachedViewById(R.id.tv_real_auth_tips);
            textView.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(getResources().getString(com.nearby.chat.social.online.R.string.real_authentication_redeem_double));
            // The span covers characters 0 to 19 of the resource string, so the string must be at
            // least 19 characters long or setSpan throws. Flag 18 is
            // Spanned.SPAN_INCLUSIVE_INCLUSIVE.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    BaseTrackData baseTrackData = new BaseTrackData();
                    baseTrackData.operateCode = "c000_cash_redeem_verify";
                    CommonExtensionsKt.trackInsert104(baseTrackData);
                    Activity activity = BalanceActivity.this;
                    activity.startActivity(new Intent(activity, RealAuthenticationIntroActivity.class));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }, 0, 19, 18);
            // LinkMovementMethod, set right after the text, is what lets the ClickableSpan react
            // to taps; without it the text would only display.
            TextView tipsView = (TextView) _$_findCachedViewById(R.id.tv_real_auth_tips);
            tipsView.setText(spannableString);
            ((TextView) _$_findCachedViewById(R.id.tv_real_auth_tips)).setMovementMethod(LinkMovementMethod.getInstance());
        } else if (UserInfo.Companion.getInstance().getAuthState2() == 2) {
            textView = (TextView) _$_findCachedViewById(R.id.tv_real_auth_tips);
            textView.setVisibility(View.VISIBLE);
            SpannableString tipsText = new SpannableString(getResources().getString(com.nearby.chat.social.online.R.string.real_authentication_redeem_double));
            tipsText.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    BaseTrackData baseTrackData = new BaseTrackData();
                    baseTrackData.operateCode = "c000_cash_redeem_verify";
                    CommonExtensionsKt.trackInsert104(baseTrackData);
                    Activity activity = BalanceActivity.this;
                    activity.startActivity(new Intent(activity, RealAuthenticationResultActivity.class));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }, 0, 19, 18);
            TextView tipsView = (TextView) _$_findCachedViewById(R.id.tv_real_auth_tips);
            tipsView.setText(tipsText);
            ((TextView) _$_findCachedViewById(R.id.tv_real_auth_tips)).setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView = (TextView) _$_findCachedViewById(R.id.tv_real_auth_tips);
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Calls refresh, loadRecords and submit on the presenter in that order, each skipped if
        // there is no presenter, then asks the shared RedeemViewModel to fetch goods.
        RedeemPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.refresh();
        }
        RedeemPresenter presenter2 = getPresenter();
        if (presenter2 != null) {
            presenter2.loadRecords();
        }
        RedeemPresenter presenter3 = getPresenter();
        if (presenter3 != null) {
            presenter3.submit();
        }
        RedeemViewModel.Companion.getInstance().fetchGoods();
        // The earn-more link is made visible only when gender2 is 1; this method never hides it.
        if (UserInfo.Companion.getInstance().getGender2() == 1) {
            TextView textView = (TextView) _$_findCachedViewById(R.id.tv_earn_more);
            textView.setVisibility(View.VISIBLE);
        }
        // The network check runs after the requests have been started, so they are still issued
        // while offline and the error view is shown alongside them.
        if (!NetworkUtils.INSTANCE.isNetworkAvailable(this)) {
            showNetworkError();
        }
    }

    @Override
    public void initListener() {
        // Only back, how, record and earn-more are wired here. tv_exchange gets its listener in
        // showRedeemResult, so redeeming stays inactive until balance data has arrived.
        super.initListener();
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.iv_how)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.iv_record)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tv_earn_more)).setOnClickListener(this);
    }

    @Override
    public void initView(Bundle bundle) {
        // Creates the presenter and attaches this view before the list callbacks below are
        // registered; every later getPresenter use is null-checked.
        this.presenter = createPresenter();
        BasePresenter2 basePresenter = this.presenter;
        if (basePresenter != null) {
            basePresenter.attachView(this);
        }
        // Tapping a history row passes that record's id to presenter.openRecord.
        this.historyAdapter.setClickListener(new HistoryAdapter.OnRedeemClickListener() {
            @Override
            public void onRecordClick(int recordId) {
                RedeemPresenter presenter = BalanceActivity.this.getPresenter();
                if (presenter != null) {
                    presenter.openRecord(BalanceActivity.this, recordId);
                }
            }
        });
        ((XRecyclerView) _$_findCachedViewById(R.id.rv_history)).setAdapter(this.historyAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        XRecyclerView historyList = (XRecyclerView) _$_findCachedViewById(R.id.rv_history);
        historyList.setLayoutManager(linearLayoutManager);
        ((XRecyclerView) _$_findCachedViewById(R.id.rv_history)).setFootView(new HistoryFoots(this), true);
        ((XRecyclerView) _$_findCachedViewById(R.id.rv_history)).setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                RedeemPresenter presenter = BalanceActivity.this.getPresenter();
                if (presenter != null) {
                    presenter.onCreateRedeem();
                }
            }

            @Override
            public void onRefresh() {
            }
        });
        // Draws the tip from the user info available now; updateUserInfo redraws it later.
        refreshRealAuthTips();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Dispatches by comparing the clicked view with each cached control. Every path, ignored
        // clicks included, ends with the analytics click report.
        RedeemPresenter presenter;
        // Ignore repeated clicks within one second
        if (Math.abs(System.currentTimeMillis() - this.lastClickTime) < 1000) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The timestamp is updated before dispatch, so a second tap within one second is ignored
        // even while a redeem call is still running.
        this.lastClickTime = System.currentTimeMillis();
        if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(R.id.tv_exchange))) {
            // Reads the last-redeem timestamp from the local database. Only the first row is used,
            // and its value must be a decimal number of milliseconds or parseLong throws.
            List<UserRelated> findByKey = UsersDatabase.Companion.getInstance().otherUserInfoDao().findByKey("keyRedeemLastDay");
            // Points may be redeemed only once per calendar day
            boolean redeemedToday = false;
            if (!findByKey.isEmpty()) {
                Date date = new Date(Long.parseLong(findByKey.get(0).value));
                // Uses server time rather than the device clock, but both dates are split into
                // year, month and day in the device's default time zone by the Date getters.
                // Example: a stored 23:30 and a server time of 00:10 on the next local day differ
                // in date, so redeeming is allowed.
                Date date2 = new Date(ServerTimeSync.Companion.getInstance().currentServerTime());
                redeemedToday = date.getYear() == date2.getYear() && date.getMonth() == date2.getMonth() && date.getDate() == date2.getDate();
            }
            if (redeemedToday) {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this, "Each account is allowed to redeem points only once a day!", 0).show();
            } else {
                RedeemPresenter presenter2 = getPresenter();
                if (presenter2 != null) {
                    // Sends the raw points string from the last showRedeemResult; the button has
                    // no listener before that call sets the value.
                    presenter2.redeem(this, this.integralValue);
                }
            }
        } else if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(R.id.iv_back))) {
            finish();
        } else if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(R.id.iv_record))) {
            RedeemPresenter presenter3 = getPresenter();
            if (presenter3 != null) {
                presenter3.openRules(this);
            }
        } else if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(R.id.tv_earn_more))) {
            RedeemPresenter presenter4 = getPresenter();
            if (presenter4 != null) {
                presenter4.openBankAccount(this);
            }
        } else if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(R.id.iv_how)) && (presenter = getPresenter()) != null) {
            presenter.openPayPal(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * When the activity receives a new intent, it reloads the wallet and then the records, and
     * resets the history list between the two calls.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RedeemPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.refresh();
        }
        ((XRecyclerView) _$_findCachedViewById(R.id.rv_history)).reset();
        RedeemPresenter presenter2 = getPresenter();
        if (presenter2 != null) {
            presenter2.loadRecords();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void upDataRedeemGoods(RedeemGoodsEvent redeemGoodsEvent) {
        // The event's content is ignored; the existing adapter items are only re-bound.
        this.historyAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateUserInfo(UserInfoEvent userInfoEvent) {
        // Re-evaluates the authentication tip, so a changed auth state switches its target screen
        // or hides it.
        refreshRealAuthTips();
    }

    @Override
    public boolean userEventBus() {
        return true;
    }

    @Override
    public RedeemPresenter createPresenter() {
        // The activity's presenter type is RedeemPresenter, but BalanceModel reports its results
        // to this concrete BalancePresenter.
        return new BalancePresenter();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void showRedeemResult(String points, String amount, float todayPoints, float totalPoints) {
        // points and amount must parse as floats, or parseFloat throws. Formatting uses the default
        // locale, so the decimal separator can be a comma.
        this.integralValue = points;
        // Example: points "123.456" is shown as 123.46.
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_integral);
        textView.setText(String.format("%.2f", Float.valueOf(Float.parseFloat(points))));
        ((TextView) _$_findCachedViewById(R.id.tv_exchange)).setBackgroundResource(com.nearby.chat.social.online.R.drawable.bg_box_exchange);
        ((TextView) _$_findCachedViewById(R.id.tv_exchange)).setOnClickListener(this);
        TextView amountView = (TextView) _$_findCachedViewById(R.id.tv_amount);
        // The amount comes as given rather than being derived from points: "12" shows as
        // "≈$12.00".
        amountView.setText("≈$" + String.format("%.2f", Float.valueOf(Float.parseFloat(amount))));
        TextView todayPointsView = (TextView) _$_findCachedViewById(R.id.tv_today_integral);
        todayPointsView.setText(String.format("%.2f", Float.valueOf(todayPoints)) + " points ");
        TextView todayAmountView = (TextView) _$_findCachedViewById(R.id.tv_today_integral_price);
        // Today's dollar estimate is points divided by 10, with the sign printed before the dollar
        // sign: 25 gives "≈ $2.50" and -25 gives "≈ -$2.50".
        todayAmountView.setText("≈ " + (todayPoints < ((float) 0) ? "-" : "") + '$' + String.format("%.2f", Float.valueOf(Math.abs(todayPoints) / 10.0f)));
        TextView totalPointsView = (TextView) _$_findCachedViewById(R.id.tv_total_integral);
        totalPointsView.setText(String.format("%.2f", Float.valueOf(totalPoints)) + " points ");
        TextView totalAmountView = (TextView) _$_findCachedViewById(R.id.tv_total_integral_price);
        // The total uses the same division by 10 with no separate sign handling: 150 gives "≈
        // $15.00".
        totalAmountView.setText("≈ $" + String.format("%.2f", Float.valueOf(totalPoints / 10.0f)));
    }

    @Override
    public void showRecords(List<RedeemRecordItem> list, boolean z) {
        // The history title is shown once any records arrive and is never hidden again here.
        if (!list.isEmpty()) {
            TextView textView = (TextView) _$_findCachedViewById(R.id.tv_history_title);
            textView.setVisibility(View.VISIBLE);
        }
        // The adapter receives the list exactly as passed and is then fully re-bound.
        this.historyAdapter.setItems(list);
        this.historyAdapter.notifyDataSetChanged();
        // z means more pages exist. When it is false, the list footer switches to "no more";
        // otherwise the list may load the next page again.
        if (!z) {
            ((XRecyclerView) _$_findCachedViewById(R.id.rv_history)).showNoMore();
        } else {
            ((XRecyclerView) _$_findCachedViewById(R.id.rv_history)).loadMoreComplete();
        }
    }

    @Override
    public void showBalance(float f) {
        // Each call builds and shows a new NewPointsDialog for the given value.
        new NewPointsDialog(this, f).show();
    }
}
