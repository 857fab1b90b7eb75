/*
 * Presenter for RedeemView covering records, refresh, submit and a redeem call with a string. It
 * also has open calls for bank account, PayPal, record and rules that each take a Context.
 */
package app.redeem;

import android.content.Context;

import app.login.BasePresenter2;

public interface RedeemPresenter extends BasePresenter2<RedeemView> {
    void loadRecords();

    void onCreateRedeem();

    void openBankAccount(Context context);

    void openPayPal(Context context);

    void openRecord(Context context, int i);

    void openRules(Context context);

    void redeem(Context context, String str);

    void refresh();

    void submit();
}
