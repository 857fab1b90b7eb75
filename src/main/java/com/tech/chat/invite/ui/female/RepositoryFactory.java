/*
 * Zero-argument function for InviteActivity's lazy preferences delegate; it returns
 * AppConfig.INSTANCE.getConfigSid991(), which InviteActivity casts to PointRechargeConfig.
 */
package com.tech.chat.invite.ui.female;

import app.abtest.AppConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RepositoryFactory extends Lambda implements Function0 {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    public RepositoryFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return AppConfig.INSTANCE.getConfigSid991();
    }
}
