/*
 * Lets Room store a Joda DateTime as epoch milliseconds and a ReminderFrequency as its value
 * string. Null passes through unchanged in both directions.
 */
package com.elnebex.compassion.helpers

import androidx.room.TypeConverter
import com.elnebex.compassion.prayer.reminders.ReminderFrequency
import org.joda.time.DateTime

class RoomTypeConverters {
    @TypeConverter
    fun dateTimeToLong(date: DateTime?): Long? {
        return date?.millis
    }
    @TypeConverter
    fun longToDateTime(value: Long?): DateTime? {
        // Reading a value back builds the DateTime in the default time zone.
        return if (value != null) DateTime(value) else null
    }
    @TypeConverter
    fun reminderFrequencyToString(frequency: ReminderFrequency?): String? {
        return frequency?.value
    }
    @TypeConverter
    fun stringToReminderFrequency(value: String?): ReminderFrequency? {
        return if (value != null) ReminderFrequency.from(value) else null
    }
}
