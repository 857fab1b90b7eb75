/*
 * Drives a topic's moment feed: it asks the model for pages, filters the replies and tells the
 * list view what to show, and it also deletes moments and opens user profiles. Every page request
 * goes through the model's loadTopicMoments with a fresh requestId, and replies come back through
 * showTopicPage, which uses lastRefreshRequestId to drop stale load-more replies. hasMore doubles
 * as the load mode passed to the model: it starts at 1 and becomes 0 when a mode 1 page comes back
 * empty. moments gathers every received page only to spot repeated moments in mode 0, and
 * emptyPageCount limits how many repeat-only pages are shown.
 */
package com.tech.chat.moment.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.tech.chat.bean.DeleteMomentRequest;
import com.tech.chat.bean.Moment;
import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.Topic;
import com.tech.chat.moment.model.MomentTopicModel;
import com.tech.mvpframework.base.BasePresenter;

import app.wallet.UserInfo;
import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;
import app.capture.LogFile;
import app.moment.contract.TopicApi;
import app.moment.contract.TopicMomentListView;
import app.moment.contract.TopicView;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;

public final class MomentTopicPresenter extends BasePresenter<TopicMomentListView, TopicApi> implements TopicView {
    /**
     * Counts mode 0 pages that held no new moment; it is reset to 0 by each refresh request from
     * showTopic or setTopicFollowed, and showTopicPage stops showing such pages once it reaches 5.
     */
    public int emptyPageCount;
    /**
     * Load mode for the next load-more request, 1 or 0; a refreshed page sets it from the server's
     * more flag, and an empty mode 1 page forces it to 0.
     */
    public int hasMore = 1;
    /**
     * Handler created by HandlerFactory on the first getValue and used to post the delayed report
     * result.
     */
    public final Lazy mainHandlerDelegate = LazyKt.lazy(HandlerFactory.INSTANCE);
    /**
     * Cursor for the next load-more request, copied from each page that is actually shown; starts
     * at 1, the same cursor refresh requests use.
     */
    public int nextCursor = 1;
    /**
     * Incremented before every loadTopicMoments call, so each request carries a larger id than any
     * sent before it.
     */
    public int requestId;
    /**
     * Load-more replies with a smaller request id are discarded; -1 lets the first reply through.
     */
    public int lastRefreshRequestId = -1;
    /**
     * Moments from every accepted reply, repeats included, kept for the mode 0 duplicate check;
     * cleared when a successful refresh arrives.
     */
    public ArrayList<Moment> moments = new ArrayList<>();

    @Override
    public void showTopic(Topic topic) {
        Intrinsics.checkParameterIsNotNull(topic, "topic");
        TopicApi model = getModel();
        if (model != null) {
            model.showTopic(topic);
        }
        // Asks for the first page in mode 1 with refresh set, so its reply clears moments and
        // replaces the list.
        TopicApi model2 = getModel();
        if (model2 != null) {
            this.requestId++;
            model2.loadTopicMoments(topic, 1, true, 1, this.requestId);
        }
        this.emptyPageCount = 0;
    }

