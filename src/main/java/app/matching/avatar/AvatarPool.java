/*
 * Keeps a rotating pool of avatars for the matching screen, with all state static and shared
 * across threads. requestFakeAvatars seeds the pool with three bundled drawables chosen by gender,
 * then asks the server for avatar URLs. The response handler stores them and calls
 * resetDownloadIndex, which starts five download chains. Each task saves one URL into the cache
 * directory, adds the file to downloadedAvatars and submits the next URL. nextAvatar cycles
 * through whatever drawable ids, files and strings the pool holds.
 */
package app.matching.avatar;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.ListMatchingUserRequest;

import app.wallet.UserInfo;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.capture.AppStorage;
import app.capture.LogFile;
import app.capture.Preference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AvatarPool {
    // Property metadata passed to the "userId" preference delegate.
    public static final KProperty[] delegatedProperties;

    static {
        PropertyReference1Impl userIdProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(AvatarPool.class), "userId", "getUserId()I");
        Reflection.property1(userIdProperty);
        delegatedProperties = new KProperty[]{userIdProperty};
    }

    public static final AvatarPool INSTANCE = new AvatarPool();
    /**
     * Preference delegate for the user id, default 0, read through delegatedProperties[0] when a
     * request is sent or a task is created.
     */
    public static final Preference userIdKey = new Preference<Integer>("USER_ID", 0);
    public static final Lazy apiLazy = LazyKt.lazy(ApiProvider.INSTANCE);
    /**
     * URL strings from the server; replaced as a whole on each successful response and cleared by
     * release.
     */
    public static ArrayList<String> fakeAvatars = new ArrayList();
    /**
     * Index of the last URL handed out; nextFakeAvatarUrl increments it before reading.
     */
    public static int downloadIndex = 0;
    /**
     * Mixed list of drawable resource Integers and downloaded Files; nextAvatar returns whichever
     * type is stored.
     */
    public static ArrayList<Object> downloadedAvatars = new ArrayList();
    /**
     * Never reset; nextAvatar reduces it modulo the list size.
     */
    public static int avatarCursor = 0;
    public static ExecutorService executorService = Executors.newCachedThreadPool();
    /**
     * Guards fakeAvatars and downloadIndex in nextFakeAvatarUrl; it is a separate monitor from the
     * instance lock used by the synchronized methods.
     */
    public static final Object lock = new Object();
    /**
     * Set by the response handler and cleared by release; once set, requestFakeAvatars returns
     * early.
     */
    public static boolean avatarsLoaded = false;
    /**
     * Set when a request starts and cleared by both handlers through setLoading, so only one
     * request is in flight.
     */
    public static boolean avatarsLoading = false;

    /**
     * Static accessor for the handlers; the pool argument is not used.
     */
    public static final ArrayList getFakeAvatars(AvatarPool pool) {
        return fakeAvatars;
    }

    public static final void setLoading(AvatarPool pool, boolean loading) {
        avatarsLoading = loading;
    }

    public final void startDownload() {
        String url = this.nextFakeAvatarUrl();

        // An empty URL means the list is exhausted, so the download chain stops here.
        if (!Intrinsics.areEqual(url, "")) {
            ExecutorService service = executorService;

            // release shuts the executor down, so a new pool is created to let downloads resume
            // after a later response.
            if (service.isShutdown() == true)
                executorService = Executors.newCachedThreadPool();

            // The task captures the user id at submit time so it can drop its result if the
            // current user changes.
            executorService.execute(new AvatarDownloadTask(url, ((Number) userIdKey.getValue(delegatedProperties[0])).intValue()));
        }
    }

    public final String nextFakeAvatarUrl() {
        String url;
        synchronized (lock) {
            // For example, with 6 URLs and the index at 0, successive calls return the URLs at
            // indices 1 through 5, then empty.
            if (fakeAvatars.size() - 1 > downloadIndex) {
                downloadIndex++;
                url = fakeAvatars.get(downloadIndex);
                // Relative avatar paths are resolved against the resource host.
                if (url.startsWith("user-")) {
                    url = "http://resource.example/" + url;
                }
            } else {
                url = "";
            }
        }
        return url;
    }

    /**
     * Returns "" when nothing is loaded, otherwise cycles round-robin; with 3 items and cursor 4,
     * index 4 % 3 = 1 is picked. Strings starting with "user-" get the same host prefix as in
     * nextFakeAvatarUrl.
     */
    public final synchronized Object nextAvatar() {
        if (downloadedAvatars.isEmpty()) {
            return "";
        }
        Object avatar = downloadedAvatars.get(avatarCursor % downloadedAvatars.size());
        Object result = avatar instanceof String && ((String) avatar).startsWith("user-")
                ? "http://resource.example/" + avatar : avatar;
        avatarCursor++;
        return result;
    }

    /**
     * Returns early while a request is in flight or after one has succeeded, so the server is
     * asked again only after a failure or after release clears avatarsLoaded.
     */
    public final void requestFakeAvatars() {
        if (avatarsLoaded) {
            return;
        }
        if (avatarsLoading) {
            return;
        }
        avatarsLoading = true;
        synchronized (this) {
        // Gender 0 selects the female drawables and any other value the male ones; the list is
        // cleared first, so the pool restarts with only these three.
        if (UserInfo.Companion.getInstance().getGender() == 0) {
            downloadedAvatars.clear();
            downloadedAvatars.add(Integer.valueOf(R.drawable.ic_speed_female1));
            downloadedAvatars.add(Integer.valueOf(R.drawable.ic_speed_female2));
            downloadedAvatars.add(Integer.valueOf(R.drawable.ic_speed_female3));
        } else {
            downloadedAvatars.clear();
            downloadedAvatars.add(Integer.valueOf(R.drawable.ic_speed_man1));
            downloadedAvatars.add(Integer.valueOf(R.drawable.ic_speed_man2));
            downloadedAvatars.add(Integer.valueOf(R.drawable.ic_speed_man3));
        }
        }
        LogFile.Companion.log("agore", "开始准备拉取速配队列中的假头像");
        // Sends the user's gender and id; success goes to MatchingResponseHandler and failure to
        // MatchingErrorHandler, and both clear avatarsLoading.
        ChatUtilsKt.subscribe(((ChatApi) apiLazy.getValue())
                        .listMatchingUsers(new ListMatchingUserRequest(UserInfo.Companion.getInstance().getGender()),
                                ((Number) userIdKey.getValue(delegatedProperties[0])).intValue()),
                null, false, MatchingResponseHandler.INSTANCE, MatchingErrorHandler.INSTANCE);
    }

    /**
     * Restarts the URL walk and starts five download chains; each chain submits the next URL when
     * its task finishes.
     */
    public final void resetDownloadIndex() {
        downloadIndex = 0;
        startDownload();
        startDownload();
        startDownload();
        startDownload();
        startDownload();
    }

    /**
     * Clears the URL list, interrupts running tasks and allows a new request; downloadedAvatars
     * and downloadIndex keep their values.
     */
    public final void release() {
        fakeAvatars.clear();
        executorService.shutdownNow();
        avatarsLoaded = false;
    }

    /**
     * Synchronized on the same instance monitor as nextAvatar, so adds never interleave with a
     * read.
     */
    public final synchronized void addDownloadedAvatar(Object avatar) {
        downloadedAvatars.add(avatar);
    }

    /**
     * Takes the text after the last slash, so ".../a/b.png" gives "b.png"; a string without a
     * slash is returned whole because lastIndexOf gives -1.
     */
    public final String fileNameOf(String url) {
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        return fileName;
    }

    /**
     * Downloads one URL into the cache directory and, if the user has not changed, records the
     * file and continues the chain.
     */
    public static final class AvatarDownloadTask implements Runnable {
        public String url;
        public int userId;

        @Override
        public void run() {
            // The millisecond prefix keeps names distinct when two URLs end in the same file name.
            File file = new File(AppStorage.INSTANCE.getCacheDir(), String.valueOf(System.currentTimeMillis()) + AvatarPool.INSTANCE.fileNameOf(this.url));
            Request request = (new Request.Builder()).url(this.url).build();
            Call call = (new OkHttpClient()).newCall(request);
            byte[] bytes = new byte[1048576];
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            boolean downloaded = false;

            try {
                Response response = call.execute();
                // A non-success status closes the response and falls into the catch, so downloaded
                // stays false.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                inputStream = response.body().byteStream();
                fileOutputStream = new FileOutputStream(file);

                while (true) {
                    int byteCount = inputStream.read(bytes);
                    // End of stream is the only path that marks the download complete; an
                    // exception mid-copy leaves it false.
                    if (byteCount == -1) {
                        fileOutputStream.flush();
                        downloaded = true;
                        break;
                    }

                    fileOutputStream.write(bytes, 0, byteCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed separately, so a failure closing one does not skip the
                // other.
                if (inputStream != null)
                    try {
                        inputStream.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                if (fileOutputStream != null)
                    try {
                        fileOutputStream.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

            }

            // Runs after failures too, so one bad URL does not stop the chain; a changed user id
            // ends the chain without recording anything.
            if (this.userId == UserInfo.Companion.getInstance().getUserId()) {
                AvatarPool pool = AvatarPool.INSTANCE;
                File absoluteFile = file.getAbsoluteFile();
                // A failed or partial file is not added to the pool.
                if (downloaded)
                    pool.addDownloadedAvatar((Object) absoluteFile);
                pool = AvatarPool.INSTANCE;
                pool.startDownload();
            }

        }

        public AvatarDownloadTask(String url, int userId) {
            super();
            this.url = url;
            this.userId = userId;
        }
    }
}
