/*
 * Sends stored statistics to the upload service in a fixed order, first the single StatisticBean19
 * record, then the 105, 101, 59 and 104 tables, logging success or failure after each. A
 * successful 19 upload keeps the record and writes it back with uo set to 0. Each table is drained
 * by a loop that reads a batch, uploads it, deletes those rows one transaction each, and repeats
 * until a read comes back empty or an upload fails. A failure in one table does not stop the later
 * tables. All database work blocks the calling thread.
 */
package app.statistic.sdk.core.upload;

import com.evnevo.statistic.core.bean.StatisticBean101;
import com.evnevo.statistic.core.bean.StatisticBean104;
import com.evnevo.statistic.core.bean.StatisticBean105;
import com.evnevo.statistic.core.bean.StatisticBean19;
import com.evnevo.statistic.core.bean.StatisticBean59;
import com.evnevo.statistic.core.db.AppDatabase;

import app.statistic.dao.Statistic101DaoImpl;
import app.statistic.dao.Statistic104DaoImpl;
import app.statistic.dao.Statistic105DaoImpl;
import app.statistic.dao.Statistic19Dao;
import app.statistic.dao.StatisticDaoImpl;
import app.device2.StatisticLog;
import app.statistic.StatisticManager;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * @className: StatisticUploader
 */
