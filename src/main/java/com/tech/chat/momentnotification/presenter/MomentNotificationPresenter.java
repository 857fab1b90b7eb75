/*
 * Loads the moment-notification list page by page through MomentNotificationModel and pushes
 * results to the NotifyView, keeping the whole accumulated list in notifies. Each request takes a
 * new requestSeq, and results reaching showNotifies are dropped unless their number is above
 * handledSeq, so a late answer cannot overwrite a fresher one. dismissDialog starts the first
 * load, showLoading a refresh from id 0, and showEmpty the next page from lastId. A zero lastId in
 * a result marks the end of the list. It also opens moment details and fetches user previews.
 */
package com.tech.chat.momentnotification.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.chat.helper.ChatUtils;
import com.tech.chat.bean.Comment;
import com.tech.chat.bean.Moment;
import com.tech.chat.bean.Notify;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.moment.ui.activity.MomentDetailActivity;
import com.tech.chat.momentnotification.model.MomentNotificationModel;
import com.tech.mvpframework.base.BasePresenter;

import app.moment.notify.contract.MomentView;
import app.moment.notify.contract.NotifyView;
import app.moment.notify.contract.UserPreviewModel;
import app.chat.listener.ChatUtilsKt;
import app.login.LoginView;
import app.capture.LogFile;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

public final class MomentNotificationPresenter extends BasePresenter<NotifyView, UserPreviewModel> implements MomentView {
    /**
     * Holds every notification received since the last refresh; the view is handed this same list
     * object.
     */
    public ArrayList<Notify> notifies = new ArrayList();
    /**
     * Cursor for the next page; 0 after a result means there is none.
     */
    public long lastId = 0L;
    public boolean noMoreData;
    /**
     * Last sequence number issued; refreshSeq keeps the one given to the badge refresh in
     * dismissDialog.
     */
    public int requestSeq;
    public int handledSeq;
    public int refreshSeq;


    public void showNotifies(boolean success, boolean refresh, int seq, long lastId, List<Notify> notify) {
        if (notify == null) {
            Intrinsics.checkParameterIsNotNull(null, "notify");
            throw null;
        }
        // Example: with handledSeq 3, a late reply carrying seq 2 is only logged and ignored.
        if (seq <= this.handledSeq) {
            LogFile.Companion logFile = LogFile.Companion;
            ChatUtils.sendBuilderValue(ChatUtils.newBuilderStringIntString("过期通知请求任务:", seq, " 当前任务:"), this.handledSeq, logFile, "moment_send");
        } else if (success) {
            ChatUtils.sendKeyValue("处理通知请求任务 ", seq, LogFile.Companion, "moment_send");
            // 下拉结果不属于最近一次刷新任务时,已处理序号直接推进到最新请求
            if (refresh && this.refreshSeq != seq) {
                this.handledSeq = this.requestSeq;
            } else {
                this.handledSeq = seq;
            }
            // 更新lastId
            this.lastId = lastId;
            // 下拉时清空通知列表
            if (refresh) {
                notifies.clear();
            }
            // 存储新增通知列表
            notifies.addAll(notify);
            NotifyView view = getView();
            if (view != null) {
                view.showNotifies(this.notifies);
            }
            // A refresh ends both the pull-down indicator and the load-more footer; a page load
            // ends only the footer.
            if (refresh) {
                NotifyView refreshView = getView();
                if (refreshView != null) {
                    refreshView.onLoadFinished();
                }

                NotifyView loadView = getView();
                if (loadView != null) {
                    loadView.showRefreshing();
                }
            } else {
                NotifyView loadView = getView();
                if (loadView != null) {
                    loadView.showRefreshing();
                }
            }
            // 没有更多数据
            noMoreData = lastId == 0L;
            NotifyView moreView = getView();
            if (moreView != null) {
                moreView.setHasMore(this.noMoreData);
            }
        } else {
            // On failure only the indicator of the matching kind is stopped, the list and lastId
            // stay as they were, and a network error is shown.
            if (refresh) {
                NotifyView refreshView = getView();
                if (refreshView != null) {
                    refreshView.onLoadFinished();
                }
            } else {
                NotifyView loadView = getView();
                if (loadView != null) {
                    loadView.showRefreshing();
                }
            }
            LoginView errorView = getView();
            if (errorView != null) {
                errorView.showNetworkError();
            }
        }

    }

    @Override
    public void showLoading() {
        UserPreviewModel model = getModel();
        if (model != null) {
            // The sequence only advances when a model exists, so no number is spent on a request
            // that is never sent.
            ++requestSeq;
            model.updateFollow(0L, true, requestSeq);
        }

    }

    @Override
    public void showEmpty() {
        // At the end of the list no request is sent; after one second on the main thread the
        // footer is closed and the no-more state is shown again.
        if (this.noMoreData) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    NotifyView view = MomentNotificationPresenter.this.getView();
                    if (view != null) {
                        view.showRefreshing();
                    }

                    NotifyView moreView = MomentNotificationPresenter.this.getView();
                    if (moreView != null) {
                        moreView.setHasMore(MomentNotificationPresenter.this.isNoMoreData());
                    }

                }
            }, 1000L);
        } else {
            UserPreviewModel model = getModel();
            if (model != null) {
                // The next page starts from the current cursor and is sent as a non-refresh.
                long fromId = this.lastId;
                ++this.requestSeq;
                model.updateFollow(fromId, false, this.requestSeq);
            }
        }

    }

    public final boolean isNoMoreData() {
        return noMoreData;
    }



    @Override
    public void dismissDialog() {
        // The first number goes to the badge refresh and is kept as refreshSeq; the list load
        // takes the next one, so the two never share a number.
        ++this.requestSeq;
        this.refreshSeq = this.requestSeq;
        UserPreviewModel model = this.getModel();
        if (model != null) {
            model.refreshBadge(this.refreshSeq);
        }

        UserPreviewModel listModel = this.getModel();
        if (listModel != null) {
            ++this.requestSeq;
            listModel.updateFollow(0L, true, this.requestSeq);
        }

    }

    @Override
    public UserPreviewModel createModel() {
        return new MomentNotificationModel(this);
    }

    @Override
    public void sendComment(Context c, Moment moment, long notifyId, boolean openComment, Comment comment) {
        // A null Context is rejected first; everything else goes unchanged to
        // MomentDetailActivity.
        if (c == null) {
            Intrinsics.checkParameterIsNotNull(null, "c");
            throw null;
        }
        // 跳转动态详情
        MomentDetailActivity.Companion.startWithDefaults(MomentDetailActivity.Companion, c, moment, notifyId, 2, openComment, null, comment, 32);
    }

    @Override
    public void loadUserPreview(int userId, Function1<? super UserPreviewInfo, Unit> callBack) {
        if (callBack == null) {
            Intrinsics.checkParameterIsNotNull(null, "callBack");
            throw null;
        }

        // 加载用户预览信息
        UserPreviewModel model = this.getModel();
        if (model != null) {
            // Success and error both end in the same callBack, with the preview on success and
            // null on error, so the caller must handle null; nothing is sent if the model or its
            // request is null.
            Observable request = model.getUserPreview(userId);
            if (request != null) {
                ChatUtilsKt.subscribeBaseResponse(request, this.getModel(), getView(), false, new UserPreviewCallback(callBack), new ErrorCallback(callBack));
            }
        }
    }

}
