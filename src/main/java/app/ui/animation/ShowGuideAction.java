/*
 * When canShowGuide allows it, attaches the fragment's guide view to the root view of the host
 * activity's window and gives it the shared no-op dismiss action. Whether or not the guide is
 * shown, the action then sets the hide-user-guide flag, clears the guide-showing flag and returns
 * Unit. A fragment without an activity throws NullPointerException before the guide is attached.
 */
package app.ui.animation;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.tech.chat.match.ui.MatchFragment;
import com.tech.chat.match.ui.dialog.GuideView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowGuideAction extends Lambda implements Function0
{
    public final MatchFragment fragment;

    @Override
    public Object invoke()
    {
        if (fragment.canShowGuide())
        {
            GuideView guideView = fragment.getGuideView();

            Activity activity = fragment.getActivity();

            if (activity == null)
            {
                Intrinsics.throwNpe();

                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");

            Window window = activity.getWindow();

            Intrinsics.checkExpressionValueIsNotNull(window, "activity!!.window");

            View decorView = window.getDecorView();

            Intrinsics.checkExpressionValueIsNotNull(decorView, "activity!!.window.decorView");

            View rootView = decorView.getRootView();

            Intrinsics.checkExpressionValueIsNotNull(rootView, "activity!!.window.decorView.rootView");
            guideView.attachTo(rootView);
            fragment.getGuideView().setOnDismiss(DismissNoopAction.INSTANCE);
        }

        fragment.setShouldHideUserGuide(true);
        fragment.setGuideShowing(false);
        return Unit.INSTANCE;
    }

    public ShowGuideAction(MatchFragment fragment)
    {
        super(0);
        this.fragment = fragment;
    }
}
