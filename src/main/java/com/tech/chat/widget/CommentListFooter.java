/*
 * Footer for a load-more list that shows a status text and a spinning loading icon for each paging
 * state. onStateChanged maps state codes to text: 0 Load more, 2 Loading with a spinning icon, 3
 * Complete, -1 No more, and -2 a failure message. After -1 or -2 it posts a delayed reset to state
 * 0 and then a hide. stateSerial lets those delayed steps cancel themselves when a newer state
 * arrives first. Child views are looked up once through findCachedView.
 */
package com.tech.chat.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.view.xrecyclerview.BaseLoadingMoreFooter;

import app.capture.DeviceInfo;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CommentListFooter extends BaseLoadingMoreFooter {

   /**
    * Lazily created id-to-view map used by findCachedView; it is a raw type, so keys and values
    * are plain objects.
    */
   public HashMap viewCache;

   /**
    * Counts calls to onStateChanged; each delayed runnable captures it and does nothing if it has
    * changed since.
    */
   private int stateSerial;

   /**
    * Static wrapper that the posted runnables use to set a state on the footer.
    */
   public static final void resetState(CommentListFooter footer, int state) {
      footer.setState(state);
   }

   @Override
   public void onContentAttached(FrameLayout container) {
      if (container == null) {
         Intrinsics.checkParameterIsNotNull(null, "container");
         throw null;
      }
      DeviceInfo.DeviceUtils utils = DeviceInfo.utils;
      Context context = this.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      int height = utils.dipToPx(context, 50.0F);
      // Full parent width (-1) and a fixed height of 50 dp.
      this.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
      // The footer layout is inflated without a parent and added to the container the base class
      // supplies; tv_tip and ivv_loading come from it.
      container.addView(LayoutInflater.from(this.getContext()).inflate(R.layout.layout_moment_notify_footer, null));
   }

   @Override
   public void onStateChanged(int oldState, int newState) {
      // Incremented before branching, so pending delayed steps from an earlier state see the
      // mismatch and stop.
      stateSerial++;
      if (newState != -2) {
         if (newState != -1) {
            if (newState != 0) {
               if (newState != 2) {
                  // Any state not listed, for example 1, only bumps the serial and leaves the
                  // views as they are.
                  if (newState == 3) {
                     TextView tip = (TextView) this.findCachedView(R.id.tv_tip);
                     Intrinsics.checkExpressionValueIsNotNull(tip, "tv_tip");
                     tip.setText("Complete");
                     ((ImageView) this.findCachedView(R.id.ivv_loading)).clearAnimation();
                     ImageView loading = (ImageView) this.findCachedView(R.id.ivv_loading);
                     Intrinsics.checkExpressionValueIsNotNull(loading, "ivv_loading");
                     loading.setVisibility(View.GONE);
                  }
               } else {
                  TextView tip = (TextView) this.findCachedView(R.id.tv_tip);
                  Intrinsics.checkExpressionValueIsNotNull(tip, "tv_tip");
                  tip.setText("Loading");
                  ((ImageView) this.findCachedView(R.id.ivv_loading)).clearAnimation();
                  ImageView loading = (ImageView) this.findCachedView(R.id.ivv_loading);
                  Intrinsics.checkExpressionValueIsNotNull(loading, "ivv_loading");
                  loading.setVisibility(View.VISIBLE);
                  // A full turn about the icon's own centre: pivot type 1 is relative to the view
                  // itself, with pivot 0.5, 0.5.
                  RotateAnimation animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
                  // -1 repeats forever, one turn every 500 ms at constant speed, until another
                  // state clears the animation.
                  animation.setRepeatCount(-1);
                  animation.setDuration(500L);
                  animation.setInterpolator(new LinearInterpolator());
                  ((ImageView) this.findCachedView(R.id.ivv_loading)).startAnimation(animation);
               }
            } else {
               TextView tip = (TextView) this.findCachedView(R.id.tv_tip);
               Intrinsics.checkExpressionValueIsNotNull(tip, "tv_tip");
               tip.setText("Load more");
               ((ImageView) this.findCachedView(R.id.ivv_loading)).clearAnimation();
               ImageView loading = (ImageView) this.findCachedView(R.id.ivv_loading);
               Intrinsics.checkExpressionValueIsNotNull(loading, "ivv_loading");
               loading.setVisibility(View.GONE);
            }
         } else {
            TextView tip = (TextView) this.findCachedView(R.id.tv_tip);
            Intrinsics.checkExpressionValueIsNotNull(tip, "tv_tip");
            tip.setText("No more");
            ((ImageView) this.findCachedView(R.id.ivv_loading)).clearAnimation();
            ImageView loading = (ImageView) this.findCachedView(R.id.ivv_loading);
            Intrinsics.checkExpressionValueIsNotNull(loading, "ivv_loading");
            loading.setVisibility(View.GONE);
            // Snapshot of the serial for this No more state, e.g. 7; the reset below runs only if
            // the serial is still 7 after 2000 ms.
            final int endSerial = stateSerial;
            ((TextView) this.findCachedView(R.id.tv_tip)).postDelayed(new Runnable() {
               @Override
               public final void run() {
                  if (endSerial != stateSerial) return;
                  // Back to idle state 0 after two seconds.
                  CommentListFooter.resetState(CommentListFooter.this, 0);
                  // Taken after the reset, so the hide 400 ms later is skipped if any other state
                  // change happens in between.
                  final int idleSerial = stateSerial;
                  TextView tipView = (TextView) CommentListFooter.this.findCachedView(R.id.tv_tip);
                  // If the tip view is absent, the footer is reset but never hidden.
                  if (tipView != null) {
                     tipView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                           if (idleSerial != stateSerial) return;
                           CommentListFooter.this.hide();
                        }
                     }, 400L);
                  }
               }
            }, 2000L);
         }
      } else {
         TextView tip = (TextView) this.findCachedView(R.id.tv_tip);
         Intrinsics.checkExpressionValueIsNotNull(tip, "tv_tip");
         tip.setText("Loading failed, please try again");
         ((ImageView) this.findCachedView(R.id.ivv_loading)).clearAnimation();
         ImageView loading = (ImageView) this.findCachedView(R.id.ivv_loading);
         Intrinsics.checkExpressionValueIsNotNull(loading, "ivv_loading");
         loading.setVisibility(View.GONE);
         // Failure follows the same schedule as No more: reset to 0 after 2000 ms and hide 400 ms
         // later, with each step cancelled by a newer state.
         final int failSerial = stateSerial;
         ((TextView) this.findCachedView(R.id.tv_tip)).postDelayed(new Runnable() {
            @Override
            public final void run() {
               if (failSerial != stateSerial) return;
               CommentListFooter.resetState(CommentListFooter.this, 0);
               final int idleSerial = stateSerial;
               TextView tipView = (TextView) CommentListFooter.this.findCachedView(R.id.tv_tip);
               if (tipView != null) {
                  tipView.postDelayed(new Runnable() {
                     @Override
                     public final void run() {
                        if (idleSerial != stateSerial) return;
                        CommentListFooter.this.hide();
                     }
                  }, 400L);
               }
            }
         }, 2000L);
      }
   }

   // Looks up a child view by id, caching the result.
   public View findCachedView(int id) {
      // The map is created on first lookup. A null result is stored too, but get then returns
      // null, so that id is searched again next time.
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }
      View view = (View) this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }
      return view;
   }

   /**
    * The Kotlin null check runs after super, so a null context reaches the base constructor first.
    */
   public CommentListFooter(Context context) {
      super(context);
      if (context == null) {
         Intrinsics.checkParameterIsNotNull(null, "c");
         throw null;
      }
   }
}
