/*
 * Declares the blacklist network calls: a paged fetch of blocked users, and removal of one user by
 * id.
 */
package app.blacklist;

import com.tech.chat.bean.BlackUserResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;
import io.reactivex.Observable;

public interface BlackUserModel extends Presenter {
    Observable<BaseResponse<BlackUserResponse>> fetchBlackUsers(Integer page);

    Observable<BaseResponse<Object>> removeBlackUser(int userId);
}
