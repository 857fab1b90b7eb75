/*
 * Declares the network calls a comment screen needs, on top of the like and profile calls it
 * inherits from MomentApi. Each call takes a request bean and a babyId, and returns an RxJava
 * Observable that wraps the server reply in a BaseResponse.
 */
package app.moment.contract;

import com.tech.chat.bean.CommentListRequest;
import com.tech.chat.bean.CommentListResponse;
import com.tech.chat.bean.CommentResponse;
import com.tech.chat.bean.DeleteMomentRequest;
import com.tech.chat.bean.MomentCommentReplyRequest;
import com.tech.chat.bean.MomentCommentRequest;
import com.tech.chat.bean.MomentDetailRequest;
import com.tech.chat.bean.MomentResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import io.reactivex.Observable;

public interface CommentApi extends MomentApi {

    /**
     * Returns a MomentResponse, the same type that MomentFeedView uses for its user and square
     * pages.
     */
    Observable<BaseResponse<MomentResponse>> loadMomentDetail(MomentDetailRequest request, int babyId);

    /**
     * Posting a comment and replying to one both return a CommentResponse.
     */
    Observable<BaseResponse<CommentResponse>> postComment(MomentCommentRequest request, int babyId);

    Observable<BaseResponse<CommentResponse>> replyComment(MomentCommentReplyRequest request, int babyId);

    Observable<BaseResponse<CommentListResponse>> loadComments(CommentListRequest request, int babyId);

    /**
     * The payload type is Object, so only the BaseResponse wrapper is typed.
     */
    Observable<BaseResponse<Object>> deleteMoment(DeleteMomentRequest request, int babyId);
}
