package app.blacklist;

import com.tech.chat.bean.BlackUserResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;
import v0.b.k;

public interface BlackUserModel extends Presenter {
    /**
     * page is a boxed Integer, unlike the int id below.
     */
    k<BaseResponse<BlackUserResponse>> fetchBlackUsers(Integer page);

    /**
     * Identifies the user by id only, not by list position.
     */
    k<BaseResponse<Object>> removeBlackUser(int userId);
}
