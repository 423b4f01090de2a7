/*
 * Carries one book's identity into the reader across an Intent by writing its five fields to a
 * Parcel and reading them back through CREATOR. All fields are final and set only by the
 * constructor, so an instance never changes after it is built.
 */
package com.lorlanex.android.service.ebook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The book being read: its goods, object id and type, name, and whether its file was updated
 * (1) since the last open. Handed to the reader and posted when the reading progress moves.
 */
public class EbookExtra implements Parcelable {
    private final long goodsId;
    private final long objId;
    private final int objType;
    private final String bookName;
    private final int update;

    public EbookExtra(long goodsId, long objId, int objType, String bookName, int update) {
        this.goodsId = goodsId;
        this.objId = objId;
        this.objType = objType;
        this.bookName = bookName;
        this.update = update;
    }

    /**
     * Reads in the order writeToParcel writes: long, long, int, String, int. The argument order of
     * this call must match it, or values land in the wrong fields.
     */
    protected EbookExtra(Parcel in) {
        this(in.readLong(), in.readLong(), in.readInt(), in.readString(), in.readInt());
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getObjId() {
        return objId;
    }

    public int getObjType() {
        return objType;
    }

    public String getBookName() {
        return bookName;
    }

    public int getUpdate() {
        return update;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(goodsId);
        dest.writeLong(objId);
        dest.writeInt(objType);
        dest.writeString(bookName);
        dest.writeInt(update);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The Parcelable factory the system calls to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<EbookExtra> CREATOR = new Creator<EbookExtra>() {
        @Override
        public EbookExtra createFromParcel(Parcel in) {
            return new EbookExtra(in);
        }

        @Override
        public EbookExtra[] newArray(int size) {
            return new EbookExtra[size];
        }
    };

    @Override
    public String toString() {
        return "EbookExtra{goodsId=" + goodsId + ", objId=" + objId + ", objType=" + objType
                + ", bookName=" + bookName + ", update=" + update + "}";
    }
}
