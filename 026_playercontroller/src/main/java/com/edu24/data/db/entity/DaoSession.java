/*
 * Holds one DAO for each of the four local entities over a shared database. The constructor copies
 * each DaoConfig from the master's map, gives the copy an identity scope of the requested type,
 * builds the DAO on it and registers it under its entity class. Generic session calls then find
 * the DAO by entity class, and clear empties the four scopes.
 */
package com.edu24.data.db.entity;

import com.edu24.data.server.entity.Course;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** One session over the local database, holding a DAO per entity (greenDAO form). */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig dBPlayRecordDaoConfig;
    private final DaoConfig dBLessonRelationDaoConfig;
    private final DaoConfig dBLessonDaoConfig;
    private final DaoConfig courseDaoConfig;

    private final DBPlayRecordDao dBPlayRecordDao;
    private final DBLessonRelationDao dBLessonRelationDao;
    private final DBLessonDao dBLessonDao;
    private final CourseDao courseDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The identity scope is set on this session's own copy of the config, so sessions made
        // from the same master keep separate entity caches.
        dBPlayRecordDaoConfig = daoConfigMap.get(DBPlayRecordDao.class).clone();
        dBPlayRecordDaoConfig.initIdentityScope(type);
        dBLessonRelationDaoConfig = daoConfigMap.get(DBLessonRelationDao.class).clone();
        dBLessonRelationDaoConfig.initIdentityScope(type);
        dBLessonDaoConfig = daoConfigMap.get(DBLessonDao.class).clone();
        dBLessonDaoConfig.initIdentityScope(type);
        courseDaoConfig = daoConfigMap.get(CourseDao.class).clone();
        courseDaoConfig.initIdentityScope(type);

        dBPlayRecordDao = new DBPlayRecordDao(dBPlayRecordDaoConfig, this);
        dBLessonRelationDao = new DBLessonRelationDao(dBLessonRelationDaoConfig, this);
        dBLessonDao = new DBLessonDao(dBLessonDaoConfig, this);
        courseDao = new CourseDao(courseDaoConfig, this);

        // The entity class is mapped to its DAO here, and the base session's generic insert, load
        // and delete calls look the DAO up by that class.
        registerDao(DBPlayRecord.class, dBPlayRecordDao);
        registerDao(DBLessonRelation.class, dBLessonRelationDao);
        registerDao(DBLesson.class, dBLessonDao);
        registerDao(Course.class, courseDao);
    }

    public void clear() {
        // Only the cached entities are dropped; the database rows stay, and later loads read them
        // again.
        dBPlayRecordDaoConfig.clearIdentityScope();
        dBLessonRelationDaoConfig.clearIdentityScope();
        dBLessonDaoConfig.clearIdentityScope();
        courseDaoConfig.clearIdentityScope();
    }

    public DBPlayRecordDao getDBPlayRecordDao() {
        return dBPlayRecordDao;
    }

    public DBLessonRelationDao getDBLessonRelationDao() {
        return dBLessonRelationDao;
    }

    public DBLessonDao getDBLessonDao() {
        return dBLessonDao;
    }

    public CourseDao getCourseDao() {
        return courseDao;
    }
}
