package com.lorlanex.android.ebook.db;

import android.app.Application;

import com.lorlanex.android.base.module.AbsApp;
import com.lorlanex.android.ebook.db.entity.DBEBookDao;
import com.lorlanex.android.ebook.db.entity.DBEBookNoteDao;
import com.lorlanex.android.ebook.db.entity.DaoMaster;
import com.lorlanex.android.ebook.db.entity.DaoSession;
import com.lorlanex.android.ebook.stat.db.DBEBookReadLogDao;

/** Hands out the e-book module's DAOs, over its own SQLite database opened from the application context. */
public final class EBookDaoFactory {
    public static final String DB_NAME = "ebook.db";
    private static EBookDaoFactory sInstance;

    private final Application mApp;
    private final DaoSession mDaoSession;

    private EBookDaoFactory(Application app) {
        mApp = app;
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(app, DB_NAME).getWritableDb()).newSession();
    }

    /** Opens the database on first use, and again if the application object has changed. */
    public static synchronized EBookDaoFactory getInstance() {
        Application app = AbsApp.get();
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new EBookDaoFactory(app);
        }
        return sInstance;
    }

    public DBEBookDao getDBEBookDao() {
        return mDaoSession.getDBEBookDao();
    }

    public DBEBookNoteDao getDBEBookNoteDao() {
        return mDaoSession.getDBEBookNoteDao();
    }

    public DBEBookReadLogDao getEBookReadLogDao() {
        return mDaoSession.getDBEBookReadLogDao();
    }
}
