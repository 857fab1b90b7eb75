/*
 * Drives a rewarded ad for the buy dialog. A failed load hides loading and shows a network toast,
 * while a loaded ad is shown at once. An earned reward goes to the server as an asset request
 * carrying the RewardItem's amount. On the reply the wallet is refreshed; if the activity is alive
 * and the reward is not exactly zero, RewardAdManager's reward times drop by one and a
 * RewardAdDialog shows the amount and remaining times. A request error dismisses the watch dialog.
 */
package app.pay.goods;

import app.ads.AdCallback;
import app.ads.RewardAdManager;
import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import com.google.android.gms.ads.rewarded.RewardItem;
import app.wallet.UserInfo;
import app.wallet.WalletManager;
import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.bean.AddAssetsRequest;
import com.tech.chat.bean.InspireAdvertisement;
import com.tech.chat.main.ui.dialog.RewardAdDialog;
import com.tech.chat.main.ui.dialog.RewardAdWatchDialog;
import com.tech.chat.pay.view.BuyDialogActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardAdListener implements AdCallback {

  public final BuyDialogActivity activity;
  public final RewardAdWatchDialog dialog;

  public void onAdFailed() {
    activity.hideLoading();
    ChatUtilsKt.showToast(activity, "Network error, try again later.", 0, 2, null);
  }

  public void onAdLoaded() {
    activity.hideLoading();
    RewardAdManager.INSTANCE.showAd(activity);
  }

  public RewardAdListener(BuyDialogActivity activity, RewardAdWatchDialog dialog) {
    super();
    this.activity = activity;
    this.dialog = dialog;
  }

  public void onRewardEarned(Object tag) {
    if (tag == null) {
      Intrinsics.checkParameterIsNotNull(tag, "tag");
      throw null;
    } else {
      // Tags other than RewardItem are ignored, so no request is made for them.
      if (tag instanceof RewardItem) {

        final class RewardCallback extends Lambda<Unit> implements Function1<AddAssestResponse, Unit> {

          RewardCallback() {
            super(1);
          }

          public Unit invoke(AddAssestResponse response) {
            // The wallet is refreshed on every reply, even when the activity is already destroyed.
            WalletManager.Companion.getInstance().refreshWallet();
            if (!activity.isDestroyed()) {

              Integer rewardAmount;
              if (response != null) {
                rewardAmount = response.getReward_amount();
              } else {
                rewardAmount = null;
              }

              // Example: a reward of 5 shows a dialog with 5 and uses one reward time. A reward of
              // 0 shows nothing and keeps the count. A missing amount still shows the dialog, with
              // 0.
              if (rewardAmount == null || rewardAmount.intValue() != 0) {
                BuyDialogActivity activity = RewardAdListener.this.activity;
                Integer amount;
                int rewardCount;
                if (response != null && (amount = response.getReward_amount()) != null) {
                  rewardCount = amount;
                } else {
                  rewardCount = 0;
                }

                RewardAdManager rewardAdManager = RewardAdManager.INSTANCE;
                rewardAdManager.setRewardTimes(rewardAdManager.getRewardTimes() - 1);
                (new RewardAdDialog(activity, rewardCount, RewardAdManager.rewardTimes)).show();
              }
            }

            return Unit.INSTANCE;
          }
        }


        final class ErrorCallback extends Lambda<Unit> implements Function2<Integer, String, Unit> {

          ErrorCallback() {
            super(2);
          }

          public Unit invoke(Integer code, String msg) {
            code.intValue();
            if (msg == null) {
              Intrinsics.checkParameterIsNotNull(msg, "msg");
              throw null;
            }
            dialog.dismiss();

            return Unit.INSTANCE;
          }
        }

        ChatApi api = activity.getService();
        // The request carries the fixed first value 15, the ad's reward amount and the current
        // user's id. Replies go to RewardCallback and failures to ErrorCallback.
        ChatUtilsKt.subscribeBaseResponse(api.addAssets(new AddAssetsRequest(Integer.valueOf(15), null, null, null, null, null, null, new InspireAdvertisement(Integer.valueOf(((RewardItem) tag).getAmount()))), UserInfo.Companion.getInstance().getUserId()), null, activity, true, new RewardCallback(), new ErrorCallback());
      }

    }
  }
}
