/*
 * Dialog that edits the match age range and shows the configured gender, reading from the
 * MatchSettings singleton and writing back only when OK is pressed. A two-thumb seek bar with
 * positions 0..49 maps nonlinearly to ages through seekToAge, and ageToSeek places the thumbs from
 * stored ages. The constructor builds the full-width window, the visible gender button and the
 * listeners. show() reloads the stored range each time, so edits from a dialog closed without OK
 * are dropped. After saving, the optional onConfirmed callback runs and the dialog dismisses.
 */
package com.tech.chat.match.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.widget.DoubleSeekBar;

import app.chat.popup.MatchSettings;
import app.util.ext.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MatchSettingDialog extends AppCompatDialog {
    public final MatchSettings settings;
    /**
     * Pending range, changed by the seek bar and saved only when OK is clicked.
     */
    public int minAge;
    public int maxAge;
    public Function0<Unit> onConfirmed;

    /**
     * Static bridge that lets the seek bar listener reach seekToAge.
     */
    public static final int convertSeekToAge(MatchSettingDialog dialog, int seekValue) {
        return dialog.seekToAge(seekValue);
    }

    @Override
    public void show() {
        this.minAge = this.settings.getMinAge();
        this.maxAge = this.settings.getMaxAge();
        TextView ageView = (TextView) this.findViewById(R.id.tv_age);
        StringBuilder builder = new StringBuilder();
        builder.append(this.settings.getMinAge());
        builder.append('-');
        builder.append(this.settings.getMaxAge());
        String ageText = builder.toString();
        ageView.setText(ageText);
        ((DoubleSeekBar) this.findViewById(R.id.seek_age)).setStarValue(this.ageToSeek(this.settings.getMinAge()));
        ((DoubleSeekBar) this.findViewById(R.id.seek_age)).setEndValue(this.ageToSeek(this.settings.getMaxAge()));
        // Codes 0, 1 and 2 check male, female and other. Any other code leaves no button checked.
        switch(this.settings.getConfigGender()) {
            case 0:
                RadioButton button = (RadioButton) this.findViewById(R.id.rbt_male);
                button.setChecked(true);
                break;
            case 1:
                button = (RadioButton) this.findViewById(R.id.rbt_female);
                button.setChecked(true);
                break;
            case 2:
                button = (RadioButton) this.findViewById(R.id.rbt_other);
                button.setChecked(true);
        }

        super.show();
    }

    public final void setOnConfirmed(Function0<Unit> onConfirmed) {
        this.onConfirmed = onConfirmed;
    }

    /**
     * Piecewise scale: 0..32 maps one year per step to 18..50, 33..43 maps two years per step to
     * 52..72, and 44..49 maps five years per step to 75..100. For example, 33 gives 52 and 49
     * gives 100. Positions outside 0..49 come back unchanged.
     */
    public final int seekToAge(int value) {
        if (0 <= value && 32 >= value) {
            value += 18;
        } else if (33 <= value && 43 >= value) {
            value = 50 + 2 * (value - 32);
        } else if (44 <= value && 49 >= value) {
            value = 70 + 5 * (value - 43);
        }

        return value;
    }

    /**
     * Inverse of seekToAge using integer division. For example, 51 gives 32, 70 gives 42, 75 gives
     * 44 and 100 gives 49. Ages outside 18..100 fall through to the last formula.
     */
    public final int ageToSeek(int age) {
        if (18 <= age && 50 >= age) {
            age -= 18;
        } else if (51 <= age && 70 >= age) {
            age = (age - 50) / 2 + 32;
        } else if (71 <= age && 100 >= age) {
            age = (age - 70) / 5 + 43;
        } else {
            age = 43 + (age - 70) / 5;
        }

        return age;
    }

    public MatchSettingDialog(final Context context) {
        super(context);
        this.settings = MatchSettings.Companion.getInstance();
        this.minAge = this.settings.getMinAge();
        this.maxAge = this.settings.getMaxAge();
        this.setContentView(R.layout.dialog_match_setting);
        Window window = this.getWindow();
        WindowManager.LayoutParams params;
        if (window != null) {
            params = window.getAttributes();
        } else {
            params = null;
        }

        if (params != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and height wrapped to the
            // content.
            params.width = -1;
        }

        if (params != null) {
            params.height = -2;
        }

        window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
        }

        window = this.getWindow();
        if (window != null) {
            // The changed attributes are written back so the window applies the new size.
            window.setAttributes(params);
        }

        this.setCanceledOnTouchOutside(false);
        ((DoubleSeekBar) this.findViewById(R.id.seek_age)).setMaxValue(49);
        ((DoubleSeekBar) this.findViewById(R.id.seek_age)).setMinValue(0);
        // Only one gender button is shown: male for gender 0, otherwise female. "Other" is always
        // hidden here.
        if (this.settings.getConfigGender() == 0) {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.rbt_female);
            radioButton.setVisibility(View.GONE);
            radioButton = (RadioButton) this.findViewById(R.id.rbt_male);
            radioButton.setVisibility(View.VISIBLE);
            radioButton = (RadioButton) this.findViewById(R.id.rbt_other);
            radioButton.setVisibility(View.GONE);
        } else {
            RadioButton radioButton = (RadioButton) this.findViewById(R.id.rbt_female);
            radioButton.setVisibility(View.VISIBLE);
            radioButton = (RadioButton) this.findViewById(R.id.rbt_male);
            radioButton.setVisibility(View.GONE);
            radioButton = (RadioButton) this.findViewById(R.id.rbt_other);
            radioButton.setVisibility(View.GONE);
        }

        // Moving a thumb only updates the pending range and the label; settings stay untouched
        // until OK.
        DoubleSeekBar seekAge = (DoubleSeekBar) this.findViewById(R.id.seek_age);
        seekAge.setOnChanged(new DoubleSeekBar.OnChangedListener() {
            @Override
            public void onChanged(int left, int right) {
                CommonExtensionsKt.logDebug(this, "left:" + left + "  right:" + right);
                minAge = MatchSettingDialog.convertSeekToAge(MatchSettingDialog.this, left);
                maxAge = MatchSettingDialog.convertSeekToAge(MatchSettingDialog.this, right);
                TextView tvAge = (TextView) findViewById(R.id.tv_age);
                StringBuilder builder = new StringBuilder();
                builder.append(minAge);
                builder.append('-');
                builder.append(maxAge);
                String valueStr = builder.toString();
                tvAge.setText(valueStr);
            }
        });
        ((Button) this.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                // mask 12 leaves both flags at their default values
                MatchSettings.saveConfig$default(MatchSettingDialog.this.settings, MatchSettingDialog.this.minAge, MatchSettingDialog.this.maxAge, false, false, 12);
                // Runs after saving, so the callback reads the new range from settings.
                Function0<Unit> callback = MatchSettingDialog.this.onConfirmed;
                if (callback != null) {
                    callback.invoke();
                }

                MatchSettingDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
    }
}
