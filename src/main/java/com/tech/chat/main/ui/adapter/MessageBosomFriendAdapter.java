/*
 * Shows a row of bosom-friend conversations, each with an avatar and pendant, a name, a heat value
 * and a verified badge, and starts a call when a row is tapped. setBosomFriends fills the
 * adapter's own list, onCreateViewHolder makes fixed-size rows, and onBindViewHolder fills one row
 * from bosomFriends at its position. Row views are found lazily through the holder's Lazy fields.
 * A tap sends a tracking event and then, if a listener is set, passes the conversation to the
 * message adapter's action listener as a call request.
 */
package com.tech.chat.main.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.widget.imageview.PendantImageView;
import com.tech.im.conversation.bean.Conversation;

import app.util.ext.CommonExtensionsKt;
import app.chat.helper.ChatUtils;
import app.image.scan.ImageLoader;
import app.level.avatar.LevelPendantResolver;
import app.chat.ui.fragment.MessageItemClickListener;
import app.track.BaseTrackData;
import app.wallet.UserInfo;
import app.chat.listener.ChatUtilsKt;
import app.capture.DeviceInfo;

import java.math.BigDecimal;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessageBosomFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * On click this is cast to MessageAdapterListener, so any other implementation throws a
     * ClassCastException.
     */
    public OnBosomFriendClickListener listener;
    /**
     * The adapter's own copy of the rows, which setBosomFriends refills in place instead of
     * keeping the caller's list.
     */
    public ArrayList<Conversation> bosomFriends = new ArrayList<>();

    /**
     * Declares no methods, so the click handler reaches the message adapter only through the
     * MessageAdapterListener cast.
     */
    public interface OnBosomFriendClickListener {
    }

    public final OnBosomFriendClickListener getListener() {
        return listener;
    }

    public final void setListener(OnBosomFriendClickListener onBosomFriendClickListener) {
        listener = onBosomFriendClickListener;
    }

    @Override
    public int getItemCount() {
        return bosomFriends.size();
    }

    /**
     * Holders of any other type are left unbound. The pendant, avatar and name are set first, and
     * a non-null rel is then needed to fill the heat label, VIP icon, verified badge and click
     * handler. A null rel throws after the first three are already set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(null, "holder");
            throw null;
        } else if (holder instanceof BosomFriendViewHolder) {
            BosomFriendViewHolder bosomFriendViewHolder = (BosomFriendViewHolder) holder;
            bosomFriendViewHolder.getAvatar().setPendant(LevelPendantResolver.Companion.resolvePendant$default(LevelPendantResolver.Companion, bosomFriends.get(i).getPendant(), null, 2));
            String faceUrl = bosomFriends.get(i).getFaceUrl();
            if (faceUrl == null) {
                faceUrl = "";
            }
            // A null face URL is treated as empty, and an empty one loads the local ic_text_self
            // drawable instead of a network image.
            boolean isEmpty = faceUrl.length() == 0;
            int placeholder = R.drawable.ic_text_self;
            if (isEmpty) {
                ImageLoader.Companion companion = ImageLoader.Companion;
                Context viewContext = ChatUtils.getViewContext(bosomFriendViewHolder.itemView, "itemView", "itemView.context");
                PendantImageView avatar = bosomFriendViewHolder.getAvatar();
                ImageLoader.Companion.loadImage$default(companion, viewContext, Integer.valueOf(placeholder), avatar, null, 0, 0, false, false, 184);
            } else {
                ImageLoader.Companion companion2 = ImageLoader.Companion;
                Context viewContext2 = ChatUtils.getViewContext(bosomFriendViewHolder.itemView, "itemView", "itemView.context");
                // A non-empty URL is completed by completeImageUrl200, with ic_text_self passed as
                // the placeholder while it loads.
                String completeImageUrl200 = ChatUtilsKt.completeImageUrl200(faceUrl);
                PendantImageView avatar2 = bosomFriendViewHolder.getAvatar();
                ImageLoader.Companion.loadImage$default(companion2, viewContext2, completeImageUrl200, avatar2, Integer.valueOf(placeholder), 0, 0, false, false, 176);
            }
            // A null name is shown as an empty string, so a recycled row does not keep the
            // previous name.
            String showName = bosomFriends.get(i).getShowName();
            if (showName == null) {
                showName = "";
            }
            ((TextView) bosomFriendViewHolder.nameViewLazy.getValue()).setText(showName);
            BigDecimal rel = bosomFriends.get(i).getRel();
            if (rel != null) {
                // Values above 99 collapse to 99+. Exactly 99 is not above it, so it shows as
                // 99.00.
                if (rel.compareTo(new BigDecimal(99)) > 0) {
                    bosomFriendViewHolder.getHeatView().setText("99+");
                } else {
                    TextView heatView = bosomFriendViewHolder.getHeatView();
                    // Two decimals in the default locale, so a rel of 12.5 shows 12.50 and 3.456
                    // shows 3.46, and the decimal mark may be a comma.
                    heatView.setText(String.format("%.2f", rel));
                }
                boolean vipStatus = bosomFriends.get(i).getVipStatus();
                bosomFriendViewHolder.getAvatar().setShowSmallIcon(vipStatus);
                // Only authState 1 shows the verified badge, and every other value hides it.
                int verified = bosomFriends.get(i).getAuthState() == 1 ? 1 : 0;
                ((ImageView) bosomFriendViewHolder.verifyIconLazy.getValue()).setVisibility(verified != 0 ? View.VISIBLE : View.GONE);
                // A new listener is attached on each bind, replacing the one left from the row's
                // previous item.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View it) {
                        // The tracking event is sent before the call is started, and it is sent
                        // even when no listener is set.
                        BaseTrackData data = new BaseTrackData();
                        data.operateCode = "c000_chat_relationship_cc";
                        data.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.companion, 1);
                        CommonExtensionsKt.trackInsert104(data);
                        OnBosomFriendClickListener listener = MessageBosomFriendAdapter.this.getListener();
                        if (listener != null) {
                            // Uses the position captured at bind time, so bosomFriends must still
                            // hold that index when the row is tapped, or get throws.
                            Object obj = MessageBosomFriendAdapter.this.bosomFriends.get(i);
                            Intrinsics.checkExpressionValueIsNotNull(obj, "bosomFriends[position]");
                            Conversation conversation = (Conversation) obj;
                            // The call goes through the message adapter's action listener, which
                            // is cast to MessageItemClickListener. With no action listener, a tap
                            // only sends the tracking event.
                            MessageAdapter.ActionListener listener2 = ((MessageAdapterListener) listener).messageAdapter.getListener();
                            if (listener2 != null) {
                                String faceUrl = conversation.getFaceUrl();
                                if (faceUrl == null) {
                                    faceUrl = "";
                                }
                                String showName = conversation.getShowName();
                                if (showName == null) {
                                    showName = "";
                                }
                                ((MessageItemClickListener) listener2).startCall(conversation, faceUrl, showName, 0);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(it);
                    }
                };
                bosomFriendViewHolder.itemView.setOnClickListener(clickListener);
                return;
            }
            Intrinsics.checkParameterIsNotNull(null, "rel");
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(null, "parent");
            throw null;
        }
        View inflateLayout = ChatUtils.inflateLayout(viewGroup, R.layout.item_message_bosom_friend_item, null);
        // Every row gets a fixed width and height that resolveDimen computes from 76 and 88 with
        // the parent's context, replacing the inflated layout's own size.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ChatUtils.resolveDimen(viewGroup, "parent.context", DeviceInfo.utils, 76.0f), ChatUtils.resolveDimen(viewGroup, "parent.context", DeviceInfo.utils, 88.0f));
        Intrinsics.checkExpressionValueIsNotNull(inflateLayout, "v");
        inflateLayout.setLayoutParams(params);
        return new BosomFriendViewHolder(inflateLayout);
    }

    /**
     * A null list throws before anything is cleared, so the current rows stay. The adapter is not
     * notified, so callers have to refresh it themselves.
     */
    public final void setBosomFriends(ArrayList<Conversation> arrayList) {
        if (arrayList != null) {
            bosomFriends.clear();
            bosomFriends.addAll(arrayList);
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "list");
        throw null;
    }

    /**
     * Each view is found with findViewById the first time it is read and is then kept for the
     * holder's lifetime, so rebinding a recycled row needs no new lookups.
     */
    public final class BosomFriendViewHolder extends RecyclerView.ViewHolder {
        public final Lazy avatarLazy;
        public final Lazy verifyIconLazy;
        public final Lazy nameViewLazy;
        public final Lazy heatViewLazy;

        public final class AvatarViewFinder extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View itemView = BosomFriendViewHolder.this.itemView;
                return (PendantImageView) itemView.findViewById(R.id.iv_avatar);
            }

            public AvatarViewFinder() {
                super(0);
            }
        }

        public final class VerifyIconViewFinder extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View itemView = BosomFriendViewHolder.this.itemView;
                return (ImageView) itemView.findViewById(R.id.iv_verify);
            }

            public VerifyIconViewFinder() {
                super(0);
            }
        }

        public BosomFriendViewHolder(View view) {
            super(view);
            if (view != null) {
                avatarLazy = LazyKt.lazy(new AvatarViewFinder());
                verifyIconLazy = LazyKt.lazy(new VerifyIconViewFinder());
                // The name and heat labels share BosomFriendViewLookup and are told apart by kinds
                // 1 and 0, so swapping the numbers would put names in the heat label.
                nameViewLazy = LazyKt.lazy(new BosomFriendViewLookup(1, this));
                heatViewLazy = LazyKt.lazy(new BosomFriendViewLookup(0, this));
                return;
            }
            Intrinsics.checkParameterIsNotNull(null, "v");
            throw null;
        }

        public final PendantImageView getAvatar() {
            return (PendantImageView) avatarLazy.getValue();
        }

        public final TextView getHeatView() {
            return (TextView) heatViewLazy.getValue();
        }
    }
}
