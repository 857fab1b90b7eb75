/*
 * Supplies the backpack ViewPager with one page per item group. Each page is an inflated
 * item_back_pack layout holding a four-column XRecyclerView grid backed by a new BackpackAdapter.
 * The showNum flag and the item listener are copied into each BackpackAdapter when its page is
 * created. Changes to them, or to the pages, therefore reach the screen only after
 * notifyDataSetChanged, which rebuilds every page because getItemPosition returns POSITION_NONE.
 */
package com.tech.chat.backpack.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView;

import app.backpack.BackpackItem;
import app.chat.helper.ChatUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BackpackViewPagerAdapter extends PagerAdapter {
   /**
    * Each inner list is one page; setPages stores the given list without copying it.
    */
   public ArrayList<ArrayList<BackpackItem>> pages = new ArrayList<>();
   public boolean showNum = true;
   public BackpackAdapter.Listener listener;

   public BackpackViewPagerAdapter() {
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      // Removes the page's root view, which is the same object that instantiateItem returned.
      container.removeView((View)object);
   }

   @Override
   public int getCount() {
      return this.pages.size();
   }

   @Override
   public int getItemPosition(Object object) {
      // POSITION_NONE: pages are rebuilt on every notifyDataSetChanged
      return -2;
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      // The inflated root view is both the view added to the container and the key object
      // returned, which isViewFromObject compares by equality.
      View view = ChatUtils.inflateLayout(container, R.layout.item_back_pack, null);
      XRecyclerView bagView = (XRecyclerView)view.findViewById(R.id.xrv_bag);
      View emptyView = view.findViewById(R.id.ll_empty);
      BackpackAdapter adapter = new BackpackAdapter();
      adapter.setShowNum(this.showNum);
      Object page = this.pages.get(position);
      adapter.setData((ArrayList)page);
      adapter.setListener(this.listener);
      bagView.setAdapter(adapter);
      // Four columns, matching BackpackAdapter's item width of screenWidth / 4.
      LinearLayoutManager manager = new GridLayoutManager(container.getContext(), 4);
      manager.setOrientation(LinearLayoutManager.VERTICAL);
      bagView.setLayoutManager(manager);
      // ll_empty is registered as the list's empty view for this page.
      bagView.setEmpty(emptyView);
      adapter.notifyDataSetChanged();
      container.addView(view);
      return view;
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      return Intrinsics.areEqual(view, object);
   }

   public final void setListener(BackpackAdapter.Listener listener) {
      this.listener = listener;
   }

   public final void setPages(ArrayList<ArrayList<BackpackItem>> pages) {
      this.pages = pages;
   }

   public final void setShowNum(boolean showNum) {
      this.showNum = showNum;
   }
}
