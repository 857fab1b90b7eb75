package app.visitors.contract;

import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;

import io.reactivex.Observable;

/** Network side of the visitors screen: a page of access records and a visitor's preview. */
public interface VisitorsPresenter extends Presenter {
    void sendLike(long cursor, boolean refresh, int taskId);

    Observable<BaseResponse<UserPreviewInfo>> fetchPreview(int userId);
}
