/*
 * Orders UserShowInfo entries by last active time, most recent first.
 */
package app.user.sort;

import com.tech.chat.bean.UserShowInfo;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class LastActiveComparator implements Comparator {
    public int compare(Object first, Object second) {
        UserShowInfo user1 = (UserShowInfo)first;
        UserShowInfo user2 = (UserShowInfo)second;
        if (user1 == null) {
            Intrinsics.throwNpe();
        }

        long s1 = user1.getLast_active_time();
        if (user2 == null) {
            Intrinsics.throwNpe();
        }

        int result;
        // Reversed order: a smaller time returns 1, so times 200 and 100 sort as 200 then 100. A
        // null entry throws via throwNpe above.
        if (s1 < user2.getLast_active_time()) {
            result = 1;
        } else if (user1.getLast_active_time() > user2.getLast_active_time()) {
            result = -1;
        } else {
            result = 0;
        }

        return result;
    }
}
