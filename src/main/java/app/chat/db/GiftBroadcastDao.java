/*
 * Room DAO interface for gift broadcasts; it declares no methods.
 */
package app.chat.db;

import androidx.room.Dao;

@Dao
public interface GiftBroadcastDao {
}
