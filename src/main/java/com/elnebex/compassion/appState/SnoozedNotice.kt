/*
 * Holds the time until which a notice, keyed by its text id, stays snoozed; the default is the
 * current moment.
 */
package com.elnebex.compassion.appState

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

@Entity
data class SnoozedNotice(
    @PrimaryKey var id: String,
    var snoozedUntil: DateTime = LocalDateTime.now().toDateTime(),
)
