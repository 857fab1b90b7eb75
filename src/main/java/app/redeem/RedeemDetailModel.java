package app.redeem;

import com.tech.chat.bean.RedeemDetailRequest;
import com.tech.chat.bean.RedeemDetailResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;

import v0.b.k;

/**
 * Fetches redeem details for a request and an int argument.
 */
public interface RedeemDetailModel extends Presenter {
    k<BaseResponse<RedeemDetailResponse>> getRedeemDetail(RedeemDetailRequest redeemDetailRequest, int i);
}
