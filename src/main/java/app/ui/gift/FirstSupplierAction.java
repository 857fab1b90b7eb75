package app.ui.gift;

import app.abtest.AppConfig;
import app.abtest.ConfigSid1081;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FirstSupplierAction extends Lambda<ConfigSid1081> implements Function0<ConfigSid1081>
{
    @Override
    public ConfigSid1081 invoke()
    {
        // The config is read on every call instead of being cached, so a changed config shows on the
        // next call.
        return AppConfig.INSTANCE.getConfigSid1081();
    }

    public static final FirstSupplierAction INSTANCE = new FirstSupplierAction();

    public FirstSupplierAction()
    {
        super(0);
    }
}
