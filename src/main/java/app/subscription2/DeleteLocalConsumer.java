package app.subscription2;

import com.tech.chat.db.CommonDatabase;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.db.SubsPurchaseDaoImpl;
import app.chat.db.SubsPurchaseInfo;
import app.util.ext.CommonExtensionsKt;

import io.reactivex.functions.Consumer;

/**
 * Stateless, so one shared INSTANCE serves every subscription stream.
 */
public final class DeleteLocalConsumer<T> implements Consumer {
    public static final DeleteLocalConsumer INSTANCE = new DeleteLocalConsumer();

    @Override
    public void accept(Object o) {
        BaseResponse rep = (BaseResponse) o;
        // Only error code 0 deletes the stored order. Any other code keeps the order stored and
        // logs the server message.
        if (rep.getErrorCode() == 0) {
            CommonExtensionsKt.logDebugWithTag(SubscriptionManager.instance, "Subscription", "handle local subscription successfully, delete local data");
            SubsPurchaseInfo subsPurchaseInfo = SubscriptionManager.lastOrder;
            // With no lastOrder there is nothing to delete, so only the success is logged.
            if (subsPurchaseInfo != null) {
                CommonExtensionsKt.logDebugWithTag(SubscriptionManager.instance, "Subscription", subsPurchaseInfo.toString());
                SubsPurchaseDaoImpl giftBroadcastDao = (SubsPurchaseDaoImpl) CommonDatabase.holder.getInstance().subsPurchaseDao();

                // delete the stored order inside a transaction
                giftBroadcastDao.database.assertNotSuspendingTransaction();
                giftBroadcastDao.database.beginTransaction();
                try {
                    giftBroadcastDao.deleteAdapter.handle(subsPurchaseInfo);
                    // The transaction must be marked successful before endTransaction. If handle
                    // throws, the finally still ends the transaction unmarked and the delete is
                    // rolled back.
                    giftBroadcastDao.database.setTransactionSuccessful();
                } finally {
                    giftBroadcastDao.database.endTransaction();
                }
            }
        } else {
            CommonExtensionsKt.logErrorWithTag(SubscriptionManager.instance, "Subscription", "error = " + rep.getErrorMsg());
        }
    }
}
