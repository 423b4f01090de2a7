/*
 * Keeps e-book notes and reading progress in sync between the local note database and the server,
 * for the book held in a single process-wide controller. Reader edits come in through
 * onNoteActionOperate, are written to the database by EBookNoteDBDelegate on a HiExecutor worker,
 * and are then pushed by modifyUserNotesSyn, which marks uploaded rows and leaves failed ones
 * pending for updateBookInfo to resend. Pulls go through syncNotesDataFromServer, which pages from
 * a stored last-pull time, saves the results, hands the saved rows to update listeners on the main
 * handler and then fires the sync-complete listeners. updateBookInfo has to come first, because
 * the public entry points other than resetNoteUpdateTime do nothing while no book is set.
 */
package com.lorlanex.android.ebook.note

import android.content.Context
import android.text.TextUtils

import com.google.gson.Gson
import com.lorlanex.android.ebook.api.EBookRepository
import com.lorlanex.android.ebook.api.reponse.note.entity.EBookNote
import com.lorlanex.android.ebook.api.reponse.note.entity.HQMark
import com.lorlanex.android.ebook.db.entity.DBEBookNote
import com.lorlanex.android.ebook.skin.EBookPrefManager
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.service.ebook.EbookExtra

import de.greenrobot.event.EventBus

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import java.util.concurrent.CopyOnWriteArrayList

/**
 * ebook笔记同步以对方服务器状态为主，请求到笔记实时加载，
 * 修改操作本地更新，
 * push到服务器之后，成功修改状态，失败则保存，在每次加载的时候重新加载同步，
 */
class EBookNoteSyncController private constructor() {

    /**
     * Update listeners are only iterated inside a main-handler post, so every updateNoteList
     * delivery runs on the main thread.
     */
    private val updateCallbackList: MutableList<OnUpdateCallback> = ArrayList()

    /**
     * Copy-on-write because updateSynDataResult iterates on worker threads; adding or removing a
     * listener during that loop does not throw, and the running loop keeps seeing the old
     * snapshot.
     */
    private val synDataCallBackList: MutableList<OnSynDataCallBack> = CopyOnWriteArrayList()

    /**
     * Duplicate registrations are ignored, so each listener is called once per update. The update
     * list is not synchronized.
     */
    fun addOnUpdateCallback(onUpdateCallback: OnUpdateCallback) {
        if (!updateCallbackList.contains(onUpdateCallback)) {
            updateCallbackList.add(onUpdateCallback)
        }
    }

    fun removeOnUpdateCallback(onUpdateCallback: OnUpdateCallback) {
        updateCallbackList.remove(onUpdateCallback)
    }


    /**
     * Uses the same duplicate check as addOnUpdateCallback; these listeners fire once after each
     * pull that was started through syncNotesDataFromServer.
     */
    fun addSynDataCallback(onSynDataCallBack: OnSynDataCallBack) {
        if (!synDataCallBackList.contains(onSynDataCallBack)) {
            synDataCallBackList.add(onSynDataCallBack)
        }
    }

    fun removeOnSynDataCallback(onSynDataCallBack: OnSynDataCallBack) {
        synDataCallBackList.remove(onSynDataCallBack)
    }

    /**
     * Runs on the worker thread that finished the pull, not the main thread, so listeners that
     * touch UI must switch threads themselves.
     */
    private fun updateSynDataResult() {
        for (synDataCall in synDataCallBackList) {
            EBookLog.debug(this, "keepon updateSynDataResult ")
            synDataCall.onComplete()
        }
    }

    /**
     * 在主线程通知笔记数据更新
     */
    internal fun updateNoteList(noteList: List<DBEBookNote>) {
        // The list is captured as given and is read only when the main looper runs the posted
        // block.
        HiExecutor.getMainHandler().post {
            EBookLog.info(
                this,
                "keepon updateNoteList currentThread=${Thread.currentThread().name} noteList=${noteList}"
            )
            for (onUpdateCallback in updateCallbackList) {
                onUpdateCallback.updateNoteList(noteList)
            }
        }
    }

