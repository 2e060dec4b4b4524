/*
 * A Room DAO for UserCompletedPrayer rows, which reads them all or reads by ID and inserts without
 * replacing.
 */
package com.elnebex.compassion.appState

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserCompletedPrayerDao {
    @Query("SELECT * FROM usercompletedprayer")
    fun getAll(): List<UserCompletedPrayer>

    @Query("SELECT * FROM usercompletedprayer WHERE id == :id")
    fun getWith(id: String): List<UserCompletedPrayer>

    /**
     * Because of IGNORE, inserting an ID that already exists keeps the first row and its original
     * date.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(user: UserCompletedPrayer)
}
