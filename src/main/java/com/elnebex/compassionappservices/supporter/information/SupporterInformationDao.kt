/*
 * Room data access for SupporterInformation rows, looked up and deleted by globalId.
 * setInformation replaces a row by deleting and then inserting it, using the insert inherited from
 * BaseDao.
 */
package com.elnebex.compassionappservices.supporter.information

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.elnebex.compassionappservices.helpers.BaseDao

@Dao
abstract class SupporterInformationDao : BaseDao<SupporterInformation> {

    /**
     * Both steps run in one transaction, so a failing insert rolls back the delete. The globalId
     * argument picks the row to delete, so it should match supporterObject.globalId.
     */
    @Transaction
    open fun setInformation(globalId: String, supporterObject: SupporterInformation) {
        deleteSupporterInformation(globalId)
        insert(supporterObject)

    }

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM SupporterInformation WHERE globalId IS :globalId LIMIT 1")
    abstract fun getSupporterByGlobalId(globalId: String): SupporterInformation?

    @Query("SELECT * FROM SupporterInformation")
    abstract fun getAll(): List<SupporterInformation>

    @Query("DELETE FROM SupporterInformation")
    abstract fun deleteAll()

    @Query("DELETE FROM SupporterInformation WHERE globalId IS :globalId")
    abstract fun deleteSupporterInformation(globalId: String)
}
