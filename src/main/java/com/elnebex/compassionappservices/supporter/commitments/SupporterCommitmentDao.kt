/*
 * Reads and writes the SupporterCommitment table through Room, keyed by supporterInternalId.
 * setSupporterCommitment replaces one supporter's rows by deleting them and then inserting the new
 * list, all inside a single transaction, so a reader never sees a half-replaced set.
 */
package com.elnebex.compassionappservices.supporter.commitments

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.elnebex.compassionappservices.helpers.BaseDao

@Dao
abstract class SupporterCommitmentDao: BaseDao<SupporterCommitment> {

    @Query("SELECT * FROM SupporterCommitment")
    abstract fun getAll(): List<SupporterCommitment>

    @Query("SELECT * FROM SupporterCommitment WHERE supporterInternalId IS :internalID")
    abstract fun getSupporterCommitment(internalID: String): List<SupporterCommitment>

    @Transaction
    open fun setSupporterCommitment(internalID: String, supporterCommitmentList: List<SupporterCommitment>) {
        // Deleting first removes rows that the new list no longer contains.
        deleteSupporterCommitment(internalID)
        insert(*supporterCommitmentList.toTypedArray())
    }

    @Query("DELETE FROM SupporterCommitment")
    abstract fun deleteAll()

    @Query("DELETE FROM SupporterCommitment WHERE supporterInternalId IS :internalID")
    abstract fun deleteSupporterCommitment(internalID: String)
}
