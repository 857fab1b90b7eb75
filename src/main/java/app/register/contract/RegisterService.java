/*
 * Contract for registration work: registering with a request and a string, validating an invite
 * code with an int, and setting the current step. The two network calls return Observables of
 * wrapped responses.
 */
package app.register.contract;

import app.login.Presenter;
import com.tech.chat.bean.LoginResponse;
import com.tech.chat.bean.RegisterRequest;
import com.tech.chat.bean.ValidateInviteCodeRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import io.reactivex.Observable;

import kotlin.Unit;

public interface RegisterService extends Presenter {
    Observable<BaseResponse<LoginResponse>> register(RegisterRequest registerRequest, String str);

    void setStep(int i);

    Observable<BaseResponse<Unit>> validateInviteCode(ValidateInviteCodeRequest validateInviteCodeRequest, int i);
}
