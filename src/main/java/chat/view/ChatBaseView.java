/*
 * A storage-style contract that extends Presenter. It saves, reads and clears counts, text, id
 * lists, balances, flags and user entries, keyed by an int type or a user id string.
 * Callback-taking methods use Kotlin function types.
 */
package chat.view;

import app.login.Presenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ChatBaseView extends Presenter {
    void saveRecord(int type, int count, String userId, int status);

    void saveText(int type, String text);

    void saveList(int type, ArrayList<String> list);

    /**
     * This is a Kotlin Function1 callback, so a Java caller's invoke must return Unit.INSTANCE.
     */
    void checkState(int type, Function1<? super Boolean, Unit> callback);

    void removeUser(String userId);

    void saveEntry(String userId, String value, int type);

    void saveBalance(String userId, BigDecimal amount);

    void saveIds(String userId, List<String> ids);

    /**
     * This is a Kotlin Function0 callback, so a Java caller's invoke must return Unit.INSTANCE.
     */
    void clearUser(String userId, Function0<Unit> callback);

    void checkUser(String userId, Function1<? super Boolean, Unit> callback);

    void updateCount(int type, int count);

    void removeList(int type, ArrayList<String> list);

    int getCount(int type);

    long getTime(String userId);

    void addUser(String userId);

    int getValue(int type);

    void setValue(int type, int value);

    void deleteUser(String userId);

    /**
     * FindPointsMessagesTask calls this with the chat's target id and uses an empty list when the
     * result is null.
     */
    ArrayList<String> getSavedIds(String userId);

    void setFlag(int type, int value);

    void setLimit(int type, int value);

    void markUser(String userId);

    void reset(int type);

    void setState(int type, int value);

    void unmarkUser(String userId);

    void clear(int type);

    void resetUser(String userId);
}
