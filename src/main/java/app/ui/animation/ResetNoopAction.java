/*
 * No-argument action that does nothing and returns Unit. Its shared INSTANCE serves wherever a
 * reset callback has to be supplied.
 */
package app.ui.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetNoopAction extends Lambda implements Function0
{
    public ResetNoopAction()
    {
        super(0);
    }

    @Override
    public Object invoke()
    {
        return Unit.INSTANCE;
    }

    public static final ResetNoopAction INSTANCE = new ResetNoopAction();
}