public final class StatisticUploader {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) { }

        public final void upload() {
            // query returns one record or null. Null means there is nothing to send and is logged
            // as success.
            Statistic19Dao statistic19Dao = AppDatabase.Companion.getInstance(StatisticManager.Companion.getAppContext()).statistic19Dao();
            StatisticBean19 statisticBean19 = statistic19Dao.query();
            // Starts true so the nothing-to-send case logs success; only a failed upload sets it
            // to false.
            boolean uploaded = true;
            boolean success;
            if (statisticBean19 != null) {
                // uploadBatch takes a list, so the single bean is wrapped in a one-element list.
                success = statistic.upload.StatisticUploader.Companion.uploadBatch(kotlin.collections.CollectionsKt.arrayListOf(new StatisticBean19[]{statisticBean19}));
                if (success) {
                    // The record stays in the table after a successful upload; only its uo field
                    // is changed and saved.
                    statisticBean19.setUo(0);
                    statistic19Dao.update(statisticBean19);
                } else {
                    uploaded = false;
                }
            } else {
                uploaded = true;
            }

            if (uploaded) {
                StatisticLog.StatisticLogger.debug$default(StatisticLog.companion, "AcmeStatistic", "upload 19 success", null, 4);
            } else {
                StatisticLog.StatisticLogger.error$default(StatisticLog.companion, "AcmeStatistic", "upload 19 fail", null, 4);
            }

            // 分批上传，上传成功的记录从表中删除，直到表为空或上传失败
            while (true) {
                // Fetched again on every pass. The cast to the implementation gives access to
                // queryBatch and to the public database and deletionAdapter fields.
                Statistic105DaoImpl statistic105Dao = (Statistic105DaoImpl) AppDatabase.Companion.getInstance(StatisticManager.Companion.getAppContext()).statistic105Dao();
                List<StatisticBean105> queryBatch = statistic105Dao.queryBatch();
                // An empty read ends the loop as success. For example, 120 rows read 50 at a time
                // go out as 50, 50 and 20, and a fourth, empty read stops the loop.
                if (queryBatch.size() == 0) {
                    success = true;
                    break;
                }

                // On failure nothing from this batch is deleted, so the rows stay in the table for
                // a later upload() call.
                if (!statistic.upload.StatisticUploader.Companion.uploadBatch(queryBatch)) {
                    success = false;
                    break;
                }

                // Deleting the uploaded rows is what moves the loop forward, because each read has
                // no offset and would otherwise fetch the same rows forever. If the process stops
                // partway, the rows not yet deleted are sent again next time.
                for (StatisticBean105 statisticBean105 : queryBatch) {
                    statistic105Dao.database.assertNotSuspendingTransaction();
                    statistic105Dao.database.beginTransaction();
                    try {
                        statistic105Dao.deletionAdapter.handle(statisticBean105);
                        statistic105Dao.database.setTransactionSuccessful();
                    } finally {
                        // endTransaction commits only when setTransactionSuccessful has run;
                        // otherwise the delete is rolled back.
                        statistic105Dao.database.endTransaction();
                    }
                }
            }

            // success holds only the result of the loop just finished, since each loop sets it
            // again.
            if (success) {
                StatisticLog.StatisticLogger.debug$default(StatisticLog.companion, "AcmeStatistic", "upload 105 success", null, 4);
            } else {
                StatisticLog.StatisticLogger.error$default(StatisticLog.companion, "AcmeStatistic", "upload 105 fail", null, 4);
            }

            while (true) {
                // The same drain loop, run for the 101 table through its DAO implementation's
                // queryBatch and deletionAdapter.
                Statistic101DaoImpl statistic101Dao = (Statistic101DaoImpl) AppDatabase.Companion.getInstance(StatisticManager.Companion.getAppContext()).statistic101Dao();
                List<StatisticBean101> queryBatch = statistic101Dao.queryBatch();
                if (queryBatch.size() == 0) {
                    success = true;
                    break;
                }

                if (!statistic.upload.StatisticUploader.Companion.uploadBatch(queryBatch)) {
                    success = false;
                    break;
                }

                for (StatisticBean101 statisticBean101 : queryBatch) {
                    statistic101Dao.database.assertNotSuspendingTransaction();
                    statistic101Dao.database.beginTransaction();
                    try {
                        statistic101Dao.deletionAdapter.handle(statisticBean101);
                        statistic101Dao.database.setTransactionSuccessful();
                    } finally {
                        statistic101Dao.database.endTransaction();
                    }
                }
            }

            if (success) {
                StatisticLog.StatisticLogger.debug$default(StatisticLog.companion, "AcmeStatistic", "upload 101 success", null, 4);
            } else {
                StatisticLog.StatisticLogger.error$default(StatisticLog.companion, "AcmeStatistic", "upload 101 fail", null, 4);
            }

            while (true) {
                // The 59 table is reached through statistic59Dao, cast to StatisticDaoImpl, and
                // read with loadStatistics instead of queryBatch.
                StatisticDaoImpl statisticDao = (StatisticDaoImpl) AppDatabase.Companion.getInstance(StatisticManager.Companion.getAppContext()).statistic59Dao();
                List<StatisticBean59> loadStatistics = statisticDao.loadStatistics();
                if (loadStatistics.size() == 0) {
                    success = true;
                    break;
                }

                if (!statistic.upload.StatisticUploader.Companion.uploadBatch(loadStatistics)) {
                    success = false;
                    break;
                }

                for (StatisticBean59 statisticBean59 : loadStatistics) {
                    statisticDao.database.assertNotSuspendingTransaction();
                    statisticDao.database.beginTransaction();
                    try {
                        statisticDao.deletionAdapter.handle(statisticBean59);
                        statisticDao.database.setTransactionSuccessful();
                    } finally {
                        statisticDao.database.endTransaction();
                    }
                }
            }

            if (success) {
                StatisticLog.StatisticLogger.debug$default(StatisticLog.companion, "AcmeStatistic", "upload 59 success", null, 4);
            } else {
                StatisticLog.StatisticLogger.error$default(StatisticLog.companion, "AcmeStatistic", "upload 59 fail", null, 4);
            }

            while (true) {
                // The 104 table is drained last. Its upload result is logged, but it does not
                // change the return, since upload returns nothing.
                Statistic104DaoImpl statistic104Dao = (Statistic104DaoImpl) AppDatabase.Companion.getInstance(StatisticManager.Companion.getAppContext()).statistic104Dao();
                List<StatisticBean104> queryBatch = statistic104Dao.queryBatch();
                if (queryBatch.size() == 0) {
                    success = true;
                    break;
                }

                if (!statistic.upload.StatisticUploader.Companion.uploadBatch(queryBatch)) {
                    success = false;
                    break;
                }

                for (StatisticBean104 statisticBean104 : queryBatch) {
                    statistic104Dao.database.assertNotSuspendingTransaction();
                    statistic104Dao.database.beginTransaction();
                    try {
                        statistic104Dao.deletionAdapter.handle(statisticBean104);
                        statistic104Dao.database.setTransactionSuccessful();
                    } finally {
                        statistic104Dao.database.endTransaction();
                    }
                }
            }

            if (success) {
                StatisticLog.StatisticLogger.debug$default(StatisticLog.companion, "AcmeStatistic", "upload 104 success", null, 4);
            } else {
                StatisticLog.StatisticLogger.error$default(StatisticLog.companion, "AcmeStatistic", "upload 104 fail", null, 4);
            }
        }
    }
}
