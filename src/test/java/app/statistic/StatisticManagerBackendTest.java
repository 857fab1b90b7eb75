package app.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.evnevo.statistic.core.bean.StatisticBean19;
import com.evnevo.statistic.core.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start sets up the collector. A page record (bean 19) is kept in the statistic database for the next upload; a second record folds the
 * stored one's count into itself and replaces it.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticManagerBackendTest {
    @Test
    public void recordedPageViewsAreStoredAndFolded() {
        Application app = RuntimeEnvironment.getApplication();
        StatisticManager.Companion.recordBean19(false, false, "main", "tab_chat", 3, "r1", "s1");
        StatisticManager.Companion.recordBean19(false, false, "main", "tab_me", 4, "r2", "s2");

        StatisticBean19 stored = AppDatabase.Companion.getInstance(app).statistic19Dao().queryLatest();
        assertNotNull(stored);
        assertEquals(2, stored.getUo());
        assertEquals("tab_me", stored.getAt());
        assertEquals(4, stored.getCh());
        // the first record was deleted when the second took over its count
        assertEquals(stored.getId(), AppDatabase.Companion.getInstance(app).statistic19Dao().query().getId());
    }
}
