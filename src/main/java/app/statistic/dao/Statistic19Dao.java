/*
 * Room DAO for the statisticbean19 table: two single-row reads, plus insert, update and delete of
 * one bean.
 */
package app.statistic.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evnevo.statistic.core.bean.StatisticBean19;

/**
 * @className: Statistic19Dao
 */
@Dao
public interface Statistic19Dao {
    /**
     * No ORDER BY, so which row comes back is left to SQLite.
     */
    @Query("select * from statisticbean19 limit 1")
    StatisticBean19 query();

    /**
     * Descending id with LIMIT 1 returns the row with the largest id.
     */
    @Query("select * from statisticbean19 order by id desc limit 1")
    StatisticBean19 queryLatest();

    /**
     * On an id clash the old row is replaced by the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StatisticBean19 bean);

    @Update
    void update(StatisticBean19 bean);

    @Delete
    void delete(StatisticBean19 bean);
}
