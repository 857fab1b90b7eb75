package app.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.device2.StatisticLog;

import backend.BackendReplies;

import com.evnevo.statistic.core.bean.StatisticBean19;
import com.evnevo.statistic.core.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The start sets up the collector. A page record (bean 19) is kept in the statistic database for the next upload; a second record folds the
 * stored one's count into itself and replaces it. With logging on, each log line names the method that logged it.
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

    @Test
    public void logLineNamesTheMethodThatLogged() throws Exception {
        StatisticManager.Companion.setEnabled(true);
        StatisticManager.Companion.recordBean19(false, false, "main", "tab_chat", 3, "r1", "s1");
        File log = new File(StatisticLog.logFilePath);
        BackendReplies.until(() -> log.exists() && read(log).contains("insert 19"));
        assertTrue(read(log), read(log).contains("recordBean19 ]: insert 19"));
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
