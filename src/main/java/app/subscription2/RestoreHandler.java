/*
 * Success callback of restoreSubscription. It scans the returned status array for a record whose
 * user id equals the id captured at construction. For that record it logs the status, stores the
 * create time as the user's subscribe time and posts an OnSubscriptionUpdate on the default
 * EventBus. The caller's callback then gets code 200 and a null message.
 */
package app.subscription2;

import com.tech.chat.bean.SubscriptionStatusResponse;

import app.wallet.UserInfo;
import app.event.bean.OnSubscriptionUpdate;
import app.util.ext.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RestoreHandler extends Lambda implements Function1 {
    @Override
    public Object invoke(Object res) {
        SubscriptionStatusResponse[] responses = (SubscriptionStatusResponse[]) res;
        // 遍历所有订阅记录,寻找当前用户ID的记录
        if (responses != null &&
                responses.length != 0 &&
                responses.length > 0) {
            int i = 0;
            int length = responses.length;
            while (i < length) {
                SubscriptionStatusResponse response = responses[i];
                // Only the first matching record is applied because of the break; later records
                // for the same user are ignored.
                if (response.getUserId() == userId) {
                    // 打印调试日志
                    CommonExtensionsKt.logDebugWithTag(SubscriptionManager.instance, "Subscription",
                            "restore successfully status = " + response.getStatus());
                    long createTime = response.getCreateTime();
                    UserInfo.Companion.getInstance().setSubscribeTime(createTime);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new OnSubscriptionUpdate(response.getStatus())); //发布订阅状态更改事件
                    break; // 找到当前用户的订阅记录后立即返回
                }
                i++;
            }
        }
        // 成功回调
        if (callback != null) {
            // Reached even when the array is null or empty or has no match, so 200 means the
            // request succeeded, not that a subscription was found.
            Unit success = (Unit) callback.invoke(200, null);
        }

        Unit result = Unit.INSTANCE;
        return result;
    }

    public final int userId;
    public final Function2 callback;

    public RestoreHandler(int userId, Function2 callback) {
        super(1);
        this.userId = userId;
        this.callback = callback;
    }
}
