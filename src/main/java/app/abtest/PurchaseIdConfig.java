/*
 * Picks which purchase product ids to offer from the minimum_purchase value of sid 1097.
 */
package app.abtest;

import app.pay.PayProductIds;

public final class PurchaseIdConfig extends BaseConfig {
    public PurchaseIdConfig(String str, AbConfigSource abConfigSource) {
        super(str, abConfigSource);
    }

    public final String[] getPayIds() {
        String[] strArr;
        String config = getConfig("minimum_purchase");
        Float value = config != null ? kotlin.text.StringsKt.toFloatOrNull(config) : null;
        // The float is truncated, and missing or unparsable text acts as 7. 0 gives an empty
        // array, 1 to 6 give a one-element array holding baseProductIds at index value minus 1 (3
        // gives index 2), and 7 or any other value returns the baseProductIds array itself rather
        // than a copy.
        switch (value != null ? (int) value.floatValue() : 7) {
            case 0:
                return new String[0];
            case 1:
                return new String[]{PayProductIds.baseProductIds[0]};
            case 2:
                return new String[]{PayProductIds.baseProductIds[1]};
            case 3:
                return new String[]{PayProductIds.baseProductIds[2]};
            case 4:
                return new String[]{PayProductIds.baseProductIds[3]};
            case 5:
                return new String[]{PayProductIds.baseProductIds[4]};
            case 6:
                return new String[]{PayProductIds.baseProductIds[5]};
            case 7:
                strArr = PayProductIds.baseProductIds;
                break;
            default:
                strArr = PayProductIds.baseProductIds;
                break;
        }
        return strArr;
    }
}
