/*
 * Opens the activity's birthday picker on each click and attaches a callback that stores the
 * chosen date on the activity. The click is then reported to the analytics tracker.
 */
package app.register.listener;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.register.ui.RegisterActivity;

import java.util.Date;

public final class BirthdayPickerClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public BirthdayPickerClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        BirthdayPicker birthdayPicker = this.activity.getPickerHelper();
        // The date callback is attached right after show(), and a new instance is created on every
        // click.
        birthdayPicker.show();
        // A Kotlin Function1 written as a local class. invoke casts its argument to Date, throws
        // on null, forwards the date to setBirthDate and returns Unit.
        final class DateSelectedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            DateSelectedAction() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                Date date = (Date) obj;
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(date, "date");
                BirthdayPickerClickListener.this.activity.setBirthDate(date);
                return kotlin.Unit.INSTANCE;
            }
        }
        birthdayPicker.setOnDateSelected(new DateSelectedAction());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
