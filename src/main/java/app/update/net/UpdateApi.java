/*
 * Retrofit GET for product versions with app key, device and timestamp queries; the leading slash
 * resolves from the host root.
 */
package app.update.net;

import com.qb.updatesdk.bean.Version;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UpdateApi {
    @GET("/api/v4/product/versions")
    Call<Version> fetchVersions(@Query("app_key") String appKey, @Query("device") String device, @Query("timestamp") long timestamp);
}
