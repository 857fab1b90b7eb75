/*
 * Supplies the initializer that the Lazy in HttpClient invokes on first access to build the single
 * HttpClient; super(0) declares that it takes no arguments.
 */
package com.qb.account.http;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * HttpClient 实例工厂
 */
public final class HttpClientInstanceFactory extends Lambda<HttpClient> implements Function0<HttpClient> {
    public static final HttpClientInstanceFactory INSTANCE = new HttpClientInstanceFactory();

    public HttpClientInstanceFactory() {
        super(0);
    }

    @Override
    public final HttpClient invoke() {
        return new HttpClient();
    }
}
