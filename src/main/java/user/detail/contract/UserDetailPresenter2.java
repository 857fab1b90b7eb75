/*
 * Presenter contract for the user detail screen, tied to UserDetailView through BasePresenter2;
 * fetchPreview hands its result to the passed callback rather than returning it.
 */
package user.detail.contract;

import app.login.BasePresenter2;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.bean.UserShowInfo;
import com.tech.mvpframework.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface UserDetailPresenter2 extends BasePresenter2<UserDetailView> {
    void fetchPreview(int macUserId, Function1<? super UserPreviewInfo, Unit> listener);

    void loadMoments(int type);

    void setFollowState(int macUserId, boolean followState);

    void showUserDetail(BaseActivity activity, UserShowInfo showData, int params);

    /**
     * SubmitRemarkAction calls this with the shown user's id, the report type, the remark text and
     * category 1.
     */
    void submitReport(int userId, int type, String value, int category);
}
