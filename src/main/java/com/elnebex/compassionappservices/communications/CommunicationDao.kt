/*
 * Room data access for the Communication table: wipe it, list every row, look up one row by its
 * compassionSBCId, or list the rows for a supporter, optionally narrowed to one beneficiary.
 */
package com.elnebex.compassionappservices.communications

import androidx.room.Dao
import androidx.room.Query

import com.elnebex.compassionappservices.helpers.BaseDao

@Dao
abstract class CommunicationDao : BaseDao<Communication> {

    @Query("DELETE FROM Communication")
    abstract fun deleteAll()

    @Query("SELECT * FROM Communication")
    abstract fun getAll(): List<Communication>

    /**
     * Returns null when no row matches; if several rows share the id, Room returns only the first.
     */
    @Query("SELECT * FROM Communication WHERE compassionSBCId == :compassionSBCID")
    abstract fun getCommunicationWith(compassionSBCID: String): Communication?

    @Query("SELECT * FROM Communication WHERE supporter_internalID == :supporterInternalID")
    abstract fun getCommunicationsWith(supporterInternalID: String): List<Communication>

    @Query("SELECT * FROM Communication WHERE supporter_internalID == :supporterInternalID AND beneficiary_beneficiaryGlobalID == :beneficiaryGlobalID")
    abstract fun getCommunicationsWith(
        supporterInternalID: String,
        beneficiaryGlobalID: String
    ): List<Communication>
}
