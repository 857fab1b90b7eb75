/*
 * No-argument action that does nothing and returns Unit. Its shared INSTANCE serves wherever a
 * dismiss callback has to be supplied.
 */
package app.ui.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissNoopAction extends Lambda implements Function0
{
    public DismissNoopAction()
    {
        super(0);
    }

    @Override
    public Object invoke()
    {
        return Unit.INSTANCE;
    }

    public static final DismissNoopAction INSTANCE = new DismissNoopAction();
}
