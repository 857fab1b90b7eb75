/*
 * Binds one page of backpack items into a RecyclerView grid with four cells per screen width. Gift
 * items take their image and name from GiftManager by gift id, while props are drawn from their
 * code, and only chat_card gets a name and an icon. The showNum flag, set by
 * BackpackViewPagerAdapter, picks which count a prop shows and which message-card icon is used.
 * Taps go to the Listener, which BackpackActivity uses to open the message-card dialog.
 */
package com.tech.chat.backpack.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.GiftBags;
import com.tech.chat.bean.Props;

import app.backpack.BackpackItem;
import app.image.scan.ImageLoader;
import app.gift.send.GiftManager;
import app.capture.DeviceInfo;
import app.chat.helper.ChatUtils;

import java.util.ArrayList;

public final class BackpackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * When true, a prop shows its getNum count and the normal card icon; when false, it shows
    * getExpireNum and the expired icon. Gifts show getNum either way.
    */
   public boolean showNum = true;
   /**
    * setData keeps the caller's list itself, so the grid reads the page list held by
    * BackpackViewPagerAdapter.
    */
   public ArrayList<BackpackItem> items;
   public BackpackAdapter.Listener listener;

   public BackpackAdapter() {
      this.items = new ArrayList<>();
   }

   public final BackpackAdapter.Listener getListener() {
      return this.listener;
   }

   public final boolean isShowNum() {
      return this.showNum;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof BackpackAdapter.MyViewHolder) {
         Object element = this.items.get(position);
         final BackpackItem item = (BackpackItem)element;
         ((BackpackAdapter.MyViewHolder)holder).setOnItemClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
               BackpackAdapter.Listener itemListener = BackpackAdapter.this.getListener();
               if (itemListener != null) {
                  itemListener.onItemClick(item);
               }

               SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
         });
         if (item instanceof GiftBags) {
            ((BackpackAdapter.MyViewHolder)holder).setLogo(((GiftBags)item).getGiftId());
            ((BackpackAdapter.MyViewHolder)holder).setName(((GiftBags)item).getGiftId());
            ((BackpackAdapter.MyViewHolder)holder).setNum(((GiftBags)item).getNum());
         } else if (item instanceof Props) {
            String logoCode = ((Props)item).getCode();
            // A prop with no code is treated as a message card.
            if (logoCode == null) {
               logoCode = "chat_card";
            }

            ((BackpackAdapter.MyViewHolder)holder).setLogoByCode(logoCode);
            String nameCode = ((Props)item).getCode();
            if (nameCode == null) {
               nameCode = "chat_card";
            }

            ((BackpackAdapter.MyViewHolder)holder).setNameByCode(nameCode);
            // With showNum false, the count comes from getExpireNum; for example, 2 expired cards
            // show as x2.
            if (this.showNum) {
               ((BackpackAdapter.MyViewHolder)holder).setNum(((Props)item).getNum());
            } else {
               ((BackpackAdapter.MyViewHolder)holder).setNum(((Props)item).getExpireNum());
            }
         }
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = ChatUtils.inflateLayout(parent, R.layout.item_back_pack_item, null);
      DeviceInfo.DeviceUtils deviceUtils = DeviceInfo.utils;
      Context context = parent.getContext();
      // Four items per row.
      int width = deviceUtils.screenWidth(context) / 4;
      // On a 1080-pixel-wide screen each cell is 270 pixels wide; the height comes from
      // resolveDimen with 95.
      RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, ChatUtils.resolveDimen(parent, "parent.context", DeviceInfo.utils, 95.0F));
      view.setLayoutParams(params);
      return new BackpackAdapter.MyViewHolder(view);
   }

   /**
    * Takes the list without copying it and does not notify; the caller must notify.
    */
   public final void setData(ArrayList<BackpackItem> items) {
      this.items = items;
   }

   public final void setListener(BackpackAdapter.Listener listener) {
      this.listener = listener;
   }

   public final void setShowNum(boolean showNum) {
      this.showNum = showNum;
   }

   public interface Listener {
      void onItemClick(BackpackItem item);
   }

   public final class MyViewHolder extends RecyclerView.ViewHolder {
      /**
       * Gets the gift's image address from GiftManager and loads it into iv_logo through
       * ImageLoader.
       */
      public final void setLogo(int giftId) {
         ImageLoader.Companion companion = ImageLoader.Companion;
         Context context = ChatUtils.getViewContext(this.itemView, "itemView", "itemView.context");
         String imageUrl = GiftManager.INSTANCE.getGiftImage(giftId);
         ImageView logo = (ImageView)this.itemView.findViewById(R.id.iv_logo);
         ImageLoader.Companion.loadImage$default(companion, context, imageUrl, logo, null, 0, 0, false, false, 248);
      }

      public final void setName(int giftId) {
         TextView nameView = (TextView)this.itemView.findViewById(R.id.tv_name);
         nameView.setText((CharSequence)GiftManager.INSTANCE.getGiftName(giftId));
      }

      /**
       * Shows the count with an x in front, so 3 becomes x3.
       */
      public final void setNum(int num) {
         TextView numView = (TextView)this.itemView.findViewById(R.id.tv_num);
         StringBuilder text = new StringBuilder();
         text.append('x');
         text.append(num);
         numView.setText((CharSequence)text.toString());
      }

      /**
       * Codes other than chat_card leave tv_name as it was, so a recycled view keeps its previous
       * name.
       */
      public final void setNameByCode(String code) {
         String name = "Message Card";
         if (code.equals("chat_card")) {
            TextView nameView = (TextView)this.itemView.findViewById(R.id.tv_name);
            nameView.setText((CharSequence)name);
         }

      }

      /**
       * Reads the adapter's showNum at bind time to choose between the normal and the expired
       * message-card drawable; other codes leave iv_logo unchanged.
       */
      public final void setLogoByCode(String code) {
         if (code.equals("chat_card")) {
            if (BackpackAdapter.this.isShowNum()) {
               ((ImageView)this.itemView.findViewById(R.id.iv_logo)).setImageResource(R.drawable.ic_message_card);
            } else {
               ((ImageView)this.itemView.findViewById(R.id.iv_logo)).setImageResource(R.drawable.ic_message_card_expire);
            }
         }

      }

      public final void setOnItemClickListener(View.OnClickListener listener) {
         this.itemView.setOnClickListener(listener);
      }

      public MyViewHolder(View view) {
         super(view);
      }
   }
}
