/*
 * Receives the upgrade-rules response requested by PendantCache.fetchUpgradeRules and passes its
 * level and VIP pendant lists to cachePendants. A null response leaves the cache untouched.
 */
package app.image.scan;

import com.tech.chat.bean.UpgradeRuleResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpgradeRuleCallback extends Lambda implements Function1 {
    public static final UpgradeRuleCallback instance = new UpgradeRuleCallback();

    public UpgradeRuleCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        UpgradeRuleResponse it = (UpgradeRuleResponse) obj;
        if (it != null) {
            PendantCache.instance.cachePendants(it.getLevel_list(), it.getVip_list());
        }
        return Unit.INSTANCE;
    }
}
