/*
 * Room query loading at most 50 StatisticBean59 rows per call, in no set order.
 */
package app.statistic.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.evnevo.statistic.core.bean.StatisticBean59;

import java.util.List;

/**
 * @className: Statistic59Dao
 */
@Dao
public interface Statistic59Dao {
    @Query("select * from statisticbean59 limit 50")
    List<StatisticBean59> loadStatistics();
}
