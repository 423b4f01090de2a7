/*
 * Translates between DBLessonRelation objects and rows of DBLESSON_RELATION for greenDAO's
 * AbstractDao. Saving calls bindValues to put each field into the statement parameter for its
 * column. Loading calls readEntity to copy the columns back, starting at a cursor offset.
 * updateKeyAfterInsert completes an insert by handing the new row id to the entity. All nine
 * columns keep one fixed order across Properties, the table definition, the bind indexes and the
 * cursor offsets.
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

/** DAO for table "DBLESSON_RELATION" (DBLessonRelation), in the form greenDAO's generator gives. */
public class DBLessonRelationDao extends AbstractDao<DBLessonRelation, Long> {

    public static final String TABLENAME = "DBLESSON_RELATION";

    /** Properties of entity DBLessonRelation, usable in queries. */
    public static class Properties {
        /**
         * Property ordinal n is cursor column offset+n and statement parameter n+1; LessonId,
         * ordinal 4, is read at offset+4 and bound at 5.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property CourseId = new Property(1, int.class, "courseId", false, "COURSE_ID");
        public static final Property CategoryId = new Property(2, int.class, "categoryId", false, "CATEGORY_ID");
        public static final Property GoodsId = new Property(3, int.class, "goodsId", false, "GOODS_ID");
        public static final Property LessonId = new Property(4, int.class, "lessonId", false, "LESSON_ID");
        public static final Property ResourceId = new Property(5, long.class, "resourceId", false, "RESOURCE_ID");
        public static final Property LessonDownloadId = new Property(6, Long.class, "lessonDownloadId", false, "LESSON_DOWNLOAD_ID");
        public static final Property LessonCanDownload = new Property(7, Integer.class, "lessonCanDownload", false, "LESSON_CAN_DOWNLOAD");
        public static final Property LessonWatchStatus = new Property(8, Integer.class, "lessonWatchStatus", false, "LESSON_WATCH_STATUS");
    }

    public DBLessonRelationDao(DaoConfig config) {
        super(config);
    }

    public DBLessonRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The five id columns after _id are NOT NULL and the last three are nullable, matching the
        // primitive and boxed fields of the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"DBLESSON_RELATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"COURSE_ID\" INTEGER NOT NULL," + //
                "\"CATEGORY_ID\" INTEGER NOT NULL," + //
                "\"GOODS_ID\" INTEGER NOT NULL," + //
                "\"LESSON_ID\" INTEGER NOT NULL," + //
                "\"RESOURCE_ID\" INTEGER NOT NULL," + //
                "\"LESSON_DOWNLOAD_ID\" INTEGER," + //
                "\"LESSON_CAN_DOWNLOAD\" INTEGER," + //
                "\"LESSON_WATCH_STATUS\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBLESSON_RELATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBLessonRelation entity) {
        // Resets all parameters, so any nullable field skipped below ends up NULL instead of
        // keeping a value bound for an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int and long fields are bound as they are, so an id that was never set is stored as
        // 0.
        stmt.bindLong(2, entity.getCourseId());
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindLong(4, entity.getGoodsId());
        stmt.bindLong(5, entity.getLessonId());
        stmt.bindLong(6, entity.getResourceId());
        // The three optional fields are bound only when non-null; a null leaves the column NULL,
        // which readEntity turns back into null.
        Long lessonDownloadId = entity.getLessonDownloadId();
        if (lessonDownloadId != null) {
            stmt.bindLong(7, lessonDownloadId);
        }
        Integer lessonCanDownload = entity.getLessonCanDownload();
        if (lessonCanDownload != null) {
            stmt.bindLong(8, lessonCanDownload);
        }
        Integer lessonWatchStatus = entity.getLessonWatchStatus();
        if (lessonWatchStatus != null) {
            stmt.bindLong(9, lessonWatchStatus);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBLessonRelation entity) {
        // Delegates to the DatabaseStatement overload through a wrapper, so there is one binding
        // routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBLessonRelation readEntity(Cursor cursor, int offset) {
        DBLessonRelation entity = new DBLessonRelation();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBLessonRelation entity, int offset) {
        // Reads follow the ordinals, from _id at offset+0 to LESSON_WATCH_STATUS at offset+8.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.getInt(offset + 1));
        entity.setCategoryId(cursor.getInt(offset + 2));
        entity.setGoodsId(cursor.getInt(offset + 3));
        entity.setLessonId(cursor.getInt(offset + 4));
        entity.setResourceId(cursor.getLong(offset + 5));
        // Nullable columns are read through isNull, so a stored NULL comes back as null and
        // getSafeLessonDownloadId then reports 0.
        entity.setLessonDownloadId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLessonCanDownload(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLessonWatchStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBLessonRelation entity, long rowId) {
        // Writes the generated row id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBLessonRelation entity) {
        // Returns null both for a null entity and for an entity not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DBLessonRelation entity) {
        // A null id means the entity has no row yet; a null entity throws here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
