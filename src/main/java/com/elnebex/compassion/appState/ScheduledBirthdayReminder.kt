/*
 * One row per birthday reminder, keyed by a caller-supplied text id, recording whether it is
 * scheduled and when it was last updated.
 */
package com.elnebex.compassion.appState

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

@Entity()
data class ScheduledBirthdayReminder(
    @PrimaryKey(autoGenerate = false) var id: String,
    var isScheduled: Boolean = false,
    val lastUpdated: DateTime = DateTime.now(),
)
