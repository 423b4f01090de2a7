/*
 * Keeps a local table of e-book notes and reading progress in step with the reader and the server.
 * Local edits go through updateEbookNote or updateEbookProgress. Each finds or creates a row,
 * copies the mark's fields into it, stores the whole mark as JSON and flags the row as not yet
 * uploaded. getLastSubmitFailedNotes reads the flagged rows, oldest first, as EBookNote objects,
 * and updateEbookNoteStatus clears the flag for a uuid. Server data comes back through
 * saveDBEBookNoteList, which fills rows with fillDBEBookNote and marks them as already uploaded.
 * All lookups except delete and getHqMarkFromUuid are limited to the current account uid, which is
 * 0 when there is no account service.
 */
package com.lorlanex.android.ebook.note

import android.text.TextUtils
import com.google.gson.Gson
import com.lorlanex.android.ebook.api.reponse.note.entity.EBookNote
import com.lorlanex.android.ebook.api.reponse.note.entity.HQMark
import com.lorlanex.android.ebook.db.EBookDaoFactory
import com.lorlanex.android.ebook.db.entity.DBEBookNote
import com.lorlanex.android.ebook.db.entity.DBEBookNoteDao
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.service.ebook.EbookExtra

object EBookNoteDBDelegate {

    /**
     * 存储当前笔记本地
     */
    fun updateEbookNote(ebookExtra: EbookExtra, operateType: Int, hqMark: HQMark): DBEBookNote {
        // uid stays 0 when no account service is available, so rows written then share user id 0.
        var uid = 0L
        if (ServiceFactory.getAccountService() != null) {
            uid = ServiceFactory.getAccountService().uid
        }

        val dao = EBookDaoFactory.getInstance().dbeBookNoteDao

        // A note row is matched by goods, object, mark uuid and user; unlike the progress lookup,
        // objType is not part of the match.
        val localNoteList = dao.queryBuilder().where(
                DBEBookNoteDao.Properties.GoodsId.eq(ebookExtra.goodsId),
                DBEBookNoteDao.Properties.ObjId.eq(ebookExtra.objId),
                DBEBookNoteDao.Properties.BizUuid.eq(hqMark.uuid),
                DBEBookNoteDao.Properties.UserId.eq(uid))
                .list()

        val dbeBookNote: DBEBookNote
        if (localNoteList != null && localNoteList.isNotEmpty()) {
            // When several rows match, only the first is updated and the others are left
            // unchanged.
            dbeBookNote = localNoteList[0]
        } else {
            // A new row takes goods, object and type from the extra, while an existing row keeps
            // its own values for those three.
            dbeBookNote = DBEBookNote()
            dbeBookNote.goodsId = ebookExtra.goodsId
            dbeBookNote.objId = ebookExtra.objId
            dbeBookNote.objType = ebookExtra.objType
        }
        // The fields from here on are overwritten on both new and existing rows.
        dbeBookNote.userId = uid
        dbeBookNote.operateType = operateType
        dbeBookNote.chapter = hqMark.chapter
        dbeBookNote.chapterTitle = hqMark.chapterTitle
        dbeBookNote.positionOfBook = hqMark.positionOfBook
        dbeBookNote.positionOfChapter = hqMark.positionOfChapter
        dbeBookNote.hqMarkType = hqMark.type
        dbeBookNote.noteType = hqMark.getNoteTypeFromType()
        dbeBookNote.bizUuid = hqMark.uuid
        dbeBookNote.bookId = hqMark.bookId
        // A mark that was never edited has a null updateTime, so its createTime is used instead;
        // this keeps the ascending order in getLastSubmitFailedNotes meaningful.
        dbeBookNote.updateTime = hqMark.updateTime ?: hqMark.createTime
        // The whole mark is kept as JSON so that getHqMarkFromUuid can rebuild it later.
        dbeBookNote.noteContents = Gson().toJson(hqMark)
        // The row stays a candidate for getLastSubmitFailedNotes until updateEbookNoteStatus
        // clears this flag.
        dbeBookNote.isNoYetUpload = true
        dao.insertOrReplace(dbeBookNote)
        return dbeBookNote
    }

