/*
 * Click listener for the registration gender buttons on a RegisterActivity: type 0 picks male and
 * type 1 picks female. Each click gives the chosen button the selected background and text color
 * and resets the other button to the plain style. It then stores the gender as 0 or 1, moves the
 * activity to step 2 and reports the click to Sensors Data. View ids come from com.tech.chat.R,
 * while drawables and colors come from the app's own R class.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.util.ext.CommonExtensionsKt;
import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.register.ui.RegisterActivity;
import kotlin.jvm.internal.Intrinsics;

public final class GenderSelectClickListener implements View.OnClickListener {
    /**
     * 0 or 1 for the two genders; any other value throws NullPointerException on click.
     */
    public final int type;
    /**
     * Must be a RegisterActivity; it is cast on every use.
     */
    public final Object target;

    public GenderSelectClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }


    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        switch (this.type) {
            case 0:

                // Each view is looked up again through the activity's view cache rather than kept
                // in a local, and the Kotlin check throws if the lookup returns null.
                TextView btn_male = (TextView) ((RegisterActivity) target)._$_findCachedViewById(com.tech.chat.R.id.btn_male);
                Intrinsics.checkExpressionValueIsNotNull(btn_male, "btn_male");
                // Selected style: the selected background plus titleTextColorInBG text.
                btn_male.setBackground(((RegisterActivity) target).getResources().getDrawable(R.drawable.bg_btn_login_gender_selected));
                TextView btn_male2 = (TextView) ((RegisterActivity) target)._$_findCachedViewById(com.tech.chat.R.id.btn_male);
                Intrinsics.checkExpressionValueIsNotNull(btn_male2, "btn_male");
                CommonExtensionsKt.setTextColorRes(btn_male2, R.color.titleTextColorInBG);

                // Unselected style for the other button, so only one button looks chosen even
                // after switching back and forth.
                TextView btn_female = (TextView) ((RegisterActivity) target)._$_findCachedViewById(com.tech.chat.R.id.btn_female);
                Intrinsics.checkExpressionValueIsNotNull(btn_female, "btn_female");
                btn_female.setBackground(((RegisterActivity) target).getResources().getDrawable(R.drawable.bg_login_gender_btn));
                TextView btn_female2 = (TextView) ((RegisterActivity) target)._$_findCachedViewById(com.tech.chat.R.id.btn_female);
                Intrinsics.checkExpressionValueIsNotNull(btn_female2, "btn_female");
                CommonExtensionsKt.setTextColorRes(btn_female2, R.color.titleTextColor);

                ((RegisterActivity) this.target).gender = 0;
                ((RegisterActivity) this.target).showStep(2);
                // Tracking runs after the gender is stored and step 2 is shown; if a view check
                // throws earlier, the click is not tracked.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            case 1:
                // Mirror of type 0 with the two buttons swapped, and gender stored as 1.
                TextView btn_female3 = (TextView) ((RegisterActivity) target)._$_findCachedViewById(com.tech.chat.R.id.btn_female);
                Intrinsics.checkExpressionValueIsNotNull(btn_female3, "btn_female");
                btn_female3.setBackground(((RegisterActivity) target).getResources().getDrawable(R.drawable.bg_btn_login_gender_selected));
                TextView btn_female4 = (TextView) ((RegisterActivity) target)._$_findCachedViewById(com.tech.chat.R.id.btn_female);
                Intrinsics.checkExpressionValueIsNotNull(btn_female4, "btn_female");
                CommonExtensionsKt.setTextColorRes(btn_female4, R.color.titleTextColorInBG);

                TextView btn_male3 = (TextView) ((RegisterActivity) target)._$_findCachedViewById(com.tech.chat.R.id.btn_male);
                Intrinsics.checkExpressionValueIsNotNull(btn_male3, "btn_male");
                btn_male3.setBackground(((RegisterActivity) target).getResources().getDrawable(R.drawable.bg_login_gender_btn));
                TextView btn_male4 = (TextView) ((RegisterActivity) target)._$_findCachedViewById(com.tech.chat.R.id.btn_male);
                Intrinsics.checkExpressionValueIsNotNull(btn_male4, "btn_male");
                CommonExtensionsKt.setTextColorRes(btn_male4, R.color.titleTextColor);


                ((RegisterActivity) this.target).gender = 1;
                ((RegisterActivity) this.target).showStep(2);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            default:
                throw null;
        }
    }
}
