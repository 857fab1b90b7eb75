/*
 * Success callback that turns a fetched UserPreviewInfo into a UserShowInfo and opens
 * UserDetailActivity for it. The conversion round-trips through Gson JSON, so only fields whose
 * JSON names match between the two classes carry over; userId and vip are then set explicitly. A
 * null preview opens nothing.
 */
package com.tech.chat.rank.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.tech.chat.bean.RankingVo;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.detail.ui.UserDetailActivity;

import app.image.scan.GsonHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserDetailOpener extends Lambda implements Function1 {
    public final Context context;
    public final RankingVo vo;

    public UserDetailOpener(RankingVo vo, Context context) {
        super(1);
        this.vo = vo;
        this.context = context;
    }

    @Override
    public Object invoke(Object t) {
        UserPreviewInfo userPreviewInfo = (UserPreviewInfo) t;
        if (userPreviewInfo != null) {
            Gson gson = GsonHolder.getGson();

            // Serializes the preview with the shared Gson instance and parses the text back as
            // UserShowInfo.
            Object converted = gson.fromJson(gson.toJson(userPreviewInfo), UserShowInfo.class);
            Intrinsics.checkExpressionValueIsNotNull(converted, "gson.fromJson(gson.toJso…UserShowInfo::class.java)");

            UserShowInfo userShowInfo = (UserShowInfo) converted;
            // The ranking row's userId overrides whatever the conversion produced, so the page
            // opens for the tapped row's user.
            userShowInfo.setUserId(vo.getUserId());
            userShowInfo.setVip(userPreviewInfo.isVip());
            UserDetailActivity.Companion.startDetailPage$default(UserDetailActivity.Companion, context, 16, userShowInfo, 0, null, 0, 32);
        }
        return Unit.INSTANCE;
    }
}
