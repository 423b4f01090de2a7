/*
 * Converts DBLesson objects to and from rows of the DBLESSON table for greenDAO's AbstractDao.
 * Writing goes through bindValues, which fills statement parameters by position. Reading goes
 * through readEntity, which pulls the same columns from a cursor starting at an offset, and
 * readKey and getKey expose the primary key for lookups by key. All ten columns share one order
 * across Properties, CREATE TABLE, the bind indexes and the cursor offsets, so a column added or
 * moved in one place must move in all.
 */
package com.edu24.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBLESSON" (DBLesson), in the form greenDAO's generator gives. */
public class DBLessonDao extends AbstractDao<DBLesson, Long> {

    public static final String TABLENAME = "DBLESSON";

    /** Properties of entity DBLesson, usable in queries. */
    public static class Properties {
        /**
         * Ordinals 0 to 9 match the cursor offsets used in readEntity; bind indexes are one
         * higher, since SQL parameters count from 1.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Study_progress = new Property(1, Integer.class, "study_progress", false, "STUDY_PROGRESS");
        public static final Property Download_url = new Property(2, String.class, "download_url", false, "DOWNLOAD_URL");
        public static final Property Duration = new Property(3, Integer.class, "duration", false, "DURATION");
        public static final Property Finish_rate = new Property(4, Integer.class, "finish_rate", false, "FINISH_RATE");
        public static final Property Title = new Property(5, String.class, "title", false, "TITLE");
        public static final Property Hd_url = new Property(6, String.class, "hd_url", false, "HD_URL");
        public static final Property Md_url = new Property(7, String.class, "md_url", false, "MD_URL");
        public static final Property Sd_url = new Property(8, String.class, "sd_url", false, "SD_URL");
        public static final Property Resource_id = new Property(9, long.class, "resource_id", false, "RESOURCE_ID");
    }

    public DBLessonDao(DaoConfig config) {
        super(config);
    }

    public DBLessonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only RESOURCE_ID is NOT NULL, because resource_id is the one primitive field; every
        // other non-key column takes NULL to match the Integer and String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"DBLESSON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"STUDY_PROGRESS\" INTEGER," + //
                "\"DOWNLOAD_URL\" TEXT," + //
                "\"DURATION\" INTEGER," + //
                "\"FINISH_RATE\" INTEGER," + //
                "\"TITLE\" TEXT," + //
                "\"HD_URL\" TEXT," + //
                "\"MD_URL\" TEXT," + //
                "\"SD_URL\" TEXT," + //
                "\"RESOURCE_ID\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBLESSON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBLesson entity) {
        // Clearing first matters because the null checks below skip binding. Without it, a
        // statement reused for a second lesson whose title is null would keep the first lesson's
        // title.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Integer fields are widened to long for bindLong; a null Integer leaves the parameter
        // NULL rather than binding 0.
        Integer study_progress = entity.getStudy_progress();
        if (study_progress != null) {
            stmt.bindLong(2, study_progress);
        }
        String download_url = entity.getDownload_url();
        if (download_url != null) {
            stmt.bindString(3, download_url);
        }
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(4, duration);
        }
        Integer finish_rate = entity.getFinish_rate();
        if (finish_rate != null) {
            stmt.bindLong(5, finish_rate);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        String hd_url = entity.getHd_url();
        if (hd_url != null) {
            stmt.bindString(7, hd_url);
        }
        String md_url = entity.getMd_url();
        if (md_url != null) {
            stmt.bindString(8, md_url);
        }
        String sd_url = entity.getSd_url();
        if (sd_url != null) {
            stmt.bindString(9, sd_url);
        }
        // Bound unconditionally since the field is a primitive; a lesson never given a resource id
        // stores 0.
        stmt.bindLong(10, entity.getResource_id());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBLesson entity) {
        // Wraps the platform statement so both statement types share the one binding routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0; a NULL there returns null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBLesson readEntity(Cursor cursor, int offset) {
        DBLesson entity = new DBLesson();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBLesson entity, int offset) {
        // For nullable columns, the isNull check keeps SQL NULL as Java null rather than a number.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStudy_progress(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDownload_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDuration(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFinish_rate(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHd_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMd_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSd_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // RESOURCE_ID is NOT NULL, so it is read without an isNull check.
        entity.setResource_id(cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBLesson entity, long rowId) {
        // Stores the row id SQLite assigned, so a later update or delete of this same object
        // targets its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBLesson entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DBLesson entity) {
        // Dereferences the entity directly, so a null entity throws NullPointerException, whereas
        // getKey returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table in place.
        return true;
    }
}
