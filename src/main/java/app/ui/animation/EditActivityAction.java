/*
 * No-argument action that opens EditActivity from the fragment's host activity through the
 * companion's startWithDefaults, passing false and false. A fragment without an activity throws
 * NullPointerException before anything starts; otherwise the action returns Unit.
 */
package app.ui.animation;

import androidx.fragment.app.FragmentActivity;

import com.tech.chat.match.ui.MatchFragment;

import com.tech.chat.edit.ui.EditActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditActivityAction extends Lambda implements Function0
{
    public final MatchFragment owner;

    public EditActivityAction(MatchFragment owner)
    {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke()
    {
        EditActivity.Companion companion = EditActivity.companion;

        FragmentActivity activity = owner.getActivity();

        if (activity == null)
        {
            Intrinsics.throwNpe();

            throw null;
        }

        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        EditActivity.Companion.startWithDefaults$default(companion, activity, false, false, 6);
        return Unit.INSTANCE;
    }
}