    /**
     * 存储阅读进度
     */
    fun updateEbookProgress(ebookExtra: EbookExtra, hqMark: HQMark): DBEBookNote {
        var uid = 0L
        if (ServiceFactory.getAccountService() != null) {
            uid = ServiceFactory.getAccountService().uid
        }

        val dao = EBookDaoFactory.getInstance().dbeBookNoteDao

        // Progress is found by noteType 1 instead of by uuid, so a new progress mark overwrites
        // the earlier row even when its uuid differs.
        val localNoteList = dao.queryBuilder().where(DBEBookNoteDao.Properties.GoodsId.eq(ebookExtra.goodsId),
                DBEBookNoteDao.Properties.ObjId.eq(ebookExtra.objId),
                DBEBookNoteDao.Properties.ObjType.eq(ebookExtra.objType),
                DBEBookNoteDao.Properties.NoteType.eq(1),
                DBEBookNoteDao.Properties.UserId.eq(uid))
                .list()

        val dbeBookNote: DBEBookNote
        if (localNoteList != null && localNoteList.isNotEmpty()) {
            dbeBookNote = localNoteList[0]
            EBookLog.info(this, "keepon updateEbookProgress  dbeBookNote=" + ebookExtra)
            // reset页面后，章节、页码、百分比毫无改动，不做处理
            if (!TextUtils.isEmpty(dbeBookNote.noteContents)
                    && dbeBookNote.chapter == hqMark.chapter
                    && dbeBookNote.positionOfChapter == hqMark.positionOfChapter
                    && dbeBookNote.positionOfBook == hqMark.positionOfBook) {
                return dbeBookNote
            }
        } else {//没有找到 重新插入一条进度
            EBookLog.warn(this, "keepon updateEbookProgress  重新插入一条进度 ebookExtra=$ebookExtra ")
            dbeBookNote = DBEBookNote()
            dbeBookNote.goodsId = ebookExtra.goodsId
            dbeBookNote.objId = ebookExtra.objId
            dbeBookNote.objType = ebookExtra.objType
        }

        // Operate type 2 is always written for progress, whatever the caller's mark holds.
        dbeBookNote.operateType = 2
        dbeBookNote.userId = uid
        dbeBookNote.chapter = hqMark.chapter
        dbeBookNote.chapterTitle = hqMark.chapterTitle
        dbeBookNote.positionOfBook = hqMark.positionOfBook
        dbeBookNote.positionOfChapter = hqMark.positionOfChapter
        dbeBookNote.hqMarkType = hqMark.type
        // noteType comes from the mark here, so the noteType 1 query finds this row again only if
        // getNoteTypeFromType gives 1 for the mark.
        dbeBookNote.noteType = hqMark.getNoteTypeFromType()
        dbeBookNote.bizUuid = hqMark.uuid
        dbeBookNote.bookId = hqMark.bookId
        dbeBookNote.updateTime = hqMark.updateTime ?: hqMark.createTime
        dbeBookNote.noteContents = Gson().toJson(hqMark)
        dbeBookNote.isNoYetUpload = true
        dao.insertOrReplace(dbeBookNote)
        return dbeBookNote
    }

    /**
     * 获得当前数据库中，最近上传失败的笔记
     */
    fun getLastSubmitFailedNotes(ebookExtra: EbookExtra): List<EBookNote> {
        var uid = 0L
        if (ServiceFactory.getAccountService() != null) {
            uid = ServiceFactory.getAccountService().uid
        }

        val dao = EBookDaoFactory.getInstance().dbeBookNoteDao
        // Only rows still flagged as not uploaded are read, ordered by ascending updateTime, so
        // they are handed out in the order they were changed.
        val localNoteList: List<DBEBookNote> = dao.queryBuilder().where(DBEBookNoteDao.Properties.GoodsId.eq(ebookExtra.goodsId),
                DBEBookNoteDao.Properties.ObjId.eq(ebookExtra.objId),
                DBEBookNoteDao.Properties.ObjType.eq(ebookExtra.objType),
                DBEBookNoteDao.Properties.UserId.eq(uid),
                DBEBookNoteDao.Properties.IsNoYetUpload.eq(true))
                .orderAsc(DBEBookNoteDao.Properties.UpdateTime)
                .list()

        val noteList = ArrayList<EBookNote>()
        if (localNoteList != null && localNoteList.isNotEmpty()) {
            for (dbeBookNote in localNoteList) {
                // The conversion carries the stored JSON as noteContents but leaves out the
                // chapter, position and title columns.
                val eBookNote = getEBookNoteFromDbEbookNote(dbeBookNote)
                EBookLog.info(this, "keepon getLastSubmitFailedNotes dbeBookNote=$dbeBookNote eBookNote=$eBookNote")
                noteList.add(eBookNote)
            }
        }
        return noteList
    }

