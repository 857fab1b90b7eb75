/*
 * Success callback for the guide request made in SubscriptionManager.loadSubsGuideInfo. It turns a
 * non-null SubsInfoResponse into JSON with the shared Gson and stores that string through
 * setCachedSubsGuideInfo. It also keeps the object in SubscriptionManager.subsInfo, which
 * showSubsGuideDialog reads.
 */
package app.subscription2;

import com.tech.chat.bean.SubsInfoResponse;

import app.image.scan.GsonHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GuideCacheHandler extends Lambda implements Function1 {
    public static final GuideCacheHandler INSTANCE = new GuideCacheHandler();

    public GuideCacheHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        SubsInfoResponse response = (SubsInfoResponse) value;
        // A null response returns Unit and changes neither the cache nor subsInfo, so the earlier
        // guide info stays in effect.
        if (response != null) {
            SubscriptionManager manager = SubscriptionManager.instance;
            String json = GsonHolder.Companion.gson().toJson(response);
            Intrinsics.checkExpressionValueIsNotNull((Object) json, "GsonUtil.gson().toJson(it)");
            manager.setCachedSubsGuideInfo(json);
            SubscriptionManager.subsInfo = response;
        }
        return Unit.INSTANCE;
    }
}
