/*
 * Drives the rewarded-ad flow and navigation for a ProgressView2 screen backed by an AddAssetApi
 * model. openChatPage shows loading, builds an AdCallback kept in rewardListener and asks
 * RewardAdManager to load an ad. When the ad loads it is shown; an earned RewardItem is sent to
 * the model's addAsset, and a successful response refreshes the wallet, lowers the shared
 * remaining-reward count in RewardAdManager and updates the view's progress. setTabIndex turns the
 * view's refreshing state on or off from registration age, gender and the count passed in. The
 * other methods start activities or pages from a Context, and the view is null-checked before each
 * direct call on it.
 */
package com.tech.chat.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.box.balance.BalanceActivity;
import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.chat.edit.ui.EditActivity;
import com.tech.chat.level.info.LevelInfoActivity;
import com.tech.chat.main.model.MeModel;
import com.tech.chat.privileges.MyPrivilegesActivity;
import com.tech.chat.setting.SettingActivity;
import com.tech.chat.task.TaskActivity;
import com.tech.mvpframework.base.BasePresenter;

import app.abtest.AppConfig;
import app.wallet.UserInfo;
import app.wallet.WalletManager;
import app.wallet.ServerTimeSync;
import app.ads.AdCallback;
import app.ads.RewardAdManager;
import app.chat.listener.ChatUtilsKt;
import app.contract.AddAssetApi;
import app.contract.ProgressView2;
import app.contract.UserActionPresenter;
import app.pay.goods.PayManager2;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;
import com.google.android.gms.ads.rewarded.RewardItem;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MePresenter extends
        BasePresenter<ProgressView2, AddAssetApi>
        implements UserActionPresenter {

    /**
     * Holds the callback built by the latest openChatPage call; each call replaces it before the
     * ad load starts, and loadAd receives this same object.
     */
    public AdCallback rewardListener;

    @Override
    public AddAssetApi createModel() {
        // MeModel is constructed with this presenter as its argument.
        return new MeModel(this);
    }

    @Override
    public void openProfile(Context c) {
        PayManager2.INSTANCE.openBuyPage(c);
    }

    @Override
    public void openChatPage(Activity activity) {
        // Loading stays visible until the ad callback reports either loaded or failed.
        ProgressView2 v = getView();
        if(v != null){
            v.showLoading();
        }

        rewardListener = new AdCallback() {
            @Override
            public void onRewardEarned(Object rewardItem) {
                // Reward items that are not RewardItem are ignored, so no asset request is sent for
                // them.
                if(rewardItem instanceof RewardItem) {
                    AddAssetApi model = MePresenter.this.getModel();

                    if(model != null) {
                        // The ad's reward amount is sent to the model; with a null model or a null
                        // Observable nothing is subscribed and no asset is added.
                        Observable observable = model.addAsset(((RewardItem) rewardItem).getAmount());
                        if(observable != null){
                            final class AssetCallback extends Lambda implements Function1 {
                                AssetCallback() {
                                    super(1);
                                }

                                @Override
                                public Object invoke(Object result) {
                                    AddAssestResponse response = (AddAssestResponse) result;
                                    // The wallet is refreshed on every successful response, even
                                    // when the granted amount is zero.
                                    WalletManager.Companion.getInstance().refreshWallet();
                                    Integer rewardAmount = response != null ? response.getReward_amount() : null;
                                    // A missing amount is treated like a granted reward.
                                    if (rewardAmount == null || rewardAmount.intValue() != 0) {
                                        ProgressView2 view = MePresenter.this.getView();
                                        RewardAdManager manager = RewardAdManager.INSTANCE;
                                        // Lowers the shared remaining-reward count only for a
                                        // granted reward; for example 3 becomes 2 and the view
                                        // then shows progress with 2.
                                        manager.setRewardTimes(manager.getRewardTimes() - 1);

                                        if (view != null) {
                                            Integer amount;
                                            // A null response or a null amount shows 0 gold in the
                                            // progress view.
                                            int gold = response != null && (amount = response.getReward_amount()) != null ? amount : 0;

                                            view.showProgress(gold, RewardAdManager.rewardTimes);
                                        }

                                        // Example: with one reward left the count drops to 0 here,
                                        // so refreshing is turned off for the view.
                                        if(RewardAdManager.INSTANCE.getRewardTimes() <= 0) {
                                            ProgressView2 refreshView = MePresenter.this.getView();
                                            if (refreshView != null) {
                                                refreshView.setRefreshing(false);
                                            }
                                        }
                                    }
                                    return Unit.INSTANCE;
                                }
                            }
                            // Success runs AssetCallback and failures go to IgnoreErrorCallback,
                            // so an error leaves the count, wallet and view unchanged.
                            ChatUtilsKt.subscribeBaseResponse(observable, MePresenter.this.getModel(),
                                    MePresenter.this.getView(), false, new AssetCallback(), IgnoreErrorCallback.INSTANCE);
                        }
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                ProgressView2 v = MePresenter.this.getView();
                if (v != null) {
                    v.hideLoading();
                }

                // The ad is shown on the activity passed to openChatPage, after loading has been
                // hidden.
                RewardAdManager.INSTANCE.showAd(activity);
            }

            @Override
            public void onAdFailed() {
                ProgressView2 v = MePresenter.this.getView();
                if (v != null) {
                    v.hideLoading();
                }
                ProgressView2 it = MePresenter.this.getView();
                if (it != null) {
                    // A failed load only shows a toast; rewardListener is kept and the reward
                    // count is not touched.
                    ChatUtilsKt.showToast$default(it, "Network error, try again later.", 0, 2, null);
                }
            }
        };

        // loadAd starts only after rewardListener is assigned, so every callback the load triggers
        // goes to the listener built in this call.
        RewardAdManager manager = RewardAdManager.INSTANCE;
        AdCallback listener = rewardListener;
        if (listener == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        manager.loadAd(activity, listener);
    }

    @Override
    public void openGiftPage(Context c) {
        c.startActivity(new Intent(c, TaskActivity.class));
    }

    @Override
    public void openVideoCall(Context c) {
        c.startActivity(new Intent(c, MyPrivilegesActivity.class));
    }

    @Override
    public void openRecharge(Context c) {
        // When redeeming is disabled in AppConfig the call returns without opening anything or
        // telling the user.
        if (!AppConfig.INSTANCE.isRedeemEnabled()) {
            return;
        }
        c.startActivity(new Intent(c, BalanceActivity.class));
    }

    @Override
    public void setTabIndex(int tabIndex) {
        // Divides the gap between server time and registration time by 1000 to get whole seconds.
        long seconds = (ServerTimeSync.Companion.getInstance().currentServerTime() - UserInfo.Companion.getInstance().getRegisterTime2()) / 1000L;
        long sixty = 60;
        // Hours since registration.
        long hours = seconds / sixty / sixty;
        // Integer division truncates, so 24 hours 59 minutes gives hours 24 and still passes,
        // while 25 hours or more turns refreshing off and returns.
        if (hours > 24) {
            CommonExtensionsKt.logDebug(this, "激励广告入口：注册时间超过24小时");
            ProgressView2 view = getView();
            if (view != null) {
                view.setRefreshing(false);
            }
            return;
        }
        // Only a gender2 value of 0 continues; any other value turns refreshing off and returns.
        if (UserInfo.Companion.getInstance().getGender2() != 0) {
            CommonExtensionsKt.logDebug(this, "激励广告入口：男性独有");
            ProgressView2 view = getView();
            if (view != null) {
                view.setRefreshing(false);
            }
            return;
        }
        CommonExtensionsKt.logDebug(this, "激励广告入口：剩余次数" + tabIndex);
        ProgressView2 view = getView();
        if (view != null) {
            // Past both checks, refreshing is on exactly when tabIndex is nonzero, e.g. 2 enables
            // it and 0 disables it; the log above records tabIndex as the remaining count.
            view.setRefreshing(tabIndex != 0);
        }
    }

    @Override
    public void openSettings(Context c) {
        c.startActivity(new Intent(c, LevelInfoActivity.class));
    }

    @Override
    public void openWallet(Context c) {
        UserDetailActivity.Companion companion = UserDetailActivity.Companion;
        // Opens UserDetailActivity through its companion's default-argument helper, passing the
        // arguments built by buildSelfArgs.
        UserDetailActivity.Companion.startDetailPage$default(companion, c, 5, companion.buildSelfArgs(), 0, null, 0, 32);
    }

    @Override
    public void openFriendList(Context c) {
        c.startActivity(new Intent(c, SettingActivity.class));
    }

    @Override
    public void openRanking(Context c) {
        EditActivity.Companion.startWithDefaults$default(EditActivity.companion, c, true, false, 4);
    }
}
