/*
 * A one-argument Kotlin function that ignores its argument. When invoked it tells the presenter's
 * view that authentication succeeded, if a view is attached. It then asks the shared UserInfo
 * instance to load user info.
 */
package app.auth.contract;

import com.tech.chat.authentication.RealAuthenticationPresenter;

import app.wallet.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AuthSuccessHandler extends Lambda implements Function1 {
    public final RealAuthenticationPresenter presenter;

    public AuthSuccessHandler(RealAuthenticationPresenter realAuthenticationPresenter) {
        super(1);
        this.presenter = realAuthenticationPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        AuthenticationView authenticationView = this.presenter.getView();
        if (authenticationView != null) {
            authenticationView.onAuthenticated();
        }
        // Runs even when no view is attached, so user info is reloaded whatever the UI state.
        UserInfo.Companion.getInstance().loadUserInfo();
        // Function1 must return a value, so Unit stands in for none.
        return Unit.INSTANCE;
    }
}
