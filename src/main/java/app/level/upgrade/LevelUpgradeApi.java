package app.level.upgrade;

import com.tech.chat.bean.UpgradeRuleResponse;
import com.tech.chat.bean.UserLevelInfoResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.login.Presenter;
import v0.b.k;

/**
 * Level upgrade server calls, each returning k of a BaseResponse.
 */
public interface LevelUpgradeApi extends Presenter {
    k<BaseResponse<UpgradeRuleResponse>> getUpgradeRules();

    k<BaseResponse<UserLevelInfoResponse>> getUserLevelInfo();
}
