// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not on Maven Central): holds
// the chosen date (the options' date, clamped to start/end, or one set with setDate) instead of drawing wheels, and
// hands it to the options' OnTimeSelectListener on returnData().
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private Calendar selected;

    public TimePickerView(PickerOptions options) {
        super(options);
        rootView = new FrameLayout(options.context);
        View content = LayoutInflater.from(options.context).inflate(options.layoutRes, rootView, true);
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        Calendar value = (Calendar) date.clone();
        if (mPickerOptions.startDate != null && value.before(mPickerOptions.startDate)) {
            value = (Calendar) mPickerOptions.startDate.clone();
        }
        if (mPickerOptions.endDate != null && value.after(mPickerOptions.endDate)) {
            value = (Calendar) mPickerOptions.endDate.clone();
        }
        selected = value;
    }

    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), null);
        }
    }
}