    fun updateEbookNoteStatus(goodsId: Long, uuid: String) {
        var uid = 0L
        if (ServiceFactory.getAccountService() != null) {
            uid = ServiceFactory.getAccountService().uid
        }

        val dao = EBookDaoFactory.getInstance().dbeBookNoteDao

        // There is no objId filter, so every row of this goods, uuid and user has its flag
        // cleared, and each row is updated separately.
        val localNoteList = dao.queryBuilder().where(DBEBookNoteDao.Properties.GoodsId.eq(goodsId),
                DBEBookNoteDao.Properties.BizUuid.eq(uuid),
                DBEBookNoteDao.Properties.UserId.eq(uid))
                .list()

        if (localNoteList != null) {
            for (dbeBookNote in localNoteList) {
                dbeBookNote.isNoYetUpload = false
                dao.update(dbeBookNote)
            }
        }
    }

    /**
     * 接口拉取加密笔记_写入到本地数据库
     */
    fun saveDBEBookNoteList(ebookExtra: EbookExtra, bookNoteList: List<EBookNote>): List<DBEBookNote> {
        // Rows are sorted into update and insert lists so that each group is written in one
        // transaction after the loop.
        val updateList = ArrayList<DBEBookNote>()
        val insertList = ArrayList<DBEBookNote>()
        val noteList = ArrayList<DBEBookNote>()

        /**
         * 存储
         */
        val dao = EBookDaoFactory.getInstance().dbeBookNoteDao

        //守卫代码 防止crash
        var uid = 0L
        if (ServiceFactory.getAccountService() != null) {
            uid = ServiceFactory.getAccountService().uid
        }
        for (eBookNote in bookNoteList) {
            var localNoteList: List<DBEBookNote>? = null

            // A progress note matches the book's noteType 1 row whatever its uuid, while any other
            // note matches by uuid.
            if (eBookNote.isProgressType()) {
                localNoteList = dao.queryBuilder().where(DBEBookNoteDao.Properties.GoodsId.eq(ebookExtra.goodsId),
                        DBEBookNoteDao.Properties.ObjId.eq(ebookExtra.objId),
                        DBEBookNoteDao.Properties.NoteType.eq(1),
                        DBEBookNoteDao.Properties.UserId.eq(uid)).list()
            } else {
                localNoteList = dao.queryBuilder().where(DBEBookNoteDao.Properties.GoodsId.eq(ebookExtra.goodsId),
                        DBEBookNoteDao.Properties.ObjId.eq(ebookExtra.objId),
                        DBEBookNoteDao.Properties.BizUuid.eq(eBookNote.bizUuid),
                        DBEBookNoteDao.Properties.UserId.eq(uid)).list()
            }
            val dbeBookNote: DBEBookNote
            EBookLog.info(this, "keepon saveDBEBookNoteList eBookNote=$eBookNote localNoteList=$localNoteList")
            // Queries see only rows already stored, because writes happen after the loop, so two
            // entries of bookNoteList with the same key both become inserts when no row exists.
            if (localNoteList != null && localNoteList.isNotEmpty()) {
                dbeBookNote = localNoteList[0]
                // The first match is overwritten with the server values and its upload flag is
                // cleared, so a pending local change to that row is replaced.
                fillDBEBookNote(dbeBookNote, eBookNote, ebookExtra.goodsId)
                updateList.add(dbeBookNote)

            } else {
                dbeBookNote = DBEBookNote()
                fillDBEBookNote(dbeBookNote, eBookNote, ebookExtra.goodsId)
                insertList.add(dbeBookNote)
            }
        }

        // Updates are written before inserts, and the returned list follows that order instead of
        // the order of bookNoteList.
        if (updateList.size > 0) {
            dao.updateInTx(updateList)
            noteList.addAll(updateList)
        }

        if (insertList.size > 0) {
            dao.insertInTx(insertList)
            EBookLog.info(this, "keepon saveDBEBookNoteList insertInTx=$insertList ")
            noteList.addAll(insertList)
        }

        return noteList

    }

