/*
 * Keeps one shared list of activities that can be closed together. Callers add to the public
 * activities list, and finishAll finishes each one, empties the list and then asks the call
 * manager to close its profile activities.
 */
package app.call;

import android.app.Activity;

import java.util.ArrayList;

public final class ActivityStack {

    public static final Companion Companion = new Companion(null);
    public static final kotlin.Lazy instance = kotlin.LazyKt.lazy(StackInstance.INSTANCE);
    public final ArrayList<Activity> activities = new ArrayList<>();

    public final void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // The list is cleared after the loop, not inside it, because removing from an ArrayList
        // during a for-each loop throws ConcurrentModificationException.
        activities.clear();
        AgoreCallManager.Companion.getInstance().closeProfileActivities();
    }

    public final boolean hasActivities() {
        return !activities.isEmpty();
    }

    public static ActivityStack getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public static ActivityStack getInstance() {
            return (ActivityStack) instance.getValue();
        }
    }
}
