package app.visitors.contract;

import com.tech.chat.bean.UserPreviewInfo;

import app.login.BasePresenter2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** What the visitors screen and its adapter call on WhoSeeMePresenter. */
public interface VisitorPreviewView extends BasePresenter2<VisitorListView> {
    void loadMore();

    void showEmptyState();

    void showErrorState();

    void showPreview(int userId, Function1<? super UserPreviewInfo, Unit> callBack);
}
