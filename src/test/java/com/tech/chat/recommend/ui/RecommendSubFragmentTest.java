package com.tech.chat.recommend.ui;

import static org.junit.Assert.assertTrue;

import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.recommend.ui.adapter.RecommendAdapter;
import com.tech.mvpframework.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.capture.Preference;
import app.wallet.SessionManager2;
import backend.BackendReplies;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendSubFragmentTest {

    @Test
    public void popularPageShowsTheServersPeople() {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        new Preference<Integer>("USER_ID", 0).setValue(null, server.state.newUser("sub-me", "Me", 1).id);
        server.state.newUser("sub-ann", "Ann", 2);
        SessionManager2.INSTANCE.login2();
        BackendReplies.await();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendReplies.await();
        RecommendSubFragment page = activity.recommendFragment.getPagerAdapter().fragments.get(0);
        RecommendAdapter adapter = (RecommendAdapter) page.getListView().getAdapter();
        assertTrue(adapter.getUserList().stream().anyMatch(u -> "Ann".equals(u.getNickname())));
    }
}
