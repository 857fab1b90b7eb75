/*
 * Keeps open invite activities in one lazily created shared instance so they can be finished
 * together. Callers reach it through Companion.getInstance(), which builds it on first use through
 * InviteStackFactory. closeAll finishes each listed activity and then empties the list.
 */
package app.invite;

import com.tech.chat.agore.invite.AgoreInviteActivity;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InviteActivityStack {

    public ArrayList<AgoreInviteActivity> activities;

    public InviteActivityStack() {

        activities = new ArrayList<>();
    }

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final Lazy<InviteActivityStack> instance = LazyKt.lazy(InviteStackFactory.INSTANCE);

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {

        }

        public static InviteActivityStack getInstance() {

            return InviteActivityStack.instance.getValue();
        }
    }

    public final void closeAll() {

        for (AgoreInviteActivity activity : this.activities) {

            activity.finish();
        }

        // Clearing after the loop, not inside it, avoids changing the list while iterating over
        // it, which would throw ConcurrentModificationException.
        this.activities.clear();
    }
}
