/*
 * Lists the reminder kinds, each pairing string resources for a name and a description with a
 * fixed channel ID string.
 */
package com.elnebex.compassion.reminders

import com.elnebex.compassion.R

/**
 * reminderName and description hold resource IDs, not text, so they must be resolved through a
 * Context before display.
 */
enum class ReminderType (val reminderName: Int, val description: Int,
                                  val reminderChannelID: String) {
    PRAYER(R.string.prayer_channel_name, R.string.prayer_channel_description,
            "reminder_channel_id-compassion-prayer"),
    BIRTHDAY(R.string.birthday_channel_name, R.string.birthday_channel_description,
            "reminder_channel_id-compassion-birthday"),
    CHRISTMAS(R.string.christmas_channel_name, R.string.christmas_channel_description,
            "reminder_channel_id-compassion-christmas")
}
