/*
 * Room entity with one row per purchase in buy_purchase_info: user id, transaction id, purchase
 * token, product id, amount as text, order id and an integer state. The constructor refuses null
 * text values. state, purchaseToken and orderId can be changed afterwards, and the database fills
 * id. equals and hashCode use the same seven fields and leave out id, so two stored rows with
 * identical content count as equal.
 */
package app.chat.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.chat.helper.ChatUtils;

@Entity(tableName = "buy_purchase_info")
public final class BuyPurchaseInfo {
    @ColumnInfo(name = "amount")
    public String amount;
    @ColumnInfo(name = "orderId")
    public String orderId;
    @ColumnInfo(name = "productId")
    public String productId;
    @ColumnInfo(name = "purchaseToken")
    public String purchaseToken;
    /**
     * With autoGenerate, an id of 0 lets the database assign the next row id;
     * BuyPurchaseInfoDaoImpl binds it through nullif(?, 0).
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "state")
    public int state;
    @ColumnInfo(name = "tranId")
    public String tranId;
    @ColumnInfo(name = "user_id")
    public int userId;

    /**
     * Checks run in the order tranId, purchaseToken, productId, amount, orderId. The first null
     * makes the Kotlin check throw, naming that parameter, and no field is set. userId and state
     * are taken unchecked.
     */
    public BuyPurchaseInfo(int userId, String tranId, String purchaseToken, String productId, String amount, String orderId, int state) {
        if (tranId == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tranId, "tranId");
            throw null;
        } else if (purchaseToken == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(purchaseToken, "purchaseToken");
            throw null;
        } else if (productId == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(productId, "productId");
            throw null;
        } else if (amount == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(amount, "amount");
            throw null;
        } else if (orderId != null) {
            this.userId = userId;
            this.tranId = tranId;
            this.purchaseToken = purchaseToken;
            this.productId = productId;
            this.amount = amount;
            this.orderId = orderId;
            this.state = state;
        } else {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(orderId, "orderId");
            throw null;
        }
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final int getUserId() {
        return this.userId;
    }

    public final String getTranId() {
        return this.tranId;
    }

    public final String getPurchaseToken() {
        return this.purchaseToken;
    }

    public final void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Produces one bracketed, comma-separated line of id, userId, tranId, purchaseToken,
     * productId, amount and orderId; state is not included.
     */
    public String toString() {
        StringBuilder builder = ChatUtils.newBuilderFromString("[id=");
        builder.append(this.id);
        builder.append(",userId=");
        builder.append(this.userId);
        builder.append(",orderId=");
        builder.append(this.tranId);
        builder.append(",token=");
        builder.append(this.purchaseToken);
        builder.append(",productId=");
        builder.append(this.productId);
        builder.append(",amount=");
        builder.append(this.amount);
        builder.append(",orderId=");
        builder.append(this.orderId);
        builder.append(']');
        return builder.toString();
    }

    /**
     * A 31-multiplier chain over userId, tranId, purchaseToken, productId, amount, orderId and
     * state, using 0 for a null string. Example: userId 1, all strings null and state 2 give 31,
     * multiplied by 31 five more times to 887503681, plus 2 = 887503683. Larger inputs wrap
     * silently in int arithmetic.
     */
    public int hashCode() {
        int hash = Integer.hashCode(this.userId) * 31;
        String tranId = this.tranId;
        int hash1 = (hash + (tranId != null ? tranId.hashCode() : 0)) * 31;
        String purchaseToken = this.purchaseToken;
        int hash2 = (hash1 + (purchaseToken != null ? purchaseToken.hashCode() : 0)) * 31;
        String productId = this.productId;
        int hash3 = (hash2 + (productId != null ? productId.hashCode() : 0)) * 31;
        String amount = this.amount;
        int hash4 = (hash3 + (amount != null ? amount.hashCode() : 0)) * 31;
        String orderId = this.orderId;
        return (hash4 + (orderId != null ? orderId.hashCode() : 0)) * 31 + Integer.hashCode(this.state);
    }

    public boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise the type and every field except id
        // must match, with strings compared null-safely.
        if (this != obj) {
            return (obj instanceof BuyPurchaseInfo) && this.userId == ((BuyPurchaseInfo) obj).userId && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.tranId, (Object) ((BuyPurchaseInfo) obj).tranId) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.purchaseToken, (Object) ((BuyPurchaseInfo) obj).purchaseToken) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.productId, (Object) ((BuyPurchaseInfo) obj).productId) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.amount, (Object) ((BuyPurchaseInfo) obj).amount) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.orderId, (Object) ((BuyPurchaseInfo) obj).orderId) && this.state == ((BuyPurchaseInfo) obj).state;
        }
        return true;
    }
}
