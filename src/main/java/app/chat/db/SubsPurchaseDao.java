/*
 * Room DAO interface that declares no query or insert methods.
 */
package app.chat.db;

import androidx.room.Dao;

@Dao
public interface SubsPurchaseDao {
}
