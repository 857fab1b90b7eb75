package app.moment.notify.contract;

import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;
import io.reactivex.Observable;

/**
 * The moment notification model: pages of notifications, the unread badge, a user's preview.
 */
public interface UserPreviewModel extends Presenter {
    void updateFollow(long cursor, boolean isPullDown, int seq);

    void refreshBadge(int seq);

    Observable<BaseResponse<UserPreviewInfo>> getUserPreview(int targetUserId);
}
