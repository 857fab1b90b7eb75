package app.reward;

import com.tech.chat.bean.AddAssestResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;
import v0.b.k;

/**
 * Declares the claim request, returning a BaseResponse of AddAssestResponse.
 */
public interface ClaimRewardModel extends Presenter {
    k<BaseResponse<AddAssestResponse>> requestClaim();
}
