package com.tech.chat.subscription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tech.chat.R;
import com.tech.chat.privileges.MyPrivilegesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** Renewing under subscribe style 3 opens the second subscription page; the unpaid store has no year product to buy. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityV2Test {

    @Test
    public void styleThreeOpensV2AndUnpaidStoreHasNoProduct() {
        BackendState.User me = lapsedMemberUnderStyle("3");
        Intent intent = renew();
        assertEquals(SubscriptionActivityV2.class.getName(), intent.getComponent().getClassName());

        SubscriptionActivityV2 screen = Robolectric.buildActivity(SubscriptionActivityV2.class, intent).setup().get();
        BackendReplies.await();
        screen.findViewById(R.id.fl_year).performClick();
        assertEquals("Connection Error", ShadowToast.getTextOfLatestToast());
        assertEquals(2, me.subscription);
    }

    /** A signed-in user whose subscription has lapsed, with the backend's A/B subscribe style set. */
    static BackendState.User lapsedMemberUnderStyle(String style) {
        BackendReplies.abConfig("subscribe_style", style);
        BackendState.User me = Launch.signedIn();
        me.subscription = 2;
        return me;
    }

    /** Taps Renew on My Privileges and returns the page it opens. */
    static Intent renew() {
        MyPrivilegesActivity privileges = Robolectric.buildActivity(MyPrivilegesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPrivilegesActivity.class)).setup().get();
        BackendReplies.until(() -> privileges.findViewById(R.id.ll_info).getVisibility() == View.GONE);
        privileges.findViewById(R.id.tv_renewal).performClick();
        return shadowOf(privileges).getNextStartedActivity();
    }
}
