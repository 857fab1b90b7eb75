package com.tech.chat.invite.ui;

import app.core.common.config.ConfigManager;

import w0.u.b.a;
import w0.u.c.k;

/**
 * Supplies the invite config; each invoke reads it from ConfigManager afresh.
 */
public final class RuleConfigProvider extends k implements a {
    public static final RuleConfigProvider INSTANCE = new RuleConfigProvider();

    @Override
    public Object invoke() {
        return ConfigManager.INSTANCE.getInviteConfig();
    }

    public RuleConfigProvider() {
        super(0);
    }
}
