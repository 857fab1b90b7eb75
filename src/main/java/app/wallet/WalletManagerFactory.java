/*
 * Initializer handed to WalletManager.lazyInstance; the lazy runs invoke once, on the first
 * getInstance call, to build the shared manager.
 */
package app.wallet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
