/*
 * Turns a bank redemption into a deduct-assets network call. Each text argument is checked for
 * null, the bank fields are packed into a RedeemGoods inside a DeductAssetsRequest, and the
 * request is sent through the lazily created ChatApi with the current user's id. The returned
 * Observable is not subscribed here; the caller subscribes to it, as BankAccountPresenter does.
 */
package com.tech.chat.box.bank;

import com.tech.chat.bean.DeductAssetsRequest;
import com.tech.chat.bean.DeductAssetsResponse;
import com.tech.chat.bean.RedeemGoods;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.api.ChatApi;
import app.deduct.DeductAssetsModel;
import app.wallet.UserInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

public final class BankAccountModel extends BaseModel implements DeductAssetsModel {

    /**
     * Built from ApiServiceProvider on the first getValue call, then reused for every later
     * request from this model.
     */
    public final Lazy apiService = LazyKt.lazy(ApiServiceProvider.INSTANCE);

    @Override
    public Observable<BaseResponse<DeductAssetsResponse>> deductAssets(String goodsId, String bankCode, String bankName, String cardNumber, String accountName, String country) {
        if (goodsId == null) {
            Intrinsics.checkParameterIsNotNull(goodsId, "goodsId");
            throw null;
        }
        if (bankCode == null) {
            Intrinsics.checkParameterIsNotNull(bankCode, "bank_code");
            throw null;
        }
        if (bankName == null) {
            Intrinsics.checkParameterIsNotNull(bankName, "bank_name");
            throw null;
        }
        if (cardNumber == null) {
            Intrinsics.checkParameterIsNotNull(cardNumber, "card_number");
            throw null;
        }
        if (accountName == null) {
            Intrinsics.checkParameterIsNotNull(accountName, "account_name");
            throw null;
        }
        // The country check has its test the other way round: a non-null country goes straight to
        // the request, and a null one falls through to the throwing check below.
        if (country != null) {
            return ((ChatApi) this.apiService.getValue()).deductAssets(new DeductAssetsRequest(
                    7, null, null, null, new RedeemGoods(goodsId, "", 1, bankCode, bankName, cardNumber, accountName, country),
                    null, null, null, null), UserInfo.Companion.getInstance().getUserId());
        }
        Intrinsics.checkParameterIsNotNull(country, "country");
        throw null;
    }
}
