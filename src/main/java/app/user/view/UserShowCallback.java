package app.user.view;

import app.login.LoginView;
import app.user.model.UserSelection;
import com.tech.chat.bean.UserShowInfo;

import java.util.List;

/**
 * View side paired with UserShowView, mirroring its selection and list calls.
 */
public interface UserShowCallback extends LoginView {
    void showInviteInfo(UserSelection selection);

    void onListLoaded(List<UserShowInfo> list);

    void addUsers(List<UserShowInfo> addList);
}
