/*
 * Callback that reports a chosen price as a BigDecimal together with a count.
 */
package app.gift.dialog;

import java.math.BigDecimal;

public interface PriceSelectListener {
    void onPriceSelected(BigDecimal priceB, int sum);
}
