/*
 * Keeps one process-wide DaoManager, which opens the reminder clock database the first time
 * getDaoSession is called and reuses that session until closeConnection. init must run before the
 * first getDaoSession, because OpenHelper is built from the stored context.
 */
package com.cytenor.bedrock.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Opens the app's local database (the reminder clocks) and hands out its DaoSession. The
 * connection is opened on first use and again after closeConnection.
 */
public class DaoManager {

    private static final String DB_NAME = "rbl_clock.db";
    /**
     * Raising this on a device that already has the database runs onUpgrade, which drops the table
     * and so deletes every stored reminder clock.
     */
    private static final int DB_VERSION = 1;

    /**
     * Volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DaoManager manager;

    private Context context;
    private SQLiteOpenHelper helper;
    private DaoSession daoSession;

    public static DaoManager getInstance() {
        if (manager == null) {
            synchronized (DaoManager.class) {
                if (manager == null) {
                    manager = new DaoManager();
                }
            }
        }
        return manager;
    }

    private DaoManager() {
    }

    public void init(Context context) {
        // Keeping the application context stops this singleton from holding on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Synchronized, so two threads can't each open a helper and a session at the same moment.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            helper = new OpenHelper(context);
            Database db = new StandardDatabase(helper.getWritableDatabase());
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
            daoConfigMap.put(RemindClockDao.class, new DaoConfig(db, RemindClockDao.class));
            // With the session identity scope, loading the same row twice gives the same object
            // until the session is cleared.
            daoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
        }
        return daoSession;
    }

    /** Closes the database; the next getDaoSession opens it again. */
    public synchronized void closeConnection() {
        if (daoSession != null) {
            // Clearing drops the cached entities, so objects from this connection aren't handed
            // out after it reopens.
            daoSession.clear();
            daoSession = null;
        }
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            RemindClockDao.createTable(new StandardDatabase(db), true);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            RemindClockDao.dropTable(new StandardDatabase(db), true);
            onCreate(db);
        }
    }
}
