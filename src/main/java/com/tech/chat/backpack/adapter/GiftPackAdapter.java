/*
 * Shows a list of gift bags in a RecyclerView with three cells per screen width, each bound with
 * the gift's image and name from GiftManager and its count. setData copies the given gifts into
 * the adapter's own list and refreshes, so later changes to the caller's list are not seen. The
 * hasSpacing flag is fixed at construction and narrows every cell by a spacing resolved from 10.
 */
package com.tech.chat.backpack.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.GiftBags;

import app.image.scan.ImageLoader;
import app.gift.send.GiftManager;
import app.capture.DeviceInfo;
import app.chat.helper.ChatUtils;

import java.util.ArrayList;

public final class GiftPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Owned by the adapter and changed only by setData, which clears and refills it.
    */
   public final ArrayList<GiftBags> gifts;
   /**
    * When true, each cell is narrower by the resolved spacing; when false, it takes the full third
    * of the screen width.
    */
   public final boolean hasSpacing;

   public GiftPackAdapter(boolean hasSpacing) {
      this.hasSpacing = hasSpacing;
      this.gifts = new ArrayList<>();
   }

   @Override
   public int getItemCount() {
      return this.gifts.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof GiftPackAdapter.GiftBackpackViewHolder) {
         GiftBackpackViewHolder giftHolder = (GiftBackpackViewHolder)holder;
         // Image and name are looked up by gift id on every bind, so a change in GiftManager's
         // data shows on the next rebind.
         giftHolder.setLogo(GiftManager.INSTANCE.getGiftImage(this.gifts.get(position).getGiftId()));
         giftHolder.setName(GiftManager.INSTANCE.getGiftName(this.gifts.get(position).getGiftId()));
         giftHolder.setNum(this.gifts.get(position).getNum());
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = ChatUtils.inflateLayout(parent, R.layout.item_gift_backpack, null);
      DeviceInfo.DeviceUtils deviceUtils = DeviceInfo.utils;
      Context context = parent.getContext();
      // Three items per row.
      int width = deviceUtils.screenWidth(context) / 3;
      int spacing;
      if (this.hasSpacing) {
         spacing = ChatUtils.resolveDimen(parent, "parent.context", DeviceInfo.utils, 10.0F);
      } else {
         spacing = 0;
      }

      // On a 1080-pixel screen the cell is 360 pixels wide, or 330 if the spacing resolves to 30;
      // the height comes from resolveDimen with 100.
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width - spacing, ChatUtils.resolveDimen(parent, "parent.context", DeviceInfo.utils, 100.0F));
      view.setLayoutParams(params);
      return new GiftPackAdapter.GiftBackpackViewHolder(view);
   }

   /**
    * Copies the list instead of keeping it, and calls notifyDataSetChanged itself, so the caller
    * need not.
    */
   public final void setData(ArrayList<GiftBags> data) {
      this.gifts.clear();
      this.gifts.addAll(data);
      this.notifyDataSetChanged();
   }

   public final class GiftBackpackViewHolder extends RecyclerView.ViewHolder {
      public final void setLogo(String src) {
         ImageLoader.Companion companion = ImageLoader.Companion;
         Context context = ChatUtils.getViewContext(this.itemView, "itemView", "itemView.context");
         ImageView logo = (ImageView)this.itemView.findViewById(R.id.iv_logo);
         ImageLoader.Companion.loadImage$default(companion, context, src, logo, null, 0, 0, false, false, 248);
      }

      public final void setName(String name) {
         TextView nameView = (TextView)this.itemView.findViewById(R.id.tv_gift_name);
         nameView.setText((CharSequence)name);
      }

      /**
       * Writes the count with an x in front, so 5 becomes x5.
       */
      public final void setNum(int num) {
         TextView numView = (TextView)this.itemView.findViewById(R.id.tv_gift_sum);
         StringBuilder text = new StringBuilder();
         text.append('x');
         text.append(num);
         numView.setText((CharSequence)text.toString());
      }

      public GiftBackpackViewHolder(View view) {
         super(view);
      }
   }
}
