/*
 * Each method turns one request into an Observable of the server's BaseResponse wrapper, with the
 * authorization passed as an int beside the request body.
 */
package app.core.chat.invite.contract;

import com.tech.chat.bean.CurrencyDetail;
import com.tech.chat.bean.CurrencyDetailsRequest;
import com.tech.chat.bean.InviteDetailResponse;
import com.tech.chat.bean.Page;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;

import io.reactivex.Observable;

/** Network side of the invite screen: the invite summary and the paged earnings list. */
public interface InviteModelContract extends Presenter {
    Observable<BaseResponse<InviteDetailResponse>> getInviteDetail(BaseRequest baseRequest, int authorization);

    /**
     * The earnings come back wrapped in Page, one page per call.
     */
    Observable<BaseResponse<Page<CurrencyDetail>>> getCurrencyDetails(CurrencyDetailsRequest currencyDetailsRequest, int authorization);
}
