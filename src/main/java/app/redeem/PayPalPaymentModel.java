/*
 * Model contract whose pay call takes two strings and reports through a PayPalModel.Listener.
 */
package app.redeem;

import com.tech.chat.box.paypal.PayPalModel;

import app.login.Presenter;

public interface PayPalPaymentModel extends Presenter {
    void pay(String str, String str2, PayPalModel.Listener listener);
}
