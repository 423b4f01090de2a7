/*
 * Keeps a greenDAO session over the database file named by DB_NAME and hands out its DAOs.
 * getInstance builds the factory, which opens a writable database. Each getter forwards to that
 * session, so callers share one session for as long as the application object stays the same.
 */
package com.edu24.data.db;

import android.app.Application;

import com.edu24.data.db.entity.CourseDao;
import com.edu24.data.db.entity.DBLessonDao;
import com.edu24.data.db.entity.DBLessonRelationDao;
import com.edu24.data.db.entity.DBPlayRecordDao;
import com.edu24.data.db.entity.DaoMaster;
import com.edu24.data.db.entity.DaoSession;
import com.lorlanex.android.base.module.AbsApp;

/** Hands out the process's DAOs, over the SQLite database opened from the application context. */
public final class DaoFactory {
    public static final String DB_NAME = "edu24ol_data.db";
    /**
     * Guarded by getInstance being synchronized; it is replaced whenever the application object
     * changes.
     */
    private static DaoFactory sInstance;

    private final Application mApp;
    private final DaoSession mDaoSession;

    private DaoFactory(Application app) {
        mApp = app;
        // getWritableDb opens the file, creating it on first run, so the first getInstance call
        // does disk work on the calling thread.
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(app, DB_NAME).getWritableDb()).newSession();
    }

    /** Opens the database on first use, and again if the application object has changed. */
    public static synchronized DaoFactory getInstance() {
        Application app = AbsApp.get();
        // Compares by reference: if AbsApp.get() returns a different Application object, a new
        // factory with a new session replaces the stored one.
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new DaoFactory(app);
        }
        return sInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public DBPlayRecordDao getDBPlayRecordDao() {
        return mDaoSession.getDBPlayRecordDao();
    }

    public DBLessonRelationDao getDbLessonRelationDao() {
        return mDaoSession.getDBLessonRelationDao();
    }

    public DBLessonDao getDBLessonDao() {
        return mDaoSession.getDBLessonDao();
    }

    public CourseDao getCourseDao() {
        return mDaoSession.getCourseDao();
    }
}
