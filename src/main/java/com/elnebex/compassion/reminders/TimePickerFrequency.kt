/*
 * Names the repeat intervals a picker offers, each with a lowercase string value, and maps each
 * one to the ReminderFrequency of the same name.
 */
package com.elnebex.compassion.reminders

import com.elnebex.compassion.prayer.reminders.ReminderFrequency

enum class TimePickerFrequency (val value: String) {
    DAILY("daily"),
    WEEKLY("weekly"),
    MONTHLY("monthly");

    fun toReminderFrequency(): ReminderFrequency {
        // The when has no else branch, so adding a constant fails to compile until it is mapped
        // here.
        return when (this) {
            DAILY -> ReminderFrequency.DAILY
            WEEKLY -> ReminderFrequency.WEEKLY
            MONTHLY -> ReminderFrequency.MONTHLY
        }
    }
}
