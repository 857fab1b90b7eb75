/*
 * Backs the balance screen's presenter with network calls and with small values cached in the
 * local user database. The ChatApi service and the DAO are created lazily on first use through
 * ApiProvider and DatabaseProvider. refreshView fetches the wallet and showStatus fetches one page
 * of redeem records. Both send the user id read from the USER_ID preference and report results
 * only to the BalancePresenter passed to the constructor. The rate and total accessors read and
 * write single key/value rows and return 0 when no row exists.
 */
package com.tech.chat.box.balance;

import com.tech.chat.bean.InviteDetailResponse;
import com.tech.chat.bean.Page;
import com.tech.chat.bean.RedeemRecordRequest;
import com.tech.chat.bean.Wallet;
import com.tech.chat.bean.WalletResponse;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.capture.LogFile;
import app.capture.Preference;
import app.chat.api.ChatApi;
import app.chat.db.UserRelated;
import app.chat.db.UserRelatedDao;
import app.chat.listener.ChatUtilsKt;
import app.redeem.InviteDetailModel;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

public final class BalanceModel extends BaseModel implements InviteDetailModel {
    /**
     * Holds the KProperty for userId that Preference.getValue takes as its delegated-property
     * argument.
     */
    public static final KProperty[] delegatedProperties;
    public final Lazy apiServiceDelegate;
    public final Lazy cacheDaoDelegate;
    public final BalancePresenter presenter;
    /**
     * Stored user id; it reads as 0 when the preference is missing.
     */
    public final Preference userIdPref;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BalanceModel.class), "userId", "getUserId()I");
        Reflection.property1(userIdProperty);
        properties[0] = userIdProperty;
        delegatedProperties = properties;
    }

    /**
     * Keeps the presenter so callbacks can reach it. No network or database work happens here,
     * because both delegates are lazy.
     */
    public BalanceModel(BalancePresenter balancePresenter) {
        this.presenter = balancePresenter;
        this.userIdPref = new Preference<>("USER_ID", 0);
        this.apiServiceDelegate = LazyKt.lazy(ApiProvider.INSTANCE);
        this.cacheDaoDelegate = LazyKt.lazy(DatabaseProvider.INSTANCE);
    }

    public final ChatApi getApi() {
        return (ChatApi) this.apiServiceDelegate.getValue();
    }

    public final UserRelatedDao getCacheDao() {
        return (UserRelatedDao) this.cacheDaoDelegate.getValue();
    }

    public final BalancePresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public Observable<BaseResponse<InviteDetailResponse>> getInviteDetail(BaseRequest baseRequest, int i) {
        return getApi().getInviteDetail(baseRequest, i);
    }

    @Override
    public float getRate() {
        // Only the first row for the key counts, and its value must parse as a float or
        // NumberFormatException is thrown.
        List<UserRelated> findByKey = getCacheDao().findByKey("keyLastUserInvitePoint");
        if (true ^ findByKey.isEmpty()) {
            return Float.parseFloat(findByKey.get(0).value);
        }
        return 0.0f;
    }

    @Override
    public void setRate(float f) {
        // Stores the value as text, for example 1.5f as "1.5", which getRate parses back.
        getCacheDao().insert(new UserRelated("keyLastUserInvitePoint", String.valueOf(f)));
    }

    @Override
    public long getTotal() {
        // Same lookup as getRate but under its own key; the value must parse as a long.
        List<UserRelated> findByKey = getCacheDao().findByKey("keyLastUserRequestInviteTime");
        if (true ^ findByKey.isEmpty()) {
            return Long.parseLong(findByKey.get(0).value);
        }
        return 0L;
    }

    @Override
    public void setTotal(long j) {
        getCacheDao().insert(new UserRelated("keyLastUserRequestInviteTime", String.valueOf(j)));
    }

    @Override
    public void showStatus(int i) {
        // Requests page i of redeem records, 30 per page, for the stored user id.
        LogFile.Companion.v("xx", "拉取用户提现记录，当前第" + i + "页");
        final class RecordsCallback extends Lambda implements Function1 {
            public RecordsCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                Page page = (Page) o;
                // A null page produces no appendRecords call at all, so the presenter hears
                // nothing about this request.
                if (page != null) {
                    LogFile.Companion.v("xx", "拉取用户提现记录成功" + page.getContent().size());
                    // hasNext is passed through unchanged, so the presenter learns whether another
                    // page exists.
                    BalanceModel.this.getPresenter().appendRecords(page.getContent(), page.getHasNext());
                }
                return Unit.INSTANCE;
            }
        }
        final class RecordsFailCallback extends Lambda implements Function2 {
            public RecordsFailCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object code, Object msg) {
                // Page i did not arrive: the presenter steps back to the page before it, and the
                // list gets the records it has, so that the next load-more asks for page i again.
                BalanceModel.this.getPresenter().pageIndex = i - 1;
                BalanceModel.this.getPresenter().appendRecords(new ArrayList<>(), true);
                return Unit.INSTANCE;
            }
        }
        ChatUtilsKt.subscribeBaseResponseWithDefaults$default(getApi().getRedeemRecords(new RedeemRecordRequest(i, 30), ((Number) this.userIdPref.getValue(delegatedProperties[0])).intValue()), this, null, false, new RecordsCallback(), new RecordsFailCallback(), 0);
    }

    @Override
    public void refreshView() {
        LogFile.Companion.v("xx", "获得钱包信息");
        final class WalletCallback extends Lambda implements Function1 {
            public WalletCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                // Takes the balance and the charge from the wallet entry whose code is "integral".
                // If several entries match, the last one wins; with none, "0" and 0 are sent.
                WalletResponse response = (WalletResponse) o;
                Float emptyBalance = 0.0f;
                ArrayList<Wallet> wallets;
                if (response != null) {
                    wallets = response.getWallet();
                } else {
                    wallets = null;
                }
                // Example: an integral balance of 120.5 is sent as "120.5"; the withdrawable
                // balance goes through String.valueOf the same way, so 12 becomes "12.0".
                String integral = "0";
                float defaultTodayIntegral = 0.0f;
                float charge;
                if (wallets != null) {
                    charge = 0.0f;
                    for (Wallet wallet : wallets) {
                        if (Intrinsics.areEqual(wallet.getCode(), "diamond")) {
                            String.valueOf(wallet.getBalance());
                        }
                        if (Intrinsics.areEqual(wallet.getCode(), "integral")) {
                            integral = String.valueOf(wallet.getBalance());
                            charge = wallet.getCharge();
                        }
                    }
                } else {
                    charge = 0.0f;
                }
                // When the response is null, the withdrawable value is passed as 0.0 and today's
                // points as 0.
                BalanceModel.this.getPresenter().showRedeemSuccess(integral,
                        String.valueOf(response != null ? Float.valueOf(response.getWithdrawable_balance()) : emptyBalance),
                        response != null ? response.getToday_integral() : defaultTodayIntegral, charge);
                return Unit.INSTANCE;
            }
        }
        // Passes null where showStatus passes its failure callback, so a failed wallet request
        // does not call showRedeemSuccess from this class.
        ChatUtilsKt.subscribeBaseResponseWithDefaults$default(getApi().getWallet(new BaseRequest(), ((Number) this.userIdPref.getValue(delegatedProperties[0])).intValue()), this, null, false, new WalletCallback(), null, 16);
    }
}
