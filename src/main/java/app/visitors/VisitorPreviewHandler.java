/*
 * Kotlin one-argument function object that holds the list's click listener, an item view and an
 * access record. When it is invoked with the fetched preview, it first ends the loading state of
 * the listener's activity. It then opens the detail page for the record's user id, combined with
 * that preview.
 */
package app.visitors;

import android.view.View;

import com.tech.chat.bean.AccessRecord;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.chat.whoseeme.RecordItemClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Gets the preview of a visitor tapped in the who-saw-me list: ends the loading state and opens the
 * visitor's profile.
 */
public final class VisitorPreviewHandler extends Lambda<Unit> implements Function1<UserPreviewInfo, Unit> {
   public final RecordItemClickListener listener;
   public final View itemView;
   public final AccessRecord record;

   public VisitorPreviewHandler(RecordItemClickListener listener, View itemView, AccessRecord record) {
      // super(1) declares that the lambda takes one argument.
      super(1);
      this.listener = listener;
      this.itemView = itemView;
      this.record = record;
   }

   @Override
   public Unit invoke(UserPreviewInfo info) {
      this.listener.activity.hideLoading();
      UserDetailActivity.startDetailPage(this.listener.activity, 0,
              UserDetailActivity.buildUserShowInfo(this.record.getUserId(), info));
      return Unit.INSTANCE;
   }
}
