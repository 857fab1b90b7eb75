package app.core.chat.invite.contract;

import com.tech.chat.bean.CurrencyDetail;

import app.login.LoginView;

import java.util.List;

/** What InvitePresenter calls on the invite screen. */
public interface InviteViewContract extends LoginView {
    void setEarnings(int friends, float totalEarnMoney);

    void showDetails(List<CurrencyDetail> details);
}
