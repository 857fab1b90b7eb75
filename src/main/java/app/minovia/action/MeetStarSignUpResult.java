/*
 * Handles a MeetsStarApplyResponse after a sign-up request: the response status becomes the
 * activity's sign state, and the sign-in image and a toast reflect that state.
 */
package app.minovia.action;

import android.view.View;
import android.widget.ImageView;

import com.tech.chat.R;
import com.tech.chat.bean.MeetsStarApplyResponse;
import com.tech.chat.minoVia.MeeteStarSignUpActivity;

import app.chat.listener.ChatUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MeetStarSignUpResult extends Lambda implements Function1 {
   public final MeeteStarSignUpActivity activity;

   public MeetStarSignUpResult(MeeteStarSignUpActivity activity) {
      super(1);
      this.activity = activity;
   }

   public Object invoke(Object response) {
      this.invoke((MeetsStarApplyResponse)response);
      return Unit.INSTANCE;
   }

   public final void invoke(MeetsStarApplyResponse response) {
      int state;
      // A missing response maps to -1, which lands in the hide branch below.
      if (response != null) {
         state = response.getStatus();
      } else {
         state = -1;
      }

      MeeteStarSignUpActivity.setSignState(this.activity, state);
      // Branches on the value read back from the activity after setSignState, not on the local
      // status.
      state = this.activity.signState;
      // State 0 changes nothing, 1 swaps in the waiting drawable and shows a confirmation toast,
      // and any other value hides the image; a null response gives -1 and so hides it.
      if (state != 0) {
         if (state != 1) {
            ImageView signIn = (ImageView)this.activity._$_findCachedViewById(R.id.iv_sign_in);
            Intrinsics.checkExpressionValueIsNotNull(signIn, "iv_sign_in");
            // The hidden image also takes no layout space.
            signIn.setVisibility(View.GONE);
         } else {
            ((ImageView)this.activity._$_findCachedViewById(R.id.iv_sign_in)).setImageResource(com.nearby.chat.social.online.R.drawable.ic_meete_star_wait);
            // mask 2: the toast keeps its default duration
            ChatUtilsKt.showToast$default(this.activity, "You've signed in as Meete Star. Please wait for the result patiently. You'll be notified in days", 0, 2, null);
         }
      }

   }
}
