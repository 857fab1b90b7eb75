/*
 * Keeps a server-aligned clock. After setServerTime, the current time is the server time plus the
 * time elapsed since the call, measured on the monotonic clock so changes to the device clock do
 * not shift it.
 */
package app.capture;

import android.os.SystemClock;

public class ServerClock {
    public static ServerClock instance;
    public long offset;
    public boolean synced;

    public static ServerClock getInstance() {
        if (instance == null) {
            synchronized (ServerClock.class) {
                if (instance == null) {
                    instance = new ServerClock();
                }
            }
        }
        return instance;
    }



    public synchronized long getCurrentTime() {
        if (!synced||false) {
            return System.currentTimeMillis();
        }
        // Example: server time 1,000,000 set at elapsedRealtime 400,000 gives offset 600,000, so
        // at 405,000 this returns 1,005,000.
        return offset + SystemClock.elapsedRealtime();
    }

    public synchronized long setServerTime(long serverTime) {
        offset = serverTime - SystemClock.elapsedRealtime();
        synced = true;
        return serverTime;
    }
}
