/*
 * Builds the pages of a ViewPager of user lists, where page i shows pageData[i] in a vertical
 * RecyclerView backed by an ItemInviteListAdapter. Inflated pages are kept in viewCache by
 * position: destroyItem only detaches a page, and instantiateItem reuses it, refreshing its list
 * and its loading and empty views. The users list and both callbacks reach a page only when it is
 * first inflated, so they must be set before the pages are built. Because getItemPosition returns
 * POSITION_NONE, notifyDataSetChanged makes the pager instantiate every page again from the cache.
 */
package com.tech.chat.minoVia.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.UserShowInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InviteListViewAdapter extends PagerAdapter {
   /**
    * Page views keyed by position; entries are never removed in this class, so a page inflated
    * once is reused for that position from then on.
    */
   public HashMap<Integer, View> viewCache = new HashMap();
   /**
    * One list of users per page; its size is the page count, and each page reads its own entry by
    * index.
    */
   public ArrayList<ArrayList<UserShowInfo>> pageData = new ArrayList();
   /**
    * Handed to each newly inflated page's adapter as its selected items.
    */
   public ArrayList<UserShowInfo> users = new ArrayList();
   /**
    * Applied as the max selection of a page's adapter each time that page is instantiated.
    */
   public int pageSize = 20;
   /**
    * Loading flag for page 0 only.
    */
   public boolean firstLoading = true;
   /**
    * Loading flag for every page after the first.
    */
   public boolean usesLoadingView = true;
   /**
    * Passed to each item adapter as its selection listener; this class never calls it itself.
    */
   public Function0<Unit> onLoadMore;
   public Function1<? super UserShowInfo, Unit> onItemClick;

   public final ArrayList<ArrayList<UserShowInfo>> getPageData() {
      return this.pageData;
   }

   public final void setPageData(@NotNull ArrayList<ArrayList<UserShowInfo>> pageData) {
      this.pageData = pageData;
   }

   public final void setUsers(@NotNull ArrayList<UserShowInfo> users) {
      this.users = users;
   }

   @Override
   public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
      // Only detaches the view; it stays in viewCache for the next instantiateItem at this
      // position.
      container.removeView(this.viewCache.get(position));
   }

   @Override
   public int getCount() {
      return this.pageData.size();
   }

   // POSITION_NONE: pages are always rebuilt on notifyDataSetChanged
   @Override
   public int getItemPosition(@NotNull Object object) {
      return -2;
   }

   @Override
   @NotNull
   public Object instantiateItem(@NotNull ViewGroup container, int position) {
      View view = this.viewCache.get(position);
      if (view == null) {
         // With a null parent, the root's XML layout params are not applied; the view is attached
         // to the container further down.
         view = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_female_set, (ViewGroup) null, false);
         this.viewCache.put(position, view);

         // A new page gets its list set up once; cached pages only refresh their data below
         RecyclerView list;
         if (view != null) {
            list = (RecyclerView) view.findViewById(R.id.rv_list);
         } else {
            list = null;
         }

         if (list != null) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            list.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
         }

         // The adapter gets this page's list, users and both callbacks only now, so later setters
         // do not reach a page that is already cached.
         if (list != null) {
            final ItemInviteListAdapter itemAdapter = new ItemInviteListAdapter();
            itemAdapter.setItems((ArrayList) this.pageData.get(position));
            itemAdapter.setSelectedItems(this.users);
            itemAdapter.setSelectionListener(this.onLoadMore);
            itemAdapter.setItemClickListener(this.onItemClick);
            list.setAdapter((RecyclerView.Adapter) itemAdapter);
         }
      }

      // Runs for both new and cached pages, so a reused page redraws from the lists its adapter
      // already holds.
      RecyclerView recyclerView;
      RecyclerView.Adapter currentAdapter;
      if (view != null) {
         recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
         if (recyclerView != null) {
            currentAdapter = recyclerView.getAdapter();
         } else {
            currentAdapter = null;
         }

         if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
         }
      }

      // The adapter is looked up again so its max selection follows the current pageSize; for
      // example, after setPageSize(10) a cached page allows 10 on its next instantiation.
      if (view != null) {
         recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
         if (recyclerView != null) {
            currentAdapter = recyclerView.getAdapter();
         } else {
            currentAdapter = null;
         }
      } else {
         currentAdapter = null;
      }

      ItemInviteListAdapter inviteAdapter;
      if (currentAdapter instanceof ItemInviteListAdapter) {
         inviteAdapter = (ItemInviteListAdapter) currentAdapter;
      } else {
         inviteAdapter = null;
      }

      if (inviteAdapter != null) {
         inviteAdapter.setMaxSelect(this.pageSize);
      }

      // The first page and the other pages each have their own loading flag
      byte visibility;
      LinearLayout loadingView;
      // Example: with firstLoading false and an empty pageData[0], the loading view is hidden and
      // fl_empty is shown; with firstLoading true, the loading view is shown instead and fl_empty
      // keeps its last state.
      if (position == 0) {
         // While loading, an empty page shows the loading view. The
         // empty view is left as it is.
         if (this.firstLoading) {
            if (view != null) {
               loadingView = (LinearLayout) view.findViewById(R.id.ll_loading);
               if (loadingView != null) {
                  // pageData.get(position) requires position < getCount(), which keeps the index
                  // inside pageData.
                  if (((ArrayList) this.pageData.get(position)).isEmpty()) {
                     visibility = View.VISIBLE;
                  } else {
                     visibility = View.GONE;
                  }

                  loadingView.setVisibility(visibility);
               }
            }
         } else {
            if (view != null) {
               loadingView = (LinearLayout) view.findViewById(R.id.ll_loading);
               if (loadingView != null) {
                  loadingView.setVisibility(View.GONE);
               }
            }

            if (view != null) {
               FrameLayout emptyView = (FrameLayout) view.findViewById(R.id.fl_empty);
               if (emptyView != null) {
                  if (((ArrayList) this.pageData.get(position)).isEmpty()) {
                     visibility = View.VISIBLE;
                  } else {
                     visibility = View.GONE;
                  }

                  emptyView.setVisibility(visibility);
               }
            }
         }
      } else {
         // Same rules as for page 0, but driven by usesLoadingView instead of firstLoading.
         if (this.usesLoadingView) {
            if (view != null) {
               loadingView = (LinearLayout) view.findViewById(R.id.ll_loading);
               if (loadingView != null) {
                  if (((ArrayList) this.pageData.get(position)).isEmpty()) {
                     visibility = View.VISIBLE;
                  } else {
                     visibility = View.GONE;
                  }

                  loadingView.setVisibility(visibility);
               }
            }
         } else {
            if (view != null) {
               loadingView = (LinearLayout) view.findViewById(R.id.ll_loading);
               if (loadingView != null) {
                  loadingView.setVisibility(View.GONE);
               }
            }

            if (view != null) {
               FrameLayout emptyView = (FrameLayout) view.findViewById(R.id.fl_empty);
               if (emptyView != null) {
                  if (((ArrayList) this.pageData.get(position)).isEmpty()) {
                     visibility = View.VISIBLE;
                  } else {
                     visibility = View.GONE;
                  }

                  emptyView.setVisibility(visibility);
               }
            }
         }
      }

      // Attaches the page, whether cached or new; a cached view must have been detached by
      // destroyItem first, because a view can have only one parent.
      container.addView(view);
      Object result;
      if (view == null) {
         result = new Object();
      } else {
         result = view;
      }

      return result;
   }

   @Override
   public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
      // A page matches only the exact view object that instantiateItem returned.
      return Intrinsics.areEqual((Object) view, object);
   }

   /**
    * Takes effect on page 0 the next time it is instantiated, for example after
    * notifyDataSetChanged.
    */
   public final void setFirstLoading(boolean firstLoading) {
      this.firstLoading = firstLoading;
   }

   public final void setOnLoadMore(@Nullable Function0<Unit> onLoadMore) {
      this.onLoadMore = onLoadMore;
   }

   public final void setPageSize(int pageSize) {
      this.pageSize = pageSize;
   }

   /**
    * Only pages inflated after this call get the new listener.
    */
   public final void setOnItemClick(@Nullable Function1<? super UserShowInfo, Unit> onItemClick) {
      this.onItemClick = onItemClick;
   }

   public final void setUsesLoadingView(boolean usesLoadingView) {
      this.usesLoadingView = usesLoadingView;
   }
}
