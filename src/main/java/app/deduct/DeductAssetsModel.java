/*
 * Network contract for deducting assets: deductAssets takes six strings and returns an Observable
 * of a wrapped DeductAssetsResponse.
 */
package app.deduct;

import com.tech.chat.bean.DeductAssetsResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;

import io.reactivex.Observable;

public interface DeductAssetsModel extends Presenter {
    Observable<BaseResponse<DeductAssetsResponse>> deductAssets(String str, String str2, String str3, String str4, String str5, String str6);
}
