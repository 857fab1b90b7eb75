/*
 * Robolectric tests of the chat's call dialog, opened from the input bar's "+" panel and its Call
 * entry. signIn gives each test a caller and a peer, Ann, on the test backend, grants the call
 * permissions and posts a rose from her so a chat is under way. The callDialog helpers open that
 * chat and return it with the dialog showing; the tests then check the dialog's text, what its
 * buttons signal and start, and how the answered video call handles her gift messages. endTheCall
 * runs after each test because the call manager is one shared instance.
 */
package com.tech.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.chat.box.balance.BalanceActivity;
import com.tech.chat.agore.voice.AgoreVideoChatActivity;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.call.AgoreCallManager;
import app.call.CallHost;
import app.chat.api.ChatApi;
import app.chat.invite.InviteDialog;
import app.chat.listener.FriendChatHelper;
import app.gift.send.GiftManager;
import app.network.RetrofitClient;
import app.wallet.WalletManager;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.ListRows;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/** The chat's "+" panel call entry: its dialog's buttons call the peer. */
@RunWith(RobolectricTestRunner.class)
public class ChatCallTest {
    /**
     * Signed in through CallHost, so the call and wallet code acts as this user.
     */
    private BackendState.User me;
    /**
     * The callee; tests put her per-minute prices in her backend record before the dialog opens.
     */
    private BackendState.User peer;

    @Before
    public void signIn() {
        // Started before every test; the users below are added to its state.
        BackendServer server = BackendServer.start();
        me = CallHost.signIn(server, "chat-caller", 1);
        peer = server.state.newUser("chat-callee", "Ann", 2);
        // Granted before any chat opens, since the call buttons are expected to start a call at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a chat under way: the peer gave a rose
        IMServer.get().post(String.valueOf(peer.id), String.valueOf(me.id), V2TIMManager.getMessageManager().createCustomMessage(
                "{\"type\":\"gift\",\"giftName\":\"Rose\",\"giftID\":\"1\",\"giftSum\":1}".getBytes(StandardCharsets.UTF_8)));
    }

    @After
    public void endTheCall() {
        // AgoreCallManager is reached through getInstance, so a call left open here would carry
        // its state into the next test.
        AgoreCallManager.Companion.getInstance().endCallByUser();
    }

    /** The chat with the peer, its "+" and the Call entry: the call dialog. */
    private ChatActivity callDialog() {
        // The caller's side of the chat, the one that opened it.
        return callDialog("TYPE_INITIATOR");
    }

    /** The same, in a chat of the given type: the one who opened it, or the one who replies (TYPE_REPLY). */
    private ChatActivity callDialog(String chatType) {
        // A throwaway activity for openChatWindow to start the chat from; the intent it started is
        // then used to build the real ChatActivity.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FriendChatHelper.INSTANCE.openChatWindow(caller, String.valueOf(peer.id), "FROM_MESSAGE", chatType, "", "Ann", 1111, false, false);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // The Call entry is tapped only once the chat reports itself unlocked.
        BackendReplies.until(() -> chat.isChatUnlocked());
        chat.findViewById(R.id.iv_input_more).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the panel's slide
        // ListRows finds the panel row titled "Call" on the whole screen.
        ListRows.showing(chat.getWindow().getDecorView(), "Call").performClick();
        assertTrue(chat.getCallDialog().isShowing());
        BackendReplies.await(); // taps closer together than the click interval count once
        return chat;
    }

