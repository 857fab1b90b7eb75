/*
 * Feeds a RecyclerView of recommended users: a grid of user cards mixed with full-width rows for a
 * horizontal sub-list of users, banner pagers under keys 0 and 3, a filter tip and empty pit
 * cells. Callers load data through addUsers, setUsers and putBanners. Each of these rebuilds the
 * flat items list in rebuildItems and notifies the whole data set. setAdPosition and
 * setScrollListener only store values that later rebuilds and binds read. getItemViewType picks a
 * view type from whichever AdapterItem field is set, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills it. Card taps open a user detail page and chat-button taps go
 * to the Listener.
 */
package com.tech.chat.recommend.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.AdsResponse;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.chat.main.ui.BannerViewUtil;
import com.tech.chat.main.ui.widget.SquareCardView;
import com.tech.chat.recommend.ui.RecommendSubFragment;
import com.tech.chat.widget.imageview.FlashingDrawable;

import app.capture.DeviceInfo;
import app.capture.LogFile;
import app.capture.ServerClock;
import app.track.BaseTrackData;
import app.wallet.UserInfo;
import app.chat.listener.ChatUtilsKt;
import app.gift.popup.ClickListener;
import app.util.ext.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies resources for the age badge, the context for the sub-list and banners, and the host
     * for the detail page. Card taps cast it to FragmentActivity, so any other Activity type fails
     * there with a ClassCastException.
     */
    public final Activity activity;
    /**
     * The rows actually shown, rebuilt from scratch by rebuildItems. The view type at each
     * position is read from the entry at that index.
     */
    public final ArrayList<AdapterItem> items = new ArrayList<>();
    /**
     * Grid users in display order. addUsers skips any user whose id is already here.
     */
    public final ArrayList<UserShowInfo> userList = new ArrayList<>();
    /**
     * Banner lists by slot key. rebuildItems reads only keys 0 and 3.
     */
    public final HashMap<Integer, List<AdsResponse>> bannerMap = new HashMap<>(2);
    /**
     * Index among the user items where the filter tip goes, or -1 for none. rebuildItems works on
     * a local copy, so this value never moves.
     */
    public int adPosition = -1;
    public final ClickListener detailClickListener;
    public final ClickListener chatClickListener;
    /**
     * Only sub-list RecyclerViews that get their adapter in onBindViewHolder receive this, so it
     * must be set before those rows are first bound.
     */
    public RecyclerView.OnScrollListener scrollListener;
    /**
     * Users for the horizontal sub-list row. Null or empty means there is no such row.
     */
    public List<UserShowInfo> recommendUsers;
    /**
     * Receives chat taps. While it is null, both card taps and chat taps are ignored.
     */
    public Listener listener;

    public interface Listener {
        void onChatClick(UserShowInfo info);
    }

    public RecommendAdapter(Activity activity) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        }
        this.activity = activity;
        // Card tap: reads the UserShowInfo that onBindViewHolder stored as the view's tag. A view
        // without such a tag, or a tap while no Listener is set, does nothing.
        this.detailClickListener = new ClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ChatUtilsKt.dispatchClick(this, view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void onClickEvent(View view) {
                Object tag;
                if (view != null) {
                    tag = view.getTag();
                } else {
                    tag = null;
                }
                // A tag of any other type becomes null here instead of throwing
                // ClassCastException.
                UserShowInfo info = (UserShowInfo) (!(tag instanceof UserShowInfo) ? null : tag);
                if (info != null) {
                    Listener listener = RecommendAdapter.this.getListener();
                    if (listener != null) {
                        // The user's toString is written to the debug log under RecommendUsers
                        // before any action.
                        String msg = info.toString();
                        if (msg == null) {
                            Intrinsics.checkParameterIsNotNull(null, "msg");
                            throw null;
                        }
                        LogFile.logDebug("RecommendUsers", msg);
                        // makeSceneTransitionAnimation and the detail page both need a
                        // FragmentActivity, so a host of another type throws here.
                        FragmentActivity fragmentActivity = (FragmentActivity) RecommendAdapter.this.activity;
                        if (fragmentActivity == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.checkExpressionValueIsNotNull(fragmentActivity, "activity!!");
                        // The tapped card becomes the shared element named "banner", which lets
                        // the detail page animate from it.
                        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(fragmentActivity,
                                new Pair<View, String>(view, "banner")).toBundle();
                        UserDetailActivity.Companion.startDetailPage$default(UserDetailActivity.Companion, fragmentActivity,
                                11, info, 0, bundle, 0, 32);
                        // Records that the detail page was opened from this list. statisticsObj is
                        // "1" when the current user's gender is 0 and "2" otherwise.
                        BaseTrackData event = new BaseTrackData();
                        event.operateCode = "f000_UserRefer_detail";
                        event.statisticsObj = UserInfo.Companion.getInstance().getGender() == 0 ? "1" : "2";
                        CommonExtensionsKt.trackInsert104(event);
                    }
                }
            }
        };
        // Chat button: same tag lookup, null checks and log line as the card, then hands the user
        // to Listener.onChatClick instead of opening a page.
        this.chatClickListener = new ClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ChatUtilsKt.dispatchClick(this, view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void onClickEvent(View view) {
                Object tag;
                if (view != null) {
                    tag = view.getTag();
                } else {
                    tag = null;
                }
                UserShowInfo info = (UserShowInfo) (!(tag instanceof UserShowInfo) ? null : tag);
                if (info != null) {
                    Listener listener = RecommendAdapter.this.getListener();
                    if (listener != null) {
                        String msg = info.toString();
                        if (msg == null) {
                            Intrinsics.checkParameterIsNotNull(null, "msg");
                            throw null;
                        }
                        LogFile.logDebug("RecommendUsers", msg);
                        listener.onChatClick(info);
                    }
                }
            }
        };
    }

    /**
     * The chat button hands the user to it; null makes clicks do nothing.
     */
    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the sub-list users and rebuilds every row at once. A null argument throws from the
     * Kotlin check.
     */
    public final void setUsers(List<UserShowInfo> users) {
        if (users == null) {
            Intrinsics.checkParameterIsNotNull(null, "users");
            throw null;
        }
        // Keeps the caller's list itself, not a copy, so later changes to it appear at the next
        // rebuild.
        this.recommendUsers = users;
        rebuildItems();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = this.items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "datas.get(position)");
        AdapterItem d = (AdapterItem) obj;
        List<AdsResponse> banners = d.banners;
        if (banners != null) {
            return 2;
        }
        if (d.info != null) {
            return 1;
        }
        if (d.users == null) {
            return d.leadingPad != null ? 4 : d.trailingPad != null ? 5 : 1;
        }
        return 3;
    }

    public final ArrayList<UserShowInfo> getUserList() {
        return this.userList;
    }

    public final Listener getListener() {
        return this.listener;
    }

    /**
     * Rebuilds items from userList, recommendUsers, bannerMap and adPosition, then refreshes the
     * whole list. cursor marks where the next full-width block goes and starts after four user
     * items. adPos tracks the user item where the tip belongs and moves up by one for each row
     * inserted before it. inc counts the sub-list and banner rows, so (adPos - inc) % 2 gives the
     * tip's parity among grid items. The tip, the sub-list and each banner are inserted at most
     * once.
     */
    public final void rebuildItems() {
        int adPos = this.adPosition;
        boolean hasAd = adPos != -1;
        this.items.clear();
        // Mask 30 keeps only info, so every user becomes a type 1 card.
        for (UserShowInfo info : this.userList) {
            this.items.add(new AdapterItem(info, null, null, null, null, 30));
        }
        int cursor;
        // A filter tip inside the first rows; on an odd position a pit item is put in front so the tip starts a row.
        if (hasAd && 4 >= adPos) {
            // Example: adPos 3 with 10 users gives parity 1 and cursor 6. A pit goes in at 3 and
            // the tip at 4, which leaves u0 u1 u2 pit tip u3 before index 6, still four user cards
            // ahead of the cursor. An even adPos of 2 gives cursor 5 with only the tip inserted.
            int parity = adPos % 2;
            cursor = parity + 1 + 4;
            // When adPos is past the end of the list the pit is skipped, because add would throw.
            if (parity == 1 && adPos <= this.items.size()) {
                this.items.add(adPos, new AdapterItem(null, null, null, null, true, 15));
                adPos++;
            }
            // min appends the tip when adPos is past the end. For example, 3 users and adPos 4 put
            // the tip at index 3.
            this.items.add(Math.min(adPos, this.items.size()), new AdapterItem(null, null, null, true, null, 23));
            // Clearing hasAd keeps the later steps from adding a second tip.
            hasAd = false;
        } else {
            // Without an early tip, the first block goes after four user cards.
            cursor = 4;
        }
        // Number of full-width items inserted before the filter tip position
        int inc;
        // Skipped when the list has fewer than cursor items, so short lists get no sub-list. An
        // index equal to the size appends. Raising adPos keeps it on the same user item after an
        // insert ahead of it.
        if (this.items.size() >= cursor && this.recommendUsers != null && !this.recommendUsers.isEmpty()) {
            this.items.add(cursor, new AdapterItem(null, null, this.recommendUsers, null, null, 27));
            cursor++;
            adPos++;
            inc = 1;
        } else {
            inc = 0;
        }
        // The key-0 banner goes right after the sub-list, or at the sub-list's place when there is
        // none.
        if (this.items.size() >= cursor && this.bannerMap.get(0) != null) {
            this.items.add(cursor, new AdapterItem(null, this.bannerMap.get(0), null, null, null, 29));
            cursor++;
            adPos++;
            inc++;
        }
        // Moves cursor past the next grid items to the key-3 banner slot. It moves 5 when
        // recommendUsers is non-null but empty or key 0 has no banner, and 4 otherwise. && binds
        // tighter than ||, so a null recommendUsers together with a key-0 banner adds 4.
        if (this.recommendUsers != null && this.recommendUsers.isEmpty() || this.bannerMap.get(0) == null) {
            cursor += 5;
        } else {
            cursor += 4;
        }
        // A tip that falls at or before the key-3 slot is placed here and pushes the slot back one
        // item, or two when a pit is needed. Example: adPosition 6 with a sub-list and a key-0
        // banner gives adPos 8, inc 2 and cursor 10. (8 - 2) % 2 is 0, so the tip goes in at 8 and
        // cursor becomes 11.
        if (hasAd && cursor >= adPos) {
            cursor += (adPos - inc) % 2 + 1;
            if ((adPos - inc) % 2 == 1) {
                this.items.add(adPos, new AdapterItem(null, null, null, null, true, 15));
                adPos++;
            }
            this.items.add(adPos, new AdapterItem(null, null, null, true, null, 23));
            hasAd = false;
        }
        // The key-3 banner is inserted only if the list already reaches cursor. adPos still moves,
        // so a tip placed after this banner stays on its user item.
        if (this.items.size() >= cursor && this.bannerMap.get(3) != null) {
            this.items.add(cursor, new AdapterItem(null, this.bannerMap.get(3), null, null, null, 29));
            adPos++;
            inc++;
        }
        // A tip beyond the key-3 slot is placed last. If its index is at or past the end, it is
        // appended without a pit.
        if (hasAd) {
            if (this.items.size() > adPos) {
                if ((adPos - inc) % 2 == 1) {
                    this.items.add(adPos, new AdapterItem(null, null, null, null, true, 15));
                    adPos++;
                }
                this.items.add(adPos, new AdapterItem(null, null, null, true, null, 23));
            } else {
                this.items.add(new AdapterItem(null, null, null, true, null, 23));
            }
        }
        // Each setUsers, addUsers or putBanners call therefore rebinds every visible row.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(null, "holder");
            throw null;
        }
        Object obj = this.items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "datas[position]");
        AdapterItem d = (AdapterItem) obj;
        if (holder instanceof UserViewHolder) {
            UserShowInfo userInfo = d.info;
            if (userInfo != null) {
                // With no facades the path is empty but still goes through toImageUrl. The
                // FlashingDrawable shows until the image loads.
                String imgFace = userInfo.getFacades().isEmpty() ? "" : kotlin.collections.CollectionsKt.first(userInfo.getFacades()).getPath();
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                CommonExtensionsKt.getViewRequestManager(userViewHolder.avatar).load(ChatUtilsKt.toImageUrl(imgFace)).placeholder(new FlashingDrawable()).into(userViewHolder.avatar);
                if (userInfo.getOnline()) {
                    userViewHolder.onlineView.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the hidden view's space in the layout; GONE would
                    // free it.
                    userViewHolder.offlineText.setVisibility(View.INVISIBLE);
                } else {
                    userViewHolder.onlineView.setVisibility(View.INVISIBLE);
                    userViewHolder.offlineText.setVisibility(View.VISIBLE);
                    long offLinetime = userInfo.getLast_active_time();
                    ServerClock instance = ServerClock.getInstance();
                    Intrinsics.checkExpressionValueIsNotNull(instance, "TimeManager.getInstance()");
                    // Gap between server time and last activity, divided below by 60 and by 1000.
                    // Example: 5 400 000 gives 90, shown as "1 hour ago".
                    long currentTimeStamp = instance.getCurrentTime() - offLinetime;
                    // The floors of 1 make a gap under 120 000, or a negative one, read "1 minute
                    // ago".
                    long minutes = Math.max(((currentTimeStamp / 60) / 1000), 1L);
                    long hours = Math.max(minutes / 60, 1L);
                    long days = Math.max(hours / 24, 1L);
                    // Units switch at 60 and 1440 minutes. Example: 200 gives 3 hours, 3000
                    // gives 2 days.
                    if (minutes < 60) {
                        // The singular form is used only for exactly 1.
                        if (minutes == 1) {
                            userViewHolder.offlineText.setText(minutes + " minute ago");
                        } else {
                            userViewHolder.offlineText.setText(minutes + " minutes ago");
                        }
                    } else if (minutes < 1440) {
                        if (hours == 1) {
                            userViewHolder.offlineText.setText(hours + " hour ago");
                        } else {
                            userViewHolder.offlineText.setText(hours + " hours ago");
                        }
                    } else if (days == 1) {
                        userViewHolder.offlineText.setText(days + " day ago");
                    } else {
                        userViewHolder.offlineText.setText(days + " days ago");
                    }
                }
                userViewHolder.nameText.setText(userInfo.getNickname());
                // Gender 0 gets the male age badge, and any other value gets the female one.
                if (userInfo.getGender() == 0) {
                    userViewHolder.ageText.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_male_recommend_age));
                } else {
                    userViewHolder.ageText.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_female_recommend_age));
                }
                userViewHolder.ageText.setText(String.valueOf(userInfo.getAge()));
                ChatUtilsKt.setLevelIcon(userViewHolder.levelIcon, userInfo.getLevel());
                // The ring shows only for isVip 1 or 3. The values 0 and 8 are View.VISIBLE and
                // View.GONE.
                if (userInfo.isVip() == 1 || userInfo.isVip() == 3) {
                    userViewHolder.vipRing.setVisibility(0);
                } else {
                    userViewHolder.vipRing.setVisibility(8);
                }
                // The verified badge shows only for authenticate state 1.
                userViewHolder.humanAuthIcon.setVisibility(userInfo.getAuthenticateState() == 1 ? View.VISIBLE : View.GONE);
                // The click listeners read these tags back. They must be reset on every bind
                // because holders are reused for other users.
                userViewHolder.card.setTag(userInfo);
                userViewHolder.chatButton.setTag(userInfo);
                userViewHolder.card.setOnClickListener(this.detailClickListener);
                userViewHolder.chatButton.setOnClickListener(this.chatClickListener);
            }
        } else if (holder instanceof BannerPagerHolder) {
            List<AdsResponse> banners = d.banners;
            if (banners != null) {
                int i = 2;
                // Positions 0 through 6 use banner layout 1 and pass 1 to setupBanner, and later
                // positions use layout 2 and pass 2. For example, a banner at position 5 gets
                // layout 1, and one at position 12 gets layout 2.
                int layoutResId = (position < 0 || 6 < position) ? R.layout.item_recommend_banner_2 : R.layout.item_recommend_banner_1;
                if (position >= 0 && 6 >= position) {
                    i = 1;
                }
                BannerPagerHolder bannerHolder = (BannerPagerHolder) holder;
                BannerViewUtil bannerViewUtil = BannerViewUtil.INSTANCE;
                View view = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
                bannerViewUtil.applyFullSpan(view);
                BannerViewUtil.INSTANCE.setupBanner(this.activity, banners, bannerHolder.pager, bannerHolder.indicator, layoutResId, i);
            }
        } else if (holder instanceof SubListHolder) {
            List<UserShowInfo> users = d.users;
            if (users != null) {
                SubListHolder subListHolder = (SubListHolder) holder;
                Intrinsics.checkExpressionValueIsNotNull(subListHolder.recyclerView, "holder.recyclerView");
                // One-time setup per holder. A recycled holder keeps its adapter, horizontal
                // LinearLayoutManager, decoration and scroll listener, so none of them is added
                // twice.
                if (subListHolder.recyclerView.getAdapter() == null) {
                    Intrinsics.checkExpressionValueIsNotNull(subListHolder.recyclerView, "holder.recyclerView");
                    subListHolder.recyclerView.setAdapter(new RecommendSubAdapter(this.activity));
                    Intrinsics.checkExpressionValueIsNotNull(subListHolder.recyclerView, "holder.recyclerView");
                    subListHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
                    View itemView = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
                    BannerViewUtil.INSTANCE.applyFullSpan(itemView);
                    subListHolder.recyclerView.addItemDecoration(new RecommendSubAdapter.ID());
                    // The listener current at first bind is the one used. Changing it later does
                    // not reach existing holders.
                    RecyclerView.OnScrollListener onScrollListener = this.scrollListener;
                    if (onScrollListener != null) {
                        subListHolder.recyclerView.addOnScrollListener(onScrollListener);
                    }
                }
                Intrinsics.checkExpressionValueIsNotNull(subListHolder.recyclerView, "holder.recyclerView");
                RecyclerView.Adapter adapter = subListHolder.recyclerView.getAdapter();
                // Any other adapter type makes subAdapter null, and the users are then not pushed.
                if (!(adapter instanceof RecommendSubAdapter)) {
                    adapter = null;
                }
                RecommendSubAdapter subAdapter = (RecommendSubAdapter) adapter;
                if (subAdapter != null) {
                    // Users are pushed on every bind, so new recommendUsers after a rebuild reach
                    // reused holders.
                    subAdapter.setUsers(users);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(null, "parent");
            throw null;
        } else if (viewType != 1) {
            if (viewType == 2) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_banner, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(itemView, "view");
                return new BannerPagerHolder(itemView);
            } else if (viewType == 3) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_user, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(itemView, "view");
                return new SubListHolder(itemView);
            } else if (viewType != 4) {
                if (viewType == 5) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_pit, parent, false);
                    Intrinsics.checkExpressionValueIsNotNull(itemView, "view");
                    return new PitHolder(itemView);
                }
                throw new RuntimeException("unimplemented type");
            } else {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_filter_tip, parent, false);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Full span makes the tip take a
                // whole row of a StaggeredGridLayoutManager.
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
                params.setFullSpan(true);
                Intrinsics.checkExpressionValueIsNotNull(itemView, "view");
                itemView.setLayoutParams(params);
                return new FilterTipHolder(itemView);
            }
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_recommend, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(itemView, "view");
            return new UserViewHolder(itemView);
        }
    }

    public final void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Adds the users whose id is not already in userList, keeping their order, then rebuilds. When
     * append is false, userList is cleared first. Ids are matched only against the list as it
     * stood before this call, so two entries with the same id in one call are both added. Example:
     * userList ids 1, 2 and list 2, 3 with append true give 1, 2, 3.
     */
    public final void addUsers(List<UserShowInfo> list, boolean append) {
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(null, "list");
            throw null;
        } else if (!append) {
            this.userList.clear();
        }
        ArrayList<UserShowInfo> newArrayList = new ArrayList<>();
        for (UserShowInfo user : list) {
            Iterator<UserShowInfo> it = this.userList.iterator();
            UserShowInfo found;
            while (true) {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                UserShowInfo next = it.next();
                if (next.getUserId() == user.getUserId()) {
                    found = next;
                    break;
                }
            }
            if (found == null) {
                newArrayList.add(user);
            }
        }
        this.userList.addAll(newArrayList);
        rebuildItems();
    }

    /**
     * True when every user in list has an id present in userList. An empty list gives true, the
     * first missing id returns false, and null throws.
     */
    public final boolean containsAllUsers(List<UserShowInfo> list) {
        Object obj;
        if (list != null) {
            for (UserShowInfo other : list) {
                Iterator<UserShowInfo> it = this.userList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    Object next = it.next();
                    if (((UserShowInfo) next).getUserId() == other.getUserId()) {
                        obj = next;
                        break;
                    }
                }
                if (((UserShowInfo) obj) == null) {
                    return false;
                }
            }
            return true;
        }
        Intrinsics.checkParameterIsNotNull(null, "list");
        throw null;
    }

    /**
     * Stores or replaces the banners for key and rebuilds at once. Only keys 0 and 3 affect the
     * rows.
     */
    public final void putBanners(int key, List<AdsResponse> bannerList) {
        if (bannerList != null) {
            this.bannerMap.put(Integer.valueOf(key), bannerList);
            rebuildItems();
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "bannerList");
        throw null;
    }

    /**
     * Only stores the value. It shows up in the rows at the next setUsers, addUsers or putBanners.
     */
    public final void setAdPosition(int position) {
        this.adPosition = position;
    }

    /**
     * View lookups for one grid card. Every id must be present in the inflated layout, or the
     * Kotlin checks throw during construction.
     */
    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final ImageView vipRing;
        public final ImageView humanAuthIcon;
        public final TextView ageText;
        public final TextView nameText;
        public final View onlineView;
        public final View chatButton;
        public final TextView offlineText;
        public final ImageView levelIcon;
        public final SquareCardView card;

        public UserViewHolder(View v) {
            super(v);
            if (v == null) {
                Intrinsics.checkParameterIsNotNull(null, "v");
                throw null;
            }
            View imageView = v.findViewById(R.id.image_view);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "v.findViewById(R.id.image_view)");
            this.avatar = (ImageView) imageView;
            View vipView = v.findViewById(R.id.iv_vip_ring);
            Intrinsics.checkExpressionValueIsNotNull(vipView, "v.findViewById(R.id.iv_vip_ring)");
            this.vipRing = (ImageView) vipView;
            View authView = v.findViewById(R.id.image_human_auth);
            Intrinsics.checkExpressionValueIsNotNull(authView, "v.findViewById(R.id.image_human_auth)");
            this.humanAuthIcon = (ImageView) authView;
            View ageView = v.findViewById(R.id.text_age);
            Intrinsics.checkExpressionValueIsNotNull(ageView, "v.findViewById(R.id.text_age)");
            this.ageText = (TextView) ageView;
            View nameView = v.findViewById(R.id.text_name);
            Intrinsics.checkExpressionValueIsNotNull(nameView, "v.findViewById(R.id.text_name)");
            this.nameText = (TextView) nameView;
            View online = v.findViewById(R.id.tv_online);
            Intrinsics.checkExpressionValueIsNotNull(online, "v.findViewById(R.id.tv_online)");
            this.onlineView = online;
            View chat = v.findViewById(R.id.iv_chat);
            Intrinsics.checkExpressionValueIsNotNull(chat, "v.findViewById(R.id.iv_chat)");
            this.chatButton = chat;
            View offlineView = v.findViewById(R.id.tv_offline);
            Intrinsics.checkExpressionValueIsNotNull(offlineView, "v.findViewById(R.id.tv_offline)");
            this.offlineText = (TextView) offlineView;
            View levelView = v.findViewById(R.id.iv_level);
            Intrinsics.checkExpressionValueIsNotNull(levelView, "v.findViewById(R.id.iv_level)");
            this.levelIcon = (ImageView) levelView;
            View cardView = v.findViewById(R.id.scv_main);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "v.findViewById(R.id.scv_main)");
            this.card = (SquareCardView) cardView;
        }
    }

    public static final class BannerPagerHolder extends RecyclerView.ViewHolder {
        public final ViewPager2 pager;
        public final CircleIndicator indicator;

        public BannerPagerHolder(View v) {
            super(v);
            if (v == null) {
                Intrinsics.checkParameterIsNotNull(null, "v");
                throw null;
            }
            View pagerView = v.findViewById(R.id.view_pager);
            Intrinsics.checkExpressionValueIsNotNull(pagerView, "v.findViewById(R.id.view_pager)");
            this.pager = (ViewPager2) pagerView;
            View indicatorView = v.findViewById(R.id.indicator);
            Intrinsics.checkExpressionValueIsNotNull(indicatorView, "v.findViewById(R.id.indicator)");
            this.indicator = (CircleIndicator) indicatorView;
            DeviceInfo.Companion displayUtil = DeviceInfo.Companion;
            Context context = v.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "v.context");
            // Pages are separated by a 13dp gap, converted to pixels for this device.
            int margin = displayUtil.dp2px(context, 13.0F);
            this.pager.setPageTransformer(new MarginPageTransformer(margin));
        }
    }

    public static final class SubListHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public final TextView titleText;

        public SubListHolder(View v) {
            super(v);
            if (v == null) {
                Intrinsics.checkParameterIsNotNull(null, "v");
                throw null;
            }
            this.recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
            this.titleText = (TextView) v.findViewById(R.id.tv_title);
            // The gradient needs the laid-out size of the title
            this.titleText.post(new Runnable() {
                @Override
                public final void run() {
                    TextView textView = SubListHolder.this.titleText;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvTitle");
                    TextPaint paint = textView.getPaint();
                    Intrinsics.checkExpressionValueIsNotNull(paint, "tvTitle.paint");
                    TextView textView2 = SubListHolder.this.titleText;
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "tvTitle");
                    // The gradient runs from the title's top-left corner to its bottom-right
                    // corner and is clamped outside that area.
                    float width = (float) textView2.getWidth();
                    TextView textView3 = SubListHolder.this.titleText;
                    Intrinsics.checkExpressionValueIsNotNull(textView3, "tvTitle");
                    paint.setShader(new LinearGradient(0.0f, 0.0f, width, (float) textView3.getHeight(), Color.parseColor("#6A4BFF"), Color.parseColor("#FFBF31"), Shader.TileMode.CLAMP));
                    // Setting a shader on the paint does not redraw the view by itself, so
                    // invalidate forces the new colours onto the screen.
                    SubListHolder.this.titleText.invalidate();
                }
            });
        }
    }

    /**
     * Has no views to bind. Its full-span layout params come from onCreateViewHolder.
     */
    public static final class FilterTipHolder extends RecyclerView.ViewHolder {
        public FilterTipHolder(View v) {
            super(v);
            if (v == null) {
                Intrinsics.checkParameterIsNotNull(null, "v");
                throw null;
            }
        }
    }

    /**
     * Empty cell that rebuildItems inserts before the filter tip when the tip's parity is odd.
     */
    public static final class PitHolder extends RecyclerView.ViewHolder {
        public PitHolder(View v) {
            super(v);
            if (v == null) {
                Intrinsics.checkParameterIsNotNull(null, "v");
                throw null;
            }
        }
    }

    /**
     * One row. rebuildItems sets exactly one field per item, and getItemViewType picks the type
     * from whichever field is non-null.
     */
    public static final class AdapterItem {
        public UserShowInfo info;
        public List<AdsResponse> banners;
        public List<UserShowInfo> users;
        public Boolean leadingPad;
        public Boolean trailingPad;

        // Each set bit of mask leaves the matching argument null
        public AdapterItem(UserShowInfo info2, List<AdsResponse> banners2, List<UserShowInfo> users2, Boolean leadingPad2, Boolean trailingPad2, int mask) {
            // Example: mask 23 (16+4+2+1) nulls everything but leadingPad, giving a filter-tip
            // item. Mask 15 keeps only trailingPad, giving a pit.
            UserShowInfo info3 = (mask & 1) != 0 ? null : info2;
            List<AdsResponse> banners3 = (mask & 2) != 0 ? null : banners2;
            List<UserShowInfo> users3 = (mask & 4) != 0 ? null : users2;
            Boolean leadingPad3 = (mask & 8) != 0 ? null : leadingPad2;
            Boolean trailingPad3 = (mask & 0x10) != 0 ? null : trailingPad2;
            this.info = info3;
            this.banners = banners3;
            this.users = users3;
            this.leadingPad = leadingPad3;
            this.trailingPad = trailingPad3;
        }

        public AdapterItem() {
            // Mask 31 nulls all five fields, so this item reports type 1 but binds nothing.
            this(null, null, null, null, null, 31);
        }
    }
}
