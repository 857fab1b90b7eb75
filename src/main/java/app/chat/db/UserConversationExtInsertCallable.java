/*
 * Runs one UserConversationExt insert inside a transaction through the DAO's public database and
 * adapter, and returns kotlin.Unit as the call's value. If the insert throws,
 * setTransactionSuccessful is skipped and endTransaction rolls the write back.
 */
package app.chat.db;

import java.util.concurrent.Callable;

public class UserConversationExtInsertCallable implements Callable<Object> {
  public final UserConversationExtDaoImpl dao;

  public final UserConversationExt entity;

  public UserConversationExtInsertCallable(final UserConversationExtDaoImpl dao,
      final UserConversationExt entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Object call() {
    dao.__db.beginTransaction();
    try {
      dao.__insertionAdapterOfUserConversationExt.insert(entity);
      dao.__db.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
