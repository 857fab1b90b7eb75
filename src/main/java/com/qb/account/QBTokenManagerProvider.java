/*
 * Serves as the zero-argument initializer for QBTokenManager's lazy singleton; each invoke
 * constructs a new manager, and the lazy delegate calls it once.
 */
package com.qb.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QBTokenManagerProvider extends Lambda<QBTokenManager> implements Function0<QBTokenManager> {
    public static final QBTokenManagerProvider INSTANCE = new QBTokenManagerProvider();

    public QBTokenManagerProvider() {
        super(0);
    }

    @Override
    public final QBTokenManager invoke() {
        return new QBTokenManager();
    }
}
