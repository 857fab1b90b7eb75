package com.tech.chat.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

    @Test
    public void opensTheProfileOfTheUserTappedInAList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserDetailActivity.Companion.startDetailPage$default(UserDetailActivity.Companion, host, 15, null, 0, null, 42, 28);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), intent.getComponent().getClassName());

        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        assertEquals(42, detail.getDetailUserId());
        assertEquals(15, detail.getFromPage());
    }
}
