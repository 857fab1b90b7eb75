package app.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An event handed to the statistic manager is uploaded to the backend's collector under the app's code and key. */
@RunWith(RobolectricTestRunner.class)
public class StatisticManagerBackendTest {
    @Test
    public void bean45ReachesTheCollector() throws Exception {
        List<Map<String, Object>> statistics = BackendServer.start().state.statistics;
        int before = statistics.size();
        StatisticManager.Companion.init(RuntimeEnvironment.getApplication(), "http://statistic.api.example/", "chat", "token1");
        StatisticManager.Companion.uploadBean45("chat", 45, "test", "tag", "content", "0");
        for (int i = 0; i < 200 && statistics.size() == before; i++) {
            Thread.sleep(25);
        }
        assertEquals(before + 1, statistics.size());
        Map<String, Object> upload = statistics.get(before);
        assertEquals("chat", upload.get("platform"));
        assertEquals("token1", upload.get("token"));
        assertTrue(String.valueOf(upload.get("body")).contains("content"));
    }
}
