package app.statistic.dao;

import androidx.room.Dao;

/**
 * @className: Statistic101Dao
 */
@Dao
public interface Statistic101Dao {

}
