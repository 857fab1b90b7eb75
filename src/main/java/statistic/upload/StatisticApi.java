/*
 * Retrofit interface for a single JSON POST whose path carries a platform code, a token and a
 * timestamp, with the statistics payload as the body.
 */
package statistic.upload;

import okhttp3.RequestBody;

import com.evnevo.statistic.core.bean.QBResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface StatisticApi {
  @Headers("Content-Type: application/json;charset=UTF-8")
  @POST("/e/{p}/{tk}/{time}")
  Call<QBResponse> upload(
      @Path("p") String platform,
      @Path("tk") String token,
      @Path("time") long time,
      @Body RequestBody body);
}
