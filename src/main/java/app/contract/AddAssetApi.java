/*
 * Declares the asset call: addAsset takes an int token and returns an Observable of BaseResponse.
 */
package app.contract;

import com.tech.chat.bean.AddAssestResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import io.reactivex.Observable;

/**
 * 资产相关接口
 */
public interface AddAssetApi extends app.login.Presenter {
    
    Observable<BaseResponse<AddAssestResponse>> addAsset(int token);
}
