/*
 * Reads and appends reset records; with ABORT, an insert that reuses an existing id throws instead
 * of overwriting.
 */
package com.elnebex.compassion.appState

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ResetAppDataDao {
    @Query("SELECT * FROM ResetAppData")
    fun getAll(): List<ResetAppData>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(date: ResetAppData)
}