    /**
     * Shows loading at once; one second later, on the handler, it records a report success event
     * built from trackValue, shows the empty state and hides loading. The view is fetched again
     * inside the runnable, so a view gone by then is skipped by the null checks.
     */
    @Override
    public void showLoadResult(int reasonCode, int targetId, String reasonText, int reportType, final int trackValue) {
        TopicMomentListView view = getView();
        if (view != null) {
            view.showLoading();
        }
        ((Handler) this.mainHandlerDelegate.getValue()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "t000_post_report_suc";
                trackData.statisticsObj = ChatUtils.formatWithSpec(UserInfo.Companion, trackData, trackValue);
                CommonExtensionsKt.trackInsert104(trackData);
                TopicMomentListView listView = MomentTopicPresenter.this.getView();
                if (listView != null) {
                    listView.showEmpty();
                }
                TopicMomentListView loadingView = MomentTopicPresenter.this.getView();
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
            }
        }, 1000L);
    }

    /**
     * The model is built with this presenter, which it can call back through the TopicView
     * methods.
     */
    @Override
    public TopicApi createModel() {
        return new MomentTopicModel(this);
    }

    /**
     * With refresh set it reloads the first page in mode 1 and resets emptyPageCount; otherwise it
     * loads more, passing hasMore as the mode and nextCursor as the cursor. Example: after a mode
     * 1 page came back empty, hasMore is 0, so later load-more calls stay in mode 0.
     */
    @Override
    public void setTopicFollowed(Topic topic, boolean refresh) {
        Intrinsics.checkParameterIsNotNull(topic, "topic");
        if (refresh) {
            TopicApi model = getModel();
            if (model != null) {
                this.requestId++;
                model.loadTopicMoments(topic, 1, true, 1, this.requestId);
            }
            this.emptyPageCount = 0;
            return;
        }
        TopicApi model2 = getModel();
        if (model2 != null) {
            int mode = this.hasMore;
            int cursor = this.nextCursor;
            this.requestId++;
            model2.loadTopicMoments(topic, mode, false, cursor, this.requestId);
        }
    }

    /**
     * Sends a delete request for momentId as the current user; on success the view gets position
     * through setTotalCount, and on failure a delete failed toast is shown.
     */
    @Override
    public void updateLikeState(long momentId, final int position) {
        TopicApi model = getModel();
        if (model != null) {
            io.reactivex.Observable deleteMoment = model.deleteMoment(new DeleteMomentRequest(momentId), UserInfo.Companion.getInstance().getUserId20());
            if (deleteMoment != null) {
                final class DeleteSuccess extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object result) {
                        TopicMomentListView view = MomentTopicPresenter.this.getView();
                        if (view != null) {
                            view.setTotalCount(position);
                        }
                        return Unit.INSTANCE;
                    }

                    public DeleteSuccess() {
                        super(1);
                    }
                }
                final class DeleteFailure extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object code, Object message) {
                        ((Number) code).intValue();
                        // A null failure message fails the Kotlin parameter check and throws
                        // instead of showing the toast.
                        if ((String) message == null) {
                            Intrinsics.checkParameterIsNotNull(null, "<anonymous parameter 1>");
                            throw null;
                        }
                        TopicMomentListView view = MomentTopicPresenter.this.getView();
                        if (view != null) {
                            ChatUtilsKt.showToastRes(view, com.nearby.chat.social.online.R.string.delete_failed, 0, 2, null);
                        }
                        return Unit.INSTANCE;
                    }

                    public DeleteFailure() {
                        super(2);
                    }
                }
                ChatUtilsKt.subscribeBaseResponse(deleteMoment, getModel(), getView(), true, new DeleteSuccess(), new DeleteFailure());
            }
        }
    }

    /**
     * Handles each page reply from the model. Stale load-more replies and failures end early; any
     * other reply either starts a mode 0 retry, is hidden as a repeat, or is shown, and in each of
     * these cases its moments are appended to moments.
     */
    @Override
    public void showTopicPage(boolean success, ArrayList<Moment> list, int mode, boolean refresh, int pageRequestId, Topic topic, int cursor, boolean more) {
        Intrinsics.checkParameterIsNotNull(list, "moments");
        Intrinsics.checkParameterIsNotNull(topic, "topic");
        // Responses of requests older than the last refresh are dropped
        if (pageRequestId < this.lastRefreshRequestId && !refresh) {
            LogFile.Companion.logEvent("moment_send", "\u8fc7\u671f\u8bf7\u6c42\u4efb\u52a1");
            return;
        }
        // A failed refresh only hides the refresh indicator; a failed load-more shows the end
        // state.
        if (!success) {
            if (refresh) {
                TopicMomentListView view = getView();
                if (view != null) {
                    view.hideRefreshing();
                }
            } else {
                TopicMomentListView view = getView();
                if (view != null) {
                    view.showEnd();
                }
            }
            return;
        }
        // After a refresh the threshold jumps to the newest issued id, not this reply's id.
        // Example: refresh sent as 3, load-more as 4, refresh as 5; when the reply to 3 arrives
        // the threshold becomes 5, so the later reply to 4 is discarded.
        if (refresh) {
            this.lastRefreshRequestId = this.requestId;
        } else {
            // A load-more reply that gets this far moves the threshold to its own id.
            this.lastRefreshRequestId = pageRequestId;
        }
        if (refresh) {
            this.moments.clear();
        }
        // An empty mode 1 page falls back to mode 0: a new request for cursor 1 with the same
        // refresh flag, and hasMore 0 so later load-more calls also use mode 0. The empty list is
        // still appended below, which changes nothing.
        if (mode == 1 && list.isEmpty()) {
            TopicApi model = getModel();
            if (model != null) {
                this.requestId++;
                model.loadTopicMoments(topic, 0, refresh, 1, this.requestId);
            }
            this.hasMore = 0;
        } else {
            if (mode == 0) {
                // The page is shown if it holds a moment not loaded yet, or while
                // fewer than 5 pages made only of loaded moments have been seen
                Iterator<Moment> iterator = list.iterator();
                boolean showPage;
                while (true) {
                    if (iterator.hasNext()) {
                        Moment moment = iterator.next();
                        Moment existing = null;
                        // Matches by momentId only, against every moment stored so far.
                        for (Moment loaded : this.moments) {
                            if (loaded.getMomentId() == moment.getMomentId()) {
                                existing = loaded;
                                break;
                            }
                        }
                        if (existing != null) {
                            continue;
                        }
                    } else {
                        // Reached only when no moment in the page is new, an empty page included.
                        // Example: with emptyPageCount 4 the page is shown and the count becomes
                        // 5; the next such page is hidden.
                        int count = this.emptyPageCount;
                        if (count >= 5) {
                            showPage = false;
                            break;
                        }
                        this.emptyPageCount = count + 1;
                    }
                    showPage = true;
                    break;
                }
                // A hidden page ends refresh or load-more like a shown one, but the view never
                // gets the list and nextCursor and hasMore keep their values; its moments are
                // still stored.
                if (!showPage) {
                    if (refresh) {
                        TopicMomentListView view = getView();
                        if (view != null) {
                            view.hideRefreshing();
                        }
                        TopicMomentListView view2 = getView();
                        if (view2 != null) {
                            view2.showEnd();
                        }
                    } else {
                        TopicMomentListView view = getView();
                        if (view != null) {
                            view.showEnd();
                        }
                    }
                    TopicMomentListView view = getView();
                    if (view != null) {
                        view.showRefreshing();
                    }
                    this.moments.addAll(list);
                    return;
                }
            }
            // Only shown pages advance nextCursor, and hasMore follows the server's more flag only
            // on refresh, so a load-more reply never changes the mode.
            TopicMomentListView view = getView();
            if (view != null) {
                view.showMoments(refresh, list);
            }
            if (refresh) {
                if (more) {
                    this.hasMore = 1;
                } else {
                    this.hasMore = 0;
                }
            }
            this.nextCursor = cursor;
            // On refresh the model also gets the new page through showTopicMoments.
            if (refresh) {
                TopicApi model = getModel();
                if (model != null) {
                    model.showTopicMoments(topic, list);
                }
            }
            if (refresh) {
                TopicMomentListView view2 = getView();
                if (view2 != null) {
                    view2.hideRefreshing();
                }
                TopicMomentListView view3 = getView();
                if (view3 != null) {
                    view3.showEnd();
                }
            } else {
                TopicMomentListView view2 = getView();
                if (view2 != null) {
                    view2.showEnd();
                }
            }
        }
        // After a refresh the list was cleared earlier, so it now holds just this page.
        this.moments.addAll(list);
    }

    /**
     * Loads the profile of userId as the current user; on success OpenProfileAction opens the
     * detail page with context, fromPage and bundle, and on failure the message text is shown as a
     * toast, while a null message throws from the Kotlin null check.
     */
    @Override
    public void navigate(Context context, int userId, int fromPage, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        TopicApi model = getModel();
        if (model != null) {
            io.reactivex.Observable loadProfile = model.loadProfile(new ProfileRequest(Integer.valueOf(userId), false), UserInfo.Companion.getInstance().getUserId20());
            if (loadProfile != null) {
                final class ProfileFailure extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object code, Object message) {
                        ((Number) code).intValue();
                        String text = (String) message;
                        if (text == null) {
                            Intrinsics.checkParameterIsNotNull(null, "s");
                            throw null;
                        }
                        TopicMomentListView view = MomentTopicPresenter.this.getView();
                        if (view != null) {
                            ChatUtilsKt.showToastMessage(view, text, 0, 2, null);
                        }
                        return Unit.INSTANCE;
                    }

                    public ProfileFailure() {
                        super(2);
                    }
                }
                ChatUtilsKt.subscribeBaseResponse(loadProfile, getModel(), getView(), true, new OpenProfileAction(userId, context, fromPage, bundle), new ProfileFailure());
            }
        }
    }
}
