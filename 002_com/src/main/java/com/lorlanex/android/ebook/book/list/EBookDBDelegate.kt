/*
 * Persists e-book resources fetched from the network into the local DBEBook table and later
 * updates single stored records. saveDBEBookList looks up each resource by goods id, schedule
 * type, object id and current user id, refills a found row or builds a new one through
 * fillDBEBook, then writes updates and inserts as two batches. The two update methods set one
 * column on an entity the caller already holds and write the whole entity back.
 */
package com.lorlanex.android.ebook.book.list

import com.lorlanex.android.ebook.api.reponse.book.entity.EBookResourcesInfo
import com.lorlanex.android.ebook.db.EBookDaoFactory
import com.lorlanex.android.ebook.db.entity.DBEBook
import com.lorlanex.android.ebook.db.entity.DBEBookDao.Properties
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.service.ServiceFactory

object EBookDBDelegate {
    /**
     * 将从网络获取的数据保存到本地SQLite（表为DBEBook）中
     */
    fun saveDBEBookList(goodsId: Long, scheduleType: Int, bookList: List<EBookResourcesInfo>): List<DBEBook> {
        // The returned list keeps the input order and mixes refilled existing rows with newly
        // built entities.
        val dbBookList = ArrayList<DBEBook>(0)
        val updateList = ArrayList<DBEBook>(0)
        val insertList = ArrayList<DBEBook>(0)
        val dbeBookDao = EBookDaoFactory.getInstance().dbeBookDao
        // Without an account service, uid stays 0, so records are stored and matched under user 0.
        var uid = 0L
        if (ServiceFactory.getAccountService() != null) {
            uid = ServiceFactory.getAccountService()!!.uid
        }
        // Runs one query per resource; when several rows match, only the first is refilled and the
        // rest stay untouched.
        for (bookResourceInfo in bookList) {
            // 查询本地已保存的记录，有则更新，无则插入
            val localBookList = dbeBookDao.queryBuilder()
                    .where(Properties.GoodsId.eq(goodsId), Properties.ScheduleType.eq(scheduleType), Properties.ObjId.eq(bookResourceInfo.id), Properties.UserId.eq(uid))
                    .list()
            var dbeBook: DBEBook? = null
            EBookLog.info(this@EBookDBDelegate, "keepon saveDBEBookList  goodsId=" + goodsId + " scheduleType=" + scheduleType + " uid=" + uid + " " + "bookResourceInfo.id " + bookResourceInfo.id + "  ")
            if (localBookList != null && localBookList.size > 0) {
                EBookLog.info(this@EBookDBDelegate, "keepon saveDBEBookList ----------------" + localBookList[0])
                dbeBook = localBookList[0]
                // fillDBEBook does not set decryptedBookPath or isOpenSucceed, so an existing row
                // keeps those local values.
                fillDBEBook(dbeBook, bookResourceInfo, goodsId, scheduleType)
                updateList.add(dbeBook)
            } else {
                dbeBook = DBEBook()
                fillDBEBook(dbeBook, bookResourceInfo, goodsId, scheduleType)
                insertList.add(dbeBook)
            }
            dbBookList.add(dbeBook)
        }
        EBookLog.debug(this@EBookDBDelegate, "keepon saveDBEBookList  " + updateList + " insertList=" + insertList)

        // Updates and inserts run in separate transactions, so an insert failure does not undo the
        // updates already written; empty batches are skipped.
        if (updateList.size > 0) {
            dbeBookDao.updateInTx(updateList)
        }
        if (insertList.size > 0) {
            dbeBookDao.insertInTx(insertList)
        }

        return dbBookList
    }

    /**
     * userId is read from the account service again rather than passed in, so it equals the
     * query's uid only if the account does not change during the loop.
     */
    private fun fillDBEBook(dbeBook: DBEBook, bookResourceInfo: EBookResourcesInfo, goodsId: Long, scheduleType: Int) {
        dbeBook.goodsId = goodsId
        dbeBook.productId = bookResourceInfo.productId
        dbeBook.productName = bookResourceInfo.productName
        dbeBook.objId = bookResourceInfo.id
        dbeBook.objType = bookResourceInfo.objType
        dbeBook.bookResourceUrl = bookResourceInfo.downloadUrl
        dbeBook.scheduleType = scheduleType
        dbeBook.userId = ServiceFactory.getAccountService()?.uid ?: 0L
        dbeBook.bookName = bookResourceInfo.name
        dbeBook.bookCoverUrl = bookResourceInfo.gifUrl
        dbeBook.categoryId = bookResourceInfo.categoryId
        dbeBook.secondCategory = bookResourceInfo.secondCategory
    }

    /**
     * Mutates the caller's entity before writing, so the in-memory object reflects the new path
     * even if the update throws.
     */
    fun updateTargetFilePath(dbeBook: DBEBook, targetFilePath: String) {
        dbeBook.decryptedBookPath = targetFilePath
        val dbeBookDao = EBookDaoFactory.getInstance().dbeBookDao
        dbeBookDao.update(dbeBook)
    }

    fun updateOpenSucceed(dbeBook: DBEBook) {
        dbeBook.isOpenSucceed = true
        val dbeBookDao = EBookDaoFactory.getInstance().dbeBookDao
        dbeBookDao.update(dbeBook)
    }

}
