/*
 * A Room entity keyed by a caller-supplied string ID, whose timestamp defaults to the time it is
 * constructed.
 */
package com.elnebex.compassion.appState

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

@Entity
data class UserCompletedPrayer(@PrimaryKey var id: String,
                            var date: DateTime = DateTime.now())
