package app.statistic.dao;

import androidx.room.Dao;

/**
 * @className: Statistic59Dao
 */
@Dao
public interface Statistic59Dao {
}
