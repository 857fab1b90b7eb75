package com.tech.chat.backpack;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.backpack.BackpackManager;
import app.wallet.SessionManager2;
import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** The backpack shows the gifts the backend holds in the user's bag. */
@RunWith(RobolectricTestRunner.class)
public class BackpackActivityTest {

    @Test
    public void showsBagGifts() {
        BackendState.User me = Launch.signedIn();
        me.giftBag.put(1, 3);
        SessionManager2.INSTANCE.login2();
        BackendReplies.until(() -> BackpackManager.INSTANCE.getAllItemGroups().get(0).size() == 1);
        BackpackActivity screen = Robolectric.buildActivity(BackpackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackpackActivity.class)).setup().get();
        assertEquals(1, BackpackManager.INSTANCE.getAllItemGroups().get(0).size());
        assertEquals(2, screen.pagerAdapter.getCount());
    }
}