    /**
     * Current book; while it is null, onNoteActionOperate, deleteNote and syncNotesDataFromServer
     * return without doing anything or firing any callback.
     */
    var ebookExtra: EbookExtra? = null

    /**
     * The field is assigned first so that later operations target this book; the resend of pending
     * notes then runs asynchronously.
     */
    fun updateBookInfo(context: Context, ebookExtra: EbookExtra) {
        this.ebookExtra = ebookExtra
        uploadLastSubmitFailedNotes(context, ebookExtra)
    }

    /**
     * 上传上一次上传后失败的笔记
     * @param context Context
     * @param ebookExtra EbookExtra
     */
    private fun uploadLastSubmitFailedNotes(context: Context, ebookExtra: EbookExtra) {
        HiExecutor.execute {
            // Pending rows are resent with canRetry left false, so an isNeedSynDataFirst reply
            // does not start a pull; rows that still fail stay pending until the next
            // updateBookInfo.
            var lastSubmitFailedNotes = EBookNoteDBDelegate.getLastSubmitFailedNotes(ebookExtra)
            if (lastSubmitFailedNotes.isNotEmpty()) {
                modifyUserNotesSyn(context, ebookExtra, lastSubmitFailedNotes)
                EBookLog.warn(
                    this@EBookNoteSyncController,
                    "keepon uploadLastSubmitFailedNotes 上传失败笔记 lastSubmitFailedNotes " + lastSubmitFailedNotes
                )
            } else {
                EBookLog.warn(this@EBookNoteSyncController, "keepon uploadLastSubmitFailedNotes 没有上传失败的笔记 ")
            }
        }
    }

    /**
     * 笔记数据新增，修改，删除操作回调
     * @param operateType Int
     * @param hqMark HQMark
     */
    fun onNoteActionOperate(context: Context, operateType: Int, hqMark: HQMark?) {
        // A null mark is ignored before anything is logged or written.
        hqMark ?: return
        EBookLog.info(
            this,
            "keepon onNoteActionOperate operateType=$operateType ${hqMark.getNoteTypeStringFromType()} hqMark=$hqMark"
        )

        // Progress marks take their own path, without an operate type; every other mark goes
        // through the database update with the given operateType.
        ebookExtra?.let { ebookExtra ->
            if (hqMark.isProgressType()) {
                //阅读进度信息单独上报
                handleEbookProgress(context, ebookExtra, hqMark)
            } else {
                handleNoteActionOperate(context, ebookExtra, operateType, hqMark)
            }
        }
    }

    /**
     * 进度上报，已上报过的进度不重复上报
     * @param context Context
     * @param ebookExtra EbookExtra
     * @param hqMark HQMark
     */
    private fun handleEbookProgress(
        context: Context,
        ebookExtra: EbookExtra,
        hqMark: HQMark
    ) {
        HiExecutor.execute {
            EBookLog.warn(
                this@EBookNoteSyncController,
                "keepon handleEbookProgress -----${hqMark.uuid}  createTime=${hqMark.createTime} ${hqMark.updateTime}"
            )
            // EventBus subscribers for EbookExtra are told about every progress report, including
            // reports that are then skipped as already uploaded.
            EventBus.getDefault().post(ebookExtra)
            val updateNoteList = mutableListOf<EBookNote>()
            val updateEbookProgress = EBookNoteDBDelegate.updateEbookProgress(ebookExtra, hqMark)
            // Only a row still flagged as not yet uploaded is converted and sent, so a progress
            // the delegate already has marked as uploaded makes no network call.
            if (updateEbookProgress.getIsNoYetUpload()) {
                val ebookProgress = EBookNoteDBDelegate.getEBookNoteFromDbEbookNote(updateEbookProgress)
                updateNoteList.add(ebookProgress)
            } else {
                EBookLog.warn(
                    this@EBookNoteSyncController,
                    "keepon handleEbookProgress -----进度已经上报，不用重复上报"
                )
            }

            if (updateNoteList .isNotEmpty()) {
                EBookLog.warn(this@EBookNoteSyncController, "keepon onNoteActionOperate -----进度上报啦=$updateNoteList")
                // canRetry stays false here, so a progress upload is never followed by a
                // pull-and-resend.
                modifyUserNotesSyn(context, ebookExtra, updateNoteList)
            }
        }
    }

