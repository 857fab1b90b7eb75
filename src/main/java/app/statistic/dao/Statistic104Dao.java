/*
 * Declares the Room insert for StatisticBean104, where a row whose key already exists is replaced
 * instead of rejected.
 */
package app.statistic.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.evnevo.statistic.core.bean.StatisticBean104;

/**
 * @className: Statistic104Dao
 */
@Dao
public interface Statistic104Dao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StatisticBean104 bean);
}
