package app.chat.main;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;

/** The open message tab follows the IM: new conversations go into it as they come. */
@RunWith(RobolectricTestRunner.class)
public class ConversationArrivalTest {
    /** A message that arrives while the list is open puts its conversation on top, and the tab counts it. */
    @Test
    public void aMessageArrivingWhileTheListIsOpenGoesOnTop() {
        BackendState.User me = Launch.signedIn();
        BackendServer server = BackendServer.start();
        BackendState.User ann = server.state.newUser("live-ann", "Ann", 2);
        BackendState.User bea = server.state.newUser("live-bea", "Bea", 2);
        IMServer.get().post(String.valueOf(ann.id), String.valueOf(me.id), V2TIMManager.getMessageManager().createTextMessage("hi"));
        MainActivity main = ConversationListTest.messageTab(me);

        IMServer.get().post(String.valueOf(bea.id), String.valueOf(me.id), V2TIMManager.getMessageManager().createTextMessage("hello"));
        BackendReplies.await();
        assertEquals(String.valueOf(bea.id), ConversationListTest.first(main));
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        TextView badge = tabs.getTabAt(MainActivity.messageTabIndex).getCustomView().findViewById(R.id.tv_tab_sum);
        assertEquals("2", badge.getText().toString());
    }
}
