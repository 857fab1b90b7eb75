/*
 * Pull-to-refresh header that shows one centred line of small text and rewrites it for each
 * refresh state. onContentAttached builds the TextView in code and adds it to the base container,
 * and onStateChanged then sets its text. Every use checks that the view exists, because the field
 * is null until attachment and can be replaced through setTextView.
 */
package com.tech.chat.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.view.xrecyclerview.BaseRefreshHeader;

import app.capture.DeviceInfo;
import app.util.ext.CommonExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CommentListHeader extends BaseRefreshHeader {

   public TextView textView;

   public final TextView getTextView() {
      return this.textView;
   }

   public final void setTextView(TextView textView) {
      this.textView = textView;
   }

   @Override
   public void onContentAttached(FrameLayout container) {
      if (container == null) {
         Intrinsics.checkParameterIsNotNull(null, "container");
         throw null;
      }
      Context context = this.getContext();
      // Created in code, not from a layout; the null checks below guard the field each time it is
      // read.
      this.textView = new TextView(context);
      TextView view = this.textView;
      if (view != null) {
         view.setText("");
      }

      view = this.textView;
      if (view != null) {
         // 12 sp, since setTextSize with one argument uses scaled pixels.
         view.setTextSize(12.0F);
      }

      view = this.textView;
      if (view != null) {
         CommonExtensionsKt.setTextColorRes(view, R.color.uncheckColor);
      }

      DeviceInfo.DeviceUtils utils = DeviceInfo.utils;
      Context viewContext = this.getContext();
      Intrinsics.checkExpressionValueIsNotNull(viewContext, "context");
      int height = utils.dipToPx(viewContext, 25.0F);
      // Width wraps the text. Height is 25 dp, and the gravity centres the text in the container.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, height);
      params.gravity = Gravity.CENTER;
      container.addView(this.textView, params);
   }

   @Override
   public void onStateChanged(int oldState, int newState) {
      TextView view;
      // State 0 means pull, 1 release, 2 refreshing and 3 success; any other state leaves the text
      // unchanged.
      if (newState != 0) {
         if (newState != 1) {
            if (newState != 2) {
               if (newState == 3) {
                  view = this.textView;
                  if (view != null) {
                     view.setText("Refresh success");
                  }
               }
            } else {
               view = this.textView;
               if (view != null) {
                  view.setText("Refreshing...");
               }
            }
         } else {
            view = this.textView;
            if (view != null) {
               view.setText("Release to refresh");
            }
         }
      } else {
         view = this.textView;
         if (view != null) {
            view.setText("Pull to refresh");
         }
      }
   }

   @Override
   public int getCriticalViewHeight() {
      DeviceInfo.DeviceUtils utils = DeviceInfo.utils;
      Context context = this.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      return utils.dipToPx(context, 50.0F);
   }

   /**
    * The Kotlin null check runs after super, so a null context reaches the base constructor first.
    */
   public CommentListHeader(Context context) {
      super(context);
      if (context == null) {
         Intrinsics.checkParameterIsNotNull(null, "c");
         throw null;
      }
   }
}
