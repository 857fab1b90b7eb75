/*
 * Holds the display values of one subscription option in seven mutable fields and gives them value
 * semantics. equals, hashCode and toString all cover the same seven fields in declaration order.
 */
package app.subscription2;

import kotlin.jvm.internal.Intrinsics;

public final class SubsViewBean {

    public String productId;
    public String price;

    public int period;

    public String remark;

    public String priceOfWeek;

    public String textOfSave;

    public String originalPrice;


    public SubsViewBean(String productId, String price, int period, String remark, String priceOfWeek, String textOfSave, String originalPrice) {

        this.productId = productId;
        this.price = price;
        this.period = period;
        this.remark = remark;
        this.priceOfWeek = priceOfWeek;
        this.textOfSave = textOfSave;
        this.originalPrice = originalPrice;
    }

    @Override
    public boolean equals(Object object) {
        // The same reference is equal at once; null or any other type is unequal because
        // instanceof fails.
        if (this != object) {
            if (object instanceof SubsViewBean) {
                SubsViewBean it = (SubsViewBean) object;
                // Strings compare null-safely through Intrinsics.areEqual, so two null prices
                // match, while period compares as a plain int.
                if (!Intrinsics.areEqual(productId, it.productId) ||
                        !Intrinsics.areEqual(price, it.price) ||
                        !(this.period == it.period) ||
                        !Intrinsics.areEqual(remark, it.remark) ||
                        !Intrinsics.areEqual(priceOfWeek, it.priceOfWeek) ||
                        !Intrinsics.areEqual(textOfSave, it.textOfSave) ||
                        !Intrinsics.areEqual(originalPrice, it.originalPrice)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * The fields are public and mutable, so changing one after the bean is placed in a hash-based
     * collection changes its hash.
     */
    @Override
    public int hashCode() {
        String productId = this.productId;
        // Uses the usual 31-multiplier hash over the fields in the order equals checks them, with
        // a null string counting as 0. For example, period 1 with every string null gives 31 once
        // period is added, and three more multiplications by 31 reach 923521.
        int hashCode = (productId != null ? productId.hashCode() : 0) * 31;
        String price = this.price;
        int hashCode1 = ((hashCode + (price != null ? price.hashCode() : 0)) * 31 + Integer.hashCode(this.period)) * 31;
        String remark = this.remark;
        hashCode1 = (hashCode1 + (remark != null ? remark.hashCode() : 0)) * 31;
        String priceOfWeek = this.priceOfWeek;
        hashCode1 = (hashCode1 + (priceOfWeek != null ? priceOfWeek.hashCode() : 0)) * 31;
        String textOfSave = this.textOfSave;
        hashCode1 = (hashCode1 + (textOfSave != null ? textOfSave.hashCode() : 0)) * 31;
        String originalPrice = this.originalPrice;
        return hashCode1 + (originalPrice != null ? originalPrice.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SubsViewBean(productId=" + this.productId + ", price=" + this.price + ", period=" + this.period + ", remark=" + this.remark + ", priceOfWeek=" + this.priceOfWeek + ", textOfSave=" + this.textOfSave + ", originalPrice=" + this.originalPrice + ")";
    }
}
