// Stand-in for CWAC SafeRoom's SafeHelperFactory (com.commonsware.cwac:saferoom, not on Maven Central), which opens
// Room databases through SQLCipher. SQLCipher is native code that can't be had here, so this factory keeps the
// passphrase it is given and opens the database through the framework SQLite open helper, without encryption.
package com.commonsware.cwac.saferoom;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] passphrase;
    private final SupportSQLiteOpenHelper.Factory delegate = new FrameworkSQLiteOpenHelperFactory();

    public SafeHelperFactory(byte[] passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
