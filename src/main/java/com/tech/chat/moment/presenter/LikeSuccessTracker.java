package com.tech.chat.moment.presenter;

import app.track.BaseTrackData;
import app.wallet.UserInfo;

import y0.o;
import y0.u.b.l;
import y0.u.c.i;

/**
 * Records one like-success event per successful response. The response is ignored, so one
 * stateless instance serves every presenter.
 */
public final class LikeSuccessTracker extends i implements l {
    public static final LikeSuccessTracker INSTANCE = new LikeSuccessTracker();

    @Override
    public Object invoke(Object obj) {
        BaseTrackData $receiver = new BaseTrackData();
        $receiver.operateCode = "t000_post_like_suc";
        $receiver.statisticsObj = g.e.c.a.a.a(UserInfo.Companion, 1);
        g.o.b.e.a.m.a($receiver);
        return o.a;
    }

    public LikeSuccessTracker() {
        super(1);
    }
}
