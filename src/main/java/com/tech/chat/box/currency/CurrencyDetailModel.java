/*
 * Fetches one page of currency details from the server through ChatApi. The API service is created
 * on first use by a lazy delegate that calls ApiHolder.
 */
package com.tech.chat.box.currency;

import com.tech.chat.bean.CurrencyDetail;
import com.tech.chat.bean.CurrencyDetailsRequest;
import com.tech.chat.bean.Page;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.api.ChatApi;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CurrencyDetailModel extends BaseModel implements app.redeem.CurrencyDetailModel {

    /**
     * The service is built on the first getValue and then reused by every later call on this
     * model.
     */
    public final Lazy apiDelegate = LazyKt.lazy(ApiHolder.INSTANCE);


    @Override
    public Observable<BaseResponse<Page<CurrencyDetail>>> getCurrencyDetails(CurrencyDetailsRequest currencyDetailsRequest, int userId) {
        return ((ChatApi) apiDelegate.getValue()).getCurrencyDetails(currencyDetailsRequest, userId);
    }

}
