/*
 * Supplies the rule dialog's config lazily: invoke returns AppConfig.INSTANCE.getConfigSid991()
 * when the dialog's lazy delegate is first read.
 */
package com.tech.chat.invite.ui.female;

import app.abtest.AppConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RuleConfigFactory extends Lambda implements Function0 {
    public static final RuleConfigFactory INSTANCE = new RuleConfigFactory();

    @Override
    public Object invoke() {
        return AppConfig.INSTANCE.getConfigSid991();
    }

    public RuleConfigFactory() {
        super(0);
    }
}
