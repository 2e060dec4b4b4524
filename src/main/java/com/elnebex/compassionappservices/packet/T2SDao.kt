/*
 * Room queries for stored T2S rows: read all rows or one row, delete, replace, and change status.
 * setT2S runs the delete and the insert in one transaction, so a replace never leaves the packet
 * missing.
 */
package com.elnebex.compassionappservices.packet

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.elnebex.compassionappservices.helpers.BaseDao

@Dao
abstract class T2SDao : BaseDao<T2S> {

    @Query("SELECT * FROM T2S")
    abstract fun getAll(): List<T2S>

    @Query("SELECT * FROM T2S WHERE packetCode IS :packetCode")
    abstract fun getT2S(packetCode: String): T2S

    @Query("DELETE FROM T2S")
    abstract fun deleteAll()

    // Replaces any stored row with the same packet code
    @Transaction
    open fun setT2S(t2s: T2S): Long {
        deleteT2S(t2s.packetCode)
        // Inserts one row; insert returns a collection of Longs, and first() yields this row's ID.
        return insert(*arrayOf(t2s)).first()
    }

    @Query("DELETE FROM T2S WHERE packetCode IS :packetCode")
    abstract fun deleteT2S(packetCode: String)

    @Query("UPDATE T2S SET status = :status WHERE packetCode = :packetCode")
    abstract fun updateStatus(packetCode: String, status: String)
}
