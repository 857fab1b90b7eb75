package app.ui.gift;

import app.abtest.AppConfig;
import app.abtest.ChatDirectConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SecondSupplierAction extends Lambda<ChatDirectConfig> implements Function0<ChatDirectConfig>
{
    @Override
    public ChatDirectConfig invoke()
    {
        // The config is read on every call instead of being cached, so a changed config shows on the
        // next call.
        return AppConfig.INSTANCE.getChatDirectConfig();
    }

    public static final SecondSupplierAction INSTANCE = new SecondSupplierAction();

    public SecondSupplierAction()
    {
        super(0);
    }
}
