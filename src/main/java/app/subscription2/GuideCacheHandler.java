package app.subscription2;

import com.tech.chat.bean.SubsInfoResponse;

import app.image.scan.GsonHolder;

import y0.o;
import y0.u.b.l;
import y0.u.c.Intrinsics;
import y0.u.c.Lambda;

/**
 * Success callback for loadSubsGuideInfo.
 */
public final class GuideCacheHandler extends Lambda implements l {
    public static final GuideCacheHandler INSTANCE = new GuideCacheHandler();

    public GuideCacheHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        SubsInfoResponse response = (SubsInfoResponse) value;
        // A null response leaves both the cached JSON and subsInfo unchanged.
        if (response != null) {
            SubscriptionManager manager = SubscriptionManager.instance;
            String json = GsonHolder.Companion.gson().a(response);
            Intrinsics.a((Object) json, "GsonUtil.gson().toJson(it)");
            // The JSON written here is what handleLocalSubscriptions reads back into subsInfo on a
            // later run.
            manager.setCachedSubsGuideInfo(json);
            SubscriptionManager.subsInfo = response;
        }
        return o.a;
    }
}
