/*
 * Starts the local backend, builds ChatApi through RetrofitClient, and checks two replies. The
 * server time must fall within the test's own clock window. A wallet request for an unknown user
 * id must get error 2001 with a message.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.chat.api.ChatApi;

import backend.BackendServer;

import com.tech.chat.bean.SystemTimeResponse;
import com.tech.chat.bean.WalletResponse;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own chat API client, with its own base URL, answered by the backend replacement through the setting. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientBackendTest {
    private ChatApi api;

    @Before
    public void setUp() {
        // The backend is started before the service is created, so the service's calls find it
        // answering.
        BackendServer.start();
        api = RetrofitClient.createService(ChatApi.class);
    }

    @Test
    public void serverTimeComesFromTheBackend() {
        long before = System.currentTimeMillis();
        BaseResponse<SystemTimeResponse> response = api.getSystemTime(new BaseRequest(), 0).blockingFirst();
        assertEquals(0, response.getErrorCode());
        long timestamp = response.getData().getTimestamp();
        // The timestamp is bracketed by two local clock readings: for example, before = 1000 and a
        // later reading of 1005 require 1000 ≤ timestamp ≤ 1005.
        assertTrue(timestamp >= before && timestamp <= System.currentTimeMillis());
    }

    @Test
    public void unknownUserGetsLoginExpired() {
        // 424242 is used as an id that no backend user has.
        BaseResponse<WalletResponse> response = api.getWallet(new BaseRequest(), 424242).blockingFirst();
        assertEquals(2001, response.getErrorCode());
        assertNotNull(response.getErrorMsg());
    }
}
