/*
 * Click handler for the delete icon on a tag chip. It removes the tagId code from the owning
 * EditActivity's list, marks unsaved changes, removes the chip view and hides the row when the
 * list is now empty. Mode 0 works on characters and flex_about_me, and mode 1 on interests and
 * flex_interest, the reverse of addTagView's modes.
 */
package com.tech.chat.edit.ui;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;

public final class TagDeleteListener implements View.OnClickListener {
   public final int mode;
   public final int tagId;
   public final Object owner;
   public final Object tagView;

   @Override
   @SensorsDataInstrumented
   public final void onClick(View view) {
      switch (this.mode) {
      case 0: {
         // Removes the first string equal to String.valueOf(tagId), so a stored code must be in
         // that form; a stored "07" would not match tag 7.
         EditActivity.getCharacterListOf((EditActivity) this.owner).remove(String.valueOf(this.tagId));
         EditActivity activity = (EditActivity) this.owner;
         activity.hasUnsavedChanges = true;
         ((FlexboxLayout) activity._$_findCachedViewById(R.id.flex_about_me)).removeView((View) this.tagView);
         ((EditActivity) this.owner).hideEmptyAboutMe();
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
         return;
      }
      case 1: {
         EditActivity.getInterestListOf((EditActivity) this.owner).remove(String.valueOf(this.tagId));
         EditActivity activity = (EditActivity) this.owner;
         activity.hasUnsavedChanges = true;
         ((FlexboxLayout) activity._$_findCachedViewById(R.id.flex_interest)).removeView((View) this.tagView);
         ((EditActivity) this.owner).hideEmptyInterests();
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
         return;
      }
      default:
         throw null;
      }
   }

   /**
    * owner must be an EditActivity and tagView the chip to remove, as addTagView passes them.
    */
   public TagDeleteListener(int mode, int tagId, Object owner, Object tagView) {
      this.mode = mode;
      this.tagId = tagId;
      this.owner = owner;
      this.tagView = tagView;
   }
}
