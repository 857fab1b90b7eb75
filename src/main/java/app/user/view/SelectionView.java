/*
 * Presenter contract around a UserSelection, which upDataInviteRecode updates and getInviteRecode
 * fetches. It also confirms or removes lists of user ids, hides a dialog and refreshes.
 */
package app.user.view;

import app.login.Presenter;
import app.user.model.UserSelection;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SelectionView extends Presenter {
    void upDataInviteRecode(UserSelection selection);

    void confirmSelection(List<Integer> selectionList, Function1<? super Boolean, Unit> callback);

    void removeUsers(List<Integer> removeList);

    void hideDialog();

    void getInviteRecode();

    void refresh();
}
