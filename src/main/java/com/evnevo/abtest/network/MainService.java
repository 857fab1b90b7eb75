/*
 * Declares the Retrofit endpoint that fetches config from GET /cfg, sending a signature in the
 * X-Signature header and the given map as query parameters.
 */
package com.evnevo.abtest.network;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public interface MainService {
    @GET("/cfg")
    Call<ResponseBean> getData(@Header("X-Signature") String str, @QueryMap Map<String, String> map);

    @GET("/cfg")
    Observable<ResponseBean> getRxData(@Header("X-Signature") String str, @QueryMap Map<String, String> map);

}
