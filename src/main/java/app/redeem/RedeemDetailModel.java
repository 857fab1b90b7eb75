/*
 * Source of redeem details: a RedeemDetailRequest and an int go in, and an Observable of
 * RedeemDetailResponse in a BaseResponse comes out.
 */
package app.redeem;

import com.tech.chat.bean.RedeemDetailRequest;
import com.tech.chat.bean.RedeemDetailResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;

import io.reactivex.Observable;

public interface RedeemDetailModel extends Presenter {
    Observable<BaseResponse<RedeemDetailResponse>> getRedeemDetail(RedeemDetailRequest redeemDetailRequest, int i);
}
