/*
 * Binds a list of users into selectable invite rows for a RecyclerView and tracks which of them
 * are picked. onCreateViewHolder inflates a fixed-height row. onBindViewHolder fills it with
 * avatar, name, level, VIP badge, online or last-seen text and a selection icon, then attaches
 * click handlers. Tapping a row toggles its user in selectedItems up to maxSelect and then
 * notifies selectionListener, while tapping the avatar or name hands the user to
 * itemClickListener. The selection list is shared by reference with whoever sets or reads it, so
 * callers see each tap directly.
 */
package com.tech.chat.minoVia.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.image.scan.ImageLoader;
import app.chat.listener.ChatUtilsKt;
import app.capture.DeviceInfo;
import app.wallet.ServerTimeSync;
import app.chat.helper.ChatUtils;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.UserShowInfo;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemInviteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows shown, in order; setItems only swaps the reference, and nothing here notifies the
     * RecyclerView of the change.
     */
    public ArrayList<UserShowInfo> items;
    /**
     * Users currently picked, matched with ArrayList.contains and remove, so UserShowInfo equality
     * decides whether a row counts as selected.
     */
    public ArrayList<UserShowInfo> selectedItems;
    /**
     * Cap on selectedItems size, checked only when a tap adds a user; lowering it does not trim a
     * list that is already longer.
     */
    public int maxSelect;
    /**
     * Receives the row's user when its avatar or name is tapped; when null such a tap is only
     * tracked.
     */
    public Function1<? super UserShowInfo, Unit> itemClickListener;
    /**
     * Called after every row tap, including a tap refused because the cap is reached; may be null.
     */
    public Function0<Unit> selectionListener;

    public ItemInviteListAdapter() {
        this.items = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
        this.maxSelect = 20;
    }

    public final void setItems(ArrayList<UserShowInfo> arrayList) {
        this.items = arrayList;
    }

    /**
     * Keeps the caller's list itself, so later taps add to and remove from that same list.
     */
    public final void setSelectedItems(ArrayList<UserShowInfo>  arrayList) {
        this.selectedItems = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final Function1<UserShowInfo, Unit> getItemClickListener() {
        // Unchecked cast narrowing the stored wildcard type; the only caller passes a
        // UserShowInfo, so it holds.
        return (Function1<UserShowInfo, Unit>) itemClickListener;
    }

    public final Function0<Unit> getSelectionListener() {
        return this.selectionListener;
    }

    public final ArrayList<UserShowInfo> getSelectedItems() {
        return this.selectedItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always returns this type, so every row passes this check.
        if (holder instanceof ItemInviteListViewHolder) {
            UserShowInfo item = items.get(position);
            UserShowInfo user = item;
            // Prefers the first facade's path and falls back to avatar only when it is non-empty.
            // When both are empty an empty path is loaded, which cancels the previous user's load
            // and shows the placeholder.
            if (user.getFacades() == null || user.getFacades().isEmpty()) {
                if (user.getAvatar() != null && user.getAvatar().length() != 0)
                    ((ItemInviteListViewHolder) holder).bindAvatar(user.getAvatar()==null ? "" : user.getAvatar());
                else
                    ((ItemInviteListViewHolder) holder).bindAvatar("");
            } else {
                ((ItemInviteListViewHolder) holder).bindAvatar(user.getFacades().get(0).getPath());
            }
            ((ItemInviteListViewHolder) holder).bindName(user.getNickname());

            ((ItemInviteListViewHolder) holder).bindLevel(user.getLevel());

            ((ItemInviteListViewHolder) holder).bindVip(user.isVipStatus());

            ((ItemInviteListViewHolder) holder).bindOnlineStatus(user);

            UserShowInfo saveUser = items.get(position);
            // Both listeners capture this user and this holder, and each bind sets fresh
            // listeners, so a tap acts on the user bound last. The icon is reset from
            // selectedItems on every bind because holders are reused and would otherwise keep the
            // previous user's state.
            UserShowInfo saveUser1 = saveUser;
            ((ItemInviteListViewHolder) holder).setSelected(selectedItems.contains(saveUser1));

            ((ItemInviteListViewHolder) holder).setItemClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Removal ignores the cap; only additions check it. Example: with maxSelect 20
                    // and 20 picked, tapping a picked row drops the count to 19, while tapping an
                    // unpicked row shows the toast.
                    if (selectedItems.contains(saveUser1)) {
                        selectedItems.remove(saveUser1);
                        ((ItemInviteListViewHolder) holder).setSelected(false);
                    } else if (selectedItems.size() < getMaxSelect()) {
                        selectedItems.add(saveUser1);
                        ((ItemInviteListViewHolder) holder).setSelected(true);
                    } else {
                        Toast.makeText(holder.itemView.getContext(), "Unable to select more users", Toast.LENGTH_SHORT).show();
                    }

                    // Runs whether the tap added, removed or was refused, so the listener has to
                    // reread selectedItems rather than assume a change.
                    Function0<Unit> function0 = selectionListener;
                    if (function0 != null) {
                        function0.invoke();
                    }
                    // Reports the click to the Sensors Data analytics SDK after the handler's own
                    // work.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            ((ItemInviteListViewHolder) holder).setAvatarClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Read at tap time, so a listener set after binding still receives taps.
                    Function1<UserShowInfo, Unit> function1 = getItemClickListener();
                    if (function1 != null) {
                        function1.invoke(saveUser1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops any layout params from the row's XML root, so they are
        // set explicitly below.
        View view = View.inflate(parent.getContext(), R.layout.item_female_invite, null);
        // Row height comes from ChatUtils.resolveDimen given 70.0f and the parent's context; width
        // fills the RecyclerView.
        int height = ChatUtils.resolveDimen(parent, "parent.context", DeviceInfo.utils, 70.0f);
        ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(layoutParams);
        return new ItemInviteListViewHolder(view);

    }

    public final int getMaxSelect() {
        return maxSelect;
    }

    public final void setMaxSelect(int i) {
        maxSelect = i;
    }

    public final void setSelectionListener(Function0<Unit> listener) {
        selectionListener = listener;
    }

    public final void setItemClickListener(Function1<? super UserShowInfo, Unit> listener) {
        itemClickListener = listener;
    }

    public static final class ItemInviteListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each view is found by id on first access through its lookup and then cached by the Lazy,
         * so findViewById runs at most once per view per holder.
         */
        public final Lazy selectViewDelegate;
        public final Lazy vipViewDelegate;
        public final Lazy avatarViewDelegate;
        public final Lazy levelViewDelegate;
        public final Lazy nameViewDelegate;
        public final Lazy onlineViewDelegate;
        public final Lazy offlineViewDelegate;

        public ItemInviteListViewHolder(View view) {
            super(view);
            // Lookup indexes are images 0 avatar, 1 level, 2 select, 3 VIP and texts 0 name, 1
            // offline, 2 online; a mismatch binds data to the wrong view or fails the cast in a
            // getter.
            vipViewDelegate = LazyKt.lazy(new ImageViewLookup(3, this));
            avatarViewDelegate = LazyKt.lazy(new ImageViewLookup(0, this));
            levelViewDelegate = LazyKt.lazy(new ImageViewLookup(1, this));
            nameViewDelegate = LazyKt.lazy(new TextViewLookup(0, this));
            selectViewDelegate = LazyKt.lazy(new ImageViewLookup(2, this));
            onlineViewDelegate = LazyKt.lazy(new TextViewLookup(2, this));
            offlineViewDelegate = LazyKt.lazy(new TextViewLookup(1, this));
        }

        public final void bindAvatar(String str) {
            ImageLoader.Companion companion = ImageLoader.Companion;
            // Context comes from itemView, and the path passes through
            // ChatUtilsKt.completeImageUrl200 before loading into the avatar view.
            Context viewContext = ChatUtils.getViewContext(itemView, "itemView", "itemView.context");
            // 184 is the mask of the arguments left at their default values
            ImageLoader.Companion.loadImage$default(companion, viewContext, ChatUtilsKt.completeImageUrl200(str), getAvatarView(), null, 0, 0, false, false, 184);
        }

        public final void bindName(String str) {
            TextView nameTv = getNameView();
            nameTv.setText(str);
        }

        public final void bindVip(int i) {
            ImageView vipIv = getVipView();
            // Visibility 0 is View.VISIBLE and 8 is View.GONE: status 1 or 3 shows the badge, and
            // any other value removes it from layout.
            vipIv.setVisibility(i != 1 ? i != 3 ? 8 : 0 : 0);
        }

        public final void setItemClickListener(View.OnClickListener onClickListener) {
            itemView.setOnClickListener(onClickListener);
        }

        public final void bindLevel(int i) {
            ImageView levelIv = getLevelView();
            ChatUtilsKt.setLevelIcon(levelIv, i);
        }

        public final void setAvatarClickListener(View.OnClickListener onClickListener) {
            getAvatarView().setOnClickListener(onClickListener);
            // Name and avatar share one listener, and because they handle their own clicks,
            // tapping them opens the user rather than toggling selection like the rest of the row.
            getNameView().setOnClickListener(onClickListener);
        }

        public final void setSelected(boolean z) {
            getSelectView().setImageResource(z ? R.drawable.ic_female_invite_select : R.drawable.ic_female_invite_unselect);
        }

        public final void bindOnlineStatus(UserShowInfo userShowInfo) {
            // Online text shows when the user is online or is not a match friend, so only offline
            // match friends get last-seen text; INVISIBLE keeps the hidden view's space so the row
            // does not shift.
            if (userShowInfo.getOnline() || !userShowInfo.getFemaleInviteIsMatchFriend()) {
                TextView tvOnline = getOnlineView();
                tvOnline.setVisibility(View.VISIBLE);
                TextView tvOffline = getOfflineView();
                tvOffline.setVisibility(View.INVISIBLE);
                return;
            }
            TextView tvOnline2 = getOnlineView();
            tvOnline2.setVisibility(View.INVISIBLE);
            TextView tvOffline2 = getOfflineView();
            tvOffline2.setVisibility(View.VISIBLE);
            long last_active_time = userShowInfo.getLast_active_time();
            ServerTimeSync timeManager = ServerTimeSync.Companion.getInstance();
            // Elapsed time since last activity, measured on the server clock.
            long currentTime = timeManager.currentServerTime() - last_active_time;
            long j2 = 60;
            // minutesAgo is elapsed / 60 / 1000, floored at 1, so the text never reads 0 and a
            // negative difference also yields 1. Example: 540000 gives 9, shown as "9 minutes
            // ago".
            long minutesAgo = Math.max((currentTime / j2) / 1000, (long) 1);
            long minutesPerDay = 1440;
            // hoursAgo is minutesAgo / 60 and daysAgo is hoursAgo / 24, each floored at 1. Example:
            // minutesAgo 150 gives hoursAgo 2; minutesAgo 3000 gives hoursAgo 50 and daysAgo 2.
            long hoursAgo = Math.max(minutesAgo / j2, (long) 1);
            long daysAgo = Math.max(hoursAgo / ((long) 24), (long) 1);
            // The unit is chosen from minutesAgo: below 60 uses minutes, below 1440 uses hours (hoursAgo
            // from 1 to 23), otherwise days. A value of 1 takes the singular word.
            if (minutesAgo < j2) {
                if (minutesAgo == 1) {
                    TextView tvOffline3 = getOfflineView();
                    tvOffline3.setText(minutesAgo + " minute ago");
                    return;
                }
                TextView tvOffline4 = getOfflineView();
                tvOffline4.setText(minutesAgo + " minutes ago");
                return;
            }
            if (minutesAgo < minutesPerDay) {
                if (hoursAgo == 1) {
                    TextView tvOffline5 = getOfflineView();
                    tvOffline5.setText(hoursAgo + " hour ago");
                    return;
                }
                TextView tvOffline6 = getOfflineView();
                tvOffline6.setText(hoursAgo + " hours ago");
                return;
            }
            // Reached only with minutesAgo of at least 1440, so daysAgo is at least 1. Example:
            // minutesAgo 1500 gives hoursAgo 25, daysAgo 1 and "1 day ago", while 2880 gives "2
            // days ago".
            if (daysAgo == 1) {
                TextView tvOffline7 = getOfflineView();
                tvOffline7.setText(daysAgo + " day ago");
                return;
            }
            TextView tvOffline8 = getOfflineView();
            tvOffline8.setText(daysAgo + " days ago");
        }

        public final ImageView getAvatarView() {
            Lazy lazy = avatarViewDelegate;
            // The cast must match the view type in the layout, and an id missing from the row
            // yields null here.
            Object value = lazy.getValue();
            return (ImageView) value;
        }

        public final ImageView getLevelView() {
            Lazy lazy = levelViewDelegate;
            Object value = lazy.getValue();
            return (ImageView) value;
        }

        public final TextView getNameView() {
            Lazy lazy = nameViewDelegate;
            Object value = lazy.getValue();
            return (TextView) value;
        }

        public final ImageView getSelectView() {
            Lazy lazy = selectViewDelegate;
            Object value = lazy.getValue();
            return (ImageView) value;
        }

        public final TextView getOfflineView() {
            Lazy lazy = offlineViewDelegate;
            Object value = lazy.getValue();
            return (TextView) value;
        }

        public final TextView getOnlineView() {
            Lazy lazy = onlineViewDelegate;
            Object value = lazy.getValue();
            return (TextView) value;
        }

        public final ImageView getVipView() {
            Lazy lazy = vipViewDelegate;
            Object value = lazy.getValue();
            return (ImageView) value;
        }

    }


}
