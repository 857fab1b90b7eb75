/*
 * Fetches one page of the current user's level-experience records through a ChatApi service that
 * is created on first use.
 */
package com.tech.chat.level.record;

import com.tech.chat.bean.LevelRecordRequest;
import com.tech.chat.bean.UserLevelRecordResponse;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.wallet.UserInfo;
import app.chat.api.ChatApi;
import app.level.record.LevelRecordApi;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LevelRecordModel extends BaseModel implements LevelRecordApi {
    public final Lazy apiServiceDelegate = LazyKt.lazy(ServiceProvider.INSTANCE);

    @Override
    public Observable<BaseResponse<UserLevelRecordResponse>> loadLevelRecords(Integer cursor, int pageSize) {
        // A null cursor is passed as null to request the first page. Any other cursor is widened
        // to Long, so cursor 80 becomes 80L. The user id is read from UserInfo on each call.
        return ((ChatApi) this.apiServiceDelegate.getValue())
                .getLevelExperience(new LevelRecordRequest(cursor != null ? Long.valueOf(cursor.intValue()) : null, pageSize), UserInfo.Companion.getInstance().getUserId());
    }
}
