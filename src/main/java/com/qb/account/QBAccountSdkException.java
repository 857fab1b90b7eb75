package com.qb.account;

import com.android.tools.r8.GeneratedOutlineSupport;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class QBAccountSdkException extends Exception {
    public static final QBAccountSdkException INSTANCE = new QBAccountSdkException();

    /**
     * Never returns normally: every branch ends in a throw, and a non-null format always gives an
     * IllegalArgumentException built from format and params.
     */
    public final void illegalArgument(String format, Object... params) {
        if (params == null) {
            Intrinsics.a("params");
            throw null;
        } else if (format != null) {
            Object[] args = Arrays.copyOf(params, params.length);
            throw new IllegalArgumentException(GeneratedOutlineSupport.a(args, args.length, format, "java.lang.String.format(format, *args)"));
        } else {
            Intrinsics.b();
            throw null;
        }
    }
}
