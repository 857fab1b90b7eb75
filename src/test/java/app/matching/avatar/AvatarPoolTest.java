/*
 * Checks how AvatarPool is filled from the backend for a man signed in for speed-call matching.
 * The avatar paths of the women waiting in the queue arrive in fakeAvatars. Paths whose downloads
 * fail leave no File in downloadedAvatars.
 */
package app.matching.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

import com.nearby.chat.social.online.R;

import app.call.CallHost;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

/** The speed-call matching screens' avatars: the pool takes the waiting women's avatars from the backend. */
@RunWith(RobolectricTestRunner.class)
public class AvatarPoolTest {
    @Test
    public void aManSeesTheAvatarsOfTheWomenInTheMatchingQueue() {
        BackendServer server = BackendServer.start();
        CallHost.signIn(server, "matching-man", 0);
        BackendState.User ann = server.state.newUser("matching-ann", "Ann", 1);
        ann.profile.addProperty("avatar", "user-img/ann.jpg");
        BackendState.User eve = server.state.newUser("matching-eve", "Eve", 1);
        eve.profile.addProperty("avatar", "user-img/eve.jpg");

        AvatarPool.INSTANCE.requestFakeAvatars();
        BackendReplies.until(() -> AvatarPool.fakeAvatars.containsAll(Arrays.asList("user-img/ann.jpg", "user-img/eve.jpg")));
        assertTrue(AvatarPool.fakeAvatars.containsAll(Arrays.asList("user-img/ann.jpg", "user-img/eve.jpg")));
        // With the fetched paths in place, the first nextAvatar call still returns the bundled
        // ic_speed_female1 drawable id.
        assertEquals(R.drawable.ic_speed_female1, AvatarPool.INSTANCE.nextAvatar());
    }

    @Test
    public void anAvatarThatFailsToDownloadIsNotShown() {
        BackendServer server = BackendServer.start();
        CallHost.signIn(server, "matching-man2", 0);
        server.state.newUser("matching-amy", "Amy", 1).profile.addProperty("avatar", "user-img/amy.jpg");
        server.state.newUser("matching-zoe", "Zoe", 1).profile.addProperty("avatar", "user-img/zoe.jpg");
        // The pool is a singleton shared with the other test, so it is released here, as for a new
        // sign-in, before this test's request.
        AvatarPool.INSTANCE.release(); // a new sign-in's pool

        AvatarPool.INSTANCE.requestFakeAvatars();
        // The wait ends once more than one avatar path is known, as with Amy's and Zoe's.
        BackendReplies.until(() -> AvatarPool.fakeAvatars.size() > 1);
        // the downloads end: the storage has no picture under these paths and answers 404
        BackendReplies.until(() -> ((ThreadPoolExecutor) AvatarPool.executorService).getCompletedTaskCount() > 0
                && ((ThreadPoolExecutor) AvatarPool.executorService).getActiveCount() == 0);
        // Once some download task has completed and none is still active, downloadedAvatars is
        // settled; a 404 must leave no File entry in it.
        assertTrue(AvatarPool.downloadedAvatars.stream().noneMatch(avatar -> avatar instanceof File));
        // The singleton pool is released again so its state does not carry into other tests.
        AvatarPool.INSTANCE.release();
    }
}
