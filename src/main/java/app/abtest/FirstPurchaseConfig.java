/*
 * Maps the first_purchase value of sid 1115 to a tier and turns that tier into a product id and a
 * fixed offer of diamonds, prices and discount. getFirstPurchaseCount parses the tier,
 * getProductId picks the id, and getFirstPurchaseBean joins both with hard-coded numbers per tier;
 * any tier outside 2 to 7 takes the tier 1 values.
 */
package app.abtest;

import app.pay.PayProductIds;

public final class FirstPurchaseConfig extends BaseConfig {

    /**
     * Value holder for one offer; the fields are public and mutable, and equals and hashCode cover
     * all five, so changing a field after the bean is put in a hash set changes its hash.
     */
    public static final class FirstPurchaseBean {
        public int diamondCount;
        public String off;
        public String originalPrice;
        public String price;
        public String productId;

        public FirstPurchaseBean(String str, int i, String str2, String str3, String str4) {
            this.productId = str;
            this.diamondCount = i;
            this.originalPrice = str2;
            this.price = str3;
            this.off = str4;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof FirstPurchaseBean) {
                    FirstPurchaseBean firstPurchaseBean = (FirstPurchaseBean) o;
                    // Intrinsics.areEqual is null-safe, so two beans with null in the same field
                    // still match.
                    if (kotlin.jvm.internal.Intrinsics.areEqual((Object) this.productId, (Object) firstPurchaseBean.productId)
                            && this.diamondCount == firstPurchaseBean.diamondCount
                            && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.originalPrice, (Object) firstPurchaseBean.originalPrice)
                            && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.price, (Object) firstPurchaseBean.price)
                            && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.off, (Object) firstPurchaseBean.off)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.productId;
            int i = 0;
            // Same 31-based fold a Kotlin data class uses, with each null field counting as 0.
            int hashCode = ((((str != null ? str.hashCode() : 0) * 31) + this.diamondCount) * 31) + (this.originalPrice != null ? this.originalPrice.hashCode() : 0);
            String str2 = this.price;
            int i2 = 0;
            int hashCode2 = ((hashCode * 31) + (str2 != null ? str2.hashCode() : i2)) * 31;
            String str3 = this.off;
            if (str3 != null) {
                i = str3.hashCode();
            }
            return hashCode2 + i;
        }

        @Override
        public String toString() {
            return "FirstPurchaseBean(productId=" + this.productId + ", diamondCount=" + this.diamondCount + ", originalPrice=" + this.originalPrice + ", price=" + this.price + ", off=" + this.off + ")";
        }
    }

    public FirstPurchaseConfig(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }

    /**
     * Tiers 2 to 6 take baseProductIds at index tier minus 1; tier 7 takes extendedProductIds[6];
     * tier 1, 0, a negative or any other value takes baseProductIds[0].
     */
    public final String getProductId() {
        String str;
        switch (getFirstPurchaseCount()) {
            case 2:
                str = PayProductIds.baseProductIds[1];
                break;
            case 3:
                str = PayProductIds.baseProductIds[2];
                break;
            case 4:
                str = PayProductIds.baseProductIds[3];
                break;
            case 5:
                str = PayProductIds.baseProductIds[4];
                break;
            case 6:
                str = PayProductIds.baseProductIds[5];
                break;
            case 7:
                str = PayProductIds.extendedProductIds[6];
                break;
            default:
                str = PayProductIds.baseProductIds[0];
                break;
        }
        return str;
    }

    /**
     * Float parse then truncation, so 3.8 gives tier 3; missing or unparsable text gives 1.
     */
    public final int getFirstPurchaseCount() {
        String config = getConfig("first_purchase");
        Float value = config != null ? kotlin.text.StringsKt.toFloatOrNull(config) : null;
        if (value != null) {
            return (int) value.floatValue();
        }
        return 1;
    }

    public final FirstPurchaseBean getFirstPurchaseBean() {
        String productId = getProductId();
        int firstPurchaseCount = getFirstPurchaseCount();
        // Each nested ternary picks one field by tier. Example: tier 3 gives 319 diamonds,
        // original $9.9, price $5.99 and 39%OFF; tier 1 or 9 gives 219, $6.9, $3.99 and 42%OFF.
        FirstPurchaseBean firstPurchaseBean = new FirstPurchaseBean(productId, firstPurchaseCount != 2 ? firstPurchaseCount != 3 ? firstPurchaseCount != 4 ? firstPurchaseCount != 5 ? firstPurchaseCount != 6 ? firstPurchaseCount != 7 ? 219 : 539 : 489 : 439 : 379 : 319 : 269, firstPurchaseCount != 2 ? firstPurchaseCount != 3 ? firstPurchaseCount != 4 ? firstPurchaseCount != 5 ? firstPurchaseCount != 6 ? firstPurchaseCount != 7 ? "$6.9" : "$15.9" : "$14.9" : "$12.9" : "$11.9" : "$9.9" : "$7.9", firstPurchaseCount != 2 ? firstPurchaseCount != 3 ? firstPurchaseCount != 4 ? firstPurchaseCount != 5 ? firstPurchaseCount != 6 ? firstPurchaseCount != 7 ? "$3.99" : "$9.99" : "$8.99" : "$7.99" : "$6.99" : "$5.99" : "$4.99", firstPurchaseCount != 2 ? firstPurchaseCount != 3 ? firstPurchaseCount != 4 ? firstPurchaseCount != 5 ? firstPurchaseCount != 6 ? firstPurchaseCount != 7 ? "42%OFF" : "38%OFF" : "40%OFF" : "38%OFF" : "41%OFF" : "39%OFF" : "37%OFF");
        return firstPurchaseBean;
    }
}
