package app.moment.notify.contract;

import android.content.Context;

import com.tech.chat.bean.Comment;
import com.tech.chat.bean.Moment;
import com.tech.chat.bean.UserPreviewInfo;

import app.login.BasePresenter2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The moment notification presenter as its screen, list and adapter call it.
 */
public interface MomentView extends BasePresenter2<NotifyView> {
    /** Loads the first page. */
    void showLoading();

    /** Loads the next page, or settles the footer at the end of the list. */
    void showEmpty();

    /** Refreshes the unread badge and loads the first page. */
    void dismissDialog();

    /** Opens the moment detail of a notification. */
    void sendComment(Context c, Moment moment, long notifyId, boolean openComment, Comment comment);

    void loadUserPreview(int userId, Function1<? super UserPreviewInfo, Unit> callBack);
}
