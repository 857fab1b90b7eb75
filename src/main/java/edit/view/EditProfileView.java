/*
 * Declares the presenter operations the edit screen calls, bound to an EditProfilePresenterView:
 * saving a profile request, opening a selector, and uploading a profile request with a Context.
 */
package edit.view;

import android.content.Context;

import app.login.BasePresenter2;
import com.tech.chat.bean.EditUserProfileRequest;

public interface EditProfileView extends BasePresenter2<EditProfilePresenterView> {
    void saveProfile(EditUserProfileRequest editUserProfileRequest);

    void showSelector(int i, int i2, String str);

    void uploadProfile(Context context, EditUserProfileRequest editUserProfileRequest);
}
