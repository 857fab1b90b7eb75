package app.analytics.attribution;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds the level a level-up push reached; MainActivity shows the rating dialog when it changes.
 */
public final class RatingManager {
    public static final RatingManager instance = new RatingManager();
    public static final RatingManager Companion = instance;
    private final MutableLiveData<Integer> levelLiveData = new MutableLiveData<>();

    public final MutableLiveData<Integer> getLevelLiveData() {
        return levelLiveData;
    }

    public final MutableLiveData<Integer> getRatingEvent() {
        return levelLiveData;
    }
}
