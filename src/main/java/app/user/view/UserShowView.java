/*
 * Presenter contract paired with a UserShowCallback view. It shows a UserSelection and sends a
 * list of UserShowInfo with that selection, reporting a Boolean to a callback. It also shows,
 * appends to or empties the user list.
 */
package app.user.view;

import app.login.BasePresenter2;
import app.user.model.UserSelection;
import com.tech.chat.bean.UserShowInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface UserShowView extends BasePresenter2<UserShowCallback> {
    void showSelection(UserSelection selection);

    void sendInvites(ArrayList<UserShowInfo> selectionList, UserSelection selection, Function1<? super Boolean, Unit> callback);

    void showUsers(List<UserShowInfo> list);

    void addUsers(List<UserShowInfo> addList);

    void showEmpty();
}
