package com.tech.chat.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.wallet.UserInfo;
import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** Subscribing checks the profile, then asks the store; the unpaid store has no product, so no VIP. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @Test
    public void unpaidStoreGivesNoVip() {
        BackendState.User me = Launch.signedIn();
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class).putExtra("extra_entrance", 1)).setup().get();
        BackendReplies.await();
        screen.findViewById(R.id.btn_subscribe).performClick();
        BackendReplies.until(() -> "Error:-1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Error:-1", ShadowToast.getTextOfLatestToast());
        assertEquals(0, me.subscription);
        assertFalse(UserInfo.Companion.getInstance().isVipUser());
    }
}
