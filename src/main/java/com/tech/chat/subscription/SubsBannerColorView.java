/*
 * Maps a numeric banner type to one of seven background drawables: types 2 and 20 share the first,
 * 3, 10, 15 and 21 the second, and so on through 9, 17 and 23 for the last. Any type not listed in
 * the switch returns without touching the view's current background.
 */
package com.tech.chat.subscription;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nearby.chat.social.online.R;

public final class SubsBannerColorView extends View {
   public SubsBannerColorView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * For example, bannerType 15 selects vip_banner_bg_1 and bannerType 4 falls to default, leaving
    * the background as it was.
    */
   public final void applyBannerBackground(int bannerType) {
      Context context;
      switch(bannerType) {
      case 2:
      case 20:
         // The drawable is loaded from the view's own context resources.
         context = this.getContext();
         this.setBackground(context.getResources().getDrawable(R.drawable.vip_banner_bg_0));
         return;
      case 3:
      case 10:
      case 15:
      case 21:
         context = this.getContext();
         this.setBackground(context.getResources().getDrawable(R.drawable.vip_banner_bg_1));
         return;
      case 5:
      case 16:
         context = this.getContext();
         this.setBackground(context.getResources().getDrawable(R.drawable.vip_banner_bg_2));
         return;
      case 6:
      case 22:
         context = this.getContext();
         this.setBackground(context.getResources().getDrawable(R.drawable.vip_banner_bg_3));
         return;
      case 7:
      case 19:
         context = this.getContext();
         this.setBackground(context.getResources().getDrawable(R.drawable.vip_banner_bg_4));
         return;
      case 8:
      case 18:
         context = this.getContext();
         this.setBackground(context.getResources().getDrawable(R.drawable.vip_banner_bg_5));
         return;
      case 9:
      case 17:
      case 23:
         context = this.getContext();
         this.setBackground(context.getResources().getDrawable(R.drawable.vip_banner_bg_6));
         return;
      default:
         break;
      }
   }
}
