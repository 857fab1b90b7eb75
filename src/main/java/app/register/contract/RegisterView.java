/*
 * View-side contract bound to BaseRegisterView, adding an error display and a register call.
 */
package app.register.contract;

import com.tech.chat.bean.RegisterRequest;

import app.login.BasePresenter2;

public interface RegisterView extends BasePresenter2<BaseRegisterView> {
    void showError(String str);

    void register(RegisterRequest registerRequest, String str);
}
