/*
 * Presenter contract that builds an observable recommend request for a page, reads the users held
 * for a page, and shows or appends user lists.
 */
package recommend.contract;

import app.login.Presenter;

import com.tech.chat.bean.RecommendRequest;
import com.tech.chat.bean.UserShowInfo;
import com.tech.mvpframework.network.entity.BaseResponse;

import java.util.List;

import io.reactivex.Observable;

public interface RecommendPresenter2 extends Presenter {
    Observable<BaseResponse<List<UserShowInfo>>> requestRecommend(RecommendRequest recommendRequest, int page);

    void showUsers(List<UserShowInfo> list);

    List<UserShowInfo> getUsers(int page);

    void appendUsers(List<UserShowInfo> list);
}
