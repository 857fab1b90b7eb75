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
        BirthdayPicker birthdayPicker = (BirthdayPicker) this.activity.pickerHelper.getValue();
        g.f.a.e.b pickerView = birthdayPicker.pickerView;
        // If the picker view was never built, the click ends in an exception.
        if (pickerView == null) {
            y0.u.c.h.c("pvCustomTime");
            throw null;
        } else if (pickerView.k()) {
            Dialog dialog = pickerView.q;
            if (dialog != null) {
                dialog.show();
            }
        } else if (!pickerView.l()) {
            pickerView.o = true;
            ViewGroup contentView = pickerView.c;
            pickerView.e_2.z.addView(contentView);
            // The entry animation runs only when r is set.
            if (pickerView.r) {
                pickerView.b_3.startAnimation(pickerView.n);
            }
            pickerView.c.requestFocus();
        }
        // A null date ends in an exception. Otherwise the chosen date becomes the activity's
        // birthday.
        final class DateSelectedAction extends y0.u.c.i implements y0.u.b.l {
            DateSelectedAction() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                Date date = (Date) obj;
                if (date == null) {
                    y0.u.c.h.a("date");
                    throw null;
                }
                RegisterActivity.setBirthday(BirthdayPickerClickListener.this.activity, date);
                return y0.o.a;
            }
        }
        // The callback is replaced on every click, after the picker is shown. Only the latest one
        // receives the date.
        birthdayPicker.onDateSelected = new DateSelectedAction();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
