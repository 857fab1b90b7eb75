/*
 * Two-argument Kotlin function that opens a user's detail page from the message fragment. It casts
 * its arguments to UserShowInfo and Bundle and hands them, with the fragment's activity, to
 * UserDetailActivity's startDetailPage$default, then returns Unit.
 */
package app.chat.ui.fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.chat.main.ui.fragment.MessageFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class UserDetailLauncher extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final MessageFragment fragment;

    public UserDetailLauncher(MessageFragment messageFragment) {
        // Passes arity 2 to the Kotlin Lambda base.
        super(2);
        this.fragment = messageFragment;
    }

    public Object invoke(Object o1, Object o2) {
        // Arguments of other types fail these casts with a ClassCastException. A null Bundle
        // passes through, but a null UserShowInfo is rejected below.
        UserShowInfo userShowInfo = (UserShowInfo) o1;
        Bundle bundle = (Bundle) o2;
        if (userShowInfo != null) {
            UserDetailActivity.Companion companion = UserDetailActivity.Companion;
            FragmentActivity activity = this.fragment.getActivity();
            // A fragment with no activity ends in Intrinsics.throwNpe instead of opening the page.
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull((Object) activity, "activity!!");
                UserDetailActivity.Companion.startDetailPage$default(companion, activity, 0, userShowInfo, 0, bundle, 0, 32);
                return Unit.INSTANCE;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(null, "bean");
        throw null;
    }
}
