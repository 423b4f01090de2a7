/*
 * Uploads locally stored reading logs to the server as a background WorkManager job and deletes
 * the rows the server accepted. start enqueues one log by its id, and startMultiUpload enqueues
 * every log of a user by uid. doWork reads whichever key was given and sends the logs as one JSON
 * list with the account token. It then deletes local rows according to the failure list in the
 * response.
 */
package com.lorlanex.android.ebook.stat

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.lorlanex.android.ebook.api.EBookRepository
import com.lorlanex.android.ebook.api.EbookApi
import com.lorlanex.android.ebook.api.reponse.stat.BookLogSaveRes
import com.lorlanex.android.ebook.db.EBookDaoFactory
import com.lorlanex.android.ebook.stat.db.DBEBookReadLog
import com.lorlanex.android.ebook.stat.db.DBEBookReadLogDao
import com.lorlanex.android.ebook.util.EBookLog
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.service.account.IAccountService

import kotlin.jvm.JvmStatic

import retrofit2.Response

class EBookReadLogUploadWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

	override fun doWork(): Result {
		val dao: DBEBookReadLogDao = EBookDaoFactory.getInstance().getEBookReadLogDao()
		val readLogList = ArrayList<DBEBookReadLog>()

		// A positive id selects single-log mode, and the uid key is then ignored; an absent key
		// reads as 0.
		val id = inputData.getLong("id", 0)
		if (id > 0) {
			// A missing row ends the work as failure, which WorkManager does not retry.
			val readLog = dao.load(id) ?: return Result.failure()
			readLogList.add(readLog)
		} else {
			val uid = inputData.getLong("uid", 0)
			// No valid user means there is nothing to upload, so the work counts as done.
			if (uid <= 0) {
				return Result.success()
			}
			val allList = dao.queryBuilder().where(DBEBookReadLogDao.Properties.Uid.eq(uid)).list()
			if (allList?.isNotEmpty() == true) {
				// Mark every log of this user that is not yet in state 2 or 3 as state 3
				for (i in allList.indices) {
					if (allList[i].status == READ_STATUS_END_EXCEPTION || allList[i].status == READ_STATUS_END) {
						continue
					}
					// Any other status is overwritten, so every row in the batch ends in one of
					// the two end states, which is why the batch path deletes without checking
					// status.
					allList[i].status = READ_STATUS_END_EXCEPTION
				}
				// The status change is saved before the upload, so it stays even if the upload
				// fails.
				dao.updateInTx(allList)
				readLogList.addAll(allList)
			}
		}

		if (readLogList.isEmpty()) {
			return Result.success()
		}

		val ebookApi: EbookApi = EBookRepository.get()
		val accountService: IAccountService = ServiceFactory.getAccountService()
		// execute() blocks, which is acceptable because a Worker runs doWork off the main thread.
		val rsp: Response<BookLogSaveRes> = ebookApi.saveBookReadLog(accountService.hqToken, Gson().toJson(readLogList)).execute()

		if (rsp.isSuccessful) {
			val body: BookLogSaveRes = rsp.body() ?: return Result.failure()
			if (body.isSuccessful == true && body?.data != null) {
				// An absent or empty failure list means the server saved every log sent.
				if (body.data?.failedBizUuidList == null || body.data?.failedBizUuidList.isNullOrEmpty()) {
					if (id > 0) {
						// In single mode a log not yet in an end state stays in the database even
						// after a successful upload.
						if (readLogList[0].status == READ_STATUS_END || readLogList[0].status == READ_STATUS_END_EXCEPTION) {
							dao.delete(readLogList[0])
						}
					} else {
						dao.deleteInTx(readLogList)
					}
					return Result.success()

				}
				// Keep the logs the server failed to save, delete the rest
				EBookLog.warn(this, "failedBizUuidList: " + body.data?.failedBizUuidList)
				// The loop walks backwards so removeAt does not shift indices still to be checked:
				// with three logs where indices 0 and 2 failed, removing 2 then 0 leaves only the
				// middle one to delete.
				for (i in readLogList.size - 1 downTo 0) {
					if (body.data?.failedBizUuidList?.contains(readLogList[i].bizUuid) == true) {
						readLogList.removeAt(i)
					}
				}
				// Failed logs stay in the database for a later run.
				dao.deleteInTx(readLogList)
				return Result.success()
			}
		}
		// Reached on an HTTP error or when the body is not marked successful.
		return Result.failure()
	}

	companion object {
		@JvmStatic

		fun start(context: Context, id: Long) {
			var constraints: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
			var builder: OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(EBookReadLogUploadWorker::class.java)
			val inputData: Data.Builder = Data.Builder()
			inputData.putLong("id", id)
			var request: OneTimeWorkRequest = builder
					.setInputData(inputData.build())
					.setConstraints(constraints)
					.build()
			WorkManager.getInstance(context).enqueueUniqueWork("EBookReadLogUploadWorker-${id}", ExistingWorkPolicy.REPLACE, request)
		}

		@JvmStatic
		fun startMultiUpload(context: Context, uid: Long) {
			var constraints: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
			var builder: OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(EBookReadLogUploadWorker::class.java)
			val inputData: Data.Builder = Data.Builder()
			inputData.putLong("uid", uid)
			var request: OneTimeWorkRequest = builder
					.setInputData(inputData.build())
					.setConstraints(constraints)
					.build()
			WorkManager.getInstance(context).enqueueUniqueWork("EBookReadLogUploadWorker-multi-upload", ExistingWorkPolicy.REPLACE, request)
		}
	}
}
