package app.ui.animation;

import com.tech.chat.match.ui.MatchFragment;

import app.chat.media.ChatEventTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FragmentRefreshAction extends Lambda implements Function2
{
    public final MatchFragmentCallback owner;

    public FragmentRefreshAction(MatchFragmentCallback owner)
    {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object param1, Object param2)
    {
        // param1 must be a Boolean and param2 a Number. Other types throw ClassCastException, and
        // a null param1 throws on unboxing.
        boolean b = (Boolean) param1;

        int paid = ((Number) param2).intValue();

        // On false nothing runs. The refresh, the delayed clear and the upload happen only on
        // true.
        if (b)
        {
            MatchFragment.refreshList(owner.this$0, true, false, 2);
            owner.this$0.clearMatchListDelayed();
            ChatEventTracker.INSTANCE.startUploadConversation(paid, 3);
        }

        return Unit.INSTANCE;
    }
}
