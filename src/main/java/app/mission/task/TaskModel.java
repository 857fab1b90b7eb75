package app.mission.task;

import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.bean.DailyCheckResponse;
import com.tech.chat.main.model.MeModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;
import v0.b.k;

/**
 * Both requests return the server reply wrapped in a BaseResponse.
 */
public interface TaskModel extends Presenter {
   k<BaseResponse<AddAssestResponse>> requestAddAssets();

   k<BaseResponse<DailyCheckResponse>> requestDailyCheck();

   /**
    * The outcome is reported through the given MeActions callback.
    */
   void handleReward(int rewardType, MeModel.MeActions callback);
}
