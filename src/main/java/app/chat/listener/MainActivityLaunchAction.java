/*
 * Kotlin zero-argument lambda that starts the main activity's tabs from the owner's outer context
 * when invoked.
 */
package app.chat.listener;

import com.tech.chat.main.ui.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivityLaunchAction extends Lambda implements Function0 {
    public final MainActivityOwner owner;

    public MainActivityLaunchAction(MainActivityOwner owner) {
        // super(0) declares the lambda's arity as zero, matching Function0.
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        MainActivity.tabs.start(this.owner.outer);
        // Function0 must return a value, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
