package cloud.ixtero.api;

import com.tech.qb.cloudsdk.bean.facematch.FaceMatchRequest;
import com.tech.qb.cloudsdk.bean.facematch.FaceMatchResponse;

import d1.l0.l;

import v0.b.k;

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
    @l("/api/v1/face_match")
    k<FaceMatchResponse> matchFace(@d1.l0.a FaceMatchRequest faceMatchRequest);
}
