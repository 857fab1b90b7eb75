/*
 * Predicate over UserShowInfo that returns true when any conversation held by the presenter has a
 * user ID equal to the user's ID converted to a string. A null argument throws through Kotlin's
 * parameter check.
 */
package app.chat.main;

import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.main.presenter.MessagePresenter;
import com.tech.im.conversation.bean.Conversation;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnlineUserFilter extends Lambda implements Function1 {
    public final MessagePresenter presenter;

    public OnlineUserFilter(MessagePresenter messagePresenter) {
        super(1);
        this.presenter = messagePresenter;
    }

    // Tells whether the user already has a conversation.
    @Override
    public final Object invoke(Object obj) {
        UserShowInfo userShowInfo = (UserShowInfo) obj;
        if (userShowInfo != null) {
            Iterable iterable = this.presenter.conversations;
            // A new list of IDs is built on every call, so each user tested costs time linear in
            // the number of conversations. Its initial capacity is the collection's size, or 10
            // when the iterable is not a Collection.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Conversation conversation : (Iterable<Conversation>) iterable) {
                arrayList.add(conversation.getUserID());
            }
            // Matching is by string: a userId of 42 matches only a conversation whose user ID is
            // exactly "42".
            return Boolean.valueOf(arrayList.contains(String.valueOf(userShowInfo.getUserId())));
        }
        Intrinsics.checkParameterIsNotNull(userShowInfo, "userShowInfo");
        throw null;
    }
}
