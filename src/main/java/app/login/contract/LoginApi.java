/*
 * Presenter contract whose login call emits the server's wrapped LoginResponse as an RxJava
 * Observable.
 */
package app.login.contract;

import com.tech.chat.bean.LoginResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;
import io.reactivex.Observable;

public interface LoginApi extends Presenter {
    Observable<BaseResponse<LoginResponse>> login();
}
