package app.feed.cache;

/**
 * Written from its one caller (UserInfo, after a profile load). No class of the program keeps feed data here, so
 * refresh() has nothing to drop.
 */
public final class FeedCache {
    public static final FeedCache INSTANCE = new FeedCache();

    public final void refresh() {
    }
}
