/*
 * Declares three reactive calls, for an ad list, a gift list and daily-check data. Each takes an
 * int token and returns an Observable of BaseResponse. getAdvertisements takes a
 * GetAdvertisementRequest, getGifts takes a plain BaseRequest, and getDailyCheck takes no request.
 */
package app.contract;

import com.tech.chat.bean.AdsResponse;
import com.tech.chat.bean.DailyCheckResponse;
import com.tech.chat.bean.GetAdvertisementRequest;
import com.tech.chat.bean.GiftVo;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import java.util.List;

import io.reactivex.Observable;

/**
 * 广告/礼物相关接口
 */
public interface AdvertisementApi extends app.login.Presenter {
    
    Observable<BaseResponse<List<AdsResponse>>> getAdvertisements(GetAdvertisementRequest request, int token);
    
    Observable<BaseResponse<List<GiftVo>>> getGifts(BaseRequest request, int token);
    
    Observable<BaseResponse<DailyCheckResponse>> getDailyCheck(int token);
}
