/*
 * A Room DAO that lists, inserts and clears UserLoggedIn rows. Passing the default id 0 lets Room
 * assign a new key.
 */
package com.elnebex.compassion.appState

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserLoggedInDao {
    @Query("SELECT * FROM UserLoggedIn")
    fun getAll(): List<UserLoggedIn>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(date: UserLoggedIn)

    @Query("DELETE FROM UserLoggedIn")
    fun deleteAll()
}
