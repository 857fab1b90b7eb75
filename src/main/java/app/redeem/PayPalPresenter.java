/*
 * Presenter for PayPalView with an openPayPal call taking a Context and an int. It also has a pay
 * call that takes two strings and reports to a PayPalModel.Listener.
 */
package app.redeem;

import android.content.Context;

import com.tech.chat.box.paypal.PayPalModel;

import app.login.BasePresenter2;

public interface PayPalPresenter extends BasePresenter2<PayPalView> {
    void openPayPal(Context context, int i);

    void pay(String str, String str2, PayPalModel.Listener listener);
}
