/*
 * Success callback for the profile request in MomentBasePresenter.navigate: it turns the returned
 * UserPreviewInfo into a UserShowInfo and opens the UserDetailActivity detail page with the
 * userId, context, flags and options captured at construction. A null result opens nothing.
 */
package com.tech.chat.moment.presenter;

import android.content.Context;
import android.os.Bundle;

import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.detail.ui.UserDetailActivity;

import app.image.scan.GsonHolder;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserPreviewHandler extends Lambda implements Function1 {
    public final Bundle options;
    public final Context context;
    public final int flags;
    public final int userId;

    public UserPreviewHandler(int userId, Context context, int flags, Bundle bundle) {
        super(1);
        this.userId = userId;
        this.context = context;
        this.flags = flags;
        this.options = bundle;
    }

    @Override
    public Object invoke(Object obj) {
        UserPreviewInfo it = (UserPreviewInfo) obj;
        if (it != null) {
            Gson gson = GsonHolder.getGson();
            // Round-trips through JSON so fields whose JSON names match are copied into a new
            // UserShowInfo; userId and vip are then set directly, so they hold the requested id
            // and the preview's flag whatever the copy produced.
            Object fromJson = gson.fromJson(gson.toJson(it), UserShowInfo.class);
            Intrinsics.checkExpressionValueIsNotNull(fromJson, "gson.fromJson(gson.toJso\u2026UserShowInfo::class.java)");
            UserShowInfo userShowInfo = (UserShowInfo) fromJson;
            userShowInfo.setUserId(this.userId);
            userShowInfo.setVip(it.isVip());
            UserDetailActivity.Companion.startDetailPage$default(UserDetailActivity.Companion, this.context, this.flags, userShowInfo, 0, this.options, 0, 32);
        }
        return Unit.INSTANCE;
    }
}
