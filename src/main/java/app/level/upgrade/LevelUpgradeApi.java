package app.level.upgrade;

import com.tech.chat.bean.UpgradeRuleResponse;
import com.tech.chat.bean.UserLevelInfoResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;
import io.reactivex.Observable;

/**
 * Level upgrade server calls, each returning Observable of a BaseResponse.
 */
public interface LevelUpgradeApi extends Presenter {
    Observable<BaseResponse<UpgradeRuleResponse>> getUpgradeRules();

    Observable<BaseResponse<UserLevelInfoResponse>> getUserLevelInfo();
}
