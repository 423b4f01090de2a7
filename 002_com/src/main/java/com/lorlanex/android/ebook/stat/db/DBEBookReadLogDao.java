/*
 * Maps DBEBookReadLog entities to rows of the DBEBOOK_READ_LOG SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id. Several places describe the same sixteen columns in the same
 * order: the Properties ordinals, the column order in createTable, the 1-based bind indices in
 * both bindValues overloads, and the cursor offsets in readKey and both readEntity methods. A
 * column added or moved must change all of them together. On insert a null id is left unbound,
 * SQLite assigns the key, and updateKeyAfterInsert writes it back into the entity.
 */
package com.lorlanex.android.ebook.stat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorlanex.android.ebook.db.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBEBOOK_READ_LOG".
*/
public class DBEBookReadLogDao extends AbstractDao<DBEBookReadLog, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out literally, so a rename must change
     * those strings as well.
     */
    public static final String TABLENAME = "DBEBOOK_READ_LOG";

    /**
     * Properties of entity DBEBookReadLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. Ordinal n is read at cursor column offset+n and bound at statement index n+1. Id
         * is the only key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties with a primitive type match the NOT NULL columns. Id and the four String
         * properties are the only ones that can hold null.
         */
        public final static Property BizUuid = new Property(1, String.class, "bizUuid", false, "BIZ_UUID");
        public final static Property SecondCategoryId = new Property(2, int.class, "secondCategoryId", false, "SECOND_CATEGORY_ID");
        public final static Property CategoryId = new Property(3, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property GoodsId = new Property(4, long.class, "goodsId", false, "GOODS_ID");
        public final static Property GoodsName = new Property(5, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property ObjId = new Property(6, long.class, "objId", false, "OBJ_ID");
        public final static Property ObjName = new Property(7, String.class, "objName", false, "OBJ_NAME");
        public final static Property ObjType = new Property(8, int.class, "objType", false, "OBJ_TYPE");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
        public final static Property StudyDuration = new Property(10, int.class, "studyDuration", false, "STUDY_DURATION");
        public final static Property ReadWord = new Property(11, long.class, "readWord", false, "READ_WORD");
        public final static Property TotalWord = new Property(12, long.class, "totalWord", false, "TOTAL_WORD");
        public final static Property WordRanges = new Property(13, String.class, "wordRanges", false, "WORD_RANGES");
        public final static Property NoteCount = new Property(14, int.class, "noteCount", false, "NOTE_COUNT");
        public final static Property Uid = new Property(15, long.class, "uid", false, "UID");
    }


    public DBEBookReadLogDao(DaoConfig config) {
        super(config);
    }
    
    public DBEBookReadLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes _id an alias of the SQLite rowid. An insert
        // without _id therefore gets a fresh value that is never reused from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DBEBOOK_READ_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BIZ_UUID\" TEXT," + // 1: bizUuid
                "\"SECOND_CATEGORY_ID\" INTEGER NOT NULL ," + // 2: secondCategoryId
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 3: categoryId
                "\"GOODS_ID\" INTEGER NOT NULL ," + // 4: goodsId
                "\"GOODS_NAME\" TEXT," + // 5: goodsName
                "\"OBJ_ID\" INTEGER NOT NULL ," + // 6: objId
                "\"OBJ_NAME\" TEXT," + // 7: objName
                "\"OBJ_TYPE\" INTEGER NOT NULL ," + // 8: objType
                "\"STATUS\" INTEGER NOT NULL ," + // 9: status
                "\"STUDY_DURATION\" INTEGER NOT NULL ," + // 10: studyDuration
                "\"READ_WORD\" INTEGER NOT NULL ," + // 11: readWord
                "\"TOTAL_WORD\" INTEGER NOT NULL ," + // 12: totalWord
                "\"WORD_RANGES\" TEXT," + // 13: wordRanges
                "\"NOTE_COUNT\" INTEGER NOT NULL ," + // 14: noteCount
                "\"UID\" INTEGER NOT NULL );"); // 15: uid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "DBEBOOK_READ_LOG". With false, a
        // missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBEBOOK_READ_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBEBookReadLog entity) {
        // Statements are reused across entities, so the previous entity's bindings are cleared
        // first. A parameter left unbound then binds NULL, and this is how the null checks below
        // store NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so on insert SQLite assigns the next _id. A set id is bound and
        // used as the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bizUuid = entity.getBizUuid();
        if (bizUuid != null) {
            stmt.bindString(2, bizUuid);
        }
        // Primitive values are always bound, at their property ordinal plus one; for example,
        // secondCategoryId with ordinal 2 binds at index 3.
        stmt.bindLong(3, entity.getSecondCategoryId());
        stmt.bindLong(4, entity.getCategoryId());
        stmt.bindLong(5, entity.getGoodsId());
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(6, goodsName);
        }
        stmt.bindLong(7, entity.getObjId());
 
        String objName = entity.getObjName();
        if (objName != null) {
            stmt.bindString(8, objName);
        }
        stmt.bindLong(9, entity.getObjType());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getStudyDuration());
        stmt.bindLong(12, entity.getReadWord());
        stmt.bindLong(13, entity.getTotalWord());
 
        String wordRanges = entity.getWordRanges();
        if (wordRanges != null) {
            stmt.bindString(14, wordRanges);
        }
        stmt.bindLong(15, entity.getNoteCount());
        // uid has ordinal 15 and fills the last of the sixteen parameters.
        stmt.bindLong(16, entity.getUid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBEBookReadLog entity) {
        // Applies the same binding as the DatabaseStatement overload, but against the platform
        // SQLiteStatement. The two overloads must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bizUuid = entity.getBizUuid();
        if (bizUuid != null) {
            stmt.bindString(2, bizUuid);
        }
        stmt.bindLong(3, entity.getSecondCategoryId());
        stmt.bindLong(4, entity.getCategoryId());
        stmt.bindLong(5, entity.getGoodsId());
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(6, goodsName);
        }
        stmt.bindLong(7, entity.getObjId());
 
        String objName = entity.getObjName();
        if (objName != null) {
            stmt.bindString(8, objName);
        }
        stmt.bindLong(9, entity.getObjType());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getStudyDuration());
        stmt.bindLong(12, entity.getReadWord());
        stmt.bindLong(13, entity.getTotalWord());
 
        String wordRanges = entity.getWordRanges();
        if (wordRanges != null) {
            stmt.bindString(14, wordRanges);
        }
        stmt.bindLong(15, entity.getNoteCount());
        stmt.bindLong(16, entity.getUid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block at offset. A NULL _id gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBEBookReadLog readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. With offset 0, wordRanges is
        // read from column 13; with offset 16 it would be read from column 29. Nullable columns
        // are checked with isNull first, and primitive columns are passed straight to the
        // constructor in Properties order.
        DBEBookReadLog entity = new DBEBookReadLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bizUuid
            cursor.getInt(offset + 2), // secondCategoryId
            cursor.getInt(offset + 3), // categoryId
            cursor.getLong(offset + 4), // goodsId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goodsName
            cursor.getLong(offset + 6), // objId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // objName
            cursor.getInt(offset + 8), // objType
            cursor.getInt(offset + 9), // status
            cursor.getInt(offset + 10), // studyDuration
            cursor.getLong(offset + 11), // readWord
            cursor.getLong(offset + 12), // totalWord
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // wordRanges
            cursor.getInt(offset + 14), // noteCount
            cursor.getLong(offset + 15) // uid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBEBookReadLog entity, int offset) {
        // Refills an existing entity in place using the same column mapping as the constructor
        // form above, so the two methods must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBizUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSecondCategoryId(cursor.getInt(offset + 2));
        entity.setCategoryId(cursor.getInt(offset + 3));
        entity.setGoodsId(cursor.getLong(offset + 4));
        entity.setGoodsName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setObjId(cursor.getLong(offset + 6));
        entity.setObjName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setObjType(cursor.getInt(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setStudyDuration(cursor.getInt(offset + 10));
        entity.setReadWord(cursor.getLong(offset + 11));
        entity.setTotalWord(cursor.getLong(offset + 12));
        entity.setWordRanges(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNoteCount(cursor.getInt(offset + 14));
        entity.setUid(cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DBEBookReadLog entity, long rowId) {
        // Stores the rowid that SQLite assigned on insert. Because _id is INTEGER PRIMARY KEY,
        // that rowid is the primary key value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBEBookReadLog entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DBEBookReadLog entity) {
        // Unlike getKey, this needs a non-null entity. It returns true exactly when the id is set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports the entity as modifiable, which lets the base class's insert path write the
        // generated row id back through updateKeyAfterInsert.
        return true;
    }
    
}
