/*
 * Kotlin Function0 that returns AppConfig's ConfigSid1007. MatchActionManager wraps INSTANCE in a
 * lazy, so invoke runs once, on the first getLimitRepository call.
 */
package app.match;

import app.abtest.AppConfig;
import app.abtest.ConfigSid1007;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LimitRepoProvider extends Lambda<ConfigSid1007> implements Function0<ConfigSid1007> {
    public static final LimitRepoProvider INSTANCE = new LimitRepoProvider();
    
    @Override
    public ConfigSid1007 invoke() {
        return AppConfig.INSTANCE.getConfigSid1007();
    }
    
    public LimitRepoProvider() {
        super(0);
    }
}
