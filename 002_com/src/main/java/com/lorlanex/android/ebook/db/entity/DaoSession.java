/*
 * Sets up one DAO for each of the three entity types, all sharing this session's database. The
 * constructor copies each DAO's config from the shared map, gives the copy an identity scope of
 * the requested type, builds the DAO on it and registers the DAO under its entity class. Because
 * each session works on its own copies, clear empties only this session's identity scopes.
 */
package com.lorlanex.android.ebook.db.entity;

import com.lorlanex.android.ebook.stat.db.DBEBookReadLog;
import com.lorlanex.android.ebook.stat.db.DBEBookReadLogDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/*
        * Master session class for working with entities and DAOs.
        */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept after construction so clear can reach each identity scope.
     */
    private final DaoConfig dBEBookDaoConfig;
    private final DaoConfig dBEBookNoteDaoConfig;
    private final DaoConfig dBEBookReadLogDaoConfig;

    /**
     * Created once in the constructor; the getters return these same instances for as long as the
     * session lives.
     */
    private final DBEBookDao dBEBookDao;
    private final DBEBookNoteDao dBEBookNoteDao;
    private final DBEBookReadLogDao dBEBookReadLogDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
    daoConfigMap) {
        super(db);

        // The map must hold an entry for each DAO class, or get returns null and clone throws.
        // Cloning keeps identity-scope changes out of the shared config.
        dBEBookDaoConfig = daoConfigMap.get(DBEBookDao.class).clone();
        dBEBookDaoConfig.initIdentityScope(type);

        dBEBookNoteDaoConfig = daoConfigMap.get(DBEBookNoteDao.class).clone();
        dBEBookNoteDaoConfig.initIdentityScope(type);

        dBEBookReadLogDaoConfig = daoConfigMap.get(DBEBookReadLogDao.class).clone();
        dBEBookReadLogDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has an identity scope, since it receives that
        // config.
        dBEBookDao = new DBEBookDao(dBEBookDaoConfig, this);
        dBEBookNoteDao = new DBEBookNoteDao(dBEBookNoteDaoConfig, this);
        dBEBookReadLogDao = new DBEBookReadLogDao(dBEBookReadLogDaoConfig, this);

        // Registering by entity class lets the session's generic entity methods find the right
        // DAO.
        registerDao(DBEBook.class, dBEBookDao);
        registerDao(DBEBookNote.class, dBEBookNoteDao);
        registerDao(DBEBookReadLog.class, dBEBookReadLogDao);
    }

    /**
     * Empties the identity scopes of all three DAOs; rows already in the database are untouched.
     */
    public void clear() {
        dBEBookDaoConfig.clearIdentityScope();
        dBEBookNoteDaoConfig.clearIdentityScope();
        dBEBookReadLogDaoConfig.clearIdentityScope();
    }

    public DBEBookDao getDBEBookDao() {
        return dBEBookDao;
    }

    public DBEBookNoteDao getDBEBookNoteDao() {
        return dBEBookNoteDao;
    }

    public DBEBookReadLogDao getDBEBookReadLogDao() {
        return dBEBookReadLogDao;
    }

}
