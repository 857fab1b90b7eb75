/*
 * Room DAO contract: delete purchase rows by order id, read all.
 */
package app.chat.db;

import androidx.room.Dao;

import java.util.List;

@Dao
public interface BuyPurchaseInfoDao {
    void deleteByOrderId(String orderId);

    List<BuyPurchaseInfo> findAll();
}