    /** The dialog names the peer and shows her prices a minute, 40 for voice and 80 for video. */
    @Test
    public void callDialogNamesThePeerAndHerPrices() {
        // Prices go in as floats and show as whole numbers: 40f reads "40", 80f reads "80".
        peer.prices.put("voice", 40f);
        peer.prices.put("video", 80f);
        InviteDialog dialog = callDialog().getCallDialog();
        assertEquals("Ann", ((TextView) dialog.findViewById(com.tech.chat.R.id.tv_name)).getText().toString());
        assertEquals("40", ((TextView) dialog.findViewById(com.tech.chat.R.id.tv_audio_price)).getText().toString());
        assertEquals("80", ((TextView) dialog.findViewById(com.tech.chat.R.id.tv_video_price)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(com.tech.chat.R.id.tv_tip).getVisibility()); // no guide's tip
        assertEquals(View.GONE, dialog.findViewById(com.tech.chat.R.id.tv_free_tip).getVisibility());
    }

    /** To the one who replies, the dialog says the call is free for her. */
    @Test
    public void callDialogOffersTheOneWhoRepliesAFreeCall() {
        // The same dialog opened in a TYPE_REPLY chat shows the free-call line, which the
        // initiator's dialog keeps hidden.
        TextView free = callDialog("TYPE_REPLY").getCallDialog().findViewById(com.tech.chat.R.id.tv_free_tip);
        assertEquals(View.VISIBLE, free.getVisibility());
        assertEquals("Invite her to a video/voice call for free.", free.getText().toString());
    }

    @Test
    public void videoButtonCallsThePeer() {
        ChatActivity chat = callDialog();
        chat.getCallDialog().findViewById(com.tech.chat.R.id.ll_video_call).performClick();
        // CallHost records the signals sent to the peer; the tap must have sent her an invite.
        assertTrue(CallHost.signalled(peer.id, "invite"));

        // The video button starts the video call screen and leaves the manager in video mode, with
        // the dialog dismissed.
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(AgoreVideoChatActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(AgoreCallManager.Companion.getInstance().isVideoCall());
        assertFalse(chat.getCallDialog().isShowing());
    }

    @Test
    public void voiceButtonCallsThePeer() {
        ChatActivity chat = callDialog();
        chat.getCallDialog().findViewById(com.tech.chat.R.id.ll_voice_call).performClick();
        assertTrue(CallHost.signalled(peer.id, "invite"));

        // Only the manager's mode is checked for voice; no call screen is asserted.
        assertTrue(AgoreCallManager.Companion.getInstance().isVoiceCall());
        assertFalse(chat.getCallDialog().isShowing());
    }

    /** The balance check after the dialog: a new user's 50 diamonds pay a minute at her prices, 35 and 70; 20 don't, and the wallet opens. */
    @Test
    public void callDialogOpensTheWalletOnlyWhenTheBalanceCantPayAMinute() {
        // With her prices at 35 and 70 and the user's default balance, opening the dialog starts
        // no activity.
        peer.prices.put("voice", 35f);
        peer.prices.put("video", 70f);
        assertNull(shadowOf(callDialog()).getNextStartedActivity());
        me.wallet.put("diamond", 20f);
        // refreshWallet loads the balance asynchronously, so the wait makes sure the next dialog
        // sees 20, which is below both 35 and 70, and the wallet screen opens.
        WalletManager.Companion.getInstance().refreshWallet();
        BackendReplies.until(() -> WalletManager.Companion.getInstance().calculateBalance() == 20f);
        // A second chat is built, so its dialog checks the new balance.
        Intent wallet = shadowOf(callDialog()).getNextStartedActivity();
        assertEquals(BalanceActivity.class.getName(), wallet.getComponent().getClassName());
    }

    /** The dialog's video call, answered by her, with the gift catalogue loaded: the call screen. */
    private AgoreVideoChatActivity answeredVideoCall(ChatActivity chat) {
        // The gift catalogue is fetched synchronously with blockingFirst, so gift id 5 can be
        // shown by name, as "Crown", in the rows below.
        GiftManager.INSTANCE.updateGifts(RetrofitClient.createService(ChatApi.class).getGifts(new BaseRequest(), me.id).blockingFirst().getData());
        chat.getCallDialog().findViewById(com.tech.chat.R.id.ll_video_call).performClick();
        // The call screen is built from the intent the video button started.
        AgoreVideoChatActivity call = Robolectric.buildActivity(AgoreVideoChatActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // Ann answers the call as the peer would, over CallHost's signalling.
        CallHost.peerSignals(peer.id, me.id, "answer", 1);
        return call;
    }

    /** During the answered video call her request for a Crown, declined in the chat, is refused to her; after hang-up a decline sends nothing. */
    @Test
    public void declineInTheChatDuringTheCallRefusesHerRequest() throws InterruptedException {
        ChatActivity chat = callDialog();
        AgoreVideoChatActivity call = answeredVideoCall(chat);
        AgoreCallManager manager = AgoreCallManager.Companion.getInstance();
        // An engine joins the channel the manager holds, using its token; the manager's isInRoom
        // is then awaited.
        RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() { }).joinChannel(manager.callToken, manager.channelName, "", 0);
        BackendReplies.until(() -> manager.isInRoom);
        // Her request for one gift with id 5, sent over IM while the call runs.
        IMServer.get().post(String.valueOf(peer.id), String.valueOf(me.id), V2TIMManager.getMessageManager().createCustomMessage(
                "{\"type\":\"kRequestGift\",\"id\":5,\"giftSum\":1}".getBytes(StandardCharsets.UTF_8)));
        BackendReplies.until(() -> ListRows.shows(chat.getWindow().getDecorView(), "Gift request: Crown"));
        Thread.sleep(600); // taps closer than 500 ms (by the wall clock) are ignored
        ListRows.showing(chat.getWindow().getDecorView(), "Gift request: Crown").findViewById(R.id.tv_gift_request_cancel).performClick();
        // The refusal repeats her request's id and giftSum: 5 and 1.
        BackendReplies.until(() -> CallHost.lastSignalTo(peer.id).contains("kRequestGiftRefuse"));
        assertEquals("{\"type\":\"kRequestGiftRefuse\",\"id\":5,\"giftSum\":1}", CallHost.lastSignalTo(peer.id));

        Thread.sleep(600);
        // Hang-up must reach her as an end_call signal.
        call.findViewById(com.tech.chat.R.id.iv_hang_up).performClick();
        assertTrue(CallHost.signalled(peer.id, "end_call"));
        // A fresh request (id 2, two of it) after the call, shown in the chat as a request for a
        // Heart.
        IMServer.get().post(String.valueOf(peer.id), String.valueOf(me.id), V2TIMManager.getMessageManager().createCustomMessage(
                "{\"type\":\"kRequestGift\",\"id\":2,\"giftSum\":2}".getBytes(StandardCharsets.UTF_8)));
        BackendReplies.until(() -> ListRows.shows(chat.getWindow().getDecorView(), "Gift request: Heart"));
        Thread.sleep(600);
        ListRows.showing(chat.getWindow().getDecorView(), "Gift request: Heart").findViewById(R.id.tv_gift_request_cancel).performClick();
        // Waited out so that any reply the decline sent would have landed before the check.
        BackendReplies.await();
        // The last signal towards the peer is still her own request, so the decline after hang-up
        // sent no refusal.
        assertEquals("{\"type\":\"kRequestGift\",\"id\":2,\"giftSum\":2}", CallHost.lastSignalTo(peer.id));
    }

    /** During the answered video call her two Crowns in the chat read as accepted there, untapped, and pay 300 points once. */
    @Test
    public void aGiftFromThePeerDuringTheCallShowsAcceptedInTheChatBeneath() {
        ChatActivity chat = callDialog();
        answeredVideoCall(chat);
        // Copied into a HashMap because Map.of is immutable, and the backend must be able to set
        // status from 0 to 1 when the gift is accepted.
        Map<String, Object> record = new HashMap<>(Map.of("gift_giving_record_id", 99, "status", 0, "gift_id", 5, "gift_num", 2,
                "user_id", peer.id, "target_user_id", me.id, "create_time", System.currentTimeMillis()));
        BackendServer.get().state.giftRecords.add(record);
        IMServer.get().post(String.valueOf(peer.id), String.valueOf(me.id), V2TIMManager.getMessageManager().createCustomMessage(
                "{\"type\":\"gift\",\"giftName\":\"Crown\",\"id\":5,\"giftSum\":2,\"giftID\":\"99\"}".getBytes(StandardCharsets.UTF_8)));
        BackendReplies.until(() -> ListRows.shows(chat.getWindow().getDecorView(), "You accepted Ann's Crown"));
        // The rows beneath both accept, yet the assertions require status 1 and 300 points, paid
        // once for the two Crowns, not twice.
        BackendReplies.await(); // both accepts answered
        assertTrue(ListRows.shows(chat.getWindow().getDecorView(), "You accepted Ann's Crown"));
        assertEquals(1, record.get("status"));
        assertEquals(300f, me.wallet.get("integral"), 0.001f);
    }
}
