/*
 * Home-screen presenter contract bound to AdvertisementView; it receives the MainActivity through
 * setActivity.
 */
package app.contract;

import com.tech.chat.main.ui.activity.MainActivity;

/**
 * 首页主 Presenter 接口。
 */
public interface MainPresenter2 extends app.login.BasePresenter2<AdvertisementView> {
    
    public void onRefreshComplete();
    public void setActivity(MainActivity activity);
    
    public void showEmpty();
    
}
