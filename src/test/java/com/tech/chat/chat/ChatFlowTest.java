package com.tech.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.album.media.MediaItem;
import app.capture.Preference;
import app.chat.listener.FriendChatHelper;
import app.im.callback.MessageCallbacks;
import app.im.callback.ResultCallbacks;
import app.wallet.ConnectionListener;
import app.wallet.ImManager;
import backend.BackendReplies;
import backend.BackendServer;
import com.chat.albumlib.AlbumActivity;
import com.nearby.chat.social.online.R;
import com.tech.chat.chat.ui.MeetChatEditView;
import com.tech.im.message.bean.FileMessage;
import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.TextMessage;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import im.message.manager.MessageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat screen of a signed-in user whose IM session is open: what arrives and what is sent. */
@RunWith(RobolectricTestRunner.class)
public class ChatFlowTest {
    private String me;
    private String peer;

    @Before
    public void signIn() {
        BackendServer server = BackendServer.start();
        me = String.valueOf(server.state.newUser("chat-me", "Me", 1).id);
        peer = String.valueOf(server.state.newUser("chat-peer", "Amy", 2).id);
        new Preference<Integer>("USER_ID", 0).setValue(null, Integer.parseInt(me));
        IMServer.get().reset();
        app.im.ImManager.Companion.getInstance().init(RuntimeEnvironment.getApplication(), "1400000001", false,
                new ConnectionListener(ImManager.companion.getInstance()));
        ImManager.companion.getInstance().login(me, null);
        BackendReplies.await();
        assertTrue(ImManager.companion.getInstance().isImLoggedIn());
    }

    private ChatActivity openChat() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FriendChatHelper.INSTANCE.openChatWindow(caller, peer, "FROM_MESSAGE", "TYPE_INITIATOR", "", "Amy", 1111, false, false);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        BackendReplies.await();
        return chat;
    }

    private static File file(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** The peer's messages as the peer sees them in the IM replacement. */
    private List<IMMessage> peersHistory() {
        app.im.ImManager.Companion.getInstance().logout(null);
        app.im.ImManager.Companion.getInstance().login(peer, "sig-" + peer, null);
        BackendReplies.await();
        List<IMMessage> history = new ArrayList<>();
        MessageManager.Companion.getInstance().getHistoryMessages(me, 20, 1, null,
                new MessageCallbacks.ValueCallback2<List<IMMessage>>() {
                    @Override public void onSuccess(List<IMMessage> data) { history.addAll(data); }
                    @Override public void onError(int code, String message) { }
                });
        BackendReplies.await();
        return history;
    }

    @Test
    public void peersTextImageVoiceGiftAndCallRecordsFillTheList() throws Exception {
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        IMServer.get().post(peer, me, im.createTextMessage("hi"));
        IMServer.get().post(peer, me, im.createImageMessage(file("photo.jpg", 64).getPath()));
        IMServer.get().post(peer, me, im.createSoundMessage(file("voice.aac", 64).getPath(), 3));
        IMServer.get().post(peer, me, im.createCustomMessage(
                "{\"type\":\"gift\",\"giftName\":\"Rose\",\"giftID\":\"1\",\"giftSum\":2}".getBytes(StandardCharsets.UTF_8)));
        IMServer.get().post(peer, me, im.createCustomMessage(
                "{\"type\":\"kAgore\",\"inst\":\"end_call\",\"agore_type\":0,\"call_time\":65}".getBytes(StandardCharsets.UTF_8)));

        ChatActivity chat = openChat();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) chat.findViewById(R.id.rv_content_list)).getAdapter();
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows.add(adapter.getItemViewType(i));
        }
        // the partner's text, image, voice, gift and call rows, oldest first
        assertTrue(rows.toString(), rows.containsAll(List.of(2, 4, 6, 8, 14)));
        assertTrue(rows.indexOf(2) < rows.indexOf(14));
    }

    @Test
    public void sentTextReachesThePeersConversation() {
        ChatActivity chat = openChat();
        ((MeetChatEditView) chat.findViewById(R.id.et_input)).getEditText().setText("hello Amy");
        chat.findViewById(R.id.iv_input_send).performClick();
        BackendReplies.await();

        List<IMMessage> history = peersHistory();
        assertEquals(1, history.size());
        assertEquals("hello Amy", ((TextMessage) history.get(0)).getText());
        assertEquals(me, history.get(0).getUserID());
    }

    @Test
    public void photoPickedFromTheAlbumIsSentToThePeer() throws Exception {
        ChatActivity chat = openChat();
        chat.getPresenter().pickAlbum(false);
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());

        MediaItem picked = new MediaItem();
        picked.path = file("picked.jpg", 128).getPath();
        ArrayList<MediaItem> selection = new ArrayList<>();
        selection.add(picked);
        shadowOf(chat).receiveResult(album, 200, new Intent().putExtra("key_select_data", selection));
        BackendReplies.await();

        List<IMMessage> history = peersHistory();
        assertEquals(1, history.size());
        assertTrue(history.get(0) instanceof FileMessage);
    }
}
