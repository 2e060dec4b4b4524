/*
 * Lists, upserts and clears prayer reminders: REPLACE overwrites a row with the same id, and
 * delete has no WHERE clause, so it removes every reminder.
 */
package com.elnebex.compassion.appState

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ScheduledPrayerReminderDao {
    @Query("SELECT * FROM scheduledprayerreminder")
    fun getAll(): List<ScheduledPrayerReminder>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(reminder: ScheduledPrayerReminder)

    @Query("DELETE FROM scheduledprayerreminder")
    fun delete()
}
