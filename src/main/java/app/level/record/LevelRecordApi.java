/*
 * Single server call for level records that takes a nullable Integer and an int and returns an
 * Observable of a BaseResponse.
 */
package app.level.record;

import com.tech.chat.bean.UserLevelRecordResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;
import io.reactivex.Observable;

public interface LevelRecordApi extends Presenter {
    Observable<BaseResponse<UserLevelRecordResponse>> loadLevelRecords(Integer num, int i);
}
