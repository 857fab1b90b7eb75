/*
 * Supplies the invite rule config: each invoke returns AppConfig.INSTANCE.getConfigSid991(), and
 * InviteRuleDialog wraps the shared INSTANCE in a lazy so it runs once per dialog.
 */
package com.tech.chat.invite.ui;

import app.abtest.AppConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RuleConfigProvider extends Lambda implements Function0 {
    public static final RuleConfigProvider INSTANCE = new RuleConfigProvider();

    @Override
    public Object invoke() {
        return AppConfig.INSTANCE.getConfigSid991();
    }

    public RuleConfigProvider() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }
}
