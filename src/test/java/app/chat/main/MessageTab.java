package app.chat.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.ListRows;

/** The message tab's rows as a user reaches them: messages from others, the tab's badge, a row's chat. */
final class MessageTab {
    private MessageTab() {
    }

    static void post(BackendState.User from, BackendState.User to, String text) {
        IMServer.get().post(id(from), id(to), V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /** A woman of the backend who has written "hi" to me. */
    static BackendState.User writer(String account, String nick, BackendState.User me) {
        BackendState.User user = BackendServer.start().state.newUser(account, nick, 2);
        post(user, me, "hi");
        return user;
    }

    /** The liked-me list, opened by its tab, once it shows the two who liked me ("Ann 24" and "Bea 24"). */
    static View likedMeTab(BackendState.User me, BackendState.User ann, BackendState.User bea) {
        ann.liked.add(me.id);
        bea.liked.add(me.id);
        View tab = ConversationListTest.messageTab(me).messageFragment.getView();
        tab.findViewById(R.id.tab_like).performClick();
        BackendReplies.until(() -> ListRows.shows(tab, "Ann 24") && ListRows.shows(tab, "Bea 24"));
        return tab;
    }

    static String id(BackendState.User user) {
        return String.valueOf(user.id);
    }

    static String badge(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        return ((TextView) tabs.getTabAt(MainActivity.messageTabIndex).getCustomView().findViewById(R.id.tv_tab_sum)).getText().toString();
    }

    /** The row's chat, opened by a tap on the row (the IM shows the user's id as the name). */
    static ChatActivity openChat(MainActivity main, BackendState.User with) {
        ListRows.showing(main.messageFragment.getView(), id(with)).findViewById(R.id.ll_main).performClick();
        BackendReplies.until(() -> BackendReplies.opened(ChatActivity.class));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        BackendReplies.await();
        return chat;
    }
}
