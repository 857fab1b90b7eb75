/*
 * Runs one UserPinned insert in a transaction through the DAO's public fields and returns
 * kotlin.Unit; if the insert throws, endTransaction rolls it back.
 */
package app.chat.db;

import java.util.concurrent.Callable;

public class UserPinnedInsertCallable implements Callable<Object> {
  public final UserPinnedDaoImpl dao;

  public final UserPinned entity;

  public UserPinnedInsertCallable(final UserPinnedDaoImpl dao, final UserPinned entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Object call() {
    dao.__db.beginTransaction();
    try {
      dao.__insertionAdapterOfUserPinned.insert(entity);
      dao.__db.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
