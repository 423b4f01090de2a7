/*
 * A Runnable that, when run, writes targetFilePath through EBookDBDelegate into the DBEBook of the
 * bean that its DeCreptCallback owner holds.
 */
package com.lorlanex.android.ebook.book.list

import com.lorlanex.android.ebook.db.entity.DBEBook

internal class UpdateTargetFilePathTask(private var owner: DeCreptCallback,
                                        private var targetFilePath: String) :
        Runnable {

    override fun run() {
        val dbEbook: DBEBook = owner.getEBookDownloadBean().b
        EBookDBDelegate.updateTargetFilePath(dbEbook, targetFilePath)
    }

}
