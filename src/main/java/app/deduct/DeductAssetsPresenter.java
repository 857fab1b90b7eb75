/*
 * Presenter bound to DeductAssetsView, with a deduct call and a retry that take the same six
 * strings.
 */
package app.deduct;

import app.login.BasePresenter2;

public interface DeductAssetsPresenter extends BasePresenter2<DeductAssetsView> {
    void deductAssets(String str, String str2, String str3, String str4, String str5, String str6);

    void retryDeduct(String str, String str2, String str3, String str4, String str5, String str6);
}
