/*
 * Opens BalanceActivity for a signed-in backend user and reads its views. Points stored under
 * "integral" show with two decimals and are passed to RedeemActivity as the key_point string.
 * balanceWithRecords seeds the backend's redeem records and opens the screen with the first 30
 * shown. The paging tests then call XRecyclerView.startLoadMore and count historyAdapter.records,
 * which grows by 30 for each page. A load made while ConnectivityManager reports no network adds
 * nothing, and the next load has to ask for the same page again.
 */
package com.tech.chat.box.balance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.authentication.RealAuthenticationIntroActivity;
import com.tech.chat.box.redeem.RedeemActivity;
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;

/**
 * The balance shows the backend's points; Exchange opens the redeem screen with them. An unverified user's tip links
 * its first words to verifying. The redeem history loads page after page as the list reaches its end.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    @Test
    public void pointsShownAndExchangeOpensRedeem() {
        BackendState.User me = Launch.signedIn();
        // The float 1200 is shown as "1200.00".
        me.wallet.put("integral", 1200f);
        BalanceActivity screen = Robolectric.buildActivity(BalanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class)).setup().get();
        BackendReplies.until(() -> "1200.00".equals(((TextView) screen.findViewById(R.id.tv_integral)).getText().toString()));
        assertEquals("1200.00", ((TextView) screen.findViewById(R.id.tv_integral)).getText().toString());
        Spanned tip = (Spanned) ((TextView) screen.findViewById(R.id.tv_real_auth_tips)).getText();
        // Only the span's own text range is compared, so the link covers just "Verify your
        // profile" and not the whole tip.
        ClickableSpan link = tip.getSpans(0, tip.length(), ClickableSpan.class)[0];
        assertEquals("Verify your profile", tip.subSequence(tip.getSpanStart(link), tip.getSpanEnd(link)).toString());

        screen.findViewById(R.id.tv_exchange).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RedeemActivity.class.getName(), next.getComponent().getClassName());
        // The extra is a string; it parses back to the same 1200.
        assertEquals(1200f, Float.parseFloat(next.getStringExtra("key_point")), 0f);
    }

    @Test
    public void unverifiedUserSeesTheVerifyTipAndItsLinkOpensVerifying() {
        // A user fresh from Launch.signedIn is unverified, which is why the tip shows.
        Launch.signedIn();
        BalanceActivity screen = Robolectric.buildActivity(BalanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class)).setup().get();
        TextView tips = screen.findViewById(R.id.tv_real_auth_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());

        Spanned tip = (Spanned) tips.getText();
        // Calling the span's onClick directly tests the link without finding a touch point inside
        // the span.
        tip.getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tips);
        assertEquals(RealAuthenticationIntroActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachLoadMoreShowsTheNextPage() {
        // With 130 records the first page holds 30, and two loads bring the list to 60 and then
        // 90, with 40 still on the backend.
        BalanceActivity screen = balanceWithRecords(130);
        XRecyclerView list = screen.findViewById(R.id.rv_history);
        list.startLoadMore();
        BackendReplies.until(() -> screen.historyAdapter.records.size() == 60);
        list.startLoadMore();
        BackendReplies.until(() -> screen.historyAdapter.records.size() == 90);
        assertEquals(90, screen.historyAdapter.records.size());
    }

    @Test
    public void loadMoreAfterAFailedPageAsksForThatPageAgain() {
        BalanceActivity screen = balanceWithRecords(100);
        XRecyclerView list = screen.findViewById(R.id.rv_history);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = network.getActiveNetworkInfo();
        // With no active network this load fails and shows no records.
        shadowOf(network).setActiveNetworkInfo(null);
        list.startLoadMore();
        // The network is restored before the second load. If the failed load had moved on to the
        // next page, this load would skip records 31 to 60.
        shadowOf(network).setActiveNetworkInfo(wifi);
        list.startLoadMore();
        BackendReplies.until(() -> screen.historyAdapter.records.size() > 30);

        // 60, not 90: the failed load added nothing and the retry fetched page 2.
        assertEquals(60, screen.historyAdapter.records.size());
        // the backend keeps the records in id order: the page shown next starts right after the first one
        assertEquals(screen.historyAdapter.records.get(29).getId() + 1, screen.historyAdapter.records.get(30).getId());
    }

    /** The balance screen of a user with this many redeem records, once their first page (30) is shown. */
    private static BalanceActivity balanceWithRecords(int count) {
        BackendState.User me = Launch.signedIn();
        for (int i = 0; i < count; i++) {
            Map<String, Object> record = new HashMap<>();
            // Ids rise from 5000 in insertion order, and each record's date is one day (86,400,000
            // ms) before the previous one's.
            record.put("id", 5000 + i);
            record.put("user_id", me.id);
            record.put("redeem_goods_id", "paypal_10");
            record.put("state", 1);
            record.put("date", 1700000000000L - i * 86400000L);
            BackendServer.get().state.redeemRecords.add(record);
        }
        BalanceActivity screen = Robolectric.buildActivity(BalanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class)).setup().get();
        // Opening the screen asks for the first page, and 30 records fill it.
        BackendReplies.until(() -> screen.historyAdapter.records.size() == 30);
        assertEquals(30, screen.historyAdapter.records.size());
        return screen;
    }
}
