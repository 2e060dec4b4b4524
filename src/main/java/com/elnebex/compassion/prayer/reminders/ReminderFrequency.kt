/*
 * Maps each reminder frequency to the string kept in work data and stored reminders, and back.
 */
package com.elnebex.compassion.prayer.reminders

enum class ReminderFrequency(val value: String) {
    DAILY("daily"),
    WEEKLY("weekly"),
    MONTHLY("monthly");

    companion object {
        /**
         * Returns null for null or unrecognised strings.
         */
        fun from(value: String?): ReminderFrequency? {
            return when(value) {
                DAILY.value -> DAILY
                WEEKLY.value -> WEEKLY
                MONTHLY.value -> MONTHLY
                else -> null
            }
        }
    }

}
