/*
 * Room access for stored Prayer rows, where setPrayers replaces the whole set.
 */
package com.elnebex.compassionappservices.prayer

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.elnebex.compassionappservices.helpers.BaseDao

/**
 * Defines the room data access object for Prayer entities.
 */
@Dao
abstract class PrayerDao : BaseDao<Prayer> {
    @Query("SELECT * FROM Prayer")
    abstract fun getAll(): List<Prayer>

    @Query("DELETE FROM Prayer")
    abstract fun deleteAll()

    @Transaction
    open fun setPrayers(prayerList: List<Prayer>) {
        // Deleting first drops prayers absent from the new list, and a failing insert rolls the
        // delete back.
        deleteAll()
        insert(*prayerList.toTypedArray())
    }
}
