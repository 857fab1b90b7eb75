/*
 * Declares what the profile edit screen shows on its presenter's request: a message, a number
 * picker between two positions, and a loaded profile request.
 */
package edit.view;

import app.login.LoginView;
import com.tech.chat.bean.EditUserProfileRequest;

public interface EditProfilePresenterView extends LoginView {
    void showMessage(String str);

    void showNumberPicker(int fromPosition, int toPosition);

    void showProfile(EditUserProfileRequest editUserProfileRequest);
}
