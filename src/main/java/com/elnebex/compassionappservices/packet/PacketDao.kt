/*
 * Room DAO that reads, replaces, deletes and updates the status of Packet rows, looked up by
 * localId.
 */
package com.elnebex.compassionappservices.packet

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.elnebex.compassionappservices.helpers.BaseDao

@Dao
abstract class PacketDao: BaseDao<Packet> {

    @Query("SELECT * FROM Packet WHERE localId IS :localId")
    abstract fun getPacket(localId:String): Packet?

    @Query("SELECT * FROM Packet")
    abstract fun getAll(): List<Packet>

    @Query("DELETE FROM Packet WHERE localId IS :localId")
    abstract fun deletePacket(localId:String)

    @Query("DELETE FROM Packet")
    abstract fun deleteAll()

    /**
     * Runs the delete and the insert as one transaction, so a failed insert also undoes the
     * delete.
     */
    @Transaction
    open fun setPacket(localId:String, packet:Packet): Long {
        // Removes any existing rows with this localId first, so a repeated call replaces the
        // packet rather than adding another row.
        deletePacket(localId)
        // Returns the first value that insert gives back for the new row.
        return insert(packet).first()
    }

    @Query("UPDATE Packet SET status = :status WHERE localId = :localId")
    abstract fun updatePacketStatus(localId: String, status:String)
}
