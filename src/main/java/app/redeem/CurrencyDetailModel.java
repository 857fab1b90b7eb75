/*
 * Source of paged currency details: the request and an int go in, and an Observable of a Page of
 * CurrencyDetail in a BaseResponse comes out.
 */
package app.redeem;

import com.tech.chat.bean.CurrencyDetail;
import com.tech.chat.bean.CurrencyDetailsRequest;
import com.tech.chat.bean.Page;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;

import io.reactivex.Observable;

public interface CurrencyDetailModel extends Presenter {
    Observable<BaseResponse<Page<CurrencyDetail>>> getCurrencyDetails(CurrencyDetailsRequest currencyDetailsRequest, int i);
}
