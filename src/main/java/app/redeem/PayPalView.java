/*
 * View contract for the PayPal screen; it adds nothing to LoginView.
 */
package app.redeem;

import app.login.LoginView;

public interface PayPalView extends LoginView {
}
