package com.evnevo.abtest.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import app.abtest.AppConfig;

import com.evnevo.abtest.model.ABRxResponseConsumer;
import com.evnevo.abtest.network.ResponseBean;

import backend.BackendReplies;
import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The start fetches the A/B-test config and sets the alarm for its next refresh; when the alarm fires, the config
 * is fetched again from the backend and read back through the app's config sections. A reply whose success flag is
 * false reaches the caller's onError.
 */
@RunWith(RobolectricTestRunner.class)
public class ABCenterManagerBackendTest {
    @Test
    public void refreshAlarmFetchesTheConfigAgain() throws Exception {
        BackendServer.start().state.abConfig.put("uk_messend", "0");
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if ("action_to_get_abtest".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarms.fireAlarm(alarm);
            }
        }
        BackendReplies.until(() -> "0".equals(ABCenterManager.getInstance().getConfig("1189", "uk_messend")));
        assertEquals("0", ABCenterManager.getInstance().getConfig("1189", "uk_messend"));
        assertTrue(AppConfig.INSTANCE.getUkChatConfig().isEnabled());
    }

    @Test
    public void refusedConfigReachesTheCallbackAsAnError() {
        ResponseBean refused = new ResponseBean();
        refused.setStatus(401);
        refused.setMessage("key rejected");
        Throwable[] error = new Throwable[1];
        new ABRxResponseConsumer<>(new ABCenterManager.ABCallBack() {
            @Override
            public void onError(Throwable t) {
                error[0] = t;
            }

            @Override
            public void onSuccess(String s) {
                fail("a refused config is no success");
            }
        }).accept(refused);
        assertEquals("key rejected", error[0].getMessage());
    }
}
