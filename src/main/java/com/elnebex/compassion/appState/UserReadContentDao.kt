/*
 * A Room DAO for UserReadContent rows. getWith returns at most one row, because id is the primary
 * key. Under ABORT, inserting an existing ID throws instead of being ignored.
 */
package com.elnebex.compassion.appState

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserReadContentDao {
    @Query("SELECT * FROM userreadcontent")
    fun getAll(): List<UserReadContent>

    @Query("SELECT * FROM userreadcontent WHERE id == :id")
    fun getWith(id: String): List<UserReadContent>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(user: UserReadContent)
}
