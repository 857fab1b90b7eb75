package app.level.avatar;

import com.tech.chat.bean.UserLevelInfoResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;
import io.reactivex.Observable;

/**
 * Both calls return Observable of BaseResponse; the Void payload of usePendant carries no data.
 */
public interface AvatarApi extends Presenter {
    Observable<BaseResponse<Void>> usePendant(String pendant);

    Observable<BaseResponse<UserLevelInfoResponse>> getUserLevelInfo();
}
