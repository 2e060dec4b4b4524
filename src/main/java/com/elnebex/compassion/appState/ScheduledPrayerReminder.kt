/*
 * Stores one prayer reminder's schedule under a caller-chosen id; dayOfMonth and dayOfWeek may be
 * null, and date defaults to when the object is built.
 */
package com.elnebex.compassion.appState

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.elnebex.compassion.prayer.reminders.ReminderFrequency
import org.joda.time.DateTime

@Entity()
data class ScheduledPrayerReminder(
    @PrimaryKey(autoGenerate = false) var id: Int,

    val frequency: ReminderFrequency,
    val hour: Int,
    val minute: Int,
    val dayOfMonth: Int?,
    val dayOfWeek: Int?,
    val date: DateTime = DateTime.now(),
)
