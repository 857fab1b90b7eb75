/*
 * Reacts to the report dialog's reason radio group by updating the dialog's shared selection
 * state. Picking the other option sets selectedIndex 5, takes the reason from et_input and, unless
 * an animation is running, expands the input over 300 ms. Picking options 1 to 4 first collapses
 * an expanded input, then stores the index, uses the button label as the reason and enables
 * btn_ok. The closing and reportSubmitted flags, set by the animation listeners, decide whether an
 * expand or a collapse starts.
 */
package chat.detail.ui.dialog.anim;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.detail.ui.dialog.ReportDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ReportTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ReportDialog dialog;

    public ReportTypeChangeListener(ReportDialog reportDialog) {
        this.dialog = reportDialog;
    }

    // Case labels use the app's R; views are looked up through the chat module's R.
    @Override
    @SensorsDataInstrumented
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rbt_other) {
            ReportDialog reportDialog = this.dialog;
            reportDialog.selectedIndex = 5;
            EditText editText = (EditText) reportDialog.findViewById(com.tech.chat.R.id.et_input);
            Intrinsics.checkExpressionValueIsNotNull(editText, "et_input");
            EditText editText2 = (EditText) this.dialog.findViewById(com.tech.chat.R.id.et_input);
            Intrinsics.checkExpressionValueIsNotNull(editText2, "et_input");
            // Writing the field's own text back changes nothing visible, but setText still
            // notifies any TextWatcher on et_input, so those listeners run again with the current
            // text.
            editText.setText(editText2.getText().toString());
            ReportDialog reportDialog2 = this.dialog;
            EditText editText3 = (EditText) reportDialog2.findViewById(com.tech.chat.R.id.et_input);
            Intrinsics.checkExpressionValueIsNotNull(editText3, "et_input");
            // Unlike ReportInputWatcher, this stores even empty text, so switching to other with a
            // blank field sets selectedReason to an empty string.
            reportDialog2.selectedReason = editText3.getText().toString();
            // While closing is true an earlier animation is still running, so no second expand
            // starts; the index and reason set above still change.
            if (!this.dialog.closing) {
                EditText editText5 = (EditText) this.dialog.findViewById(com.tech.chat.R.id.et_input);
                Intrinsics.checkExpressionValueIsNotNull(editText5, "et_input");
                ViewGroup.LayoutParams layoutParams = editText5.getLayoutParams();
                ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                // The update listener gets each animated value from 0 to 1 along with et_input's
                // layout params; DialogShowAnimatorListener holds closing during the run and sets
                // reportSubmitted at its end.
                ofFloat.addUpdateListener(new InputHeightAnimatorListener(this.dialog, layoutParams));
                ofFloat.addListener(new DialogShowAnimatorListener(this.dialog));
                Intrinsics.checkExpressionValueIsNotNull(ofFloat, "valueAnimator");
                ofFloat.setDuration(300);
                ofFloat.start();
            }
        } else {
            switch (i) {
                case R.id.rbt_1:
                    ReportDialog reportDialog3 = this.dialog;
                    // reportSubmitted is true only after an expand has finished. Example: pick
                    // other, wait 300 ms, then pick option 2; that starts the collapse and stores
                    // index 2 with the rbt_2 label.
                    if (reportDialog3.reportSubmitted) {
                        ReportDialog.animateInputCollapse(reportDialog3);
                    }
                    this.dialog.selectedIndex = 1;
                    RadioButton radioButton = (RadioButton) this.dialog.findViewById(com.tech.chat.R.id.rbt_1);
                    Intrinsics.checkExpressionValueIsNotNull(radioButton, "rbt_1");
                    String charSequence = radioButton.getText().toString();
                    ReportDialog reportDialog4 = this.dialog;
                    reportDialog4.selectedReason = charSequence;
                    Button button = (Button) reportDialog4.findViewById(com.tech.chat.R.id.btn_ok);
                    Intrinsics.checkExpressionValueIsNotNull(button, "btn_ok");
                    // btn_ok is enabled for any fixed option, whatever et_input contains.
                    button.setEnabled(true);
                    break;
                case R.id.rbt_2:
                    ReportDialog reportDialog5 = this.dialog;
                    // Same flow as option 1, with index 2 and the rbt_2 label.
                    if (reportDialog5.reportSubmitted) {
                        ReportDialog.animateInputCollapse(reportDialog5);
                    }
                    this.dialog.selectedIndex = 2;
                    RadioButton radioButton2 = (RadioButton) this.dialog.findViewById(com.tech.chat.R.id.rbt_2);
                    Intrinsics.checkExpressionValueIsNotNull(radioButton2, "rbt_2");
                    String charSequence2 = radioButton2.getText().toString();
                    ReportDialog reportDialog6 = this.dialog;
                    reportDialog6.selectedReason = charSequence2;
                    Button button2 = (Button) reportDialog6.findViewById(com.tech.chat.R.id.btn_ok);
                    Intrinsics.checkExpressionValueIsNotNull(button2, "btn_ok");
                    button2.setEnabled(true);
                    break;
                case R.id.rbt_3:
                    ReportDialog reportDialog7 = this.dialog;
                    // Same flow as option 1, with index 3 and the rbt_3 label.
                    if (reportDialog7.reportSubmitted) {
                        ReportDialog.animateInputCollapse(reportDialog7);
                    }
                    this.dialog.selectedIndex = 3;
                    RadioButton radioButton3 = (RadioButton) this.dialog.findViewById(com.tech.chat.R.id.rbt_3);
                    Intrinsics.checkExpressionValueIsNotNull(radioButton3, "rbt_3");
                    String charSequence3 = radioButton3.getText().toString();
                    ReportDialog reportDialog8 = this.dialog;
                    reportDialog8.selectedReason = charSequence3;
                    Button button3 = (Button) reportDialog8.findViewById(com.tech.chat.R.id.btn_ok);
                    Intrinsics.checkExpressionValueIsNotNull(button3, "btn_ok");
                    button3.setEnabled(true);
                    break;
                case R.id.rbt_4:
                    ReportDialog reportDialog9 = this.dialog;
                    // Same flow as option 1, with index 4 and the rbt_4 label.
                    if (reportDialog9.reportSubmitted) {
                        ReportDialog.animateInputCollapse(reportDialog9);
                    }
                    this.dialog.selectedIndex = 4;
                    RadioButton radioButton4 = (RadioButton) this.dialog.findViewById(com.tech.chat.R.id.rbt_4);
                    Intrinsics.checkExpressionValueIsNotNull(radioButton4, "rbt_4");
                    String charSequence4 = radioButton4.getText().toString();
                    ReportDialog reportDialog10 = this.dialog;
                    reportDialog10.selectedReason = charSequence4;
                    Button button4 = (Button) reportDialog10.findViewById(com.tech.chat.R.id.btn_ok);
                    Intrinsics.checkExpressionValueIsNotNull(button4, "btn_ok");
                    button4.setEnabled(true);
                    break;
            }
        }
        // Tracking runs for every checked id, including ids that match no case and change no
        // state.
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
    }
}
