/*
 * Maps DBEBook entities to rows of the DBEBOOK table for greenDAO's AbstractDao, which drives
 * these overrides. Inserts and updates go through bindValues, and query rows come back through
 * readKey and the two readEntity forms. One column order ties everything together: a column's
 * position in createTable is its zero-based offset in the read methods, its Properties ordinal,
 * and one less than its one-based bind index. Changing, adding or reordering a column means
 * changing all four places together. The key is the auto-increment _id, which is written back into
 * the entity after an insert.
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
 * DAO for table "DBEBOOK".
 */
public class DBEBookDao extends AbstractDao<DBEBook, Long> {

    /**
     * The same table name is also written literally inside the createTable and dropTable SQL
     * strings, so renaming the table means editing those strings as well.
     */
    public static final String TABLENAME = "DBEBOOK";

    public DBEBookDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor that also passes the DaoSession to AbstractDao, for a DAO that belongs to a
     * session.
     */
    public DBEBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true gives CREATE TABLE IF NOT EXISTS "DBEBOOK" (...), which
        // does nothing when the table is already there, while false makes a second creation fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id and the TEXT columns allow NULL. Every numeric and boolean column is NOT NULL,
        // which matches the primitive entity fields that bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"DBEBOOK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GOODS_ID\" INTEGER NOT NULL ," + // 1: goodsId
                "\"SCHEDULE_TYPE\" INTEGER NOT NULL ," + // 2: scheduleType
                "\"OBJ_ID\" INTEGER NOT NULL ," + // 3: objId
                "\"OBJ_TYPE\" INTEGER NOT NULL ," + // 4: objType
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 5: bookId
                "\"BOOK_NAME\" TEXT," + // 6: bookName
                "\"BOOK_TYPE\" INTEGER NOT NULL ," + // 7: bookType
                "\"FIRST_CATEGORY\" INTEGER NOT NULL ," + // 8: firstCategory
                "\"SECOND_CATEGORY\" INTEGER NOT NULL ," + // 9: secondCategory
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 10: categoryId
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 11: productId
                "\"PRODUCT_NAME\" TEXT," + // 12: productName
                "\"BOOK_COVER_URL\" TEXT," + // 13: bookCoverUrl
                "\"BOOK_UPDATE_TIME\" INTEGER NOT NULL ," + // 14: bookUpdateTime
                "\"BOOK_RESOURCE_URL\" TEXT," + // 15: bookResourceUrl
                "\"SORT\" INTEGER NOT NULL ," + // 16: sort
                "\"USER_ID\" INTEGER NOT NULL ," + // 17: userId
                "\"START_TIME\" INTEGER NOT NULL ," + // 18: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 19: endTime
                "\"DOWNLOAD_ID\" INTEGER NOT NULL ," + // 20: downloadId
                "\"DECRYPTED_BOOK_PATH\" TEXT," + // 21: decryptedBookPath
                "\"IS_OPEN_SUCCEED\" INTEGER NOT NULL );"); // 22: isOpenSucceed
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "DBEBOOK", which does not fail
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBEBOOK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBEBook entity) {
        // The statement is reused from one entity to the next. Clearing first makes any parameter
        // that is skipped below, such as a null string, bind as SQL NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite's AUTOINCREMENT picks the row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGoodsId());
        stmt.bindLong(3, entity.getScheduleType());
        stmt.bindLong(4, entity.getObjId());
        stmt.bindLong(5, entity.getObjType());
        stmt.bindLong(6, entity.getBookId());
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(7, bookName);
        }
        stmt.bindLong(8, entity.getBookType());
        stmt.bindLong(9, entity.getFirstCategory());
        stmt.bindLong(10, entity.getSecondCategory());
        stmt.bindLong(11, entity.getCategoryId());
        stmt.bindLong(12, entity.getProductId());
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(13, productName);
        }
 
        String bookCoverUrl = entity.getBookCoverUrl();
        if (bookCoverUrl != null) {
            stmt.bindString(14, bookCoverUrl);
        }
        stmt.bindLong(15, entity.getBookUpdateTime());
 
        String bookResourceUrl = entity.getBookResourceUrl();
        if (bookResourceUrl != null) {
            stmt.bindString(16, bookResourceUrl);
        }
        stmt.bindLong(17, entity.getSort());
        stmt.bindLong(18, entity.getUserId());
        stmt.bindLong(19, entity.getStartTime());
        stmt.bindLong(20, entity.getEndTime());
        stmt.bindLong(21, entity.getDownloadId());
 
        String decryptedBookPath = entity.getDecryptedBookPath();
        if (decryptedBookPath != null) {
            stmt.bindString(22, decryptedBookPath);
        }
        // The boolean is stored as 1 or 0 in an INTEGER column; readEntity turns it back with
        // getShort(...) != 0.
        stmt.bindLong(23, entity.getIsOpenSucceed() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBEBook entity) {
        // Same bindings as the DatabaseStatement version above, for a raw SQLiteStatement. The two
        // methods must bind the same indices in the same way, or rows would differ depending on
        // which statement type does the write.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGoodsId());
        stmt.bindLong(3, entity.getScheduleType());
        stmt.bindLong(4, entity.getObjId());
        stmt.bindLong(5, entity.getObjType());
        stmt.bindLong(6, entity.getBookId());
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(7, bookName);
        }
        stmt.bindLong(8, entity.getBookType());
        stmt.bindLong(9, entity.getFirstCategory());
        stmt.bindLong(10, entity.getSecondCategory());
        stmt.bindLong(11, entity.getCategoryId());
        stmt.bindLong(12, entity.getProductId());
 
        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(13, productName);
        }
 
        String bookCoverUrl = entity.getBookCoverUrl();
        if (bookCoverUrl != null) {
            stmt.bindString(14, bookCoverUrl);
        }
        stmt.bindLong(15, entity.getBookUpdateTime());
 
        String bookResourceUrl = entity.getBookResourceUrl();
        if (bookResourceUrl != null) {
            stmt.bindString(16, bookResourceUrl);
        }
        stmt.bindLong(17, entity.getSort());
        stmt.bindLong(18, entity.getUserId());
        stmt.bindLong(19, entity.getStartTime());
        stmt.bindLong(20, entity.getEndTime());
        stmt.bindLong(21, entity.getDownloadId());
 
        String decryptedBookPath = entity.getDecryptedBookPath();
        if (decryptedBookPath != null) {
            stmt.bindString(22, decryptedBookPath);
        }
        stmt.bindLong(23, entity.getIsOpenSucceed() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the key is at
        // offset + 0. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBEBook readEntity(Cursor cursor, int offset) {
        // Each cursor index is offset plus the column's position in createTable. For example, with
        // offset 0 bookName is read from index 6; if the DBEBOOK columns start at index 10 of a
        // wider row, it is read from index 16. Nullable TEXT columns and the id are checked with
        // isNull, so NULL becomes null. The primitive columns are read directly, and some INTEGER
        // columns, such as bookId and productId, are narrowed to int here.
        DBEBook entity = new DBEBook(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // goodsId
            cursor.getInt(offset + 2), // scheduleType
            cursor.getLong(offset + 3), // objId
            cursor.getInt(offset + 4), // objType
            cursor.getInt(offset + 5), // bookId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bookName
            cursor.getInt(offset + 7), // bookType
            cursor.getInt(offset + 8), // firstCategory
            cursor.getInt(offset + 9), // secondCategory
            cursor.getInt(offset + 10), // categoryId
            cursor.getInt(offset + 11), // productId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // productName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bookCoverUrl
            cursor.getLong(offset + 14), // bookUpdateTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // bookResourceUrl
            cursor.getInt(offset + 16), // sort
            cursor.getLong(offset + 17), // userId
            cursor.getLong(offset + 18), // startTime
            cursor.getLong(offset + 19), // endTime
            cursor.getLong(offset + 20), // downloadId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // decryptedBookPath
            cursor.getShort(offset + 22) != 0 // isOpenSucceed
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBEBook entity, int offset) {
        // In-place form that refreshes an existing object from a row instead of building a new
        // one. It must read the same indices with the same types as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoodsId(cursor.getLong(offset + 1));
        entity.setScheduleType(cursor.getInt(offset + 2));
        entity.setObjId(cursor.getLong(offset + 3));
        entity.setObjType(cursor.getInt(offset + 4));
        entity.setBookId(cursor.getInt(offset + 5));
        entity.setBookName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBookType(cursor.getInt(offset + 7));
        entity.setFirstCategory(cursor.getInt(offset + 8));
        entity.setSecondCategory(cursor.getInt(offset + 9));
        entity.setCategoryId(cursor.getInt(offset + 10));
        entity.setProductId(cursor.getInt(offset + 11));
        entity.setProductName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBookCoverUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBookUpdateTime(cursor.getLong(offset + 14));
        entity.setBookResourceUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSort(cursor.getInt(offset + 16));
        entity.setUserId(cursor.getLong(offset + 17));
        entity.setStartTime(cursor.getLong(offset + 18));
        entity.setEndTime(cursor.getLong(offset + 19));
        entity.setDownloadId(cursor.getLong(offset + 20));
        entity.setDecryptedBookPath(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsOpenSucceed(cursor.getShort(offset + 22) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DBEBook entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Storing it in the entity means later
        // updates and deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBEBook entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBEBook entity) {
        // Needs a non-null entity. It is true once the entity has an id, either set by the caller
        // or written back by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that existing rows of this table may be updated, not only inserted and
        // deleted.
        return true;
    }
    
    /** Properties of entity DBEBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal equals the read offset and is one less than the bind index. Id
         * is the only property marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GoodsId = new Property(1, long.class, "goodsId", false, "GOODS_ID");
        public final static Property ScheduleType = new Property(2, int.class, "scheduleType", false, "SCHEDULE_TYPE");
        public final static Property ObjId = new Property(3, long.class, "objId", false, "OBJ_ID");
        public final static Property ObjType = new Property(4, int.class, "objType", false, "OBJ_TYPE");
        public final static Property BookId = new Property(5, int.class, "bookId", false, "BOOK_ID");
        public final static Property BookName = new Property(6, String.class, "bookName", false, "BOOK_NAME");
        public final static Property BookType = new Property(7, int.class, "bookType", false, "BOOK_TYPE");
        public final static Property FirstCategory = new Property(8, int.class, "firstCategory", false, "FIRST_CATEGORY");
        public final static Property SecondCategory = new Property(9, int.class, "secondCategory", false, "SECOND_CATEGORY");
        public final static Property CategoryId = new Property(10, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ProductId = new Property(11, int.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductName = new Property(12, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property BookCoverUrl = new Property(13, String.class, "bookCoverUrl", false, "BOOK_COVER_URL");
        public final static Property BookUpdateTime = new Property(14, long.class, "bookUpdateTime", false, "BOOK_UPDATE_TIME");
        public final static Property BookResourceUrl = new Property(15, String.class, "bookResourceUrl", false, "BOOK_RESOURCE_URL");
        public final static Property Sort = new Property(16, int.class, "sort", false, "SORT");
        public final static Property UserId = new Property(17, long.class, "userId", false, "USER_ID");
        public final static Property StartTime = new Property(18, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(19, long.class, "endTime", false, "END_TIME");
        public final static Property DownloadId = new Property(20, long.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property DecryptedBookPath = new Property(21, String.class, "decryptedBookPath", false, "DECRYPTED_BOOK_PATH");
        /**
         * Declared as boolean although the column is INTEGER, which matches the 1 or 0 written by
         * bindValues.
         */
        public final static Property IsOpenSucceed = new Property(22, boolean.class, "isOpenSucceed", false, "IS_OPEN_SUCCEED");
    }

}
