/*
 * Presenter contract bound to ProgressView2. It selects a tab by index and opens pages such as
 * profile, chat, gifts, video call, recharge, settings, wallet, friends and ranking.
 */
package app.contract;

import android.app.Activity;

/**
 * 用户操作 Presenter 接口。
 */
public interface UserActionPresenter extends app.login.BasePresenter2<ProgressView2> {
    public void setTabIndex(int index);
    public void openProfile(android.content.Context context);
    /**
     * Takes an Activity, while every other open method here takes a Context.
     */
    public void openChatPage(Activity mContext);
    public void openGiftPage(android.content.Context context);
    public void openVideoCall(android.content.Context context);
    public void openRecharge(android.content.Context context);
    public void openSettings(android.content.Context context);
    public void openWallet(android.content.Context context);
    public void openFriendList(android.content.Context context);
    public void openRanking(android.content.Context context);
}
