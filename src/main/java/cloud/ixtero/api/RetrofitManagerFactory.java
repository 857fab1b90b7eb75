/*
 * Zero-argument function given to LazyKt.lazy in RetrofitManager; invoke builds the
 * RetrofitManager on the first read of the lazy value.
 */
package cloud.ixtero.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 懒加载时创建 RetrofitManager 单例
 */
public final class RetrofitManagerFactory extends Lambda implements Function0 {


    public static final RetrofitManagerFactory INSTANCE = new RetrofitManagerFactory();

    @Override
    public Object invoke() {
        return new RetrofitManager(null);
    }

    public RetrofitManagerFactory() {
        super(0);
    }
}
