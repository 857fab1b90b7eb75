/*
 * Drives the bank-account redemption screen between DeductAssetsView and DeductAssetsModel.
 * retryDeduct validates the entered bank fields, marking bad fields and showing toasts on failure,
 * and on success hands the view a labelled list of the details. deductAssets submits the
 * redemption through the model and reports the outcome to the view through a success handler and
 * an error handler. The view is fetched again before each use, and that use is skipped when
 * getView returns null. createModel supplies a BankAccountModel as the model.
 */
package com.tech.chat.box.bank;

import android.content.Context;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.DeductAssetsResponse;
import com.tech.mvpframework.base.BaseApplication;
import com.tech.mvpframework.base.BasePresenter;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.listener.ChatUtilsKt;
import app.deduct.DeductAssetsModel;
import app.deduct.DeductAssetsPresenter;
import app.deduct.DeductAssetsView;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;

public final class BankAccountPresenter extends BasePresenter<DeductAssetsView, DeductAssetsModel> implements DeductAssetsPresenter {

    @Override
    public void deductAssets(String goodsId, String rc, String bankName, String accountNumber, String accountName, String country) {
        if (goodsId == null) {
            Intrinsics.checkParameterIsNotNull(goodsId, "goodsId");
            throw null;
        }
        if (rc == null) {
            Intrinsics.checkParameterIsNotNull(rc, "rc");
            throw null;
        }
        if (bankName == null) {
            Intrinsics.checkParameterIsNotNull(bankName, "bankName");
            throw null;
        }
        if (accountNumber == null) {
            Intrinsics.checkParameterIsNotNull(accountNumber, "accountNumber");
            throw null;
        }
        if (accountName == null) {
            Intrinsics.checkParameterIsNotNull(accountName, "accountName");
            throw null;
        }
        if (country == null) {
            Intrinsics.checkParameterIsNotNull(country, "country");
            throw null;
        }
        // Loading is shown first; each of the two handlers below calls hideLoading before it
        // reports the outcome.
        DeductAssetsView view = getView();
        if (view != null) {
            view.showLoading();
        }
        DeductAssetsModel model = getModel();
        if (model != null) {
            // The routing or swift code is sent in upper case, so 'bofaus3n' becomes 'BOFAUS3N';
            // toUpperCase without an argument uses the default locale.
            String upperCase = rc.toUpperCase();
            Intrinsics.checkExpressionValueIsNotNull(upperCase, "(this as java.lang.String).toUpperCase()");
            Observable<BaseResponse<DeductAssetsResponse>> deductAssets = model.deductAssets(goodsId, upperCase, bankName, accountNumber, accountName, country);
            if (deductAssets != null) {
                // Success handler: it hides loading, then reads the response body. A result equal
                // to Boolean TRUE passes getGoodsRecordId to showPoints. A FALSE or null result
                // shows status -1, and a null response only hides loading.
                final class SuccessCallback extends Lambda implements Function1 {
                    public SuccessCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object result) {
                        DeductAssetsResponse response = (DeductAssetsResponse) result;
                        DeductAssetsView loadingView = BankAccountPresenter.this.getView();
                        if (loadingView != null) {
                            loadingView.hideLoading();
                        }
                        if (response != null) {
                            if (Intrinsics.areEqual(response.getResult(), Boolean.valueOf(true))) {
                                DeductAssetsView resultView = BankAccountPresenter.this.getView();
                                if (resultView != null) {
                                    resultView.showPoints(response.getGoodsRecordId());
                                }
                            } else {
                                DeductAssetsView resultView = BankAccountPresenter.this.getView();
                                if (resultView != null) {
                                    resultView.showStatus(-1);
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
                // Error handler: it receives the numeric code and the message, hides loading and
                // passes the code on, so a failure with code 500 reaches the view as
                // showStatus(500).
                final class ErrorCallback extends Lambda implements Function2 {
                    public ErrorCallback() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object code, Object message) {
                        int errorCode = ((Number) code).intValue();
                        if ((String) message == null) {
                            Intrinsics.checkParameterIsNotNull(message, "msg");
                            throw null;
                        }
                        DeductAssetsView loadingView = BankAccountPresenter.this.getView();
                        if (loadingView != null) {
                            loadingView.hideLoading();
                        }
                        DeductAssetsView resultView = BankAccountPresenter.this.getView();
                        if (resultView != null) {
                            resultView.showStatus(errorCode);
                        }
                        return Unit.INSTANCE;
                    }
                }
                // subscribeBaseResponse decides when each handler runs; this presenter only
                // supplies the handlers, the model and the view.
                ChatUtilsKt.subscribeBaseResponse(deductAssets, getModel(), getView(), true, new SuccessCallback(), new ErrorCallback());
            }
        }
    }

    /**
     * Validates the bank form in two stages. The character checks stop at the first failure, each
     * with its own toast. The length checks all run, so several fields can be marked before one
     * generic toast. On success it builds the list of details for confirmation and does not call
     * deductAssets itself.
     */
    @Override
    public void retryDeduct(String country, String currency, String rc, String bankName, String accountNumber, String accountName) {
        if (country == null) {
            Intrinsics.checkParameterIsNotNull(country, "country");
            throw null;
        }
        if (currency == null) {
            Intrinsics.checkParameterIsNotNull(currency, "currency");
            throw null;
        }
        if (rc == null) {
            Intrinsics.checkParameterIsNotNull(rc, "rc");
            throw null;
        }
        if (bankName == null) {
            Intrinsics.checkParameterIsNotNull(bankName, "bankName");
            throw null;
        }
        if (accountNumber == null) {
            Intrinsics.checkParameterIsNotNull(accountNumber, "accountNumber");
            throw null;
        }
        if (accountName == null) {
            Intrinsics.checkParameterIsNotNull(accountName, "accountName");
            throw null;
        }
        // valid gathers the result of the length checks; accountNameEmpty starts as true and is
        // cleared below only when the name has characters.
        boolean valid = true;
        boolean accountNameEmpty = true;
        // For PH, rc is a swift code and may hold letters and digits; every other country allows
        // digits only. For example, 'ABC123' passes for PH but fails elsewhere, and 'AB-12' fails
        // both. An empty rc passes here because the regex finds nothing, and the length check
        // catches it.
        if (Intrinsics.areEqual((Object) country, (Object) "PH")) {
            if (new kotlin.text.Regex("[^a-zA-Z0-9]").containsMatchIn(rc)) {
                DeductAssetsView deductAssetsView = getView();
                if (deductAssetsView != null) {
                    ChatUtilsKt.showToast((Object) deductAssetsView, "Swift code only accepts numbers or letters.", 0, 2, null);
                }
                DeductAssetsView view = getView();
                if (view != null) {
                    view.showError();
                }
                return;
            }
        } else if (new kotlin.text.Regex("[^0-9]").containsMatchIn(rc)) {
            DeductAssetsView toastView = getView();
            if (toastView != null) {
                ChatUtilsKt.showToast((Object) toastView, "Routing code only accepts numbers.", 0, 2, null);
            }
            DeductAssetsView markerView = getView();
            if (markerView != null) {
                markerView.showError();
            }
            return;
        }
        // The account number must be digits only. A non-digit stops validation at once, before any
        // length check, and marks the account number instead of calling showError.
        if (new kotlin.text.Regex("[^0-9]").containsMatchIn(accountNumber)) {
            DeductAssetsView toastView = getView();
            if (toastView != null) {
                ChatUtilsKt.showToast((Object) toastView, "Account number only accepts numbers.", 0, 2, null);
            }
            DeductAssetsView markerView = getView();
            if (markerView != null) {
                markerView.markAccountNumberInvalid();
            }
            return;
        }
        // Length checks mark the invalid fields that have a marker before the generic error is shown
        if (accountNumber.length() == 0 || accountNumber.length() > 17) {
            DeductAssetsView markerView = getView();
            if (markerView != null) {
                markerView.markAccountNumberInvalid();
            }
            valid = false;
        }
        // rc must have 1 to 9 characters, so an 11-digit routing code passes the character check
        // above but is rejected here with showError.
        if (rc.length() == 0 || rc.length() > 9) {
            DeductAssetsView markerView = getView();
            if (markerView != null) {
                markerView.showError();
            }
            valid = false;
        }
        if (accountName.length() != 0) {
            accountNameEmpty = false;
        }
        // The account name must be 1 to 100 characters, with no limit on which characters it uses.
        if (accountNameEmpty || accountName.length() > 100) {
            DeductAssetsView markerView = getView();
            if (markerView != null) {
                markerView.markAccountNameInvalid();
            }
            valid = false;
        }
        // Bank name: at most 200 characters.
        if (bankName.length() > 200) {
            // The bank name has no marker on the view, so only the generic toast below reports it.
            valid = false;
        }
        // One toast covers every length failure and is shown after all markers are set; the
        // details list is not built.
        if (!valid) {
            DeductAssetsView toastView = getView();
            if (toastView != null) {
                ChatUtilsKt.showToast((Object) toastView, R.string.redeem_bank_data_error, 0, 2, null);
            }
            return;
        }
        // Labels come from string resources through the application context. Pairs are added in a
        // fixed order: country, currency, code, bank name, account number, account name.
        Context context = BaseApplication.Companion.getContext();
        ArrayList arrayList = new ArrayList();
        arrayList.add(new Pair<>(context.getString(R.string.redeem_bank_country), country));
        arrayList.add(new Pair<>(context.getString(R.string.redeem_bank_ac), currency));
        // Only US labels rc as a routing code; every other country, PH included, labels it as a
        // swift code, though the character rule above treats only PH as alphanumeric.
        if (Intrinsics.areEqual((Object) country, (Object) "US")) {
            arrayList.add(new Pair<>(context.getString(R.string.redeem_bank_rc), rc));
        } else {
            arrayList.add(new Pair<>(context.getString(R.string.redeem_bank_sc), rc));
        }
        if (((CharSequence) bankName).length() > 200) {
            arrayList.add(new Pair<>(context.getString(R.string.redeem_bank_name), "bank Name"));
        } else {
            arrayList.add(new Pair<>(context.getString(R.string.redeem_bank_name), bankName));
        }
        arrayList.add(new Pair<>(context.getString(R.string.redeem_bank_account), accountNumber));
        arrayList.add(new Pair<>(context.getString(R.string.redeem_bank_account_name), accountName));
        DeductAssetsView detailsView = getView();
        if (detailsView != null) {
            // showDetails receives label/value pairs, the same Pair<String, String> shape that
            // BankDetailAdapter binds.
            detailsView.showDetails(arrayList);
        }
    }

    /**
     * Supplies BankAccountModel, whose deductAssets builds the network request that deductAssets
     * above subscribes to.
     */
    @Override
    public DeductAssetsModel createModel() {
        return new BankAccountModel();
    }
}
