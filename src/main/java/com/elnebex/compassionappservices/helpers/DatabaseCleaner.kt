/*
 * Empties the cached tables on a background thread, then reports true through the callback.
 */
package com.elnebex.compassionappservices.helpers

import android.content.Context
import org.jetbrains.anko.doAsync

class DatabaseCleaner {
    fun clearCache(context: Context, completion: (Boolean) -> Unit, deleteSupporterInfo: Boolean = false) {
        // With no database instance, the callback gets false at once and nothing is deleted.
        val db = DBHelper.getInstance(context) ?: return completion(false)

        doAsync {
            db.storyDao().deleteAll()
            db.childDao().deleteAll()
            db.churchPartnerDao().deleteAll()
            db.communicationDao().deleteAll()
            db.joshuaProjectDao().deleteAll()
            db.supporterCommitmentDao().deleteAll()
            db.beneficiaryExitDao().deleteAll()

            // Supporter rows are kept unless the caller asks for their removal, but supporter
            // information is always cleared.
            if (deleteSupporterInfo) {
                db.supporterDao().deleteAll()
            }

            db.supporterInformationDao().deleteAll()
            completion(true)
        }
    }
}
