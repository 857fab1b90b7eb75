package cloud.ixtero.api;

import com.tech.qb.cloudsdk.bean.facematch.FaceMatchRequest;
import com.tech.qb.cloudsdk.bean.facematch.FaceMatchResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 人脸比对
 */
public interface FaceMatchApi {

    /**
     * 人脸比对
     *
     * @param faceMatchRequest 人脸比对请求
     * @return 人脸比对响应结果
     */
    @POST("/api/v1/face_match")
    Observable<FaceMatchResponse> matchFace(@Body FaceMatchRequest
 faceMatchRequest);
}
