package app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;

import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** Custom messages reaching the user in the background: each kind is parsed and told in its own words. */
@RunWith(RobolectricTestRunner.class)
public class ImCustomKindsTest {
    private static String custom(String me, String json) {
        IMServer.get().post("2001", me, V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8)));
        return ImNotificationTest.onlyNotification().extras.getString(Notification.EXTRA_TEXT);
    }

    /** The custom kinds are parsed and each is told in its own words: a gift, a call request, a tip. */
    @Test
    public void customMessagesAreToldByTheirKind() {
        String me = ImNotificationTest.startedInTheBackground();
        assertEquals("Bea:[gift]", custom(me, "{\"type\":\"gift\",\"giftName\":\"Rose\",\"id\":1,\"giftSum\":1,\"giftID\":\"7\"}"));
        assertEquals("Bea:She invete you to video chat", custom(me, "{\"type\":\"kAgore\",\"inst\":\"request\",\"agore_type\":1}"));
        assertTrue(custom(me, "{\"type\":\"kCupid\"}").startsWith("Bea:Congrats! She's so into you"));
    }
}
