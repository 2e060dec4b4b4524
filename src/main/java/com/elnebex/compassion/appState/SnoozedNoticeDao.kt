/*
 * Upserts snooze times and looks them up; because id is the primary key, getWith returns one row,
 * or an empty list for a notice never snoozed.
 */
package com.elnebex.compassion.appState

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SnoozedNoticeDao {
    @Query("SELECT * FROM snoozednotice")
    fun getAll(): List<SnoozedNotice>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notice: SnoozedNotice)

    @Query("SELECT * FROM snoozednotice WHERE id == :id")
    fun getWith(id: String): List<SnoozedNotice>
}
