/*
 * Lazy initialiser for InviteRuleDialog that returns the rule config from AppConfig's
 * getConfigSid991 when invoked.
 */
package com.tech.chat.invite.ui.male;

import app.abtest.AppConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RuleProvider extends Lambda implements Function0 {
    public static final RuleProvider INSTANCE = new RuleProvider();

    public RuleProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return AppConfig.INSTANCE.getConfigSid991();
    }
}
