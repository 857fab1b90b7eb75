/*
 * Presenter contract bound to LoginView that sends codes and verifies accounts, each keyed by
 * phone number and ISO country code.
 */
package app.login.contract;

import com.qb.account.register.QBGetCodeType;

import app.login.BasePresenter2;

public interface VerifyCodePresenter extends BasePresenter2<LoginView> {
    void sendVerifyCode(String phone, String isoCode, QBGetCodeType codeType);

    void verifyAccount(String phone, String isoCode);

    void sendCodeOfType(String phone, String isoCode, QBGetCodeType codeType);
}
