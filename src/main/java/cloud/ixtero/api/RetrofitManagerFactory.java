package cloud.ixtero.api;

import y0.u.b.a;
import y0.u.c.i;

/**
 * 懒加载时创建 RetrofitManager 单例
 */
public final class RetrofitManagerFactory extends i implements a {

    public static final RetrofitManagerFactory INSTANCE = new RetrofitManagerFactory();

    @Override
    public Object invoke() {
        // Invoked by instanceLazy on first access; baseUrl must already be set.
        return new RetrofitManager(null);
    }

    public RetrofitManagerFactory() {
        super(0);
    }
}
