/*
 * View callback that receives one RedeemDetailResponse to display.
 */
package app.redeem;

import com.tech.chat.bean.RedeemDetailResponse;

import app.login.LoginView;

public interface RedeemDetailView extends LoginView {
    void showRedeemDetail(RedeemDetailResponse redeemDetailResponse);
}
