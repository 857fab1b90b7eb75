package app.wallet;

import static org.junit.Assert.assertEquals;

import app.capture.Preference;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet is refreshed from the backend; the spendable balance is the diamonds less what pending paid messages
 * will cost at the send price.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletManagerBackendTest {
    @Test
    public void refreshedBalanceLessPendingMessages() throws Exception {
        BackendState.User user = BackendServer.start().state.newUser("wallet-test", "Ann", 1);
        user.wallet.put("diamond", 120f);
        new Preference<>("USER_ID", 0).setValue(null, null, user.id);

        WalletManager wallet = WalletManager.Companion.getInstance();
        wallet.refreshWallet();
        BackendReplies.until(() -> WalletManager.getBalance(wallet) != 0f);
        assertEquals(120f, WalletManager.getBalance(wallet), 0.001f);

        // two paid messages sent and not yet confirmed, at the default send price of -8 each
        wallet.addCoins(2);
        assertEquals(104f, wallet.getAvailableBalance(), 0.001f);
    }
}
