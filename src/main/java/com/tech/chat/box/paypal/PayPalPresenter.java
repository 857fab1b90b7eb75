/*
 * Presenter for the PayPal withdrawal flow, placed between PayPalView and a PayPalModel that it
 * creates in createModel. pay only checks its arguments and forwards them to the model. openPayPal
 * takes a record id, stores the current server time, counts the redeem, logs the id and opens
 * RedeemResultActivity for it.
 */
package com.tech.chat.box.paypal;

import android.content.Context;

import com.tech.chat.box.redeem.RedeemResultActivity;
import com.tech.chat.db.UsersDatabase;
import com.tech.mvpframework.base.BasePresenter;

import app.wallet.ServerTimeSync;
import app.chat.db.UserRelated;
import app.chat.db.UserRelatedDao;
import app.chat.db.UserRelatedDaoImpl;
import app.redeem.PayPalPaymentModel;
import app.redeem.PayPalView;
import app.redeem.data.RedeemViewModel;
import app.capture.LogFile;
import app.chat.helper.ChatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PayPalPresenter extends BasePresenter<PayPalView, PayPalPaymentModel> implements app.redeem.PayPalPresenter {

    @Override
    public void pay(String paypal, String goodId, PayPalModel.Listener listen) {
        if (paypal == null) {
            Intrinsics.checkParameterIsNotNull(paypal, "paypal");
            throw null;
        } else if (goodId == null) {
            Intrinsics.checkParameterIsNotNull(goodId, "goodId");
            throw null;
        } else if (listen == null) {
            Intrinsics.checkParameterIsNotNull(listen, "listen");
            throw null;
        } else {
            // With a null model, pay does nothing and the listener is never called.
            PayPalPaymentModel model = this.getModel();
            if (model != null) {
                model.pay(paypal, goodId, listen);
            }

        }
    }

    @Override
    public void openPayPal(Context c, int paypalRecord) {
        if (c == null) {
            Intrinsics.checkParameterIsNotNull(c, "c");
            throw null;
        } else {
            // Stores the server time as a decimal string under "keyRedeemLastDay" before the
            // result screen opens.
            UserRelatedDao dao = UsersDatabase.Companion.getInstance().otherUserInfoDao();
            UserRelated entry = new UserRelated("keyRedeemLastDay", String.valueOf(ServerTimeSync.getInstance().currentServerTime()));
            ((UserRelatedDaoImpl) dao).insert(entry);
            // redeemTimes lives on the shared RedeemViewModel instance, so the new count is
            // visible to any code that reads it through getInstance.
            RedeemViewModel.Companion.getInstance().redeemTimes++;


            ChatUtils.sendKeyValue("提现成功，对应的id:", paypalRecord, LogFile.Companion, "xx");
            // mask 4: the flag argument takes its default value
            RedeemResultActivity.Companion.start$default(RedeemResultActivity.Companion, c, paypalRecord, false, 4);
        }
    }

    @Override
    public PayPalPaymentModel createModel() {
        PayPalPaymentModel model = new PayPalModel();
        return model;
    }
}
