package com.tech.chat.subscription;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendReplies;
import backend.BackendState;

/** Renewing under subscribe style 2 opens the holiday page; subscribing to the preselected card meets the unpaid store. */
@RunWith(RobolectricTestRunner.class)
public class ChristmasActivityTest {

    @Test
    public void styleTwoOpensHolidayPageAndUnpaidStoreGivesNoVip() {
        BackendState.User me = SubscriptionActivityV2Test.lapsedMemberUnderStyle("2");
        Intent intent = SubscriptionActivityV2Test.renew();
        assertEquals(ChristmasActivity.class.getName(), intent.getComponent().getClassName());

        ChristmasActivity screen = Robolectric.buildActivity(ChristmasActivity.class, intent).setup().get();
        BackendReplies.await();
        screen.findViewById(R.id.btn_subscribe).performClick();
        BackendReplies.until(() -> "Error:-1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Error:-1", ShadowToast.getTextOfLatestToast());
        assertEquals(2, me.subscription);
    }
}
