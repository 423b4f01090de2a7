/*
 * A process-wide singleton keeps the current book and user that setBookInfo stores. getEbookStat
 * copies them into a new IEBookStatImpl, so setBookInfo must be called before it.
 */
package com.lorlanex.android.ebook.stat

import android.content.Context

import com.lorlanex.android.ebook.stat.bean.BookInfo

import kotlin.jvm.JvmStatic

class EBookStatManager private constructor() {
	private var bookInfo: BookInfo? = null
	private var uid: Long? = null

	companion object {
		/**
		 * The lazy delegate defers creating the holder's instance until first use.
		 */
		private val innerInstance: EBookStatManager by lazy { HOLDER.INSTANCE }

		@JvmStatic
		fun getInstance() = innerInstance
	}

	private object HOLDER {
		val INSTANCE = EBookStatManager()
	}

	fun setBookInfo(uid: Long, secondCategoryId: Int, categoryId: Int, goodsId: Long,
					goodsName: String, objId: Long, objName: String, objType: Int) {
		this.uid = uid
		bookInfo = BookInfo(secondCategoryId, categoryId, goodsId, goodsName, objId, objName, objType)
	}

	/**
	 * Throws if setBookInfo was never called; uid!! cannot fail here because uid is set together
	 * with bookInfo.
	 */
	fun getEbookStat(context: Context, dataProvider: IEbookStatDataProvider): IEBookStat {
		var info: BookInfo? = bookInfo
		if (info != null) {
			return IEBookStatImpl(context, dataProvider, info.secondCategoryId, info.categoryId, info.goodsId,
					info.goodsName, info.objId, info.objName, info.objType, uid!!)
		}

		throw IllegalArgumentException("bookInfo is null! Call setBookInfo first!");
	}
}
