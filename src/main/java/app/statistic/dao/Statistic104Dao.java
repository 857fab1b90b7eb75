package app.statistic.dao;

import androidx.room.Dao;

/**
 * @className: Statistic104Dao
 */
@Dao
public interface Statistic104Dao {

}
