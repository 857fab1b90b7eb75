/*
 * Presenter for a moment's detail screen, driving a CommentListView through the CommentApi model
 * from createModel. It loads comment pages, posts comments and replies, sends a delete request,
 * reloads a moment's detail, and in showSendResult shows an empty state after a delay. Every
 * network action follows one pattern: build a request bean, tag it with getRequestTag, and pass
 * the Observable plus a Function1 success and a Function2 failure callback to
 * ChatUtilsKt.subscribeBaseResponse. Comment posting and replying also record tracking events
 * around the request and refetch missions on success. All view updates re-read getView at callback
 * time, so a detached view is skipped.
 */
package com.tech.chat.moment.presenter;
import app.util.ext.CommonExtensionsKt;
import app.chat.helper.ChatUtils;

import com.tech.chat.bean.CommentListRequest;
import com.tech.chat.bean.CommentListResponse;
import com.tech.chat.bean.CommentResponse;
import com.tech.chat.bean.DeleteMomentRequest;
import com.tech.chat.bean.MomentCommentReplyRequest;
import com.tech.chat.bean.MomentCommentRequest;
import com.tech.chat.bean.MomentDetailRequest;
import com.tech.chat.bean.MomentResponse;
import com.tech.chat.moment.model.MomentDetailModel;

