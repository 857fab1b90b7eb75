/*
 * Screen callbacks for currency details: a list with a boolean flag, or an empty state.
 */
package app.redeem;

import com.tech.chat.bean.CurrencyDetail;

import java.util.List;

import app.login.LoginView;

public interface CurrencyDetailView extends LoginView {
    void showDetails(List<CurrencyDetail> list, boolean z);

    void showEmpty();
}
