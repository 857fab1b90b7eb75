/*
 * Adapts a Kotlin no-argument function to Runnable so views can post it; its return value is
 * discarded.
 */
package app.gift.dialog;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {

    public final Function0 action;

    @Override
    public final void run() {
        this.action.invoke();
    }

    public ActionRunnable(Function0 action) {
        this.action = action;
    }
}
