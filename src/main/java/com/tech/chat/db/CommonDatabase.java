package com.tech.chat.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.tech.mvpframework.base.BaseApplication;

import app.chat.db.BuyPurchaseInfo;
import app.chat.db.BuyPurchaseInfoDao;
import app.chat.db.GiftBroadcastDao;
import app.chat.db.GiftBroadcastInfo;
import app.chat.db.SubsPurchaseDao;
import app.chat.db.SubsPurchaseInfo;

/**
 * The app-wide database (not per user, unlike UsersDatabase): the gift broadcasts waiting to be shown
 * (BroadcastManager), the subscription purchases not yet confirmed (SubscriptionManager) and the
 * one-time purchases not yet confirmed (PayManager). Callers reach it through Companion or holder.
 */
@Database(entities = {GiftBroadcastInfo.class, SubsPurchaseInfo.class, BuyPurchaseInfo.class}, version = 1)
public abstract class CommonDatabase extends RoomDatabase {
    public static final CommonDatabase.Companion Companion = new CommonDatabase.Companion();
    public static final CommonDatabase.Companion holder = Companion;
    private static volatile CommonDatabase instance;

    public abstract GiftBroadcastDao giftBroadcastDao();

    public abstract SubsPurchaseDao subsPurchaseDao();

    public abstract BuyPurchaseInfoDao getSubsPurchaseDao();

    public static final class Companion {
        public final CommonDatabase getInstance() {
            if (instance == null) {
                synchronized (CommonDatabase.class) {
                    if (instance == null) {
                        instance = Room.databaseBuilder(BaseApplication.getApplication(), CommonDatabase.class, "common")
                                .fallbackToDestructiveMigration()
                                .allowMainThreadQueries()
                                .build();
                    }
                }
            }
            return instance;
        }
    }
}
