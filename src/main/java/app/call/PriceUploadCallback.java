/*
 * Callback that, whatever result it receives, writes price into the manager's audio or video price
 * preference and then reports success to onDone.
 */
package app.call;

public final class PriceUploadCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final CallSettingsManager manager;
    public final int priceType;
    public final int price;
    public final kotlin.jvm.functions.Function2 onDone;

    public PriceUploadCallback(CallSettingsManager manager, int priceType, int price, kotlin.jvm.functions.Function2 onDone) {
        super(1);
        this.manager = manager;
        this.priceType = priceType;
        this.price = price;
        this.onDone = onDone;
    }

    // Type 0 is the audio price, anything else the video price
    @Override
    public Object invoke(Object o1) {
        if (this.priceType == 0) {
            this.manager.setAudioPrice(this.price);
        } else {
            this.manager.setVideoPrice(this.price);
        }
        // onDone always receives true here with the stored price; for example, setting video price
        // 50 leads to onDone(true, 50).
        this.onDone.invoke(true, this.price);
        return kotlin.Unit.INSTANCE;
    }
}
