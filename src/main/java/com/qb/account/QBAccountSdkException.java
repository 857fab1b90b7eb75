/*
 * Holds a helper that always throws. illegalArgument formats its message with String.format and
 * raises IllegalArgumentException, while a null params array or a null format ends in a Kotlin
 * null-check exception instead.
 */
package com.qb.account;


import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class QBAccountSdkException extends Exception {
    public static final QBAccountSdkException INSTANCE = new QBAccountSdkException();

    public final void illegalArgument(String format, Object... params) {
        if (params == null) {
            Intrinsics.checkParameterIsNotNull(params, "params");
            throw null;
        } else if (format != null) {
            Object[] args = Arrays.copyOf(params, params.length);
            throw new IllegalArgumentException(String.format(format, Arrays.copyOf(args, args.length)));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