import app.moment.contract.CommentActionView;
import app.moment.contract.CommentApi;
import app.moment.contract.CommentListView;
import app.moment.contract.MomentItemView;
import app.track.BaseTrackData;
import app.wallet.UserInfo;
import app.wallet.MissionManager;
import app.chat.listener.ChatUtilsKt;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MomentDetailPresenter extends MomentBasePresenter<CommentListView, CommentApi> implements CommentActionView {
    /**
     * Ignores all four arguments: it shows loading at once, then after 1000 ms on the handler's
     * thread shows the empty state and hides loading. The view is looked up again inside the
     * Runnable because it may be gone by then.
     */
    @Override
    public void showSendResult(int statusCode, int code, String msg, int index) {
        CommentListView commentListView = getView();
        if (commentListView != null) {
            commentListView.showLoading();
        }
        getHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                CommentListView commentListView2 = MomentDetailPresenter.this.getView();
                if (commentListView2 != null) {
                    commentListView2.showEmpty();
                }
                CommentListView commentListView3 = MomentDetailPresenter.this.getView();
                if (commentListView3 != null) {
                    commentListView3.hideLoading();
                }
            }
        }, 1000);
    }

    @Override
    public void setCommentCount(long momentId, final Long cursor) {
        // A null cursor sends no request. After 1000 ms the view gets the empty list together with
        // the same null cursor.
        if (cursor == null) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    CommentListView commentListView = MomentDetailPresenter.this.getView();
                    if (commentListView != null) {
                        commentListView.showComments(EmptyList.INSTANCE, cursor);
                    }
                }
            }, 1000);
            return;
        }
        // With a non-null cursor but no model, nothing happens and the view receives no callback
        // at all.
        CommentApi commentApi = getModel();
        if (commentApi != null) {
            // Cursor -1 means the first page and is sent as null, any other value is passed on;
            // the page size is fixed at 20. Example: cursor -1 builds CommentListRequest(momentId,
            // null, 20), cursor 57 builds (momentId, 57, 20).
            Observable commentFlowable = commentApi.loadComments(new CommentListRequest(momentId, cursor.longValue() == -1 ? null : cursor, 20), getRequestTag());
            if (commentFlowable != null) {
                final class CommentsLoadSuccessCallback extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object result) {
                        CommentListResponse response = (CommentListResponse) result;
                        // A null response shows nothing; otherwise the view gets the comments and
                        // the server's cursor for the next page.
                        if (response != null) {
                            CommentListView commentListView = MomentDetailPresenter.this.getView();
                            if (commentListView != null) {
                                commentListView.showComments(response.getComments(), response.getCursor());
                            }
                        }
                        return Unit.INSTANCE;
                    }

                    public CommentsLoadSuccessCallback() {
                        super(1);
                    }
                }
                final class CommentsLoadFailureCallback extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object code, Object msg) {
                        ((Number) code).intValue();
                        // A null message throws; otherwise the code and text are ignored and the
                        // view only shows its generic load failure.
                        if ((String) msg == null) {
                            Intrinsics.checkParameterIsNotNull((Object) null, "<anonymous parameter 1>");
                            throw null;
                        }
                        CommentListView commentListView = MomentDetailPresenter.this.getView();
                        if (commentListView != null) {
                            commentListView.showLoadCommentsFailed();
                        }
                        return Unit.INSTANCE;
                    }

                    public CommentsLoadFailureCallback() {
                        super(2);
                    }
                }
                ChatUtilsKt.subscribeBaseResponse(commentFlowable, getModel(), getView(), false, new CommentsLoadSuccessCallback(), new CommentsLoadFailureCallback());
            }
        }
    }

    @Override
    public void sendComment(long momentId, String content, int index) {
        if (content == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "content");
            throw null;
        }
        // The loading event is recorded before the model check, so it is logged even when no
        // request goes out.
        BaseTrackData loadingTrackData = new BaseTrackData();
        loadingTrackData.operateCode = "f000_postdet_com_loading";
        loadingTrackData.statisticsObj = ChatUtils.formatWithSpec(UserInfo.Companion, loadingTrackData, index);
        CommonExtensionsKt.trackInsert104(loadingTrackData);
        CommentApi commentApi = getModel();
        if (commentApi != null) {
            // The request holds only momentId and content; index is used solely for the tracking
            // events.
            Observable commentSendFlowable = commentApi.postComment(new MomentCommentRequest(momentId, content), getRequestTag());
            if (commentSendFlowable != null) {
                final class CommentSuccessCallback extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object result) {
                        CommentResponse response = (CommentResponse) result;
                        // Missions are refetched after every successful comment, before the view
                        // is updated, even when the response is null.
                        MissionManager.Companion.getInstance().fetchMissions();
                        CommentListView commentListView = MomentDetailPresenter.this.getView();
                        if (commentListView != null) {
                            // A null response still adds the comment, with a null id; the 0L, 0
                            // and empty nickname fill the reply fields that sendReplyComment fills
                            // with real values.
                            commentListView.addComment(response != null ? Long.valueOf(response.getCommentId()) : null, content, 0L, 0, "");
                        }
                        BaseTrackData trackData = new BaseTrackData();
                        trackData.operateCode = "t000_postdet_com_suc";
                        trackData.statisticsObj = ChatUtils.formatWithSpec(UserInfo.Companion, trackData, index);
                        // Entrance 1 tells this success event apart from the reply path, which
                        // records the same operate code with entrance 2.
                        trackData.entrance = "1";
                        CommonExtensionsKt.trackInsert104(trackData);
                        return Unit.INSTANCE;
                    }

                    public CommentSuccessCallback() {
                        super(1);
                    }
                }
                final class CommentFailureCallback extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object code, Object msg) {
                        int errorCode = ((Number) code).intValue();
                        // A null message throws. Code 4003 makes the view's notifyMomentDeleted
                        // run with the commented moment's id plus an error event; every other code
                        // shows the comment_failed toast and records a failed event instead.
                        if ((String) msg == null) {
                            Intrinsics.checkParameterIsNotNull((Object) null, "msg");
                            throw null;
                        }
                        // 4003: the moment no longer exists
                        if (errorCode == 4003) {
                            MomentItemView itemView = MomentDetailPresenter.this.getView();
                            if (itemView != null) {
                                // momentId here is the value passed to sendComment, captured by
                                // the local class.
                                itemView.notifyMomentDeleted(momentId);
                            }
                            BaseTrackData trackData = new BaseTrackData();
                            trackData.operateCode = "f000_postdet_com_error";
                            trackData.statisticsObj = ChatUtils.formatWithSpec(UserInfo.Companion, trackData, index);
                            CommonExtensionsKt.trackInsert104(trackData);
                        } else {
                            CommentListView commentListView = MomentDetailPresenter.this.getView();
                            if (commentListView != null) {
                                ChatUtilsKt.showToast(commentListView, com.nearby.chat.social.online.R.string.comment_failed, 0, 2, null);
                            }
                            BaseTrackData trackData = new BaseTrackData();
                            trackData.operateCode = "f000_postdet_com_failed";
                            trackData.statisticsObj = ChatUtils.formatWithSpec(UserInfo.Companion, trackData, index);
                            CommonExtensionsKt.trackInsert104(trackData);
                        }
                        return Unit.INSTANCE;
                    }

                    public CommentFailureCallback() {
                        super(2);
                    }
                }
                ChatUtilsKt.subscribeBaseResponse(commentSendFlowable, getModel(), getView(), true, new CommentSuccessCallback(), new CommentFailureCallback());
            }
        }
    }

    /**
     * The model is a MomentDetailModel, which serves as the CommentApi for every request in this
     * class.
     */
    @Override
    public CommentApi createModel() {
        return new MomentDetailModel();
    }

    /**
     * Sends a DeleteMomentRequest built from commentId through the model's deleteMoment; success
     * calls the view's onMomentDeleted, and any failure, whatever its code, shows the
     * delete_failed toast.
     */
    @Override
    public void likeComment(long commentId) {
        CommentApi commentApi = getModel();
        if (commentApi != null) {
            Observable commentFlowable = commentApi.deleteMoment(new DeleteMomentRequest(commentId), getRequestTag());
            if (commentFlowable != null) {
                final class DeleteSuccessCallback extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object result) {
                        CommentListView commentListView = MomentDetailPresenter.this.getView();
                        if (commentListView != null) {
                            commentListView.onMomentDeleted();
                        }
                        return Unit.INSTANCE;
                    }

                    public DeleteSuccessCallback() {
                        super(1);
                    }
                }
                final class DeleteFailureCallback extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object code, Object msg) {
                        ((Number) code).intValue();
                        if ((String) msg == null) {
                            Intrinsics.checkParameterIsNotNull((Object) null, "<anonymous parameter 1>");
                            throw null;
                        }
                        CommentListView commentListView = MomentDetailPresenter.this.getView();
                        if (commentListView != null) {
                            ChatUtilsKt.showToast(commentListView, com.nearby.chat.social.online.R.string.delete_failed, 0, 2, null);
                        }
                        return Unit.INSTANCE;
                    }

                    public DeleteFailureCallback() {
                        super(2);
                    }
                }
                ChatUtilsKt.subscribeBaseResponse(commentFlowable, getModel(), getView(), true, new DeleteSuccessCallback(), new DeleteFailureCallback());
            }
        }
    }

    /**
     * Fetches the moment's detail and lets the view show it or an error; this is the presenter's
     * own method, separate from the view's notifyMomentDeleted called by sendComment.
     */
    @Override
    public void notifyMomentDeleted(long momentId) {
        CommentApi commentApi = getModel();
        if (commentApi != null) {
            Observable momentDetailFlowable = commentApi.loadMomentDetail(new MomentDetailRequest(momentId), getRequestTag());
            if (momentDetailFlowable != null) {
                final class MomentDetailSuccessCallback extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object result) {
                        MomentResponse response = (MomentResponse) result;
                        // Three outcomes: a non-empty moment list shows its first element, an
                        // empty list shows error 4003, and a null response falls through to error
                        // 0.
                        if (response != null) {
                            boolean hasMoment = !response.getMoment().isEmpty();
                            Unit shown = null;
                            if (hasMoment) {
                                CommentListView commentListView = MomentDetailPresenter.this.getView();
                                if (commentListView != null) {
                                    commentListView.showMoment(response.getMoment().get(0));
                                    shown = Unit.INSTANCE;
                                }
                            } else {
                                CommentListView commentListView = MomentDetailPresenter.this.getView();
                                if (commentListView != null) {
                                    commentListView.showMomentError(4003);
                                    shown = Unit.INSTANCE;
                                }
                            }
                            if (shown != null) {
                                return Unit.INSTANCE;
                            }
                        }
                        // Also reached when the first view lookup returned null but this second
                        // one does not, so that case shows error 0 rather than the moment.
                        CommentListView commentListView = MomentDetailPresenter.this.getView();
                        if (commentListView != null) {
                            commentListView.showMomentError(0);
                        }
                        return Unit.INSTANCE;
                    }

                    public MomentDetailSuccessCallback() {
                        super(1);
                    }
                }
                final class MomentDetailFailureCallback extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object code, Object msg) {
                        // The failure code is passed to the view unchanged, whereas a null
                        // response on the success path gives 0.
                        int errorCode = ((Number) code).intValue();
                        if ((String) msg == null) {
                            Intrinsics.checkParameterIsNotNull((Object) null, "<anonymous parameter 1>");
                            throw null;
                        }
                        CommentListView commentListView = MomentDetailPresenter.this.getView();
                        if (commentListView != null) {
                            commentListView.showMomentError(errorCode);
                        }
                        return Unit.INSTANCE;
                    }

                    public MomentDetailFailureCallback() {
                        super(2);
                    }
                }
                // The success callback handles a null response itself, so an attached view always
                // gets either a moment or an error code.
                ChatUtilsKt.subscribeBaseResponse(momentDetailFlowable, getModel(), getView(), true, new MomentDetailSuccessCallback(), new MomentDetailFailureCallback());
            }
        }
    }

    @Override
    public void sendReplyComment(long momentId, String content, int messageType, String nickName, int index) {
        if (content == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "content");
            throw null;
        }
        // Both content and nickName must be non-null; the nickname check reports the name
        // targetNickname.
        if (nickName == null) {
            Intrinsics.checkParameterIsNotNull((Object) null, "targetNickname");
            throw null;
        }
        BaseTrackData loadingTrackData = new BaseTrackData();
        // Replies record the same loading operate code as top-level comments, before the model
        // check.
        loadingTrackData.operateCode = "f000_postdet_com_loading";
        loadingTrackData.statisticsObj = ChatUtils.formatWithSpec(UserInfo.Companion, loadingTrackData, index);
        CommonExtensionsKt.trackInsert104(loadingTrackData);
        CommentApi commentApi = getModel();
        if (commentApi != null) {
            // The reply request carries only momentId and content; messageType and nickName never
            // reach the server and are used only to build the local comment on success.
            Observable replyFlowable = commentApi.replyComment(new MomentCommentReplyRequest(momentId, content), getRequestTag());
            if (replyFlowable != null) {
                final class ReplyCommentSuccessCallback extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object result) {
                        CommentResponse response = (CommentResponse) result;
                        // As with top-level comments, missions are refetched on every successful
                        // reply.
                        MissionManager.Companion.getInstance().fetchMissions();
                        CommentListView commentListView = MomentDetailPresenter.this.getView();
                        if (commentListView != null) {
                            // Unlike sendComment, momentId, messageType and nickName fill the
                            // reply fields of the added comment.
                            commentListView.addComment(response != null ? Long.valueOf(response.getCommentId()) : null, content, momentId, messageType, nickName);
                        }
                        BaseTrackData trackData = new BaseTrackData();
                        trackData.operateCode = "t000_postdet_com_suc";
                        trackData.statisticsObj = ChatUtils.formatWithSpec(UserInfo.Companion, trackData, index);
                        // Entrance 2 marks this event as coming from the reply path of the shared
                        // success code.
                        trackData.entrance = "2";
                        CommonExtensionsKt.trackInsert104(trackData);
                        return Unit.INSTANCE;
                    }

                    public ReplyCommentSuccessCallback() {
                        super(1);
                    }
                }
                final class ReplyCommentFailureCallback extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object code, Object msg) {
                        ((Number) code).intValue();
                        // Failures are not split by code here: any error, 4003 included, shows the
                        // comment_failed toast and records a failed event.
                        if ((String) msg == null) {
                            Intrinsics.checkParameterIsNotNull((Object) null, "<anonymous parameter 1>");
                            throw null;
                        }
                        CommentListView commentListView = MomentDetailPresenter.this.getView();
                        if (commentListView != null) {
                            ChatUtilsKt.showToast(commentListView, com.nearby.chat.social.online.R.string.comment_failed, 0, 2, null);
                        }
                        BaseTrackData trackData = new BaseTrackData();
                        trackData.operateCode = "f000_postdet_com_failed";
                        trackData.statisticsObj = ChatUtils.formatWithSpec(UserInfo.Companion, trackData, index);
                        CommonExtensionsKt.trackInsert104(trackData);
                        return Unit.INSTANCE;
                    }

                    public ReplyCommentFailureCallback() {
                        super(2);
                    }
                }
                ChatUtilsKt.subscribeBaseResponse(replyFlowable, getModel(), getView(), true, new ReplyCommentSuccessCallback(), new ReplyCommentFailureCallback());
            }
        }
    }
}
