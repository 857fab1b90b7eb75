/*
 * Room DAO whose one query reads up to 50 rows of statisticbean105 per call.
 */
package app.statistic.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.evnevo.statistic.core.bean.StatisticBean105;

import java.util.List;

/**
 * @className: Statistic105Dao
 */
@Dao
public interface Statistic105Dao {
    /**
     * Without ORDER BY, the 50 rows returned are whichever SQLite yields first.
     */
    @Query("select * from statisticbean105 limit 50")
    List<StatisticBean105> queryBatch();
}
