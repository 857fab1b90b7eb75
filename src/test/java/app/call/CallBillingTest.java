/*
 * Checks the call manager's minute billing against a local backend and the app's wallet singleton.
 * setUp signs a payer in through CallHost, makes a peer and resets the wallet. The first two tests
 * set the wallet, call type and price directly, then drive checkBalance with elapsed times, and
 * the hang-up callback records whether the call was cut. The third starts and ends a real call and
 * waits until the backend's wallet and the app's reloaded balance agree.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.wallet.WalletManager;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import kotlin.Unit;

/** Minute billing of a call: the caller's balance is checked before each minute and each started minute is paid. */
@RunWith(RobolectricTestRunner.class)
public class CallBillingTest {
    private BackendServer server;
    /**
     * me is the signed-in payer with gender 1; peer is the paid side with gender 2.
     */
    private BackendState.User me, peer;
    /**
     * The wallet is a process-wide singleton, so setUp resets it before each test.
     */
    private final WalletManager wallet = WalletManager.Companion.getInstance();
    /**
     * Set only by the callback that check passes, so it stays false unless checkBalance chose to
     * hang up.
     */
    private boolean hungUp;

    @Before
    public void setUp() {
        server = BackendServer.start();
        me = CallHost.signIn(server, "payer", 1);
        peer = server.state.newUser("paid", "Ann", 2);
        // Reset runs after signIn, whose start also refreshes the wallet.
        wallet.reset();
    }

    /** A call of callType at price per minute, with balance in the wallet. */
    private void onACall(float balance, int callType, float price) {
        wallet.balance = balance;
        CallManager.callType = callType;
        CallManager.INSTANCE.setCallPrice(price);
    }

    private void check(long durationMs) {
        CallManager.INSTANCE.checkBalance(durationMs, () -> {
            hungUp = true;
            return Unit.INSTANCE;
        });
    }

    @Test
    public void theFirstTenSecondsAreFreeThenEachStartedMinuteIsReserved() {
        onACall(100f, 1, 30f);
        // 9999 ms is still inside the free first ten seconds, so nothing is reserved.
        check(9999);
        assertEquals(0, wallet.reservedCalls);
        check(10000);
        assertEquals(1, wallet.reservedCalls);
        // 60000 ms starts the second minute, so the reservation count reaches 2; the balance of
        // 100 less two minutes at 30 gives 40.
        check(60000);
        assertEquals(2, wallet.reservedCalls);
        assertEquals(40f, wallet.calculateBalance(), 0.001f);
        assertFalse(hungUp);
    }

    @Test
    public void aBalanceShortOfOneMinuteHangsUpInsteadOfCharging() {
        // The balance of 50 is short of one minute at 60, so the call is hung up and no ticket is
        // reserved.
        onACall(50f, 2, 60f);
        check(10000);
        assertTrue(hungUp);
        assertEquals(0, wallet.reservedTickets);
    }

    @Test
    public void theEndOfACallPaysEachStartedMinuteOnTheServer() {
        me.wallet.put("diamond", 100f);
        AgoreCallManager.Companion.getInstance().callToken = "token-of-this-call";
        CallManager.INSTANCE.startCall(1, peer.id, "token-of-this-call", 0);
        // endCall runs only after the start's reply has set callLogId.
        BackendReplies.until(() -> CallManager.callLogId != null);
        // 70000 ms is two started minutes, and the backend's diamond balance is expected to fall
        // from 100 to 40.
        CallManager.INSTANCE.endCall(70000, 0);
        // the end's answer has the app reload the wallet: the test ends once that has come too
        BackendReplies.until(() -> Float.valueOf(40f).equals(me.wallet.get("diamond")) && WalletManager.getBalance(wallet) == 40f);
        assertEquals(40f, me.wallet.get("diamond"), 0.001f);
    }
}
