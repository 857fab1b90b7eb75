/*
 * Shows the load-more footer for a recommendation list. The base footer calls onContentAttached to
 * inflate a 50dp layout, then onStateChanged to switch among a tip text, a spinning loading icon
 * and an end-of-list block. Views are looked up through getCachedView, which keeps findViewById
 * results in viewCache. After a failure the footer waits, returns itself to idle and asks its
 * parent XRecyclerView to load more. stateSerial goes up on every state change, which lets those
 * delayed steps drop out if the state moved on meanwhile.
 */
package com.tech.chat.recommend.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.view.xrecyclerview.BaseLoadingMoreFooter;
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView;

import app.capture.DeviceInfo;

import java.util.HashMap;

public final class RecommendListFooter extends BaseLoadingMoreFooter {

  public RecommendListFooter(Context c) {
    super(c);
  }

  @Override public void onContentAttached(FrameLayout container) {
    DeviceInfo.DeviceUtils utils = DeviceInfo.Companion;
    Context context = getContext();
    // Fixed 50dp height, converted to pixels for the current density; the width matches the
    // parent.
    int height = utils.dipToPx(context, 50f);
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    // Inflated with a null root, so the container gives the inflated view default layout params.
    container.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_recommend_footer, null));
  }

  @Override public void onStateChanged(int position, int state) {
    // Bumped before anything else, so each delayed runnable posted under an earlier state sees a
    // different serial and gives up.
    stateSerial++;
    // state codes: -2 failed, -1 end of list, 0 idle, 2 loading, 3 complete
    switch (state) {
      case 2:
        TextView tv_tip = (TextView) getCachedView(com.tech.chat.R.id.tv_tip);
        tv_tip.setVisibility(View.VISIBLE);
        TextView tv_tip0 = (TextView) getCachedView(com.tech.chat.R.id.tv_tip);
        tv_tip0.setText("Loading");
        ((ImageView) getCachedView(com.tech.chat.R.id.ivv_loading)).clearAnimation();
        ImageView ivv_loading = (ImageView) getCachedView(com.tech.chat.R.id.ivv_loading);
        ivv_loading.setVisibility(View.VISIBLE);
        // Pivot type 1 is relative to self with both pivots at 0.5, so the icon spins around its
        // centre, one full turn per 500 ms, repeated without end at constant speed.
        RotateAnimation animation = new RotateAnimation(0, 360, 1, 0.5f, 1, 0.5f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        ((ImageView) getCachedView(com.tech.chat.R.id.ivv_loading)).startAnimation(animation);
        LinearLayout ll_end = (LinearLayout) getCachedView(com.tech.chat.R.id.ll_end);
        ll_end.setVisibility(View.GONE);
        break;
      case 0:
        TextView tv_tip3 = (TextView) getCachedView(com.tech.chat.R.id.tv_tip);
        tv_tip3.setVisibility(View.VISIBLE);
        TextView tv_tip1 = (TextView) getCachedView(com.tech.chat.R.id.tv_tip);
        tv_tip1.setText("Load more");
        ((ImageView) getCachedView(com.tech.chat.R.id.ivv_loading)).clearAnimation();
        ImageView ivv_loading0 = (ImageView) getCachedView(com.tech.chat.R.id.ivv_loading);
        ivv_loading0.setVisibility(View.GONE);
        LinearLayout ll_end0 = (LinearLayout) getCachedView(com.tech.chat.R.id.ll_end);
        ll_end0.setVisibility(View.GONE);
        break;
      case -1:
        TextView tv_tip2 = (TextView) getCachedView(com.tech.chat.R.id.tv_tip);
        tv_tip2.setVisibility(View.GONE);
        ((ImageView) getCachedView(com.tech.chat.R.id.ivv_loading)).clearAnimation();
        ImageView ivv_loading1 = (ImageView) getCachedView(com.tech.chat.R.id.ivv_loading);
        ivv_loading1.setVisibility(View.GONE);
        LinearLayout ll_end1 = (LinearLayout) getCachedView(com.tech.chat.R.id.ll_end);
        ll_end1.setVisibility(View.VISIBLE);
        break;
      case -2:
        TextView tv_tip4 = (TextView) getCachedView(com.tech.chat.R.id.tv_tip);
        tv_tip4.setVisibility(View.VISIBLE);
        TextView tv_tip5 = (TextView) getCachedView(com.tech.chat.R.id.tv_tip);
        tv_tip5.setText("Loading failed, please try again");
        ((ImageView) getCachedView(com.tech.chat.R.id.ivv_loading)).clearAnimation();
        ImageView ivv_loading2 = (ImageView) getCachedView(com.tech.chat.R.id.ivv_loading);
        ivv_loading2.setVisibility(View.GONE);
        TextView tv_tip6 = (TextView) getCachedView(com.tech.chat.R.id.tv_tip);
        // Snapshot of the serial for this failure; if any other state arrives within the two
        // seconds, the retry below does nothing.
        final int failSerial = stateSerial;
        // after two seconds go back to the idle state, then trigger the footer again
        tv_tip6.postDelayed(new Runnable() {
          @Override public final void run() {
            if (failSerial != stateSerial) return;
            RecommendListFooter.this.setState(0);
            // Taken after setState(0), so only a state change after that idle reset cancels the
            // load-more call 400 ms later.
            final int idleSerial = stateSerial;
            TextView tv_tip7 = (TextView) getCachedView(com.tech.chat.R.id.tv_tip);
            // getCachedView can return null when the id is not in the footer's layout, and the
            // second post is then skipped.
            if (tv_tip7 != null) {
              tv_tip7.postDelayed(new Runnable() {
                @Override public final void run() {
                  if (idleSerial != stateSerial) return;
                  // The retry only fires when the footer sits directly inside an XRecyclerView;
                  // otherwise the footer just stays idle.
                  if (getParent() instanceof XRecyclerView) {
                    ((XRecyclerView) getParent()).startLoadMore();
                  }
                }
              }, 400);
            }
          }
        }, 2000);
        LinearLayout ll_end2 = (LinearLayout) getCachedView(com.tech.chat.R.id.ll_end);
        ll_end2.setVisibility(View.GONE);
        break;
      case 3:
        TextView tv_tip8 = (TextView) getCachedView(com.tech.chat.R.id.tv_tip);
        tv_tip8.setVisibility(View.VISIBLE);
        TextView tv_tip9 = (TextView) getCachedView(com.tech.chat.R.id.tv_tip);
        tv_tip9.setText("Complete");
        ((ImageView) getCachedView(com.tech.chat.R.id.ivv_loading)).clearAnimation();
        ImageView ivv_loading3 = (ImageView) getCachedView(com.tech.chat.R.id.ivv_loading);
        ivv_loading3.setVisibility(View.GONE);
        LinearLayout ll_end3 = (LinearLayout) getCachedView(com.tech.chat.R.id.ll_end);
        ll_end3.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Looks an id up once through findViewById and keeps the result in viewCache, which is created
   * on first use. A missing view is stored as null, and because a null hit looks like a miss,
   * findViewById is tried again on each later call.
   */
  public View getCachedView(int id) {
    if (this.viewCache == null)
      this.viewCache = new HashMap();
    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }

  public HashMap viewCache;

  /**
   * Counts state changes; the delayed failure-retry runnables compare their captured copies
   * against it.
   */
  private int stateSerial;
}
