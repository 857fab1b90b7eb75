/*
 * Presenter contract with one call that submits an authentication request with an integer status
 * and returns an observable wrapped server response.
 */
package app.auth.contract;

import com.tech.chat.bean.AuthenticationRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;

import io.reactivex.Observable;

public interface AuthenticationService extends Presenter {
    Observable<BaseResponse<Object>> requestAuthentication(AuthenticationRequest request, int status);
}
