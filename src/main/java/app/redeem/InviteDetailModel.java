/*
 * Invite-detail contract that fetches an InviteDetailResponse as an Observable. It also holds a
 * float rate and a long total through getters and setters, and adds refreshView and showStatus
 * calls.
 */
package app.redeem;

import com.tech.chat.bean.InviteDetailResponse;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;

import io.reactivex.Observable;

public interface InviteDetailModel extends Presenter {
    Observable<BaseResponse<InviteDetailResponse>> getInviteDetail(BaseRequest baseRequest, int i);

    float getRate();

    long getTotal();

    void refreshView();

    void setRate(float f);

    void setTotal(long j);

    void showStatus(int i);
}
