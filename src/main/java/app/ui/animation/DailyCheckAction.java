package app.ui.animation;

import com.tech.chat.match.ui.MatchFragment;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DailyCheckAction extends Lambda implements Function0
{
    public final MatchFragment fragment;

    @Override
    public Object invoke()
    {
        return Boolean.valueOf(checkNewDay());
    }

    // True when the stored time lies on another calendar day; the stored time is then set to now.
    public final boolean checkNewDay()
    {
        // DAY_OF_YEAR and YEAR are both compared, so the same calendar day in two different years counts as
        // a new day.
        Calendar today = Calendar.getInstance();

        Calendar lastShow = Calendar.getInstance();

        Date date = new Date(
                fragment.getLastShowAddPhotoTime());

        lastShow.setTime(date);

        boolean newDay = today.get(Calendar.DAY_OF_YEAR) != lastShow.get(Calendar.DAY_OF_YEAR)
                || today.get(Calendar.YEAR) != lastShow.get(Calendar.YEAR);

        // The time is stored only on a new day, so further calls on that day return false.
        if (newDay)
        {
            fragment.setLastShowAddPhotoTime(System.currentTimeMillis());
        }

        return newDay;
    }

    public DailyCheckAction(MatchFragment fragment)
    {
        super(0);
        this.fragment = fragment;
    }
}
