/*
 * Linear layout manager for RecyclerView whose layout pass catches IndexOutOfBoundsException, so a
 * pass that throws just stops partway instead of crashing the app.
 */
package com.tech.chat.chat.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class XLinearLayoutManager extends LinearLayoutManager {
   public XLinearLayoutManager(Context context) {
      super(context);
   }

   @Override
   public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
      try {
         super.onLayoutChildren(recycler, state);
      } catch (IndexOutOfBoundsException ignored) {
         // Index errors raised during layout are swallowed instead of crashing
      }
   }
}
