package com.edu24.data.db;

import com.edu24.data.db.entity.DBLessonRelationDao;

/** Hands out the process's DAOs. */
public final class DaoFactory {
    private static final DaoFactory INSTANCE = new DaoFactory();
    private final DBLessonRelationDao dbLessonRelationDao = new DBLessonRelationDao();

    private DaoFactory() {
    }

    public static DaoFactory getInstance() {
        return INSTANCE;
    }

    public DBLessonRelationDao getDbLessonRelationDao() {
        return dbLessonRelationDao;
    }
}
