/*
 * Holds the paged visitor list and orders its requests. Each refresh (showEmptyState,
 * showErrorState) or next-page request (loadMore) takes a new requestId, which the model echoes
 * back as taskId. handleAccessRecords drops any result whose id is not above lastCompletedId, so
 * late answers cannot overwrite newer ones. A successful result replaces or extends accessRecords,
 * stores the next cursor, and updates the view; cursor 0 means there are no more pages.
 * showPreview subscribes to the model's profile Observable with the null-signalling callback pair.
 */
package com.tech.chat.whoseeme;

import android.os.Handler;
import android.os.Looper;

import com.tech.chat.bean.AccessRecord;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.base.BasePresenter;

import app.capture.LogFile;
import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;
import app.visitors.contract.VisitorListView;
import app.visitors.contract.VisitorPreviewView;
import app.visitors.contract.VisitorsPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WhoSeeMePresenter extends BasePresenter<VisitorListView, VisitorsPresenter> implements VisitorPreviewView {
   /**
    * Accumulates all pages, and the same instance is handed to the view on each update.
    */
   public ArrayList<AccessRecord> accessRecords = new ArrayList<>();
   /**
    * The next-page cursor from the last accepted success; 0 means the end of the list.
    */
   public long cursor;
   /**
    * The highest task id applied so far; responses at or below it are stale.
    */
   public int lastCompletedId;
   public boolean noMoreData;
   public int pendingTaskId;
   /**
    * Incremented before each request, so ids rise strictly.
    */
   public int requestId;

   public void handleAccessRecords(boolean success, boolean refresh, int taskId, long cursor, List<AccessRecord> list) {
      Intrinsics.checkParameterIsNotNull(list, "info");
      // Ignore responses of requests that are older than the last handled one
      if (taskId <= this.lastCompletedId) {
         LogFile.Companion logger = LogFile.Companion;
         ChatUtils.sendBuilderValue(ChatUtils.newBuilderStringIntString("过期通知请求任务:", taskId, " 当前任务:"), this.lastCompletedId, logger, "about_message_list");
         return;
      }

      if (success) {
         ChatUtils.sendKeyValue("处理通知请求任务 ", taskId, LogFile.Companion, "about_message_list");
         // A refresh whose taskId differs from pendingTaskId jumps to the latest issued id. For
         // example, refresh 3 returns while requestId is 5: lastCompletedId becomes 5, so loads 4
         // and 5 are discarded when they arrive.
         this.lastCompletedId = refresh && this.pendingTaskId != taskId ? this.requestId : taskId;
         this.cursor = cursor;
         if (refresh) {
            // A refresh replaces the list, while a load-more appends to it.
            this.accessRecords.clear();
            this.accessRecords.addAll(list);
         } else {
            this.accessRecords.addAll(list);
         }

         VisitorListView recordsView = this.getView();
         if (recordsView != null) {
            recordsView.showAccessRecords(this.accessRecords);
         }

         if (refresh) {
            VisitorListView refreshView = this.getView();
            if (refreshView != null) {
               refreshView.hideEmptyView();
            }
         }

         // The load-more footer is ended after every success, including refreshes.
         VisitorListView loadView = this.getView();
         if (loadView != null) {
            loadView.showEmptyView();
         }

         // A cursor of 0 marks the end; loadMore then stops sending requests.
         this.noMoreData = cursor == 0L;
         VisitorListView stateView = this.getView();
         if (stateView != null) {
            stateView.setRefreshing(this.noMoreData);
         }
      } else {
         // A failure ends the indicator that matches the request kind, then reports a network
         // error. The records, cursor and lastCompletedId stay unchanged.
         if (refresh) {
            VisitorListView refreshView = this.getView();
            if (refreshView != null) {
               refreshView.hideEmptyView();
            }
         } else {
            VisitorListView loadView = this.getView();
            if (loadView != null) {
               loadView.showEmptyView();
            }
         }

         VisitorListView errorView = this.getView();
         if (errorView != null) {
            errorView.showNetworkError();
         }
      }

   }

   public final boolean getNoMoreData() {
      return this.noMoreData;
   }

   @Override
   public void loadMore() {
      // With no more data, no request is sent. After 1000 ms on the main looper, the footer is
      // ended and the no-more state is reported again.
      if (this.noMoreData) {
         Handler handler = new Handler(Looper.getMainLooper());
         Runnable finishTask = new Runnable() {
            @Override
            public final void run() {
               VisitorListView view = WhoSeeMePresenter.this.getView();
               if (view != null) {
                  view.showEmptyView();
               }

               view = WhoSeeMePresenter.this.getView();
               if (view != null) {
                  view.setRefreshing(WhoSeeMePresenter.this.getNoMoreData());
               }

            }
         };
         handler.postDelayed(finishTask, 1000L);
      } else {
         VisitorsPresenter model = this.getModel();
         if (model != null) {
            // Loads the next page from the stored cursor with a freshly incremented id.
            long currentCursor = this.cursor;
            ++this.requestId;
            model.sendLike(currentCursor, false, this.requestId);
         }
      }

   }

   @Override
   public void showEmptyState() {
      // A refresh from the start, with cursor 0 and refresh set, identical to showErrorState.
      VisitorsPresenter model = this.getModel();
      if (model != null) {
         ++this.requestId;
         model.sendLike(0L, true, this.requestId);
      }

   }

   @Override
   public void showErrorState() {
      VisitorsPresenter model = this.getModel();
      if (model != null) {
         ++this.requestId;
         model.sendLike(0L, true, this.requestId);
      }

   }

   @Override
   public VisitorsPresenter createModel() {
      // The model keeps this presenter as the target for its results.
      return new WhoSeeMeModel(this);
   }

   @Override
   public void showPreview(int userId, Function1<? super UserPreviewInfo, Unit> callBack) {
      Intrinsics.checkParameterIsNotNull(callBack, "callBack");
      // If there is no model, or fetchPreview returns null, nothing is subscribed and callBack is
      // never invoked.
      VisitorsPresenter model = this.getModel();
      if (model != null) {
         Observable request = model.fetchPreview(userId);
         if (request != null) {
            ChatUtilsKt.subscribeBaseResponse(request, this.getModel(), this.getView(), false, new UserPreviewCallback(callBack), new UserPreviewErrorCallback(callBack));
         }
      }

   }
}
