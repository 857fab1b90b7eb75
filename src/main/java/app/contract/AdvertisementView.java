/*
 * View callbacks a presenter drives to show one ad or a gift list, or to end a refresh.
 */
package app.contract;

import com.tech.chat.bean.AdsResponse;
import com.tech.chat.bean.GiftVo;

import java.util.List;

/**
 * 广告/礼物相关视图接口。
 */
public interface AdvertisementView extends app.login.LoginView {
    
    public void onRefreshComplete();
    public void showAdvertisement(AdsResponse body);
    public void showGifts(List<GiftVo> body);
    
}
