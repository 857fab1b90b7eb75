/*
 * A presenter for the balance screen that pages through redeem records, refreshes the
 * invite-points total at most once per calendar day, and opens related screens. loadRecords and
 * onCreateRedeem move pageIndex and ask the model for that page, and appendRecords adds each page
 * to the shared records list before it hands the whole list to the view. submit compares the
 * timestamp kept in the model's total with today's date, and on a new day it requests invite
 * details for the stored user id. The callback then passes the earned-points total to
 * updatePoints, which stores it as the model's rate and shows any increase, and it stamps the
 * current time back into the model's total.
 */
package com.tech.chat.box.balance;

import android.content.Context;
import android.content.Intent;

import app.capture.LogFile;
import app.capture.Preference;
import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;
import app.redeem.InviteDetailModel;
import app.redeem.RedeemPresenter;
import app.redeem.RedeemView;
import app.util.ext.CommonExtensionsKt;

import com.tech.chat.bean.InviteDetailResponse;
import com.tech.chat.bean.RedeemRecordItem;
import com.tech.chat.box.currency.CurrencyDetailActivity;
import com.tech.chat.box.redeem.RedeemActivity;
import com.tech.chat.box.redeem.RedeemQAActivity;
import com.tech.chat.box.redeem.RedeemResultActivity;
import com.tech.chat.widget.WebViewActivity;
import com.tech.mvpframework.base.BasePresenter;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class BalancePresenter extends BasePresenter<RedeemView, InviteDetailModel> implements RedeemPresenter {

    /**
     * The reflected userId property at index 0 is the key that submit passes when it reads
     * userIdDelegate.
     */
    public static final KProperty[] delegatedProperties;

    // Property metadata for the userId delegate
    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl userIdProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BalancePresenter.class), "userId", "getUserId()I");
        Reflection.mutableProperty1(userIdProperty);
        properties[0] = userIdProperty;
        delegatedProperties = properties;
    }

    /**
     * The preference is keyed "USER_ID" with default 0, so submit sends 0 when no id has been
     * stored.
     */
    public final Preference userIdDelegate = new Preference("USER_ID", 0);
    /**
     * This index is 1-based: loadRecords resets it to 1 and onCreateRedeem increments it.
     */
    public int pageIndex = 1;

    /**
     * This list accumulates every page. Only loadRecords empties it, and appendRecords only adds
     * to it.
     */
    public ArrayList<RedeemRecordItem> records = new ArrayList<>();

    @Override
    public InviteDetailModel createModel() {
        return new BalanceModel(this);
    }

    @Override
    public void refresh() {
        InviteDetailModel model = getModel();
        if (model != null) {
            model.refreshView();
        }
    }

    @Override
    public void loadRecords() {
        // The index is reset and the list cleared before the model is asked, so page 1 is
        // requested and is not appended after stale rows.
        this.pageIndex = 1;
        this.records.clear();

        InviteDetailModel model = getModel();
        if (model != null) {
            model.showStatus(this.pageIndex);
        }
    }

    @Override
    public void redeem(Context c, String point) {
        RedeemActivity.Companion.start(c, point);
    }

    @Override
    public void openRecord(Context c, int id) {
        // Logs the record id under tag "xx" before the result screen opens.
        ChatUtils.sendKeyValue("查看单条记录，对应的id:", id, LogFile.Companion, "xx");
        // mask 4 leaves the third argument at its default value
        RedeemResultActivity.Companion.start$default(RedeemResultActivity.Companion, c, id, false, 4);
    }

    @Override
    public void openRules(Context c) {
        c.startActivity(new Intent(c, CurrencyDetailActivity.class));
    }

    @Override
    public void submit() {
        InviteDetailModel model = getModel();

        // The model's total holds the time in millis of the last fetch, set in
        // InviteDetailCallback. It is 0 with no model, which always counts as a new day, but
        // model2 is then null too, so nothing is fetched.
        long last = model != null ? model.getTotal() : 0L;
        Calendar curCalendar = Calendar.getInstance();
        Calendar saveCalendar = Calendar.getInstance();
        saveCalendar.setTimeInMillis(last);
        // Both the day of the year and the year are compared, so a save on day 40 checked on day
        // 40 of the next year counts as a new day.
        int curDay = curCalendar.get(Calendar.DAY_OF_YEAR);
        // For example, a saved day of 40 and a current day of 41 differ, so a fetch happens. Both
        // at day 40 in the same year returns early.
        int saveDay = saveCalendar.get(Calendar.DAY_OF_YEAR);
        // Only fetch the invite details again on a new day
        boolean needUpdate = curDay - saveDay != 0
                || curCalendar.get(Calendar.YEAR) != saveCalendar.get(Calendar.YEAR);

        if (!needUpdate) {
            return;
        }

        InviteDetailModel model2 = getModel();

        if (model2 != null) {
            // The user id is read through the preference delegate and cast via Number to an int.
            Observable<BaseResponse<InviteDetailResponse>> observable = model2.getInviteDetail(new BaseRequest(),
                    ((Number) this.userIdDelegate.getValue(delegatedProperties[0])).intValue());

            if (observable != null) {
                ChatUtilsKt.subscribeBaseResponseWithDefaults(
                    observable,
                    getModel(),
                    getView(),
                    true,
                    new InviteDetailCallback(),
                    null, 16);
            }
        }
    }

    @Override
    public void openBankAccount(Context context) {
        WebViewActivity.Companion.start(context,
                "http://www.site.example/welcome/index.html",
                "Dating Strategy"
        );
    }

    @Override
    public void openPayPal(Context context) {
        Intent intent = new Intent(context, RedeemQAActivity.class);
        context.startActivity(intent);
    }

    /**
     * The result goes to the view only when one is attached; otherwise nothing happens.
     */
    public void showRedeemSuccess(
            String integral,
            String meney,
            float accumulated,
            float balance) {
        RedeemView view = getView();
        if (view != null) {
            view.showRedeemResult(integral, meney, accumulated, balance);
        }
    }

    @Override
    public void onCreateRedeem() {
        // Moves to the next page before asking the model for it. Existing records are kept, and
        // the new page is appended to them; a page that fails sets the index back (BalanceModel).
        pageIndex++;

        InviteDetailModel model = getModel();

        if (model != null) {
            model.showStatus(pageIndex);
        }
    }

    /**
     * The new page d is added to the existing records, and the full list is what the view
     * receives, with clear passed through unchanged.
     */
    public void appendRecords(List<RedeemRecordItem> d, boolean clear) {
        records.addAll(d);
        RedeemView view = getView();
        if (view != null) {
            view.showRecords(records, clear);
        }
    }

    /**
     * The model's rate holds the last known earned-points total and is overwritten with the new
     * total even when that total is lower.
     */
    public static final void updatePoints(BalancePresenter presenter, float total) {
        InviteDetailModel model = presenter.getModel();

        float rate = model != null ? model.getRate() : 0f;

        InviteDetailModel model2 = presenter.getModel();

        if (model2 != null) {
            model2.setRate(total);
        }

        // For example, an old rate of 10 and a new total of 15 give more = 5, so showBalance(5)
        // runs. A total of 8 gives -2, and nothing is shown. With rate 0 the whole total counts as
        // new.
        float more = total - rate;
        CommonExtensionsKt.logDebugWithTag(presenter, "xx", "新的总积分：" + total + "，原来总积分：" + rate + "，新增的积分:" + more);

        if (more > 0) {
            RedeemView view = presenter.getView();
            if (view != null) {
                view.showBalance(more);
            }
        }
    }

    /**
     * The callback receives the invite-detail response, and a null response is treated as 0 earned
     * points.
     */
    public final class InviteDetailCallback extends kotlin.jvm.internal.Lambda implements Function1 {
        @Override
        public Object invoke(Object obj) {
            InviteDetailResponse response = (InviteDetailResponse) obj;
            float total = response != null ? response.getTotalEarnPoints() : 0f;
            updatePoints(BalancePresenter.this, total);
            InviteDetailModel model = BalancePresenter.this.getModel();

            if (model != null) {
                // The timestamp is written after the points are handled, and it is the value that
                // submit compares on later calls.
                model.setTotal(System.currentTimeMillis());
            }

            return Unit.INSTANCE;
        }

        public InviteDetailCallback() {
            super(1);
        }
    }
}
