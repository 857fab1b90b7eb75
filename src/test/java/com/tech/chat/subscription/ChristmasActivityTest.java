package com.tech.chat.subscription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tech.chat.R;
import com.tech.chat.privileges.MyPrivilegesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;

/** Renewing under subscribe style 2 opens the holiday page; subscribing to the preselected card meets the unpaid store. */
@RunWith(RobolectricTestRunner.class)
public class ChristmasActivityTest {

    @Test
    public void styleTwoOpensHolidayPageAndUnpaidStoreGivesNoVip() {
        BackendServer.start().state.abConfig.put("subscribe_style", "2");
        BackendState.User me = Launch.signedIn();
        me.subscription = 2;
        MyPrivilegesActivity privileges = Robolectric.buildActivity(MyPrivilegesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPrivilegesActivity.class)).setup().get();
        BackendReplies.await();
        privileges.findViewById(R.id.tv_renewal).performClick();
        Intent intent = shadowOf(privileges).getNextStartedActivity();
        assertEquals(ChristmasActivity.class.getName(), intent.getComponent().getClassName());

        ChristmasActivity screen = Robolectric.buildActivity(ChristmasActivity.class, intent).setup().get();
        BackendReplies.await();
        screen.findViewById(R.id.btn_subscribe).performClick();
        BackendReplies.await();
        assertEquals("Error:-1", ShadowToast.getTextOfLatestToast());
        assertEquals(2, me.subscription);
    }
}
