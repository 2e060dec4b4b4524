/*
 * Combines a reminder's hour and minute into a Joda LocalTime, so 7 and 30 give 07:30.
 */
@file:JvmName("ScheduledPrayerReminderKt")

package com.elnebex.compassion.appState

import org.joda.time.LocalTime

val ScheduledPrayerReminder.localTime: LocalTime
    get() = LocalTime(hour, minute)
