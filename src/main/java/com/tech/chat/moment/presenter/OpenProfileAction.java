/*
 * Success callback for a profile load that opens the user detail page: it copies the received
 * UserPreviewInfo into a UserShowInfo, sets its user id and VIP flag, and starts
 * UserDetailActivity with the context, source page and bundle given at construction; a null result
 * opens nothing.
 */
package com.tech.chat.moment.presenter;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.detail.ui.UserDetailActivity;

import app.image.scan.GsonHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenProfileAction extends Lambda implements Function1 {
    public final Bundle bundle;
    public final Context context;
    public final int fromPage;
    public final int userId;

    public OpenProfileAction(int userId, Context context, int fromPage, Bundle bundle) {
        super(1);
        this.userId = userId;
        this.context = context;
        this.fromPage = fromPage;
        this.bundle = bundle;
    }

    @Override
    public Object invoke(Object obj) {
        UserPreviewInfo userPreviewInfo = (UserPreviewInfo) obj;
        if (userPreviewInfo != null) {
            Gson gson = GsonHolder.INSTANCE.getGson();
            // The JSON round trip copies only fields whose names match in both classes; the rest
            // are dropped.
            Object fromJson = gson.fromJson(gson.toJson((Object) userPreviewInfo), UserShowInfo.class);
            Intrinsics.checkExpressionValueIsNotNull(fromJson, "gson.fromJson(gson.toJso\u2026UserShowInfo::class.java)");
            UserShowInfo userShowInfo = (UserShowInfo) fromJson;
            // The id passed to the constructor replaces any id copied from the preview.
            userShowInfo.setUserId(this.userId);
            userShowInfo.setVip(userPreviewInfo.isVip());
            UserDetailActivity.Companion.startDetailPage$default(UserDetailActivity.Companion, this.context, this.fromPage, userShowInfo, 0, this.bundle, 0, 32);
        }
        return Unit.INSTANCE;
    }
}
