/*
 * A bottom-sheet "stay" dialog that can't be cancelled by back press or an outside touch. The
 * constructor inflates the layout, wires the close and subscribe buttons to SubsStayClickListener
 * with modes 0 and 1, and builds a styled title whose text and sizes depend on VipHelper's
 * subscribe id. It also starts an animator on the light view. show() logs an impression that
 * includes the user's gender and posts SubsButtonAnimator onto the subscribe button. The dismiss
 * listener tears the animator down again.
 */
package com.tech.chat.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nearby.chat.social.online.R;

import app.subscription2.SubsButtonAnimator;
import app.subscription2.VipHelper;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;

import unnamed.SubsStayClickListener;

public final class SubsStayDialog extends BottomSheetDialog {
   public SubscriptionAnimator animator;
   public SubsStayDialog.StayDialogListener listener;
   /**
    * Kept as a field so show() can post the button animation onto it after construction.
    */
   public View subscribeButton;

   public SubsStayDialog(Activity activity) {
      super(activity);
      this.setCancelable(false);
      this.setCanceledOnTouchOutside(false);
      this.setContentView(R.layout.dialog_subs_stay);
      Window window = this.getWindow();
      if(window != null) {
         View bottomSheet = window.findViewById(com.faceunity.nama.R.id.design_bottom_sheet);
         if(bottomSheet != null) {
            // A no-argument ColorDrawable is transparent, so the sheet container no longer paints
            // its default background behind the layout.
            bottomSheet.setBackground(new ColorDrawable());
         }
      }

      View closeButton = this.findViewById(R.id.btn_close);
      if(closeButton != null) {
         closeButton.setOnClickListener(new SubsStayClickListener(0, this));
      }

      this.subscribeButton = this.findViewById(R.id.btn_subscribe);
      View subscribe = this.subscribeButton;
      if(subscribe != null) {
         subscribe.setOnClickListener(new SubsStayClickListener(1, this));
      }

      TextView freeTrialText = (TextView)this.findViewById(R.id.tv_free_trial);
      String title;
      // When the subscribe id is 1 a fixed three-day title is used, otherwise a string resource.
      if(VipHelper.INSTANCE.getSubscribeId() == 1) {
         title = "3 Days Free Trial";
      } else {
         title = this.getContext().getString(R.string.subs_stay_title);
      }

      SpannableString styledTitle = new SpannableString(title);
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFB632"));
      if(VipHelper.INSTANCE.getSubscribeId() == 1) {
         AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(60, true);
         // The spans cover only the first character, which is shown at 60 dip.
         styledTitle.setSpan(colorSpan, 0, 1, 17);
         styledTitle.setSpan(sizeSpan, 0, 1, 17);
         if(freeTrialText != null) {
            // setTextSize without a unit is in sp, and the 60 dip span overrides it for the first
            // character.
            freeTrialText.setTextSize(34.0F);
         }
      } else {
         AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(27, true);
         // setSpan throws unless the resource string is at least 41 characters long, and
         // characters 30 up to 41 are drawn at 27 dip.
         styledTitle.setSpan(colorSpan, 30, 41, 17);
         styledTitle.setSpan(sizeSpan, 30, 41, 17);
         if(freeTrialText != null) {
            freeTrialText.setTextSize(21.0F);
         }
      }

      if(freeTrialText != null) {
         freeTrialText.setText(styledTitle);
      }

      View lightView = this.findViewById(R.id.iv_light);
      if(lightView != null) {
         this.animator = new SubscriptionAnimator(lightView);
         // Started here because, unlike the activity, a dialog has no lifecycle for the animator
         // to observe.
         this.animator.onResume();
      }

      this.setOnDismissListener(new DialogInterface.OnDismissListener() {
         @Override
         public final void onDismiss(DialogInterface dialog) {
            // Exceptions from teardown are printed and swallowed so that dismissing never fails
            // because of the animator.
            try {
               SubscriptionAnimator currentAnimator = SubsStayDialog.this.getAnimator();
               if(currentAnimator != null) {
                  currentAnimator.onDestroy();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
   }

   public final SubscriptionAnimator getAnimator() {
      return this.animator;
   }

   public final SubsStayDialog.StayDialogListener getListener() {
      return this.listener;
   }

   public final void setListener(SubsStayDialog.StayDialogListener listener) {
      this.listener = listener;
   }

   /**
    * Puts the price into the stay_dialog_cancel_anytime format string, and does nothing if the
    * layout lacks that view.
    */
   public final void setPriceText(String price) {
      TextView cancelText = (TextView)this.findViewById(R.id.tv_cancel_anytime);
      if(cancelText != null) {
         Context context = this.getContext();
         cancelText.setText(context.getResources().getString(R.string.stay_dialog_cancel_anytime, price));
      }

   }

   @Override
   public void show() {
      // The dialog is shown first, so the tracking and the delayed button animation start only
      // once it is on screen.
      super.show();
      BaseTrackData trackData = new BaseTrackData();
      trackData.operateCode = "f000_subscribe_Redemption_show";
      // The user's gender goes into the event as a string.
      trackData.statisticsObj = String.valueOf(UserInfo.Companion.getInstance().getGender());
      CommonExtensionsKt.trackInsert104(trackData);
      View subscribe = this.subscribeButton;
      if(subscribe != null) {
         // Delayed by 100 ms, so the animation is posted after the show call has returned.
         subscribe.postDelayed(new SubsButtonAnimator(this, subscribe), 100L);
      }

   }

   /**
    * Callbacks for the two buttons, one when the dialog closes and one when the user chooses to
    * subscribe.
    */
   public interface StayDialogListener {
      void onClose();

      void onSubscribe();
   }
}
