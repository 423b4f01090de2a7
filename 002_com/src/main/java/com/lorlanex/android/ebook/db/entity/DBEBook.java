/*
 * A plain data holder for one stored book. Every field has a getter and a setter, and no method
 * checks, converts or derives a value, so whatever is set is returned unchanged. Rows are built
 * either empty and then filled through setters, or all at once through the full constructor.
 * toString prints every field.
 */
package com.lorlanex.android.ebook.db.entity;

/** A book of the user's e-book list (table DBEBOOK), kept with its download id and decrypted path; greenDAO entity form. */
public class DBEBook {
    /**
     * Boxed, so a book that has no row id yet can hold null. Every other number here is primitive
     * and starts at 0, and the boolean starts at false.
     */
    private Long id;
    private long goodsId;
    private int scheduleType;
    /**
     * A long, while bookId, productId and the category ids are ints; mixing them up in assignments
     * can lose range.
     */
    private long objId;
    private int objType;
    private int bookId;
    private String bookName;
    private int bookType;
    private int firstCategory;
    private int secondCategory;
    private int categoryId;
    private int productId;
    private String productName;
    private String bookCoverUrl;
    private long bookUpdateTime;
    private String bookResourceUrl;
    private int sort;
    /**
     * Stored per row next to goodsId and scheduleType; nothing in this class filters or checks it.
     */
    private long userId;
    private long startTime;
    private long endTime;
    /**
     * Starts at 0 when the empty constructor is used; no other default is set here.
     */
    private long downloadId;
    /**
     * Null until set. Nothing here checks that the file at this path exists.
     */
    private String decryptedBookPath;
    /**
     * Its accessors are getIsOpenSucceed and setIsOpenSucceed, not the usual isX form. Code that
     * finds the property by bean naming must use those names.
     */
    private boolean isOpenSucceed;

    /**
     * Leaves every field at its default; the caller fills the row through setters.
     */
    public DBEBook() {
    }

    /**
     * Takes all 23 values in field declaration order. Many neighbouring parameters share a type,
     * such as the run of int category and product ids, so swapped arguments still compile; match
     * each one against the field list.
     */
    public DBEBook(Long id, long goodsId, int scheduleType, long objId, int objType, int bookId, String bookName, int bookType, int firstCategory, int secondCategory, int categoryId, int productId, String productName, String bookCoverUrl, long bookUpdateTime, String bookResourceUrl, int sort, long userId, long startTime, long endTime, long downloadId, String decryptedBookPath, boolean isOpenSucceed) {
        this.id = id;
        this.goodsId = goodsId;
        this.scheduleType = scheduleType;
        this.objId = objId;
        this.objType = objType;
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookType = bookType;
        this.firstCategory = firstCategory;
        this.secondCategory = secondCategory;
        this.categoryId = categoryId;
        this.productId = productId;
        this.productName = productName;
        this.bookCoverUrl = bookCoverUrl;
        this.bookUpdateTime = bookUpdateTime;
        this.bookResourceUrl = bookResourceUrl;
        this.sort = sort;
        this.userId = userId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.downloadId = downloadId;
        this.decryptedBookPath = decryptedBookPath;
        this.isOpenSucceed = isOpenSucceed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getFirstCategory() {
        return firstCategory;
    }

    public void setFirstCategory(int firstCategory) {
        this.firstCategory = firstCategory;
    }

    public int getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(int secondCategory) {
        this.secondCategory = secondCategory;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBookCoverUrl() {
        return bookCoverUrl;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        this.bookCoverUrl = bookCoverUrl;
    }

    public long getBookUpdateTime() {
        return bookUpdateTime;
    }

    public void setBookUpdateTime(long bookUpdateTime) {
        this.bookUpdateTime = bookUpdateTime;
    }

    public String getBookResourceUrl() {
        return bookResourceUrl;
    }

    public void setBookResourceUrl(String bookResourceUrl) {
        this.bookResourceUrl = bookResourceUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public String getDecryptedBookPath() {
        return decryptedBookPath;
    }

    public void setDecryptedBookPath(String decryptedBookPath) {
        this.decryptedBookPath = decryptedBookPath;
    }

    /**
     * Plain get prefix on a boolean, matching setIsOpenSucceed below.
     */
    public boolean getIsOpenSucceed() {
        return isOpenSucceed;
    }

    public void setIsOpenSucceed(boolean isOpenSucceed) {
        this.isOpenSucceed = isOpenSucceed;
    }

    @Override
    public String toString() {
        // Includes the URLs and the local decrypted path; a null field prints as "null".
        return "DBEBook{" + "id=" + id + ", " + "goodsId=" + goodsId + ", " + "scheduleType=" + scheduleType + ", " + "objId=" + objId + ", " + "objType=" + objType + ", " + "bookId=" + bookId + ", " + "bookName=" + bookName + ", " + "bookType=" + bookType + ", " + "firstCategory=" + firstCategory + ", " + "secondCategory=" + secondCategory + ", " + "categoryId=" + categoryId + ", " + "productId=" + productId + ", " + "productName=" + productName + ", " + "bookCoverUrl=" + bookCoverUrl + ", " + "bookUpdateTime=" + bookUpdateTime + ", " + "bookResourceUrl=" + bookResourceUrl + ", " + "sort=" + sort + ", " + "userId=" + userId + ", " + "startTime=" + startTime + ", " + "endTime=" + endTime + ", " + "downloadId=" + downloadId + ", " + "decryptedBookPath=" + decryptedBookPath + ", " + "isOpenSucceed=" + isOpenSucceed + "}";
    }
}
