/*
 * Lazy initializer used by MyPrivilegesModel: invoke returns otherUserInfoDao from the
 * UsersDatabase singleton, and the lazy delegate calls it at most once per model.
 */
package com.tech.chat.privileges;

import com.tech.chat.db.UsersDatabase;

import app.chat.db.UserRelatedDao;

import kotlin.jvm.internal.Lambda;

public final class UserDaoProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final UserDaoProvider INSTANCE = new UserDaoProvider();

    public UserDaoProvider() {
        super(0);
    }

    @Override
    public final UserRelatedDao invoke() {
        return UsersDatabase.Companion.getInstance().otherUserInfoDao();
    }
}