    companion object {
        /**
         * Page size sent with each pull request; a page holding at least this many notes makes
         * getLastestUserNotesByObjSyn request the next page.
         */
        const val PAGE_COUNT = 10

        /**
         * Kotlin's default lazy is synchronized, and the HOLDER object is only initialized on
         * first access, so one instance is created no matter which thread asks first.
         */
        private val innerInstance: EBookNoteSyncController by lazy {
            HOLDER.INSTANCE
        }

        /**
         * JvmStatic lets Java callers use EBookNoteSyncController.getInstance().
         */
        @JvmStatic
        val instance: EBookNoteSyncController
            get() = innerInstance
    }

    private object HOLDER {
        val INSTANCE = EBookNoteSyncController()
    }


    /**
     * 此处是操作回调，先更新本地数据库，再上传数据
     * @param operateType Int 操作类型
     * @param hqMark HQMark  笔记
     */
    private fun handleNoteActionOperate(
        context: Context,
        ebookExtra: EbookExtra,
        operateType: Int,
        hqMark: HQMark,
        notify: Boolean = false
    ) {
        // notify is true only when called from deleteNote; canRetry true gives this path a single
        // pull-then-resend if the server asks for a sync first.
        EBookLog.info(this, "keepon handleNoteActionOperate ebookExtra $ebookExtra ")
        HiExecutor.execute {
            //先存入数据库，并且更新UI,通知UI更新放在最后
            val updateEbookNote = EBookNoteDBDelegate.updateEbookNote(ebookExtra, operateType, hqMark)
            val updateNoteList = mutableListOf<EBookNote>()
            val eBookNote = EBookNoteDBDelegate.getEBookNoteFromDbEbookNote(updateEbookNote)
            if (notify) {
                // The listener notification runs as a separate worker task, so it does not wait
                // for the blocking upload that follows on this thread.
                HiExecutor.execute {
                    EBookLog.info(
                        this@EBookNoteSyncController,
                        "keepon handleNoteActionOperate updateNoteList notify updateEbookNote=$updateEbookNote "
                    )
                    updateNoteList(mutableListOf<DBEBookNote>(updateEbookNote))
                }
            }
            updateNoteList.add(eBookNote)
            //上传到服务器
            modifyUserNotesSyn(context, ebookExtra, updateNoteList, true)
        }
    }

