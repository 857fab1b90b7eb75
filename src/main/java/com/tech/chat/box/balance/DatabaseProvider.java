/*
 * Returns the user-related DAO from the shared UsersDatabase when invoked; BalanceModel passes
 * INSTANCE to LazyKt.lazy so the DAO is fetched on first use.
 */
package com.tech.chat.box.balance;

import com.tech.chat.db.UsersDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DatabaseProvider extends Lambda implements Function0 {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    public DatabaseProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return UsersDatabase.Companion.getInstance().otherUserInfoDao();
    }
}
