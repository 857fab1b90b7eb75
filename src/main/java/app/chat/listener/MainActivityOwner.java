package app.chat.listener;

import android.app.Activity;

/**
 * Holds the screen that MainActivityLaunchAction opens the main screen from.
 */
public final class MainActivityOwner {
    public final Activity outer;

    public MainActivityOwner(Activity outer) {
        this.outer = outer;
    }
}
