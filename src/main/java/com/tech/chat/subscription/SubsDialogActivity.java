/*
 * A popup activity offering a subscription. initData logs a popup-shown event. initView widens the
 * window and attaches a ButtonClickListener to each button: mode 0 on the continue button opens
 * the subscription page and finishes, and mode 1 on the later button only finishes. Views are
 * looked up through a lazily built id-to-view cache.
 */
package com.tech.chat.subscription;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.mvpframework.base.BaseActivity;

import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import java.util.HashMap;

public final class SubsDialogActivity extends BaseActivity {
   public HashMap viewCache;

   @Override
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public View _$_findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      // Null results are stored as well, but because get returns null for them, findViewById runs
      // again on later calls.
      View view = (View)this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public int getLayoutId() {
      return com.nearby.chat.social.online.R.layout.activity_subs_dialog;
   }

   @Override
   public void initData() {
      BaseTrackData trackData = new BaseTrackData();
      trackData.operateCode = "f000_purchase_subscribe_popup";
      CommonExtensionsKt.trackInsert104(trackData);
   }

   @Override
   public void initView(Bundle savedInstanceState) {
      Window window = this.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      // -1 is MATCH_PARENT, so only the width is stretched and the height keeps its value from the
      // window attributes.
      attributes.width = -1;
      Window currentWindow = this.getWindow();
      currentWindow.setAttributes(attributes);
      ((Button)this._$_findCachedViewById(R.id.btn_continue)).setOnClickListener(new ButtonClickListener(0, this));
      ((TextView)this._$_findCachedViewById(R.id.btn_later)).setOnClickListener(new ButtonClickListener(1, this));
   }
}
