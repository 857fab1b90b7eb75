/*
 * An adapter callback that keeps the visitor activity, which installs it on its adapter in
 * initListener.
 */
package com.tech.chat.whoseeme;

import com.tech.chat.whoseeme.ui.WhoSeeMeAdapter;

public final class RecordItemClickListener implements WhoSeeMeAdapter.Callback2 {
   public final WhoSeeMeActivity activity;

   public RecordItemClickListener(WhoSeeMeActivity activity) {
      this.activity = activity;
   }
}
