/*
 * Holds one of two show-type actions for BackpackActivity as a Kotlin Function0, chosen by the
 * type passed to the constructor. invoke sets the tv_show_type label, tells the pager adapter
 * whether to show counts and replaces its pages from BackpackManager. It then calls
 * notifyDataSetChanged so that the pager rebuilds every page with the new data and flag.
 */
package com.tech.chat.backpack;

import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.backpack.adapter.BackpackViewPagerAdapter;

import app.backpack.BackpackManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Switches the backpack list between available items (type 0) and expired items (type 1).
 */
public final class ShowTypeUpdater extends Lambda implements Function0 {
   public final int type;
   /**
    * Declared as Object, but each case in invoke casts it to BackpackActivity, so any other target
    * makes invoke throw ClassCastException.
    */
   public final Object target;

   public ShowTypeUpdater(int type, Object target) {
      super(0);
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Type 0 shows counts and loads getAllItemGroups. Type 1 turns counts off, so props show
      // their expire count, and loads getValidItemGroups. Any other type ends in a thrown
      // exception.
      switch(this.type) {
      case 0:
         TextView availableLabel = (TextView)((BackpackActivity)this.target)._$_findCachedViewById(R.id.tv_show_type);
         availableLabel.setText((CharSequence)"Available");
         BackpackViewPagerAdapter availableAdapter = ((BackpackActivity)this.target).pagerAdapter;
         // Each step checks pagerAdapter again; it is null until initView runs, so a call before
         // then changes only the label.
         if (availableAdapter != null) {
            availableAdapter.setShowNum(true);
         }

         availableAdapter = ((BackpackActivity)this.target).pagerAdapter;
         if (availableAdapter != null) {
            availableAdapter.setPages(BackpackManager.instance.getAllItemGroups());
         }

         availableAdapter = ((BackpackActivity)this.target).pagerAdapter;
         if (availableAdapter != null) {
            availableAdapter.notifyDataSetChanged();
         }

         result = Unit.INSTANCE;
         break;
      case 1:
         TextView expiredLabel = (TextView)((BackpackActivity)this.target)._$_findCachedViewById(R.id.tv_show_type);
         expiredLabel.setText((CharSequence)"Expired");
         BackpackViewPagerAdapter expiredAdapter = ((BackpackActivity)this.target).pagerAdapter;
         if (expiredAdapter != null) {
            expiredAdapter.setShowNum(false);
         }

         expiredAdapter = ((BackpackActivity)this.target).pagerAdapter;
         if (expiredAdapter != null) {
            expiredAdapter.setPages(BackpackManager.instance.getValidItemGroups());
         }

         expiredAdapter = ((BackpackActivity)this.target).pagerAdapter;
         if (expiredAdapter != null) {
            expiredAdapter.notifyDataSetChanged();
         }

         result = Unit.INSTANCE;
         break;
      default:
         throw null;
      }

      return result;
   }
}
