package com.elnebex.compassion.appState

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

/**
 * An id of 0 lets Room assign the next key on insert.
 */
@Entity
data class UserLoggedIn(@PrimaryKey(autoGenerate = true) var id: Int = 0,
                       var date: DateTime = DateTime.now())
