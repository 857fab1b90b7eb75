/*
 * Looks up a user's LevelPendant in the level pendant map held by PendantCache. For the signed-in
 * user, the pendant stored in UserInfo replaces whatever key the caller passed. A null or empty
 * key returns null.
 */
package app.level.avatar;

import com.tech.chat.bean.LevelPendant;

import app.image.scan.PendantCache;
import app.wallet.UserInfo;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LevelPendantResolver {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        // Bits of mask mark the arguments that fall back to their defaults.
        public static LevelPendant resolvePendant$default(Companion companion, String pendantKey, Integer userId, int mask) {
            return companion.resolvePendant((mask & 1) != 0 ? null : pendantKey, (mask & 2) != 0 ? null : userId);
        }

        public static LevelPendant resolvePendant(String pendantKey, Integer userId) {
            int currentUserId = UserInfo.Companion.getInstance().getUserId();
            // Example: with current user 42, calling with userId 42 and key "a" ignores "a" and
            // uses the stored pendant; userId 7 or null keeps "a".
            if (userId != null && userId.intValue() == currentUserId) {
                pendantKey = UserInfo.Companion.getInstance().getPendant();
            }
            // A null or empty key, including an empty stored pendant, returns null before the
            // cache is touched.
            if (pendantKey == null || pendantKey.hashCode() == 0 && pendantKey.equals("")) {
                return null;
            }
            return PendantCache.instance.getLevelPendants().get(pendantKey);
        }
    }
}
