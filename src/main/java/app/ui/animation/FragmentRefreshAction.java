/*
 * Two-argument action that takes a Boolean flag and a number. A true flag triggers a swipe, calls
 * clearMatchListDelayed and records a conversation entrance with the number and 3. A false flag
 * does nothing, and the action always returns Unit.
 */
package app.ui.animation;

import com.tech.chat.match.ui.MatchFragment;

import app.chat.media.ChatEventTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FragmentRefreshAction extends Lambda implements Function2
{
    public final MatchFragment owner;

    public FragmentRefreshAction(MatchFragment owner)
    {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object param1, Object param2)
    {
        // Unboxing throws when the first argument is null or is not a Boolean.
        boolean b = (Boolean) param1;

        int paid = ((Number) param2).intValue();

        if (b)
        {
            owner.triggerSwipe(true, false);
            owner.clearMatchListDelayed();
            ChatEventTracker.INSTANCE.recordConversationEntrance(paid, 3);
        }

        return Unit.INSTANCE;
    }
}