    /**
     * Blocking network call that must run off the main thread. For each uploaded note, an empty
     * bizUuid is skipped, a bizUuid listed in failedBizUuidList stays pending, and any other note
     * is marked uploaded; for example, sending a, b and c with failedBizUuidList [b] marks a and c
     * and leaves b for the next resend.
     */
    internal fun modifyUserNotesSyn(
        context: Context,
        ebookExtra: EbookExtra,
        updateNoteList: List<EBookNote>,
        canRetry: Boolean = false
    ) {
        try {
            // The stored pull time for this goodsId and objId is sent along with the JSON list of
            // notes.
            val lastPullTime = EBookPrefManager.getInstance(context.applicationContext)
                .getBookNoteUpdateTime(ebookExtra.goodsId, ebookExtra.objId)
            val ebookApi = EBookRepository.get()
            val accountService = ServiceFactory.getAccountService()
            val body = ebookApi.modifyUserNotesSyn(
                accountService.hqToken,
                lastPullTime,
                Gson().toJson(updateNoteList)
            ).execute().body()
            // A null body changes no status, so every note in the batch stays pending.
            if (body != null) {
                if (body.isSuccessful) {
                    updateNoteList.forEach { eBookNote ->
                        if (TextUtils.isEmpty(eBookNote.bizUuid)) {
                            //bizUuid为空时不更新上传状态
                        } else if (body.data != null && body.data.failedBizUuidList != null && body.data.failedBizUuidList!!.contains(
                                eBookNote.bizUuid
                            )
                        ) {
                            //上传失败不需要更新状态，下一次再次上传的时候还是需要上传的
                        } else {
                            //上传成功
                            EBookNoteDBDelegate.updateEbookNoteStatus(eBookNote.goodsId, eBookNote.bizUuid)
                        }
                    }

                    // Saves the server's new pull time so that the next incremental pull starts
                    // from it.
                    if (body.data != null && body.data.lastPullTime != null) {
                        EBookPrefManager.getInstance(context.applicationContext)
                            .setBookNoteUpdateTime(ebookExtra.goodsId, ebookExtra.objId, body.data.lastPullTime)
                    }
                } else if (body.isNeedSynDataFirst) {
                    //需要先拉取服务端笔记数据
                    if (canRetry) {
                        EBookLog.debug(this, "keepon modifyUserNotesSyn 同步失败去拉取 ")
                        // The retry call leaves canRetry false, so there is at most one
                        // pull-and-resend cycle. The pull uses the controller's current
                        // ebookExtra, so when that is null neither the pull nor the resend
                        // happens; otherwise the resend finishes before the sync-complete
                        // listeners fire.
                        syncNotesDataFromServer(context, object : OnSynDataCallBack {
                            override fun onComplete() {
                                modifyUserNotesSyn(context, ebookExtra, updateNoteList)
                            }
                        })
                    } else {
                        EBookLog.debug(this, "keepon modifyUserNotesSyn 同步失败 ")
                    }
                }
                EBookLog.warn(
                    this,
                    "keepon modifyUserNotesSyn canRetry=$canRetry isNeedSynDataFirst=${body.isNeedSynDataFirst} body----->+$body "
                )
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, which leaves the batch pending.
            EBookLog.error("EbookNoteManager", "modifyUserNotesSyn Exception  ", e)
        }
    }

    /**
     * 从服务端拉取最新的笔记数据
     * @param context Context
     * @param synDataCallBack OnSynDataCallBack?
     */
    @JvmOverloads
    fun syncNotesDataFromServer(
        context: Context, synDataCallBack: OnSynDataCallBack? = null
    ) {
        // When no book is set, neither the given callback nor the registered listeners are called.
        ebookExtra?.let { ebookExtra ->
            getLastEstUserNotesFromServer(context, ebookExtra, object : OnSynDataCallBack {
                override fun onComplete() {
                    // The caller's callback runs before the registered listeners, and it runs on
                    // the same thread.
                    synDataCallBack?.onComplete()
                    updateSynDataResult()
                }
            })
        }
    }

    /**
     * 从服务端拉取最新的笔记数据，根据上次拉取时间增量同步
     * @param context Context
     * @param ebookExtra EbookExtra
     * @param synDataCallBack OnSynDataCallBack?
     */
    private fun getLastEstUserNotesFromServer(
        context: Context, ebookExtra: EbookExtra,
        synDataCallBack: OnSynDataCallBack? = null
    ) {
        HiExecutor.execute {
            val lastPullTime = EBookPrefManager.getInstance(context.applicationContext)
                .getBookNoteUpdateTime(ebookExtra.goodsId, ebookExtra.objId)
            EBookLog.debug(this, "keepon getLastEstUserNotesFromServer " + lastPullTime + ' ')
            // The delete flag is derived from the stored time: a stored 0, for example after
            // resetNoteUpdateTime, sends isNeedDelete 0, and any positive time sends 1.
            getLastestUserNotesByObjSyn(context, ebookExtra, lastPullTime, lastPullTime > 0, synDataCallBack)
            EBookLog.debug(this, "keepon getLastEstUserNotesFromServer ------同步数据请求完成----- ")
        }
    }

    /**
     * 删除指定笔记
     * @param uuid String
     */
    fun deleteNote(context: Context, uuid: String) {
        EBookLog.info(this, "keepon deleteNote uuid=$uuid  ")
        ebookExtra?.let { ebook ->
            EBookNoteDBDelegate.getHqMarkFromUuid(uuid)?.let {
                // The mark is rebuilt from the stored uuid, and an unknown uuid does nothing.
                // notify true makes this the only path that also pushes the changed row to update
                // listeners.
                handleNoteActionOperate(context, ebook, 3, it, true)
            }
        }
    }

    /**
     * After a reset to 0, the next pull requests from time 0 with the delete flag off.
     */
    fun resetNoteUpdateTime(context: Context, goodsId: Long, objectId: Long) {
        EBookPrefManager.getInstance(context.applicationContext)
            .setBookNoteUpdateTime(goodsId, objectId, 0)
    }

    /**
     * 更新本地笔记之后再此拉取，每页满额时继续请求下一页
     * @param ebookExtra EbookExtra
     * @param isNeedDelete Boolean 是否走删除逻辑
     */
    private fun getLastestUserNotesByObjSyn(
        context: Context, ebookExtra: EbookExtra, lastPullTime: Long, isNeedDelete: Boolean = true,
        synDataCallBack: OnSynDataCallBack? = null
    ) {
        try {
            val ebookApi = EBookRepository.get()
            val accountService = ServiceFactory.getAccountService()
            val body = ebookApi.getLastestUserNotesByObjSyn(
                accountService.hqToken,
                ebookExtra.goodsId,
                ebookExtra.objId,
                ebookExtra.objType, PAGE_COUNT, lastPullTime, EBookNote.getAllNoteTypeList(),
                if (isNeedDelete) 1 else 0
            )
                .execute().body()
            // A failed or null response only logs, and the callback at the end still fires.
            if (body != null && body.isSuccessful) {
                //请求成功
                val eBookNoteListInfo = body.data
                if (eBookNoteListInfo.notes != null) {
                    val saveDBEBookNoteList =
                        EBookNoteDBDelegate.saveDBEBookNoteList(ebookExtra, eBookNoteListInfo.notes)
                    EBookLog.info(
                        this,
                        "keepon getLastestUserNotesByObjSyn 保存笔记 saveDBEBookNoteList= $saveDBEBookNoteList "
                    )
                    // Listeners are called only when the delegate returned saved rows.
                    if (saveDBEBookNoteList.isNotEmpty()) {
                        updateNoteList(saveDBEBookNoteList)
                    }
                    if (null != eBookNoteListInfo.lastPullTime) {
                        EBookPrefManager.getInstance(context.applicationContext)
                            .setBookNoteUpdateTime(
                                ebookExtra.goodsId, ebookExtra.objId,
                                eBookNoteListInfo.lastPullTime
                            )

                        //每页最多拉取笔记条数
                        if (eBookNoteListInfo.notes.size >= PAGE_COUNT) {
                            EBookLog.info(
                                this,
                                "keepon getLastestUserNotesByObjSyn 返回有10条，继续请求下一页 "
                            )
                            // The next page starts from the pull time the server just returned,
                            // and the recursion is synchronous with no callback passed. For
                            // example, 25 new notes arrive as pages of 10, 10 and 5, the third
                            // page stops the loop, and only the outermost call fires its callback,
                            // after all pages are done. Paging also stops whenever the server
                            // returns no lastPullTime.
                            getLastestUserNotesByObjSyn(
                                context,
                                ebookExtra, eBookNoteListInfo.lastPullTime, isNeedDelete
                            )
                        }
                    }
                }
                EBookLog.info(
                    this,
                    "keepon getLastestUserNotesByObjSyn  eBookNoteListInfo.lastPullTime=" + eBookNoteListInfo.lastPullTime
                            + " isNeedDelete=" + isNeedDelete
                )
            } else {
                //请求失败
                EBookLog.info(this, " keepon getLastestUserNotesByObjSyn failed ")
            }
        } catch (e: Exception) {
            EBookLog.error("EbookNoteManager", "getLastEstUserNotes Exception " + e + ' ')
        }
        // Reached after success, failure or an exception, so each outer call completes its
        // callback exactly once.
        synDataCallBack?.onComplete()
    }


    /**
     * Receives the database rows saved or changed by a pull or a deletion, always on the main
     * thread.
     */
    interface OnUpdateCallback {
        fun updateNoteList(noteList: List<DBEBookNote>)
    }

    /**
     * Signals that a pull has finished, whether or not it succeeded.
     */
    interface OnSynDataCallBack {
        fun onComplete()
    }

}
