/*
 * Defines the e-book database at schema version 1 with three tables: books, notes and read logs.
 * createAllTables and dropAllTables are static so the open helpers can call them. The constructor
 * registers the same three DAO classes, so sessions built from daoConfigMap can hand them out.
 * OpenHelper builds the tables on first open. DevOpenHelper, the one EBookDaoFactory uses, drops
 * and rebuilds everything on an upgrade, so stored books, notes and read logs are lost.
 */
package com.lorlanex.android.ebook.db.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorlanex.android.ebook.stat.db.DBEBookReadLogDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of the e-book schema: creates and drops every table and starts DAO sessions (greenDAO form). */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes the open helper call onUpgrade on existing databases; with DevOpenHelper
     * that empties every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database tables. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The same three tables must be listed here, in dropAllTables and in the constructor, or
        // one step will miss a table.
        DBEBookDao.createTable(db, ifNotExists);
        DBEBookNoteDao.createTable(db, ifNotExists);
        DBEBookReadLogDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database tables. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DBEBookDao.dropTable(db, ifExists);
        DBEBookNoteDao.dropTable(db, ifExists);
        DBEBookReadLogDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBEBookDao.class);
        registerDaoClass(DBEBookNoteDao.class);
        registerDaoClass(DBEBookReadLogDao.class);
    }

    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same row twice gives back the
        // same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the schema when the database is first created. */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** On upgrade drops all tables and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists is true so a table that is already gone does not fail the drop; onCreate
            // then builds all three again.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
