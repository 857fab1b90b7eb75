package com.tech.chat.box.redeem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.authentication.RealAuthenticationIntroActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.redeem.data.RedeemViewModel;
import app.wallet.SessionManager2;
import backend.BackendReplies;
import backend.BackendServer;
import backend.Launch;

/** The redeem screen offers the backend's goods; a user not yet verified is sent to verification first. */
@RunWith(RobolectricTestRunner.class)
public class RedeemActivityTest {

    @Test
    public void unverifiedUserVerifiesFirst() {
        signInWith1200PointsAndLoadTheGoods();
        RedeemActivity screen = openWith1200Points();
        BackendReplies.until(() -> BackendServer.get().state.redeemGoods.size() == screen.goodsList.size());
        assertEquals(BackendServer.get().state.redeemGoods.size(), screen.goodsList.size());

        screen.findViewById(com.tech.chat.R.id.tv_redeem).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RealAuthenticationIntroActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Opened after the backend has withdrawn an offer, the screen offers the goods as they are now. */
    @Test
    public void theScreenOffersTheGoodsAsTheBackendHasThemNow() {
        signInWith1200PointsAndLoadTheGoods();
        List<Map<String, Object>> goods = BackendServer.get().state.redeemGoods;
        synchronized (BackendServer.get().state) {
            goods.remove(goods.size() - 1); // the $100 offer
        }
        RedeemActivity screen = openWith1200Points();
        BackendReplies.until(() -> goods.size() == screen.goodsList.size());
        assertEquals(goods.size(), screen.goodsList.size());
    }

    /** The goods' reply to the screen's own request, after it has shown them, lists each good once with one spacing. */
    @Test
    public void goodsReplyListsEachGoodOnce() {
        signInWith1200PointsAndLoadTheGoods();
        RedeemActivity screen = openWith1200Points();
        BackendReplies.await(); // the goods request of the screen's start answers
        assertEquals(BackendServer.get().state.redeemGoods.size(), screen.goodsList.size());
        assertEquals(1, ((RecyclerView) screen.findViewById(com.tech.chat.R.id.recycler_view_gooods)).getItemDecorationCount());
    }

    private static void signInWith1200PointsAndLoadTheGoods() {
        Launch.signedIn().wallet.put("integral", 1200f);
        SessionManager2.INSTANCE.login2();
        BackendReplies.until(() -> RedeemViewModel.Companion.getInstance().goodsList != null);
    }

    private static RedeemActivity openWith1200Points() {
        return Robolectric.buildActivity(RedeemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedeemActivity.class).putExtra("key_point", "1200")).setup().get();
    }
}
