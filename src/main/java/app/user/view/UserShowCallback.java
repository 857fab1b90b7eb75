package app.user.view;

import app.login.LoginView;
import app.user.model.UserSelection;
import com.tech.chat.bean.UserShowInfo;

import java.util.List;

/**
 * View side paired with UserShowView, mirroring its selection, add and remove calls.
 */
public interface UserShowCallback extends LoginView {
    void setSelection(UserSelection selection);

    void removeUsers(List<UserShowInfo> removeList);

    void addUsers(List<UserShowInfo> addList);
}
