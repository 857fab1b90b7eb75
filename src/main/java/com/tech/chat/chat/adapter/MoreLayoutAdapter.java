/*
 * Shows the chat screen's grid of extra actions, one cell per MoreLayoutItem, and turns a tap on a
 * cell into an action on the chat activity, chosen by the item's type code. onCreateViewHolder
 * sizes each cell to a quarter of the screen width less a 20dp inset. onBindViewHolder fills the
 * icon, title and red dot from the item and attaches a click listener to the cell. That listener
 * reaches the activity only through the object given to setListener, cast to
 * app.chat.listener.MoreLayoutListener; with no listener set, taps do nothing. The item list is
 * shared by reference with whoever passed it to setItems.
 */
package com.tech.chat.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.chat.ChatActivity;
import com.tech.mvpframework.base.BaseActivity;

import app.call.AgoreCallManager;
import app.chat.listener.ChatUtilsKt;
import app.chat.listener.RecordPermissionCallback;
import app.gift.GiftUiHelper;
import app.gift.popup.ClickListener;
import app.core.chat.ui.media.PhotoPickerHelper;
import app.chat.media.ChatEventTracker;
import net.network.NetworkUtils;
import app.capture.DeviceInfo;

import java.util.ArrayList;

public final class MoreLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set through setListener and null until then, so every tap is a no-op before it is set.
     */
    public MoreLayoutListener listener;
    /**
     * Starts empty so getItemCount returns 0 before setItems is called; setItems replaces this
     * list rather than copying into it.
     */
    public ArrayList<MoreLayoutItem> items = new ArrayList<>();

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it change what the
     * adapter holds; the adapter is not notified here.
     */
    public final void setItems(ArrayList<MoreLayoutItem> arrayList) {
        this.items = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public final ArrayList<MoreLayoutItem> getItems() {
        return this.items;
    }

    public final MoreLayoutListener getListener() {
        return this.listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders from onCreateViewHolder are always ItemViewHolder; any other holder would be
        // left unbound.
        if (viewHolder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            // Icon and title are resource ids, so the views are set from resources rather than
            // from text or bitmaps held in the item.
            int iconRes = this.items.get(position).iconRes;
            ((ImageView) itemViewHolder.itemView.findViewById(R.id.iv_icon)).setImageResource(iconRes);
            int titleRes = this.items.get(position).titleRes;
            ((TextView) itemViewHolder.itemView.findViewById(R.id.tv_name)).setText(titleRes);
            boolean showRedDot = this.items.get(position).showRedDot;
            View view = itemViewHolder.itemView.findViewById(R.id.vw_red_point);
            // A hidden dot takes up no space.
            view.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
            Object obj = this.items.get(position);
            // Captured final so the click handler acts on the item bound at this moment; a
            // recycled holder is rebound with a fresh listener for its new item.
            final MoreLayoutItem moreLayoutItem = (MoreLayoutItem) obj;
            // onClick passes the view to the debounce helper and records the click for
            // auto-tracking; the type-specific work lives in onClickEvent.
            ClickListener clickListener = new ClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    ChatUtilsKt.clickWithDebounce(this, view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                @Override
                public void onClickEvent(View view) {
                    MoreLayoutListener listener = MoreLayoutAdapter.this.getListener();
                    if (listener != null) {
                        MoreLayoutItem item = moreLayoutItem;
                        // The cast throws ClassCastException if any other MoreLayoutListener was
                        // set; every action below goes through the handler's activity field.
                        app.chat.listener.MoreLayoutListener handler = (app.chat.listener.MoreLayoutListener) listener;
                        // While the activity reports blocked, taps of every type are ignored.
                        if (!handler.activity.isBlocked()) {
                            // Type codes: 0 send gift, 1 request gift, 2 showAgoreDialog, 3 photo
                            // picker, 4 record-audio permission request, 5 topic library, 6
                            // camera, 7 extra panel toggle; any other code does nothing.
                            switch (item.type) {
                                case 0:
                                    // Types 0 and 1 both clear the keyboard and the more layout
                                    // before opening the gift panel, and differ only in the source
                                    // type passed to it.
                                    handler.activity.hideKeyboard();
                                    handler.activity.hideMoreLayout(200L);
                                    handler.activity.showGiftPanel(ChatActivity.GiftSourceType.FromSendGift);
                                    break;
                                case 1:
                                    // Requesting a gift needs an unlocked chat; otherwise a tip
                                    // toast shows and the click is not tracked.
                                    if (!handler.activity.isChatUnlocked()) {
                                        handler.activity.showToast(R.string.chat_request_gift_unable_tip, 1);
                                        break;
                                    }
                                    ChatEventTracker.trackRequestGiftMoreClick();
                                    handler.activity.hideKeyboard();
                                    handler.activity.hideMoreLayout(200L);
                                    handler.activity.showGiftPanel(ChatActivity.GiftSourceType.FromRequestGift);
                                    break;
                                case 2:
                                    // A false checkChatAllowed stops here without any toast from
                                    // this code.
                                    if (!handler.activity.checkChatAllowed()) {
                                        break;
                                    }
                                    // An ongoing voice or video call blocks the dialog, each with
                                    // its own toast; both are checked before the unlock state, so
                                    // a call in progress wins over a locked chat.
                                    if (AgoreCallManager.Companion.getInstance().isVoiceCall()) {
                                        ChatUtilsKt.showToast(handler.activity, R.string.chat_agore_in_call_audio, 0, 2, null);
                                        break;
                                    }
                                    if (AgoreCallManager.Companion.getInstance().isVideoCall()) {
                                        ChatUtilsKt.showToast(handler.activity, R.string.chat_agore_in_call_video, 0, 2, null);
                                        break;
                                    }
                                    if (!handler.activity.isChatUnlocked()) {
                                        handler.activity.showToast(R.string.chat_voice_and_picture_unable_tip, 1);
                                        break;
                                    }
                                    // the dialog with the peer's prices and the calls they take (GiftTipsAction)
                                    GiftUiHelper.showAgoreDialog(handler.activity, 0);
                                    break;
                                case 3: {
                                    if (!handler.activity.checkChatAllowed()) {
                                        break;
                                    }
                                    if (!handler.activity.isChatUnlocked()) {
                                        handler.activity.showToast(R.string.chat_voice_and_picture_unable_tip, 1);
                                        break;
                                    }
                                    // getPhotoPicker may return null, in which case the tap does
                                    // nothing further.
                                    PhotoPickerHelper photoPicker = handler.activity.getPhotoPicker();
                                    if (photoPicker != null) {
                                        photoPicker.open(false);
                                    }
                                    break;
                                }
                                case 4: {
                                    if (!handler.activity.checkChatAllowed()) {
                                        break;
                                    }
                                    // Same gate order as type 2: chat allowed, no voice call, no
                                    // video call, then unlocked.
                                    if (AgoreCallManager.Companion.getInstance().isVoiceCall()) {
                                        ChatUtilsKt.showToast(handler.activity, R.string.chat_agore_in_call_audio, 0, 2, null);
                                        break;
                                    }
                                    if (AgoreCallManager.Companion.getInstance().isVideoCall()) {
                                        ChatUtilsKt.showToast(handler.activity, R.string.chat_agore_in_call_video, 0, 2, null);
                                        break;
                                    }
                                    if (!handler.activity.isChatUnlocked()) {
                                        handler.activity.showToast(R.string.chat_voice_and_picture_unable_tip, 1);
                                        break;
                                    }
                                    // Only RECORD_AUDIO is requested and the second list stays
                                    // empty; the callback receives the handler and the same
                                    // permission list.
                                    ArrayList<String> otherPermissions = new ArrayList<>();
                                    ArrayList<String> permissions = new ArrayList<>();
                                    permissions.add("android.permission.RECORD_AUDIO");
                                    BaseActivity activity = handler.activity;
                                    activity.requestRuntimePermissions(activity, permissions, otherPermissions,
                                            new RecordPermissionCallback(handler, permissions));
                                    break;
                                }
                                case 5:
                                    // The topic library needs a network; without one a no-network
                                    // toast shows instead, and no checkChatAllowed or unlock check
                                    // applies to this type.
                                    if (NetworkUtils.instance.isNetworkAvailable(handler.activity)) {
                                        handler.activity.showTopicLib(0);
                                        break;
                                    }
                                    ChatUtilsKt.showToast(handler.activity, R.string.no_network, 0, 2, null);
                                    break;
                                case 6:
                                    if (!handler.activity.checkChatAllowed()) {
                                        break;
                                    }
                                    if (!handler.activity.isChatUnlocked()) {
                                        handler.activity.showToast(R.string.chat_voice_and_picture_unable_tip, 1);
                                        break;
                                    }
                                    handler.activity.openCamera();
                                    break;
                                case 7:
                                    // Type 7 toggles: a showing extra panel is hidden, otherwise
                                    // the keyboard is hidden and the panel shown.
                                    if (handler.activity.isExtraPanelShowing()) {
                                        handler.activity.hideExtraPanel(200L);
                                        break;
                                    }
                                    handler.activity.hideKeyboard();
                                    handler.activity.showExtraPanel();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            };
            // Replaces any listener left from an earlier bind of this recycled holder.
            itemViewHolder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so layout params from the XML root are not used; they are set
        // explicitly below.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_activity_more_item, null);
        // four items per row
        int itemWidth = (DeviceInfo.utils.screenWidth(viewGroup.getContext()) - DeviceInfo.utils.dipToPx(viewGroup.getContext(), 20.0f)) / 4;
        // Width example: a 1080px screen at density 3 gives (1080 - 60) / 4 = 255px per cell; -2
        // is WRAP_CONTENT height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, -2);
        // 10dp above and below each cell, converted to pixels for the current context.
        layoutParams.topMargin = DeviceInfo.utils.dipToPx(viewGroup.getContext(), 10.0f);
        layoutParams.bottomMargin = DeviceInfo.utils.dipToPx(viewGroup.getContext(), 10.0f);
        view.setLayoutParams(layoutParams);
        return new ItemViewHolder(view);
    }

    public final void setListener(MoreLayoutListener moreLayoutListener) {
        this.listener = moreLayoutListener;
    }

    /**
     * Value type for one cell; equals and hashCode cover all four fields, so items with the same
     * type, icon, title and dot state are equal.
     */
    public static final class MoreLayoutItem {
        public int iconRes;
        public boolean showRedDot;
        public int titleRes;
        public int type;

        public MoreLayoutItem(int type, int iconRes, int titleRes, boolean showRedDot) {
            this.type = type;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.showRedDot = showRedDot;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof MoreLayoutItem) {
                MoreLayoutItem item = (MoreLayoutItem) other;
                return type == item.type && iconRes == item.iconRes && titleRes == item.titleRes && showRedDot == item.showRedDot;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines the fields with multiplier 31 and adds 1 when the dot shows; type 2, icon
            // 5, title 7, dot on gives ((2*31+5)*31+7)*31+1 = 64605, and int overflow from large
            // resource ids just wraps.
            int result = type;
            result = 31 * result + iconRes;
            result = 31 * result + titleRes;
            result = 31 * result + (showRedDot ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            // Produces text such as MoreLayoutItem(type=2, icon=5, title=7, red=true).
            StringBuilder sb = new StringBuilder();
            sb.append("MoreLayoutItem(type=");
            sb.append(type);
            sb.append(", icon=");
            sb.append(iconRes);
            sb.append(", title=");
            sb.append(titleRes);
            sb.append(", red=");
            sb.append(showRedDot);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Marker interface. The click code casts it to app.chat.listener.MoreLayoutListener, so that is the only
     * type that works here.
     */
    public interface MoreLayoutListener {
    }

    /**
     * Holds no view references; onBindViewHolder looks the views up by id on every bind.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }
    }
}
