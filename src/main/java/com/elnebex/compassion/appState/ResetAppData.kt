/*
 * Each row records when app data was reset, and Room assigns its id on insert.
 */
package com.elnebex.compassion.appState

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

@Entity()
data class ResetAppData(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var date: DateTime = DateTime.now(),
)
