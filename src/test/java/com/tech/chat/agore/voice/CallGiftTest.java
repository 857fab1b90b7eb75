package com.tech.chat.agore.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.tech.chat.R;
import com.tech.chat.chat.util.gift.GiftSendActivity;

import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import app.call.AgoreCallManager;
import app.call.CallHost;
import app.chat.api.ChatApi;
import app.gift.send.GiftManager;
import app.network.RetrofitClient;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import com.tech.mvpframework.network.entity.BaseRequest;

@RunWith(RobolectricTestRunner.class)
public class CallGiftTest {

    private BackendServer server;
    private BackendState.User me, peer;

    /** The caller's video call to Ann, answered, with 500 diamonds and the gift catalogue. */
    private AgoreVideoChatActivity answeredCall() {
        server = BackendServer.start();
        me = CallHost.signIn(server, "gift-caller", 1);
        peer = server.state.newUser("gift-callee", "Ann", 2);
        me.wallet.put("diamond", 500f);
        // the gift catalogue, as the main screen loads it at its start
        GiftManager.INSTANCE.updateGifts(RetrofitClient.createService(ChatApi.class)
                .getGifts(new BaseRequest(), me.id).blockingFirst().getData());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AgoreCallManager.Companion.getInstance().startVoiceCallWrapper(host, String.valueOf(peer.id), "invite", "chat_call", "Ann", "", false);
        AgoreVideoChatActivity call = Robolectric.buildActivity(AgoreVideoChatActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        CallHost.peerSignals(peer.id, me.id, "answer", 1);
        return call;
    }

    @After
    public void endCall() {
        AgoreCallManager.Companion.getInstance().endCallByUser();
    }

    /** In a video call the caller sends a rose from the gift panel; the peer's rose shows on the call screen. */
    @Test
    public void aGiftSentAndOneReceivedDuringAVideoCall() {
        AgoreVideoChatActivity call = answeredCall();

        call.findViewById(R.id.iv_gift).performClick();
        ShadowActivity.IntentForResult started = shadowOf(call).getNextStartedActivityForResult();
        GiftSendActivity panel = Robolectric.buildActivity(GiftSendActivity.class, started.intent).setup().get();
        BackendReplies.await(); // taps closer together than the click interval count once
        panel.findViewById(com.nearby.chat.social.online.R.id.tv_gift_send).performClick();
        BackendReplies.until(() -> Float.valueOf(490f).equals(me.wallet.get("diamond")) && CallHost.lastSignalTo(peer.id).contains("\"type\":\"gift\""));
        assertEquals(490f, me.wallet.get("diamond"), 0.001f);
        String sent = CallHost.lastSignalTo(peer.id);
        assertTrue(sent.contains("\"type\":\"gift\"") && sent.contains("\"id\":1,\"giftSum\":1"));
        shadowOf(call).receiveResult(started.intent, shadowOf(panel).getResultCode(), shadowOf(panel).getResultIntent());
        assertEquals(1, call.getGiftMessages().size());
        assertEquals(View.GONE, call.findViewById(R.id.fl_show_gift).getVisibility());

        // The peer's app sends two roses back (its backend record, then the IM message): shown, listed, accepted and reported to her.
        Map<String, Object> record = new HashMap<>(Map.of("gift_giving_record_id", 99, "status", 0, "gift_id", 1, "gift_num", 2,
                "user_id", peer.id, "target_user_id", me.id, "create_time", System.currentTimeMillis()));
        server.state.giftRecords.add(record);
        IMServer.get().post(String.valueOf(peer.id), String.valueOf(me.id), V2TIMManager.getMessageManager().createCustomMessage(
                "{\"type\":\"gift\",\"giftName\":\"Rose\",\"id\":1,\"giftSum\":2,\"giftID\":\"99\"}".getBytes(StandardCharsets.UTF_8)));
        BackendReplies.until(() -> call.getGiftMessages().size() == 2 && CallHost.lastSignalTo(peer.id).contains("kRecivedGiftNotify"));
        assertEquals(View.VISIBLE, call.findViewById(R.id.fl_show_gift).getVisibility());
        assertEquals(2, call.getGiftMessages().size());
        assertEquals(2, call.getGiftMessages().get(0).getGift().getSum());
        assertEquals(1, record.get("status"));
        assertTrue(CallHost.lastSignalTo(peer.id).contains("\"type\":\"kRecivedGiftNotify\",\"gift_record_id\":\"99\",\"id\":1,\"giftSum\":2"));
    }

    /** Ann asks for two roses during the video call: her request shows with its OK and decline on the phone's screen, and OK sends them. */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void okOnTheRequestShownDuringAVideoCallSendsTheGift() throws InterruptedException {
        AgoreVideoChatActivity call = answeredCall();
        IMServer.get().post(String.valueOf(peer.id), String.valueOf(me.id), V2TIMManager.getMessageManager().createCustomMessage(
                "{\"type\":\"kRequestGift\",\"id\":1,\"giftName\":\"Rose\",\"giftSum\":2}".getBytes(StandardCharsets.UTF_8)));
        BackendReplies.until(() -> call.findViewById(R.id.fl_request_gift).isShown());
        ShadowLooper.idleMainLooper();
        for (int id : new int[]{R.id.iv_request_gift_icon, R.id.tv_request_gift_tip, R.id.tv_request_gift_ok, R.id.tv_request_gift_no}) {
            View view = call.findViewById(id);
            assertTrue(view.isShown() && view.getGlobalVisibleRect(new Rect()) && view.getHeight() > 0);
        }

        Thread.sleep(600); // taps closer than 500 ms (by the wall clock) are ignored
        call.findViewById(R.id.tv_request_gift_ok).performClick();
        BackendReplies.until(() -> Float.valueOf(480f).equals(me.wallet.get("diamond")) && CallHost.lastSignalTo(peer.id).contains("\"type\":\"gift\""));
        assertEquals(480f, me.wallet.get("diamond"), 0.001f);
        assertTrue(CallHost.lastSignalTo(peer.id).contains("\"id\":1,\"giftSum\":2"));
        assertFalse(call.findViewById(R.id.tv_request_gift_ok).isShown());
    }

    /** The gift panel answers that the caller can't afford the gift: the top-up opens, and leaving the call screen for it keeps the call's service. */
    @Test
    public void aGiftTheCallerCannotAffordOpensTheTopUpAndKeepsTheCall() {
        AgoreVideoChatActivity call = answeredCall();
        Instrumentation screen = ShadowInstrumentation.getInstrumentation();
        call.findViewById(R.id.iv_gift).performClick();
        ShadowActivity.IntentForResult started = shadowOf(call).getNextStartedActivityForResult();
        screen.callActivityOnPause(call); // the gift panel covers the call
        shadowOf(call).receiveResult(started.intent, 200, new Intent().putExtra("result_code", 201));
        assertNotNull(shadowOf(call).getNextStartedActivity());
        screen.callActivityOnResume(call);
        screen.callActivityOnPause(call); // the top-up covers the call
        ShadowLooper.idleMainLooper();
        assertFalse(shadowOf(AgoreCallManager.Companion.getInstance().serviceBinder.getService()).isStoppedBySelf());
    }
}
