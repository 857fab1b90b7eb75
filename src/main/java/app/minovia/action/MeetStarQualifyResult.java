/*
 * Handles a MeetsStarQualifyResponse by storing its status as the activity's sign state and
 * updating the sign-in image to match; a null response is stored as -1.
 */
package app.minovia.action;

import android.view.View;
import android.widget.ImageView;

import com.tech.chat.R;
import com.tech.chat.bean.MeetsStarQualifyResponse;
import com.tech.chat.minoVia.MeeteStarSignUpActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MeetStarQualifyResult extends Lambda implements Function1 {
   public final MeeteStarSignUpActivity activity;

   public MeetStarQualifyResult(MeeteStarSignUpActivity activity) {
      super(1);
      this.activity = activity;
   }

   public Object invoke(Object response) {
      this.invoke((MeetsStarQualifyResponse)response);
      return Unit.INSTANCE;
   }

   public final void invoke(MeetsStarQualifyResponse response) {
      int state;
      if (response != null) {
         state = response.getStatus();
      } else {
         state = -1;
      }

      MeeteStarSignUpActivity.setSignState(this.activity, state);
      // Reads the state back from the activity instead of reusing the local value, so the branch
      // follows whatever setSignState stored.
      state = this.activity.signState;
      // State 0 leaves the image unchanged, 1 shows the waiting drawable, and any other value,
      // including -1 for a null response, hides it.
      if (state != 0) {
         if (state != 1) {
            ImageView signIn = (ImageView)this.activity._$_findCachedViewById(R.id.iv_sign_in);
            Intrinsics.checkExpressionValueIsNotNull(signIn, "iv_sign_in");
            // The image is removed from layout.
            signIn.setVisibility(View.GONE);
         } else {
            ((ImageView)this.activity._$_findCachedViewById(R.id.iv_sign_in)).setImageResource(com.nearby.chat.social.online.R.drawable.ic_meete_star_wait);
         }
      }

   }
}
