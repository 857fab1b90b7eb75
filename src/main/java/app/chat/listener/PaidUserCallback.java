/*
 * One-argument Kotlin lambda that reads the paid value for userId from a DirectFriendResponse and
 * passes it, together with true, to callback.
 */
package app.chat.listener;

import com.tech.chat.bean.DirectFriendResponse;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PaidUserCallback extends Lambda implements Function1 {
    public final Function2 callback;
    public final String userId;

    public PaidUserCallback(Function2 function2, String str) {
        super(1);
        this.callback = function2;
        this.userId = str;
    }

    @Override
    public Object invoke(Object obj) {
        HashMap<String, Integer> paidUserIds;
        Integer num;
        DirectFriendResponse directFriendResponse = (DirectFriendResponse) obj;
        Function2 function2 = this.callback;
        Boolean bool = true;
        // A null response, a null map or a missing key all give 0. For example, a map of "42" to 3
        // gives (true, 3) for userId "42" and (true, 0) for "7".
        if (directFriendResponse == null || (paidUserIds = directFriendResponse.getPaidUserIds()) == null
                || (num = paidUserIds.get(this.userId)) == null) {
            num = 0;
        }
        function2.invoke(bool, num);
        return Unit.INSTANCE;
    }
}
