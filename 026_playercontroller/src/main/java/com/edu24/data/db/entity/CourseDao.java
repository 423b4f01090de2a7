/*
 * Maps Course objects to rows of the COURSE table and back for greenDAO's AbstractDao. createTable
 * and dropTable manage the schema. bindValues writes an entity's fields into a statement by column
 * position, and readEntity reads them back from a cursor at the same positions. The ordinals in
 * Properties, the column order in CREATE TABLE, the bind indexes (ordinal plus one) and the cursor
 * offsets must all agree; changing one alone shifts every later column.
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

import com.edu24.data.server.entity.Course;

/** DAO for table "COURSE" (Course), in the form greenDAO's generator gives. */
public class CourseDao extends AbstractDao<Course, Long> {

    public static final String TABLENAME = "COURSE";

    /** Properties of entity Course, usable in queries. */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal; Id is the primary key and maps to
         * _id.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Course_id = new Property(1, int.class, "course_id", false, "COURSE_ID");
        public static final Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public static final Property Name = new Property(3, String.class, "name", false, "NAME");
        public static final Property Category = new Property(4, int.class, "category", false, "CATEGORY");
        public static final Property Second_category = new Property(5, int.class, "second_category", false, "SECOND_CATEGORY");
    }

    public CourseDao(DaoConfig config) {
        super(config);
    }

    public CourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Besides the generated _id, NAME is the only nullable column; the others are NOT NULL
        // because their Java fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"COURSE_ID\" INTEGER NOT NULL," + //
                "\"USER_ID\" INTEGER NOT NULL," + //
                "\"NAME\" TEXT," + //
                "\"CATEGORY\" INTEGER NOT NULL," + //
                "\"SECOND_CATEGORY\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Course entity) {
        // Clears earlier bindings so that a null id or name leaves that parameter NULL instead of
        // keeping a value bound for a previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Binding is skipped for a null id, so SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCourse_id());
        stmt.bindLong(3, entity.getUserId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getCategory());
        stmt.bindLong(6, entity.getSecond_category());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Course entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Reads the key from the first column of this entity's block in the cursor; with offset 6 that
     * is cursor column 6.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Course readEntity(Cursor cursor, int offset) {
        Course entity = new Course();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Course entity, int offset) {
        // Nullable columns are checked with isNull first; the primitive columns are read directly,
        // since the table declares them NOT NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourse_id(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategory(cursor.getInt(offset + 4));
        entity.setSecond_category(cursor.getInt(offset + 5));
    }

    /**
     * After an insert, the generated row id is written back into the entity, so a later update or
     * delete of the same object finds its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(Course entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Course entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Course entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
