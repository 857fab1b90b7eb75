/*
 * Exercises the app's IM wrappers against the in-process IMServer: logging in, sending text and
 * custom messages, listing conversations with unread counts, marking as read, live delivery to
 * listeners, and parsing history. Callbacks run on the main looper, so each helper idles it before
 * the test reads what they produced. Outcomes from all callbacks go into the one results list.
 */
package app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.tech.im.conversation.bean.Conversation;
import com.tech.im.conversation.bean.ConversationResult;
import com.tech.im.message.bean.CustomMessage;
import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.MessageReceipt;
import com.tech.im.message.bean.TextMessage;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.im.callback.MessageCallbacks;
import app.im.callback.ResultCallbacks;
import app.im.conversation.ConversationManager;
import im.message.manager.MessageManager;

@RunWith(RobolectricTestRunner.class)
public class ImMessagingTest {
    /**
     * Holds every callback outcome in order, whether a login note, a sent message or an error
     * code, so a failure shows up as an Integer where a message was expected.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        // IMServer keeps messages and conversations between tests, so it is reset and the manager
        // re-initialised before each one; the idle lets init's callbacks run.
        IMServer.get().reset();
        ImManager.Companion.getInstance().init(RuntimeEnvironment.getApplication(), "1400000001", false, null);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void login(String user) {
        // Logging out first lets one test switch between sender and receiver on the same IMServer.
        ImManager.Companion.getInstance().logout(null);
        ImManager.Companion.getInstance().login(user, "sig-" + user, new ResultCallbacks.ResultCallback() {
            @Override public void onSuccess() { results.add("login " + user); }
            @Override public void onError(int code, String message) { results.add(code); }
        });
        idle();
    }

    private void send(IMMessage message, String to) {
        MessageManager.Companion.getInstance().sendMessage(message, to, null, 0, "title", "desc",
                new MessageCallbacks.MessageSendCallback() {
                    @Override public void onSent(IMMessage m) { results.add(m); }
                    @Override public void onError(int code, String desc) { results.add(code); }
                    @Override public void onProgress(int progress) { }
                }, "");
        idle();
    }

    /**
     * The list is returned only after the idle, because the callback fills it on the main looper;
     * on error, the code goes to results and the list stays empty.
     */
    private List<Conversation> conversations() {
        List<Conversation> list = new ArrayList<>();
        ConversationManager.factory.getInstance().getConversationList(0, 50,
                new MessageCallbacks.ValueCallback2<ConversationResult>() {
                    @Override public void onSuccess(ConversationResult data) { list.addAll(data.getCounversationList()); }
                    @Override public void onError(int code, String message) { results.add(code); }
                });
        idle();
        return list;
    }

    @Test
    public void textSentByOneUserReachesThePeersConversationAsUnread() {
        login("1001");
        send(MessageManager.Companion.getInstance().createTextMessage("hello"), "1002");
        send(MessageManager.Companion.getInstance().createTextMessage("hi there"), "1003");
        // The last result is the second send's onSent argument, so a TextMessage here shows that
        // the send reached onSent and not onError.
        assertTrue(results.get(results.size() - 1) instanceof TextMessage);
        // The most recently messaged peer, 1003, comes first in the sender's list.
        assertEquals("1003", conversations().get(0).getUserID());

        login("1002");
        List<Conversation> list = conversations();
        // Only the message to 1002 reached this user, so there is a single conversation, with one
        // unread.
        assertEquals(1, list.size());
        assertEquals("1001", list.get(0).getUserID());
        assertEquals(1, list.get(0).getUnreadCount());
        assertEquals("hello", ((TextMessage) list.get(0).getLastMessage()).getText());

        // Marking the C2C conversation with 1001 as read brings its unread count to zero in the
        // next listing.
        MessageManager.Companion.getInstance().markC2CAsRead("1001", null);
        idle();
        assertEquals(0, conversations().get(0).getUnreadCount());
    }

    @Test
    public void messageArrivingForTheLoggedInUserReachesTheListeners() {
        login("2002");
        List<IMMessage> received = new ArrayList<>();
        MessageCallbacks.MessageReceiptListener listener = new MessageCallbacks.MessageReceiptListener() {
            @Override public void onMessageReceived(IMMessage message) { received.add(message); }
            @Override public void onMessageRevoked(String msgID) { }
            @Override public void onReceiptsReceived(List<MessageReceipt> receiptList) { }
        };
        MessageManager.Companion.getInstance().addListener(listener);
        // The listener is removed in finally, so it does not stay registered on the singleton
        // MessageManager for later tests even if posting throws.
        try {
            // IMServer.post plays a message arriving from 2001 while 2002 is logged in; the
            // listener receives it during the idle.
            IMServer.get().post("2001", "2002", V2TIMManager.getMessageManager().createTextMessage("ping"));
            idle();
        } finally {
            MessageManager.Companion.getInstance().removeListener(listener);
        }
        assertEquals(1, received.size());
        assertEquals("ping", ((TextMessage) received.get(0)).getText());
        assertEquals("2001", received.get(0).getUserID());
        assertTrue(!received.get(0).isSelf());
    }

    @Test
    public void giftCustomMessageIsParsedBackIntoAGift() {
        login("3001");
        // The gift payload is sent as raw UTF-8 bytes; the receiver's history must parse it back
        // into a gift instruction carrying its name and sum.
        byte[] gift = "[\"type\":\"gift\",\"giftName\":\"Rose\",\"giftID\":\"g7\",\"giftSum\":3]"
                .getBytes(StandardCharsets.UTF_8);
        send(MessageManager.Companion.getInstance().createCustomMessage(gift), "3002");

        login("3002");
        List<IMMessage> history = new ArrayList<>();
        MessageManager.Companion.getInstance().getHistoryMessages("3001", 20, 1, null,
                new MessageCallbacks.ValueCallback2<List<IMMessage>>() {
                    @Override public void onSuccess(List<IMMessage> data) { history.addAll(data); }
                    @Override public void onError(int code, String message) { results.add(code); }
                });
        idle();
        CustomMessage message = (CustomMessage) history.get(0);
        assertEquals(CustomMessage.INST_GIFT, message.getInst());
        assertNotNull(message.getGift());
        assertEquals("Rose", message.getGift().getGiftName());
        assertEquals(3, message.getGift().getSum());
    }
}
