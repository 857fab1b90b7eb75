package app.wallet;

import static org.junit.Assert.assertEquals;

import app.capture.Preference;
import app.capture.ServerClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Daily logins count toward the daily mission (three in one day); on a new day the count starts again. */
@RunWith(RobolectricTestRunner.class)
public class MissionManagerTest {
    @Test
    public void firstLoginOfANewDayCountsAsOne() {
        // the missions were last fetched yesterday, when two logins were counted
        new Preference<>("KEY_LAST_DAILY_TASK_TIME", 0L).setValue(null, null, ServerClock.getInstance().getCurrentTime() - 24 * 3600 * 1000L);
        UserInfo.Companion.getInstance().setMessageTimes(2);

        MissionManager.Companion.getInstance().dailyLogin();
        assertEquals(1, UserInfo.Companion.getInstance().getMessageTimes());
    }
}
