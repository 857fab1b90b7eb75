package com.evnevo.statistic.core.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.statistic.dao.Statistic101Dao
import app.statistic.dao.Statistic104Dao
import app.statistic.dao.Statistic105Dao
import app.statistic.dao.Statistic19Dao
import app.statistic.dao.Statistic59Dao
import com.evnevo.statistic.core.bean.StatisticBean101
import com.evnevo.statistic.core.bean.StatisticBean104
import com.evnevo.statistic.core.bean.StatisticBean105
import com.evnevo.statistic.core.bean.StatisticBean19
import com.evnevo.statistic.core.bean.StatisticBean59

/**
 * The statistic SDK's own database: the records waiting to be uploaded, one table per bean.
 */
@Database(
    entities = [StatisticBean19::class, StatisticBean59::class, StatisticBean101::class,
        StatisticBean104::class, StatisticBean105::class], version = 1
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun statistic19Dao(): Statistic19Dao

    abstract fun statistic59Dao(): Statistic59Dao

    abstract fun statistic101Dao(): Statistic101Dao

    abstract fun statistic104Dao(): Statistic104Dao

    abstract fun statistic105Dao(): Statistic105Dao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * The DAOs are called from the tracking calls on the main thread as well as from the upload
         * thread, so main-thread queries are allowed.
         */
        fun getInstance(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "statistic.db")
                    .allowMainThreadQueries()
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
