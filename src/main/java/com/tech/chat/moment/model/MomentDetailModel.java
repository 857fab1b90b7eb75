/*
 * Model for a single moment's detail page that adds comment loading, posting and replying, moment
 * deletion and detail loading to the base model's profile and like calls. Each method passes its
 * request body and task id unchanged to the matching ChatApi endpoint on the inherited lazily
 * built service, and returns that call's Observable as it is.
 */
package com.tech.chat.moment.model;

import com.tech.chat.bean.CommentListRequest;
import com.tech.chat.bean.CommentListResponse;
import com.tech.chat.bean.CommentResponse;
import com.tech.chat.bean.DeleteMomentRequest;
import com.tech.chat.bean.MomentCommentReplyRequest;
import com.tech.chat.bean.MomentCommentRequest;
import com.tech.chat.bean.MomentDetailRequest;
import com.tech.chat.bean.MomentResponse;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.moment.contract.CommentApi;

import io.reactivex.Observable;

public final class MomentDetailModel extends MomentBaseModel implements CommentApi {
    @Override
    public Observable<BaseResponse<CommentListResponse>>
    loadComments(CommentListRequest body, int taskId) {
        // No scheduler, mapping or error handling is applied here, so subscribers get the
        // service's Observable directly.
        return this.getApiService().listMomentComments(body, taskId);
    }

    @Override
    public Observable<BaseResponse<CommentResponse>> postComment(MomentCommentRequest body, int taskId) {
        return this.getApiService().commentMoment(body, taskId);
    }

    @Override
    public Observable<BaseResponse<CommentResponse>> replyComment(MomentCommentReplyRequest body, int taskId) {
        return this.getApiService().replyMomentComment(body, taskId);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteMoment(DeleteMomentRequest body, int taskId) {
        // Deleting the moment goes through the same shared service instance as the comment calls.
        return this.getApiService().deleteMoment(body, taskId);
    }

    @Override
    public Observable<BaseResponse<MomentResponse>> loadMomentDetail(MomentDetailRequest momentDetailRequest, int taskId) {
        return this.getApiService().getMomentDetail(momentDetailRequest, taskId);
    }
}
