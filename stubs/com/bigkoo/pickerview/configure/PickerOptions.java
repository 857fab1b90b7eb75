// Stand-in for Android-PickerView's PickerOptions (com.contrarywind:Android-PickerView, not on Maven Central): the
// settings a picker is built from, as public fields.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String label_year, label_month, label_day, label_hours, label_minutes, label_seconds;
    public int layoutRes;
    public ViewGroup decorView;
    public Context context;
    public int textSizeContent = 18;
    public int textColorOut;
    public int textColorCenter;
    public int dividerColor;
    public float lineSpacingMultiplier = 1.6F;
    public boolean isDialog;
    public boolean isCenterLabel;
    public int itemsVisibleCount = 9;
    public boolean isAlphaGradient;

    /**
     * buildType is ignored here, so layoutRes stays 0 until the caller sets it; the library's
     * constructor picks its default options or time layout from this type.
     */
    public PickerOptions(int buildType) {
    }
}
