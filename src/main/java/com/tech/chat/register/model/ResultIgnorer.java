/*
 * Single-argument Kotlin callback that ignores its input and returns Unit. RegisterModel.setStep
 * uses it as the success handler so the response is discarded.
 */
package com.tech.chat.register.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultIgnorer extends Lambda implements Function1 {
    public static final ResultIgnorer instance = new ResultIgnorer();

    @Override
    public Object invoke(Object it) {
        return Unit.INSTANCE;
    }

    public ResultIgnorer() {
        super(1);
    }
}
