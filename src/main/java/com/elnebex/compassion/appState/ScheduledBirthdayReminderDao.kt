/*
 * Lists, upserts and clears birthday reminders: REPLACE overwrites a row with the same id, and
 * delete has no WHERE clause, so it empties the table.
 */
package com.elnebex.compassion.appState

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ScheduledBirthdayReminderDao {
    @Query("SELECT * FROM scheduledbirthdayreminder")
    fun getAll(): List<ScheduledBirthdayReminder>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(reminder: ScheduledBirthdayReminder)

    @Query("DELETE FROM scheduledbirthdayreminder")
    fun delete()
}
