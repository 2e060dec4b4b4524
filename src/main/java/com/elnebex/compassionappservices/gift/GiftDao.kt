/*
 * Room access for the Gift table.
 */
package com.elnebex.compassionappservices.gift

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.elnebex.compassionappservices.helpers.BaseDao

@Dao
abstract class GiftDao : BaseDao<Gift> {
    @Query("SELECT * FROM Gift")
    abstract fun getAll(): List<Gift>

    @Transaction
    open fun setGifts(giftList: List<Gift>) {
        // Deleting first and then inserting inside one transaction leaves the table holding
        // exactly giftList.
        deleteAll()
        insert(*giftList.toTypedArray())
    }

    @Query("DELETE FROM Gift")
    abstract fun deleteAll()

}
