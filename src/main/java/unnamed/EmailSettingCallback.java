/*
 * Reacts to the result of setting a contact e-mail before a redeem, working on the activity and
 * dialog held by the RedeemDialogHolder in host. Mode 0 is the success path and mode 1 the failure
 * path. Each path shows a toast, records a tracking event and ends by hiding the loading
 * indicator.
 */
package unnamed;

import app.wallet.UserInfo;
import app.chat.popup.UserSettingManager;
import app.track.BaseTrackData;
import app.chat.listener.ChatUtilsKt;
import app.util.ext.CommonExtensionsKt;
import com.tech.chat.box.redeem.RedeemActivity;

public final class EmailSettingCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Object host;

    @Override
    public final Object invoke() {
        int kind = mode;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ChatUtilsKt.showToast(((RedeemDialogHolder)host).activity, "E-mail setting failed. Please try again.", 0, 2, null);
            BaseTrackData failTrackData = new BaseTrackData();
            failTrackData.operateCode = "t000_cash_redeem_efail";
            // The statistic is the gender value plus one as text, so a getGender2() of 0 is sent
            // as "1".
            failTrackData.statisticsObj = String.valueOf(UserInfo.companion.getInstance().getGender2() + 1);
            CommonExtensionsKt.trackInsert104(failTrackData);
            // Clears the stored contact e-mail after the failure
            UserSettingManager.Companion.getInstance().emailField.setValue(UserSettingManager.propertyRefs[9], "");
            ((RedeemDialogHolder)host).activity.hideLoading();
            return kotlin.Unit.INSTANCE;
        }
        ChatUtilsKt.showToast(((RedeemDialogHolder)host).activity, "Contact e-mail set", 0, 2, null);
        BaseTrackData successTrackData = new BaseTrackData();
        successTrackData.operateCode = "t000_cash_redeem_esuc";
        successTrackData.statisticsObj = String.valueOf(UserInfo.companion.getInstance().getGender2() + 1);
        CommonExtensionsKt.trackInsert104(successTrackData);
        ((RedeemDialogHolder)host).dialog.dismiss();
        RedeemActivity.doRedeemOf(((RedeemDialogHolder)host).activity);
        ((RedeemDialogHolder)host).activity.hideLoading();
        return kotlin.Unit.INSTANCE;
    }

    public EmailSettingCallback(int mode, Object host) {
        super(0);
        this.mode = mode;
        this.host = host;
    }
}
