/*
 * Screen callbacks for redeeming: a float balance, a record list with a boolean flag, and a redeem
 * result of two strings and two floats.
 */
package app.redeem;

import com.tech.chat.bean.RedeemRecordItem;

import java.util.List;

import app.login.LoginView;

public interface RedeemView extends LoginView {
    void showBalance(float f);

    void showRecords(List<RedeemRecordItem> list, boolean z);

    void showRedeemResult(String str, String str2, float f, float f2);
}
