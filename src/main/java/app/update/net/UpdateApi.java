package app.update.net;

import com.qb.updatesdk.bean.Version;

import d1.l0.e;
import d1.l0.q;

public interface UpdateApi {
    @e("/api/v4/product/versions")
    d1.b<Version> fetchVersions(@q("app_key") String appKey, @q("device") String device, @q("timestamp") long timestamp);
}
