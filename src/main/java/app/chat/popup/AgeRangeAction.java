/*
 * Callback for the match settings age-range picker: it takes two numbers and stores them in the
 * activity's minAge and maxAge fields. It then shows them in the tv_age text view as "min-max", so
 * 18 and 35 display as "18-35".
 */
package app.chat.popup;

import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.setting.MatchSettingActivity;

public final class AgeRangeAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final MatchSettingActivity holder;

    public AgeRangeAction(MatchSettingActivity activityHolder) {
        super(2);
        this.holder = activityHolder;
    }

    @Override
    public Object invoke(Object min, Object max) {
        int intValue = ((Number) min).intValue();
        int intValue2 = ((Number) max).intValue();
        MatchSettingActivity activity = this.holder;
        activity.minAge = intValue;
        activity.maxAge = intValue2;
        TextView textView = (TextView) activity._$_findCachedViewById(R.id.tv_age);
        textView.setText(intValue + "-" + intValue2);
        return kotlin.Unit.INSTANCE;
    }
}
