/*
 * Error callback that ignores the code and message and reports failure to the stored callback as
 * (false, price), the same shape as the (true, price) call in PriceUploadCallback. A null message
 * throws from the null check before the callback runs.
 */
package app.call;

public final class UploadErrorForwarder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 callback;
    public final int price;

    public UploadErrorForwarder(kotlin.jvm.functions.Function2 callback, int price) {
        super(2);
        this.callback = callback;
        this.price = price;
    }

    @Override
    public Object invoke(Object num, Object str) {
        ((Number) num).intValue();
        if ((String) str == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, "s");
            throw null;
        }
        this.callback.invoke(false, this.price);
        return kotlin.Unit.INSTANCE;
    }
}
