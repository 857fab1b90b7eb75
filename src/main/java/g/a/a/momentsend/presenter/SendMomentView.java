/*
 * Types the send screen's view as a LoginView with nothing added.
 */
package g.a.a.momentsend.presenter;

import app.login.LoginView;

public interface SendMomentView extends LoginView {
}
