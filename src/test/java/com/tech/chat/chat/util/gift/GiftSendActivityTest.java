package com.tech.chat.chat.util.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.capture.Preference;
import app.chat.api.ChatApi;
import app.gift.send.GiftManager;
import app.gift.send.GiftUsageRecorder;
import app.network.RetrofitClient;
import app.wallet.ImManager;
import com.tech.chat.boot.SplashActivity;
import com.tech.chat.db.UsersDatabase;
import app.wallet.WalletManager;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import com.nearby.chat.social.online.R;
import com.tech.chat.pay.view.BuyDialogActivity;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.concurrent.CountDownLatch;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The gift panel a call screen opens: pick a count, send, the backend debits the diamonds. */
@RunWith(RobolectricTestRunner.class)
public class GiftSendActivityTest {

    private BackendState.User me;

    /** A signed-in caller with the given diamonds opens the panel as the voice call screen does (gift 1, Rose, 10 diamonds) and sends nine. */
    private GiftSendActivity sendNineRoses(float diamonds) {
        BackendServer server = BackendServer.start();
        me = server.state.newUser("gift-me", "Me", 1);
        BackendState.User peer = server.state.newUser("gift-peer", "Amy", 2);
        me.wallet.put("diamond", diamonds);
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        // the IM start as the launcher screen makes it (screens opened without it go back to the launcher)
        Robolectric.buildActivity(SplashActivity.class).get().initImSdk();
        ImManager.companion.getInstance().login(String.valueOf(me.id), null);
        // what the main screen loads at its start: the gift catalogue and the wallet
        GiftManager.INSTANCE.updateGifts(RetrofitClient.createService(ChatApi.class)
                .getGifts(new BaseRequest(), me.id).blockingFirst().getData());
        WalletManager.Companion.getInstance().refreshWallet();
        BackendReplies.until(() -> String.valueOf(me.id).equals(V2TIMManager.getInstance().getLoginUser())
                && WalletManager.getBalance(WalletManager.Companion.getInstance()) == diamonds);

        Activity call = Robolectric.buildActivity(Activity.class).setup().get();
        GiftSendActivity.Companion.start(call, 123, String.valueOf(peer.id), "agore_audio", "send_gift", 1, 1, "");
        ShadowActivity.IntentForResult started = shadowOf(call).getNextStartedActivityForResult();
        GiftSendActivity panel = Robolectric.buildActivity(GiftSendActivity.class, started.intent).setup().get();

        panel.findViewById(R.id.tv_gift_sum).performClick();
        panel.getSumPopup().getContentView().findViewById(R.id.tv_9).performClick();
        BackendReplies.await(); // taps closer together than the click interval count once
        panel.findViewById(R.id.tv_gift_send).performClick();
        return panel;
    }

    @Test
    public void sendingNineRosesDebitsTheirPriceAndReportsTheGift() {
        GiftSendActivity panel = sendNineRoses(120f);
        BackendReplies.until(() -> panel.isFinishing() && Float.valueOf(30f).equals(me.wallet.get("diamond")));

        assertEquals(30f, me.wallet.get("diamond"), 0.001f);
        assertTrue(panel.isFinishing());
        Intent result = shadowOf(panel).getResultIntent();
        assertEquals(200, result.getIntExtra("result_code", 0));
        assertEquals(1, result.getIntExtra("gift_id", 0));
        assertEquals(9, result.getIntExtra("gift_sum", 0));
    }

    /** 90 diamonds' worth with 50 in the wallet: nothing is sent, the buy page opens, the panel stays. */
    @Test
    public void aShortBalanceOffersDiamondsInsteadOfSending() {
        GiftSendActivity panel = sendNineRoses(50f);
        BackendReplies.until(() -> BackendReplies.opened(BuyDialogActivity.class));

        assertEquals(50f, me.wallet.get("diamond"), 0.001f);
        assertFalse(panel.isFinishing());
        assertEquals(BuyDialogActivity.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
    }

    /** Nine roses, a relationship point each, preview the nine points that sending them adds. */
    @Test
    public void nineRosesPreviewNineRelationshipPoints() {
        GiftSendActivity panel = sendNineRoses(50f);
        assertEquals("gifts received 9.00 relarionship points",
                ((TextView) panel.findViewById(R.id.tv_relation_ship_tip)).getText().toString());
    }

    /** The sent rose's count is saved as the send left it, though the background save runs only after the log-out has emptied the lists. */
    @Test
    public void aSentGiftIsSavedAsRecordedThoughTheSaveRunsLater() {
        GiftSendActivity panel = sendNineRoses(120f);
        // every background worker busy, as on a loaded phone: the save waits for one
        CountDownLatch busy = new CountDownLatch(1);
        for (int i = 0; i < 128; i++) {
            Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, () -> {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        BackendReplies.until(() -> panel.isFinishing() && Float.valueOf(30f).equals(me.wallet.get("diamond")));
        GiftUsageRecorder.INSTANCE.clearGiftUsage(); // what the log-out does
        busy.countDown();

        BackendReplies.until(() -> !UsersDatabase.Companion.getInstance().otherUserInfoDao().findByKey("keyCommonlyUsedGift").isEmpty());
        GiftUsageRecorder.INSTANCE.loadGiftState(); // what the next sign-in loads
        assertEquals(1, GiftUsageRecorder.INSTANCE.getCommonlyUsedGifts().size());
        assertEquals(1, GiftUsageRecorder.INSTANCE.getCommonlyUsedGifts().get(0).getGiftId());
    }
}
