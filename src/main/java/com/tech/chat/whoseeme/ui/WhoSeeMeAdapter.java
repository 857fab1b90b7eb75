/*
 * Shows a list of profile visits as fixed-size cards, each with an avatar, a name, an age, VIP and
 * verified badges, and a chat button. setData replaces the records list, and onBindViewHolder
 * reads that list by position both when binding a card and when either of its clicks fires.
 * Whether the current user is VIP decides three things: a sharp or blurred avatar, whether the
 * info frame shows, and whether tapping a card opens a preview or the subscription page. Clicks
 * act only when a listener is set, and that listener is cast to RecordItemClickListener to reach
 * its activity.
 */
package com.tech.chat.whoseeme.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.AccessRecord;
import com.tech.chat.whoseeme.RecordItemClickListener;

import app.capture.DeviceInfo;
import app.wallet.UserInfo;
import app.chat.listener.ChatUtilsKt;
import app.chat.listener.FriendChatHelper;
import app.image.scan.ImageLoader;
import app.subscription2.SubscriptionManager;
import app.visitors.VisitorPreviewHandler;
import app.visitors.contract.VisitorPreviewView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class WhoSeeMeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   /**
    * Backing list owned by the adapter; setData copies into it rather than keeping the caller's
    * list, and every position index used below reads from it.
    */
   public ArrayList<AccessRecord> records = new ArrayList<>();
   /**
    * When null, card and chat taps do nothing beyond click tracking; when set, the click handlers
    * need it to also be a RecordItemClickListener.
    */
   public WhoSeeMeAdapter.Callback2 listener;

   public final WhoSeeMeAdapter.Callback2 getListener() {
      return this.listener;
   }

   public final void setListener(WhoSeeMeAdapter.Callback2 listener) {
      this.listener = listener;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Kotlin null check: a null parent throws instead of returning a holder.
      if (parent == null) {
         Intrinsics.checkParameterIsNotNull(null, "parent");
         throw null;
      }
      // Inflated without a parent, so the layout's own root params are dropped; the LayoutParams
      // built below supply the size instead.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_who_see_me, null);
      DeviceInfo.DeviceUtils utils = DeviceInfo.utils;
      Context context = parent.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
      // Half the screen width with integer division, so a screen 1081 px wide gives 540 px per
      // card.
      int width = utils.screenWidth(context) / 2;
      Context parentContext = parent.getContext();
      Intrinsics.checkExpressionValueIsNotNull(parentContext, "parent.context");
      // Fixed card height of 200 dp, converted to pixels for this context.
      int height = DeviceInfo.utils.dipToPx(parentContext, 200.0F);
      RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, height);
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      view.setLayoutParams(params);
      return new WhoSeeMeViewHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder == null) {
         Intrinsics.checkParameterIsNotNull(null, "holder");
         throw null;
      }
      // Only WhoSeeMeViewHolder instances are bound; any other holder type is left untouched.
      if (holder instanceof WhoSeeMeAdapter.WhoSeeMeViewHolder) {
         WhoSeeMeAdapter.WhoSeeMeViewHolder viewHolder = (WhoSeeMeAdapter.WhoSeeMeViewHolder) holder;
         // The cover path is turned into a full URL before loading; the holder then picks a sharp
         // or blurred image by VIP status.
         viewHolder.loadAvatar(ChatUtilsKt.completeImageUrl200(this.records.get(position).getCover()));
         viewHolder.updateInfoVisibility();
         viewHolder.setName(this.records.get(position).getNickName());
         // VIP icon shows only when subsState is 1 and the verified icon only when authState is 2;
         // any other value hides them.
         viewHolder.setVipVisible(this.records.get(position).getSubsState() == 1);
         viewHolder.setVerifyVisible(this.records.get(position).getAuthState() == 2);
         viewHolder.setAge(this.records.get(position).getAge());
         // Both click handlers capture the bound position and read the record from the list at tap
         // time, not at bind time.
         viewHolder.setChatClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
               WhoSeeMeAdapter.Callback2 callback = WhoSeeMeAdapter.this.getListener();
               if (callback != null) {
                  int userId = WhoSeeMeAdapter.this.records.get(position).getUserId();
                  String nickName = WhoSeeMeAdapter.this.records.get(position).getNickName();
                  // Any listener set here must be a RecordItemClickListener, or
                  // this cast throws.
                  RecordItemClickListener clickListener = (RecordItemClickListener) callback;
                  // A record without a nickname throws here, after the cast but before any chat is
                  // opened.
                  if (nickName == null) {
                     Intrinsics.checkParameterIsNotNull(null, "name");
                     throw null;
                  }
                  // The user id goes to the chat helper as a decimal string, tagged with
                  // FROM_WHO_SEE_ME as the entry source.
                  FriendChatHelper.startChat$default(FriendChatHelper.INSTANCE, clickListener.activity,
                        String.valueOf(userId), "FROM_WHO_SEE_ME", "", nickName, 0, false, false, 192);
               }

               // Tracking runs on every tap, whether or not a listener is set.
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
         });
         viewHolder.setItemClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
               WhoSeeMeAdapter.Callback2 callback = WhoSeeMeAdapter.this.getListener();
               if (callback != null) {
                  View itemView = holder.itemView;
                  Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
                  Object item = WhoSeeMeAdapter.this.records.get(position);
                  Intrinsics.checkExpressionValueIsNotNull(item, "infos[position]");
                  AccessRecord record = (AccessRecord) item;
                  RecordItemClickListener clickListener = (RecordItemClickListener) callback;
                  // VIP status is checked again at tap time, so it reflects the user's current
                  // state, not the state at bind.
                  if (UserInfo.Companion.getInstance().isVipUser()) {
                     // The loading indicator is shown before asking for the presenter; if
                     // getPresenter returns null, no preview request is made.
                     clickListener.activity.showLoading();
                     VisitorPreviewView presenter = clickListener.activity.getPresenter();
                     if (presenter != null) {
                        // The handler receives the listener, the tapped card view and the record,
                        // which ties the preview result back to this card.
                        presenter.showPreview(record.getUserId(),
                              new VisitorPreviewHandler(clickListener, itemView, record));
                     }
                  } else {
                     // Non-VIP users are sent to the subscription page instead of the preview.
                     SubscriptionManager.instance.openSubscriptionPage(clickListener.activity, 16);
                  }
               }

               SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
         });
      }
   }

   @Override
   public int getItemCount() {
      return this.records.size();
   }

   /**
    * Replaces all contents and redraws every item; a null list throws before the current records
    * are cleared.
    */
   public final void setData(ArrayList<AccessRecord> list) {
      if (list == null) {
         Intrinsics.checkParameterIsNotNull(null, "list");
         throw null;
      }
      this.records.clear();
      this.records.addAll(list);
      this.notifyDataSetChanged();
   }

   /**
    * Holds no view references; each setter finds its view by id on every call, so every bind
    * repeats those lookups.
    */
   public final class WhoSeeMeViewHolder extends RecyclerView.ViewHolder {

      /**
       * VIP users get the avatar loaded as is; all others get a blurred version in the same
       * ImageView.
       */
      public final void loadAvatar(String avatar) {
         if (avatar == null) {
            Intrinsics.checkParameterIsNotNull(null, "avatar");
            throw null;
         }
         if (UserInfo.Companion.getInstance().isVipUser()) {
            ImageLoader.Companion companion = ImageLoader.Companion;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            Context context = itemView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
            View view = itemView.findViewById(R.id.biw_avatar);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.id.biw_avatar)");
            ImageLoader.Companion.loadImage$default(companion, context, avatar, (ImageView) view, null, 0, 0, false, false, 248);
         } else {
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            Context context = itemView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
            ImageLoader.Companion.loadBlurredImage$default(ImageLoader.Companion, context, avatar,
                  (ImageView) itemView.findViewById(R.id.biw_avatar), 0, 0, null, 30, 0, 184);
         }
      }

      public final void setName(String name) {
         if (name == null) {
            Intrinsics.checkParameterIsNotNull(null, "name");
            throw null;
         }
         View view = itemView.findViewById(R.id.tv_name);
         Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById<TextView>(R.id.tv_name)");
         ((TextView) view).setText(name);
      }

      /**
       * The info frame is VISIBLE (0) for VIP users and GONE (8) otherwise, decided again on every
       * bind.
       */
      public final void updateInfoVisibility() {
         View view = itemView.findViewById(R.id.fl_info);
         Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById<FrameLayout>(R.id.fl_info)");
         ((FrameLayout) view).setVisibility(UserInfo.Companion.getInstance().isVipUser() ? 0 : 8);
      }

      public final void setVipVisible(boolean visible) {
         View view = itemView.findViewById(R.id.iv_vip);
         Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById<ImageView>(R.id.iv_vip)");
         ((ImageView) view).setVisibility(visible ? View.VISIBLE : View.GONE);
      }

      public final void setVerifyVisible(boolean visible) {
         View view = itemView.findViewById(R.id.iv_verify);
         Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById<ImageView>(R.id.iv_verify)");
         ((ImageView) view).setVisibility(visible ? View.VISIBLE : View.GONE);
      }

      /**
       * Age is shown as plain decimal text with no unit or range check, so 0 shows as "0".
       */
      public final void setAge(int age) {
         View view = itemView.findViewById(R.id.tv_age);
         Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById<TextView>(R.id.tv_age)");
         ((TextView) view).setText(String.valueOf(age));
      }

      /**
       * Binds the whole card; rebinding replaces the previous listener, since a view keeps only
       * one click listener.
       */
      public final void setItemClickListener(View.OnClickListener listener) {
         if (listener == null) {
            Intrinsics.checkParameterIsNotNull(null, "listen");
            throw null;
         }
         itemView.setOnClickListener(listener);
      }

      /**
       * Attached to the chat icon only, separate from the card listener set on itemView.
       */
      public final void setChatClickListener(View.OnClickListener listener) {
         if (listener == null) {
            Intrinsics.checkParameterIsNotNull(null, "listen");
            throw null;
         }
         ((ImageView) itemView.findViewById(R.id.iv_chat)).setOnClickListener(listener);
      }

      public WhoSeeMeViewHolder(View view) {
         super(view);
         if (view == null) {
            Intrinsics.checkParameterIsNotNull(null, "v");
            throw null;
         }
      }
   }

   /**
    * Declares no methods; the click handlers use it only as a holder for a RecordItemClickListener
    * and cast it.
    */
   public interface Callback2 {
   }
}
