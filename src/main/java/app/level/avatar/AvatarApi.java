package app.level.avatar;

import com.tech.chat.bean.UserLevelInfoResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;
import v0.b.k;

/**
 * Both calls return k of BaseResponse; the Void payload of usePendant carries no data.
 */
public interface AvatarApi extends Presenter {
    k<BaseResponse<Void>> usePendant(String pendant);

    k<BaseResponse<UserLevelInfoResponse>> getUserLevelInfo();
}
