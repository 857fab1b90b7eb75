package com.tech.chat.invite.ui;

import app.core.common.config.ConfigManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the invite config; each invoke reads it from ConfigManager afresh.
 */
public final class RuleConfigProvider extends Lambda implements Function0 {
    public static final RuleConfigProvider INSTANCE = new RuleConfigProvider();

    @Override
    public Object invoke() {
        return ConfigManager.INSTANCE.getInviteConfig();
    }

    public RuleConfigProvider() {
        super(0);
    }
}
