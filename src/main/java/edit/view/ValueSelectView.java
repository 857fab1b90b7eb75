/*
 * Declares a single picking call that reports its outcome through a callback taking a Boolean and
 * a Float.
 */
package edit.view;

import app.login.Presenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ValueSelectView extends Presenter {
    void pickValue(String str, String str2, Function2<? super Boolean, ? super Float, Unit> function2);
}
