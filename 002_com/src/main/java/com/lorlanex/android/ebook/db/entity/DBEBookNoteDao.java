/*
 * Maps DBEBookNote objects to and from rows of the DBEBOOK_NOTE table for greenDAO. Properties
 * gives each field a column index and name, createTable creates the columns in that order,
 * bindValues writes an entity into a prepared statement at one-based positions, and both
 * readEntity methods read a cursor from a given offset in the same order. The _id column is the
 * primary key: it stays null on a new entity until an insert, after which updateKeyAfterInsert
 * copies the new row id back into the entity. Because all these places use fixed positions, adding
 * or reordering a column means changing each of them together.
 */
package com.lorlanex.android.ebook.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long rather than long, so a null id can mark an entity that has not been
 * inserted yet.
 */
public class DBEBookNoteDao extends AbstractDao<DBEBookNote, Long> {

    /**
     * Same name that createTable and dropTable write out directly, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "DBEBOOK_NOTE";

    /**
     * Properties of entity DBEBookNote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the column index, Java type, field name, primary-key flag and column
         * name; the index is the cursor offset readEntity adds and is one less than the bind
         * position in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GoodsId = new Property(1, long.class, "goodsId", false, "GOODS_ID");
        public final static Property ObjId = new Property(2, long.class, "objId", false, "OBJ_ID");
        public final static Property ObjType = new Property(3, int.class, "objType", false, "OBJ_TYPE");
        public final static Property BookId = new Property(4, String.class, "bookId", false, "BOOK_ID");
        public final static Property NoteType = new Property(5, int.class, "noteType", false, "NOTE_TYPE");
        public final static Property HqMarkType = new Property(6, int.class, "hqMarkType", false, "HQ_MARK_TYPE");
        public final static Property NoteContents = new Property(7, String.class, "noteContents", false, "NOTE_CONTENTS");
        public final static Property ChapterTitle = new Property(8, String.class, "chapterTitle", false, "CHAPTER_TITLE");
        public final static Property PositionOfBook = new Property(9, long.class, "positionOfBook", false, "POSITION_OF_BOOK");
        public final static Property PositionOfChapter = new Property(10, int.class, "positionOfChapter", false, "POSITION_OF_CHAPTER");
        public final static Property Chapter = new Property(11, int.class, "chapter", false, "CHAPTER");
        /**
         * Both boolean flags are stored as INTEGER columns holding 1 or 0.
         */
        public final static Property IsDeleted = new Property(12, boolean.class, "isDeleted", false, "IS_DELETED");
        public final static Property IsNoYetUpload = new Property(13, boolean.class, "isNoYetUpload", false, "IS_NO_YET_UPLOAD");
        public final static Property OperateType = new Property(14, int.class, "operateType", false, "OPERATE_TYPE");
        public final static Property UpdateTime = new Property(15, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserId = new Property(16, long.class, "userId", false, "USER_ID");
        public final static Property BizUuid = new Property(17, String.class, "bizUuid", false, "BIZ_UUID");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the other constructor.
     */
    public DBEBookNoteDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession, which passes itself so the DAO is tied to that session.
     */
    public DBEBookNoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists, so
        // repeated schema setup does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the Long and String fields (id, BOOK_ID, NOTE_CONTENTS, CHAPTER_TITLE, BIZ_UUID)
        // may be NULL; primitive fields are NOT NULL because they cannot hold null. When an insert
        // leaves _id NULL, SQLite assigns the new row id, and AUTOINCREMENT stops it from reusing
        // ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DBEBOOK_NOTE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GOODS_ID\" INTEGER NOT NULL ," + // 1: goodsId
                "\"OBJ_ID\" INTEGER NOT NULL ," + // 2: objId
                "\"OBJ_TYPE\" INTEGER NOT NULL ," + // 3: objType
                "\"BOOK_ID\" TEXT," + // 4: bookId
                "\"NOTE_TYPE\" INTEGER NOT NULL ," + // 5: noteType
                "\"HQ_MARK_TYPE\" INTEGER NOT NULL ," + // 6: hqMarkType
                "\"NOTE_CONTENTS\" TEXT," + // 7: noteContents
                "\"CHAPTER_TITLE\" TEXT," + // 8: chapterTitle
                "\"POSITION_OF_BOOK\" INTEGER NOT NULL ," + // 9: positionOfBook
                "\"POSITION_OF_CHAPTER\" INTEGER NOT NULL ," + // 10: positionOfChapter
                "\"CHAPTER\" INTEGER NOT NULL ," + // 11: chapter
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 12: isDeleted
                "\"IS_NO_YET_UPLOAD\" INTEGER NOT NULL ," + // 13: isNoYetUpload
                "\"OPERATE_TYPE\" INTEGER NOT NULL ," + // 14: operateType
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 15: updateTime
                "\"USER_ID\" INTEGER NOT NULL ," + // 16: userId
                "\"BIZ_UUID\" TEXT);"); // 17: bizUuid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBEBOOK_NOTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBEBookNote entity) {
        // Null fields below are skipped instead of bound, so clearing first is what makes them
        // NULL; without it a reused statement would keep the previous entity's value at that
        // position.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound position 1 stays NULL, so an insert of a new entity gets its _id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind positions are the Properties index plus one, for example goodsId with index 1 binds
        // at position 2.
        stmt.bindLong(2, entity.getGoodsId());
        stmt.bindLong(3, entity.getObjId());
        stmt.bindLong(4, entity.getObjType());
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(5, bookId);
        }
        stmt.bindLong(6, entity.getNoteType());
        stmt.bindLong(7, entity.getHqMarkType());
 
        String noteContents = entity.getNoteContents();
        if (noteContents != null) {
            stmt.bindString(8, noteContents);
        }
 
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(9, chapterTitle);
        }
        stmt.bindLong(10, entity.getPositionOfBook());
        stmt.bindLong(11, entity.getPositionOfChapter());
        stmt.bindLong(12, entity.getChapter());
        // true becomes 1 and false 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(13, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsNoYetUpload() ? 1L: 0L);
        stmt.bindLong(15, entity.getOperateType());
        stmt.bindLong(16, entity.getUpdateTime());
        stmt.bindLong(17, entity.getUserId());
 
        String bizUuid = entity.getBizUuid();
        if (bizUuid != null) {
            stmt.bindString(18, bizUuid);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, but on a plain Android SQLiteStatement; the
     * two must keep the same positions and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBEBookNote entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGoodsId());
        stmt.bindLong(3, entity.getObjId());
        stmt.bindLong(4, entity.getObjType());
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(5, bookId);
        }
        stmt.bindLong(6, entity.getNoteType());
        stmt.bindLong(7, entity.getHqMarkType());
 
        String noteContents = entity.getNoteContents();
        if (noteContents != null) {
            stmt.bindString(8, noteContents);
        }
 
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(9, chapterTitle);
        }
        stmt.bindLong(10, entity.getPositionOfBook());
        stmt.bindLong(11, entity.getPositionOfChapter());
        stmt.bindLong(12, entity.getChapter());
        stmt.bindLong(13, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsNoYetUpload() ? 1L: 0L);
        stmt.bindLong(15, entity.getOperateType());
        stmt.bindLong(16, entity.getUpdateTime());
        stmt.bindLong(17, entity.getUserId());
 
        String bizUuid = entity.getBizUuid();
        if (bizUuid != null) {
            stmt.bindString(18, bizUuid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id instead of letting getLong turn it into 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBEBookNote readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, read from offset onward, so with offset 3 goodsId
        // comes from cursor column 4. Nullable columns are checked with isNull first; primitive
        // columns are read directly.
        DBEBookNote entity = new DBEBookNote(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // goodsId
            cursor.getLong(offset + 2), // objId
            cursor.getInt(offset + 3), // objType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookId
            cursor.getInt(offset + 5), // noteType
            cursor.getInt(offset + 6), // hqMarkType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // noteContents
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // chapterTitle
            cursor.getLong(offset + 9), // positionOfBook
            cursor.getInt(offset + 10), // positionOfChapter
            cursor.getInt(offset + 11), // chapter
            cursor.getShort(offset + 12) != 0, // isDeleted
            cursor.getShort(offset + 13) != 0, // isNoYetUpload
            cursor.getInt(offset + 14), // operateType
            cursor.getLong(offset + 15), // updateTime
            cursor.getLong(offset + 16), // userId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // bizUuid
        );
        // Returns a new object each time; the three-argument readEntity fills an existing one
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBEBookNote entity, int offset) {
        // Overwrites every field of the given entity from the row, using the same offsets and null
        // handling as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoodsId(cursor.getLong(offset + 1));
        entity.setObjId(cursor.getLong(offset + 2));
        entity.setObjType(cursor.getInt(offset + 3));
        entity.setBookId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNoteType(cursor.getInt(offset + 5));
        entity.setHqMarkType(cursor.getInt(offset + 6));
        entity.setNoteContents(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChapterTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPositionOfBook(cursor.getLong(offset + 9));
        entity.setPositionOfChapter(cursor.getInt(offset + 10));
        entity.setChapter(cursor.getInt(offset + 11));
        // Any nonzero stored value reads as true, matching the 1 or 0 that bindValues writes.
        entity.setIsDeleted(cursor.getShort(offset + 12) != 0);
        entity.setIsNoYetUpload(cursor.getShort(offset + 13) != 0);
        entity.setOperateType(cursor.getInt(offset + 14));
        entity.setUpdateTime(cursor.getLong(offset + 15));
        entity.setUserId(cursor.getLong(offset + 16));
        entity.setBizUuid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DBEBookNote entity, long rowId) {
        // The rowId from the insert becomes the entity's id, so afterwards hasKey returns true and
        // getKey returns this value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBEBookNote entity) {
        // A null entity gives a null key here, while hasKey below calls getId directly and so
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DBEBookNote entity) {
        // True only once an id has been set, by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
