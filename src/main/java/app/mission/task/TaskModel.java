/*
 * Model contract for task data: Rx Observables for the add-assets and daily-check requests, each
 * wrapped in BaseResponse, plus a reward handler that reports through a MeModel.MeActions
 * callback.
 */
package app.mission.task;

import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.bean.DailyCheckResponse;
import com.tech.chat.main.model.MeModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;
import io.reactivex.Observable;

public interface TaskModel extends Presenter {
   Observable<BaseResponse<AddAssestResponse>> requestAddAssets();

   Observable<BaseResponse<DailyCheckResponse>> requestDailyCheck();

   void handleReward(int rewardType, MeModel.MeActions callback);
}
