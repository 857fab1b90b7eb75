package app.chat.db;

import androidx.room.Dao;

/**
 * Room DAO type for buy_purchase_info; BuyPurchaseInfoDaoImpl implements it.
 */
@Dao
public interface BuyPurchaseInfoDao {
}
