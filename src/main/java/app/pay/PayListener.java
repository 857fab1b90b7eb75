/*
 * Callbacks for payment restore, errors, and a completed purchase with its token.
 */
package app.pay;

public interface PayListener {
	public void onRestore();
	public void onError(String msg);
	public void onPurchase(String productId, String purchaseTokenString);
}
