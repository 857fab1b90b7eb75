package app.wallet;

import y0.u.b.Function0;
import y0.u.c.Lambda;

/**
 * Run by lazyInstance; each invoke builds a fresh WalletManager with default fields.
 */
public final class WalletManagerFactory extends Lambda implements Function0 {
    public static final WalletManagerFactory INSTANCE = new WalletManagerFactory();

    public WalletManagerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new WalletManager();
    }
}
