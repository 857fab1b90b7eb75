/*
 * Checks the message tab's order, unread badge and pinning. messageTab launches the main screen as
 * a user, switches to the message tab and waits for the backend; first reads the user id of the
 * adapter's first conversation. The test sends messages over IM, checks that the newest sender
 * leads and the badge totals the unread messages, pins the older one and checks the pin holds
 * after the database is cleared and the tab is opened again.
 */
package app.chat.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.tech.chat.R;
import com.tech.chat.db.UsersDatabase;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;
import com.tech.im.conversation.bean.Conversation;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;

/** The message tab: pinned conversations first, then the newest; the tab shows the unread total. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    /**
     * Shared by the other message-tab tests in this package.
     */
    static MainActivity messageTab(BackendState.User me) {
        MainActivity main = Launch.mainAs(me);
        MainActivityTest.clickTab(main, MainActivity.messageTabIndex);
        BackendReplies.await();
        return main;
    }

    static String first(MainActivity main) {
        List<Conversation> rows = main.messageFragment.getMessageAdapter().getConversations();
        // Throws if the list is empty, so callers first make sure at least one conversation
        // exists.
        return rows.get(0).getUserID();
    }

    @Test
    public void aPinnedConversationStaysFirstAcrossARestart() {
        BackendState.User me = Launch.signedIn();
        BackendServer server = BackendServer.start();
        BackendState.User ann = server.state.newUser("list-ann", "Ann", 2);
        BackendState.User bea = server.state.newUser("list-bea", "Bea", 2);
        IMServer.get().post(String.valueOf(ann.id), String.valueOf(me.id), V2TIMManager.getMessageManager().createTextMessage("hi"));
        IMServer.get().post(String.valueOf(ann.id), String.valueOf(me.id), V2TIMManager.getMessageManager().createTextMessage("there?"));
        // Bea writes last, so her conversation is the newest.
        IMServer.get().post(String.valueOf(bea.id), String.valueOf(me.id), V2TIMManager.getMessageManager().createTextMessage("hello"));

        MainActivity main = messageTab(me);
        assertEquals(String.valueOf(bea.id), first(main));
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        TextView badge = tabs.getTabAt(MainActivity.messageTabIndex).getCustomView().findViewById(R.id.tv_tab_sum);
        // Ann's two messages and Bea's one give 3 unread.
        assertEquals("3", badge.getText().toString());

        View annRow = ListRows.showing(main.messageFragment.getView(), String.valueOf(ann.id)); // the row shows the IM name, her id
        // Tapping the pin control in Ann's row moves her above the newer Bea.
        annRow.findViewById(R.id.fl_top).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the swipe menu closes before the pin
        BackendReplies.await();
        assertEquals(String.valueOf(ann.id), first(main));

        // The app is started again: the store is reopened and the list is read anew.
        UsersDatabase.Companion.clearAll();
        // Ann still leads after the reload, so the pin is stored beyond the cleared database.
        assertEquals(String.valueOf(ann.id), first(messageTab(me)));
    }
}