    /**
     * Matches on uuid alone, with no user or book filter, and deletes only the first match; it
     * returns that row, or null when nothing matches.
     */
    fun delete(uuid: String): DBEBookNote? {
        val dbeBookNoteDao = EBookDaoFactory.getInstance().dbeBookNoteDao
        val localNoteList = dbeBookNoteDao.queryBuilder().where(DBEBookNoteDao.Properties.BizUuid.eq(uuid)).list()
        if (localNoteList != null && localNoteList.isNotEmpty()) {
            val dbeBookNote = localNoteList[0]
            EBookDaoFactory.getInstance().dbeBookNoteDao.delete(dbeBookNote)

            return dbeBookNote
        }
        return null
    }

    private fun fillDBEBookNote(dbeBookNote: DBEBookNote, note: EBookNote, goodsId: Long) {
        val hqMark = note.hqMark
        // For a delete operation the stored contents are kept, so the row still holds the last
        // readable mark.
        if (!note.isDeleteOperateType()) {
            dbeBookNote.noteContents = note.noteContents
        }

        dbeBookNote.goodsId = goodsId
        dbeBookNote.objId = note.objId
        dbeBookNote.objType = note.objType
        dbeBookNote.noteType = note.noteType
        dbeBookNote.bizUuid = note.bizUuid
        dbeBookNote.operateType = note.operateType
        // Server data counts as already uploaded, so getLastSubmitFailedNotes does not send these
        // rows back.
        dbeBookNote.isNoYetUpload = false
        val accountService = ServiceFactory.getAccountService()
        dbeBookNote.userId = accountService?.uid ?: 0L

        // Without a mark, chapter, positions and updateTime keep their earlier values, or stay
        // unset on a new row; with a mark, the mark's uuid overrides the bizUuid set above.
        if (hqMark != null) {
            dbeBookNote.chapter = hqMark.chapter
            dbeBookNote.hqMarkType = hqMark.type
            dbeBookNote.positionOfBook = hqMark.positionOfBook
            dbeBookNote.positionOfChapter = hqMark.positionOfChapter
            dbeBookNote.chapterTitle = hqMark.chapterTitle
            dbeBookNote.bizUuid = hqMark.uuid
            dbeBookNote.bookId = hqMark.bookId
            dbeBookNote.updateTime = hqMark.updateTime ?: hqMark.createTime
        }
    }

    /**
     * Copies only the columns used for upload; chapter, positions, title, bookId and user id are
     * not carried over.
     */
    fun getEBookNoteFromDbEbookNote(dbeBookNote: DBEBookNote): EBookNote {
        val eBookNote = EBookNote()
        eBookNote.objId = dbeBookNote.objId
        eBookNote.goodsId = dbeBookNote.goodsId
        eBookNote.objType = dbeBookNote.objType
        eBookNote.noteContents = dbeBookNote.noteContents
        eBookNote.bizUuid = dbeBookNote.bizUuid
        eBookNote.updateTime = dbeBookNote.updateTime
        eBookNote.noteType = dbeBookNote.noteType
        eBookNote.operateType = dbeBookNote.operateType
        return eBookNote
    }

    /**
     * Looks up by uuid alone, across all users and books, and rebuilds the mark from the JSON
     * stored in the first matching row.
     */
    fun getHqMarkFromUuid(uuid: String): HQMark? {
        var hqMark: HQMark? = null
        val dao = EBookDaoFactory.getInstance().dbeBookNoteDao
        val list = dao.queryBuilder().where(DBEBookNoteDao.Properties.BizUuid.eq(uuid)).list()
        if (list != null && list.isNotEmpty()) {
            val dbeBookNote = list[0]
            if (!TextUtils.isEmpty(dbeBookNote.noteContents)) {
                try {
                    hqMark = Gson().fromJson(dbeBookNote.noteContents, HQMark::class.java)
                    // The rebuilt mark is stamped with the current time, so if it is passed to
                    // updateEbookNote it is stored as the latest change.
                    hqMark.updateTime = System.currentTimeMillis()
                } catch (e: Exception) {
                    EBookLog.error(this, "")
                }

            }
        }

        EBookLog.info(this, "keepon getHqMarkFromUuid " + hqMark)
        return hqMark
    }
}
