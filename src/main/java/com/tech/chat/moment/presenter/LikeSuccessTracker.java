/*
 * Serves as the success callback for like requests sent by MomentBasePresenter.updateMoment: it
 * ignores the response, records one tracking event with a fixed operate code and a statistics
 * value from ChatUtils.formatIndexOffset called with 1, and returns Unit.
 */
package com.tech.chat.moment.presenter;
import app.util.ext.CommonExtensionsKt;
import app.chat.helper.ChatUtils;

import app.track.BaseTrackData;
import app.wallet.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LikeSuccessTracker extends Lambda implements Function1 {
    public static final LikeSuccessTracker INSTANCE = new LikeSuccessTracker();

    @Override
    public Object invoke(Object obj) {
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_post_like_suc";
        trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
        CommonExtensionsKt.trackInsert104(trackData);
        return Unit.INSTANCE;
    }

    public LikeSuccessTracker() {
        super(1);
    }
}
