package app.wallet;

import kotlin.jvm.functions.Function0;

public final class ManagerFactory implements Function0<ImManager> {
    public static final ManagerFactory INSTANCE = new ManagerFactory();

    @Override
    public ImManager invoke() {
        return new ImManager();
    }

    public ManagerFactory() {
    }
}
