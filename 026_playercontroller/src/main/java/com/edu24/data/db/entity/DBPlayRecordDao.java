/*
 * Maps DBPlayRecord objects to the fourteen columns of DBPLAY_RECORD and back for greenDAO's
 * AbstractDao. On insert or update greenDAO calls bindValues, which puts each field at parameter
 * index ordinal plus one. On load it calls readEntity, which reads the same fields at cursor
 * offset plus ordinal. After an insert, updateKeyAfterInsert gives the entity its generated id.
 * Properties, CREATE TABLE, bindValues and readEntity all share one column order; shifting a
 * column in only one of them makes every later field read or write the wrong column.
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

/** DAO for table "DBPLAY_RECORD" (DBPlayRecord), in the form greenDAO's generator gives. */
public class DBPlayRecordDao extends AbstractDao<DBPlayRecord, Long> {

    public static final String TABLENAME = "DBPLAY_RECORD";

    /** Properties of entity DBPlayRecord, usable in queries. */
    public static class Properties {
        /**
         * Ordinals run 0 to 13 with no gaps; WatchTime is ordinal 9, so it is bound at parameter
         * 10 and read at offset+9.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Lid = new Property(1, int.class, "lid", false, "LID");
        public static final Property Cid = new Property(2, int.class, "cid", false, "CID");
        public static final Property Eid = new Property(3, int.class, "eid", false, "EID");
        public static final Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public static final Property Position = new Property(5, long.class, "position", false, "POSITION");
        public static final Property Name = new Property(6, String.class, "name", false, "NAME");
        public static final Property SubjectName = new Property(7, String.class, "subjectName", false, "SUBJECT_NAME");
        public static final Property CourseName = new Property(8, String.class, "courseName", false, "COURSE_NAME");
        public static final Property WatchTime = new Property(9, long.class, "watchTime", false, "WATCH_TIME");
        public static final Property WatchType = new Property(10, int.class, "watchType", false, "WATCH_TYPE");
        public static final Property GoodsId = new Property(11, int.class, "goodsId", false, "GOODS_ID");
        public static final Property LiveProductId = new Property(12, int.class, "liveProductId", false, "LIVE_PRODUCT_ID");
        public static final Property ResourceId = new Property(13, long.class, "resourceId", false, "RESOURCE_ID");
    }

    public DBPlayRecordDao(DaoConfig config) {
        super(config);
    }

    public DBPlayRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Besides the generated _id, only USER_ID, NAME, SUBJECT_NAME and COURSE_NAME accept NULL;
        // every numeric column is NOT NULL because its field is a primitive.
        db.execSQL("CREATE TABLE " + constraint + "\"DBPLAY_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"LID\" INTEGER NOT NULL," + //
                "\"CID\" INTEGER NOT NULL," + //
                "\"EID\" INTEGER NOT NULL," + //
                "\"USER_ID\" TEXT," + //
                "\"POSITION\" INTEGER NOT NULL," + //
                "\"NAME\" TEXT," + //
                "\"SUBJECT_NAME\" TEXT," + //
                "\"COURSE_NAME\" TEXT," + //
                "\"WATCH_TIME\" INTEGER NOT NULL," + //
                "\"WATCH_TYPE\" INTEGER NOT NULL," + //
                "\"GOODS_ID\" INTEGER NOT NULL," + //
                "\"LIVE_PRODUCT_ID\" INTEGER NOT NULL," + //
                "\"RESOURCE_ID\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBPLAY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBPlayRecord entity) {
        // Clears leftovers from an earlier bind, so a null string skipped below becomes NULL
        // rather than the previous record's text.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound without checks because they cannot be null; an unset field
        // stores 0.
        stmt.bindLong(2, entity.getLid());
        stmt.bindLong(3, entity.getCid());
        stmt.bindLong(4, entity.getEid());
        // Each String field is bound only when non-null, matching the nullable TEXT columns.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
        stmt.bindLong(6, entity.getPosition());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(8, subjectName);
        }
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(9, courseName);
        }
        // watchTime is a long and is bound as is; the int fields after it are widened to long by
        // bindLong.
        stmt.bindLong(10, entity.getWatchTime());
        stmt.bindLong(11, entity.getWatchType());
        stmt.bindLong(12, entity.getGoodsId());
        stmt.bindLong(13, entity.getLiveProductId());
        stmt.bindLong(14, entity.getResourceId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBPlayRecord entity) {
        // Wraps the platform statement so it goes through the same binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBPlayRecord readEntity(Cursor cursor, int offset) {
        DBPlayRecord entity = new DBPlayRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBPlayRecord entity, int offset) {
        // Column reads follow the ordinals, from offset+0 for _id to offset+13 for RESOURCE_ID;
        // with offset 0 the row maps column for column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLid(cursor.getInt(offset + 1));
        entity.setCid(cursor.getInt(offset + 2));
        entity.setEid(cursor.getInt(offset + 3));
        // Nullable TEXT columns go through isNull, so a stored NULL is set explicitly as null.
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPosition(cursor.getLong(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubjectName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCourseName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // NOT NULL numeric columns are read with no null check.
        entity.setWatchTime(cursor.getLong(offset + 9));
        entity.setWatchType(cursor.getInt(offset + 10));
        entity.setGoodsId(cursor.getInt(offset + 11));
        entity.setLiveProductId(cursor.getInt(offset + 12));
        entity.setResourceId(cursor.getLong(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(DBPlayRecord entity, long rowId) {
        // Copies the row id SQLite produced into the entity; without it the object would keep a
        // null id and hasKey would report it as never stored.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBPlayRecord entity) {
        // A null entity and an unsaved entity both yield null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DBPlayRecord entity) {
        // Calls getId directly, so a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored play records in place.
        return true;
    }
}
