/*
 * Builds the blocked-user requests for the chat API. One call fetches a page of blocked users from
 * a cursor, and the other sends an action of type 1 for a given user id. Both attach the signed-in
 * user's id, read from UserInfo at call time, and return the Retrofit observable without
 * subscribing to it.
 */
package com.tech.chat.setting.black;

import com.tech.chat.bean.BlackUserActionRequest;
import com.tech.chat.bean.BlackUserRequest;
import com.tech.chat.bean.BlackUserResponse;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.wallet.UserInfo;
import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import io.reactivex.Observable;

public final class BlackUserModel extends BaseModel implements app.blacklist.BlackUserModel {
    public final ChatApi api = RetrofitClient.createService(ChatApi.class);

    // Loads one page of 20 blocked users starting at the given cursor
    @Override
    public Observable<BaseResponse<BlackUserResponse>> fetchBlackUsers(Integer cursor) {
        return this.api.listBlackUsers(new BlackUserRequest(cursor, 20), UserInfo.Companion.getInstance().getUserId());
    }

    @Override
    public Observable<BaseResponse<Object>> removeBlackUser(int userId) {
        // On success, the presenter clears the local meLikeCancel flag for this user and removes
        // the list row.
        return this.api.actionBlackUser(new BlackUserActionRequest(1, userId), UserInfo.Companion.getInstance().getUserId());
    }
}
