/*
 * Schedules recurring prayer notifications as a chain of one-time WorkManager jobs. Each public
 * create method works out the next daily, weekly or monthly occurrence of a time, packs the
 * schedule into Data and enqueues a NotificationWorker delayed until then. When the worker runs,
 * it reads the stored scheduled reminder through the app-state driver and goes on only if that
 * reminder matches its own input data. It then enqueues the next occurrence from the same data and
 * sends the daily prayer as a notification. Both driver calls take callbacks, so doWork blocks on
 * a latch until they finish; changing the stored reminder ends the old chain at its next firing.
 */
package com.elnebex.compassion.prayer.reminders

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elnebex.compassion.appState.ScheduledPrayerReminder
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.reminders.Notifications
import com.elnebex.compassion.reminders.ReminderType
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

class PrayerReminderWorkManager {
    companion object {
        private const val ARG_FREQUENCY = "frequency"
        private const val ARG_DAY_OF_WEEK = "day_of_week"
        private const val ARG_DAY_OF_MONTH = "day_of_month"
        private const val ARG_TIME_HOURS = "time_hours"
        private const val ARG_TIME_MINUTES = "time_minutes"

        fun createDailyReminder(context: Context, time: LocalTime) {
            val hours = time.hourOfDay
            val minutes = time.minuteOfHour
            // If the time has already passed today, the reminder moves to tomorrow: for 08:00 with
            // now at 09:15, offset is 1; at exactly 08:00, offset is 0 and the delay is about
            // zero.
            val offset = if (LocalTime.now().compareTo(time) > 0) 1 else 0
            val dateTime = DateTime.now().plusDays(offset).withTime(time)
            val workData = Data.Builder()
                .putInt(ARG_TIME_HOURS, hours)
                .putInt(ARG_TIME_MINUTES, minutes)
                .build()
            createReminder(context, dateTime, ReminderFrequency.DAILY, workData)
        }

        fun createWeeklyReminder(context: Context, dayOfWeek: Int, time: LocalTime) {
            val hours = time.hourOfDay
            val minutes = time.minuteOfHour
            // Builds this week's occurrence (Joda weeks run Monday=1 to Sunday=7) and adds a week
            // if it is already past, so Monday 08:00 set on a Wednesday fires next Monday.
            val offset =
                if (LocalDateTime.now().withDayOfWeek(dayOfWeek).withTime(hours, minutes, 0, 0)
                        .compareTo(LocalDateTime.now()) < 0
                ) 1 else 0
            val dateTime = DateTime.now().plusWeeks(offset).withDayOfWeek(dayOfWeek).withTime(time)
            val workData = Data.Builder()
                .putInt(ARG_DAY_OF_WEEK, dayOfWeek)
                .putInt(ARG_TIME_HOURS, hours)
                .putInt(ARG_TIME_MINUTES, minutes)
                .build()
            createReminder(context, dateTime, ReminderFrequency.WEEKLY, workData)
        }

        fun createMonthlyReminder(context: Context, day: Int, time: LocalTime) {
            val hours = time.hourOfDay
            val minutes = time.minuteOfHour
            val now = DateTime.now()
            // The day is capped at the longest length any month can have. Each occurrence is also
            // capped at the length of its own month, so 31 falls on 30 September.
            val maxDaysInMonth = now.dayOfMonth().maximumValueOverall
            val dayOfMonth = if (day <= maxDaysInMonth) day else maxDaysInMonth
            // The current month's occurrence, with the day clamped to this month's length, is
            // compared with now; if it has passed, the next month is used and clamped again to
            // that month's length.
            val offset =
                if (LocalDateTime.now().let { it.withDayOfMonth(minOf(dayOfMonth, it.dayOfMonth().maximumValue)) }.withTime(hours, minutes, 0, 0)
                        .compareTo(LocalDateTime.now()) < 0
                ) 1 else 0
            val dateTime =
                DateTime.now().plusMonths(offset).let { it.withDayOfMonth(minOf(dayOfMonth, it.dayOfMonth().maximumValue)) }.withTime(time)
            val workData = Data.Builder()
                .putInt(ARG_DAY_OF_MONTH, day)
                .putInt(ARG_TIME_HOURS, hours)
                .putInt(ARG_TIME_MINUTES, minutes)
                .build()
            createReminder(context, dateTime, ReminderFrequency.MONTHLY, workData)
        }

        /**
         * These overloads rebuild the schedule from a worker's input data, with defaults of 08:00,
         * Monday and day 1 for missing keys, and enqueue the next link of the chain.
         */
        private fun createDailyReminder(context: Context, inputData: Data) {
            val hours = inputData.getInt(ARG_TIME_HOURS, 8)
            val minutes = inputData.getInt(ARG_TIME_MINUTES, 0)
            this.createDailyReminder(context, LocalTime(hours, minutes))
        }

        private fun createWeeklyReminder(context: Context, inputData: Data) {
            val dayOfWeek = inputData.getInt(ARG_DAY_OF_WEEK, 1)
            val hours = inputData.getInt(ARG_TIME_HOURS, 8)
            val minutes = inputData.getInt(ARG_TIME_MINUTES, 0)
            this.createWeeklyReminder(context, dayOfWeek, LocalTime(hours, minutes))
        }

        private fun createMonthlyReminder(context: Context, inputData: Data) {
            val dayOfMonth = inputData.getInt(ARG_DAY_OF_MONTH, 1)
            val hours = inputData.getInt(ARG_TIME_HOURS, 8)
            val minutes = inputData.getInt(ARG_TIME_MINUTES, 0)
            this.createMonthlyReminder(context, dayOfMonth, LocalTime(hours, minutes))
        }

        // Enqueues a one-time worker that fires at the given time and carries the schedule in its input data
        private fun createReminder(
            context: Context,
            dateTime: DateTime,
            frequency: ReminderFrequency,
            data: Data
        ) {
            val request = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            // The initial delay is the gap in milliseconds between now and the target instant.
            val reminderTime = dateTime.toInstant().millis - System.currentTimeMillis()
            // The frequency string is written first and the schedule fields are merged after it;
            // the worker needs the frequency to pick which overload reschedules.
            val workData = Data.Builder()
                .putString(ARG_FREQUENCY, frequency.value)
                .putAll(data)
                .build()

            val workRequest = request.setInputData(workData)
                .setInitialDelay(reminderTime, TimeUnit.MILLISECONDS)
                .addTag("prayer-reminder")
                .build()
            WorkManager.getInstance(context).enqueue(workRequest)
        }

    }

    class NotificationWorker(val context: Context, params: WorkerParameters) :
        Worker(context, params) {
        override fun doWork(): Result {
            // Blocks the worker thread until the async callbacks finish; it is counted down on the
            // mismatch path and after the prayer callback.
            val latch = CountDownLatch(1)
            val context = this.context

            // Only fires (and reschedules) if the stored reminder still matches this work's schedule
            AppDrivers.appStateDriver.getScheduledPrayerReminder { it ->
                val reminder = it != null && isReminderEqualToInputData(it, this.inputData)
                val frequency = ReminderFrequency.from(this.inputData.getString(ARG_FREQUENCY))
                // A null or unknown frequency, or a stored reminder that is missing or different,
                // ends the chain: nothing is rescheduled or sent.
                if (frequency == null || !reminder) {
                    latch.countDown()
                    return@getScheduledPrayerReminder
                }

                // The next occurrence is enqueued before the prayer is fetched, so the chain
                // continues even when no prayer comes back.
                when (frequency) {
                    ReminderFrequency.DAILY -> createDailyReminder(context, this.inputData)
                    ReminderFrequency.WEEKLY -> createWeeklyReminder(context, this.inputData)
                    ReminderFrequency.MONTHLY -> createMonthlyReminder(context, this.inputData)
                }

                AppDrivers.prayerDriver.getDailyPrayer { prayer ->
                    if (prayer != null) {
                        Notifications.send(
                            context,
                            prayer.title,
                            prayer.prayer,
                            prayer.uuid,
                            ReminderType.PRAYER
                        )
                        notificationSent = true
                    }

                    latch.countDown()
                }
            }

            try {
                latch.await()
            } catch (e: InterruptedException) {
                e.printStackTrace()
                // An interrupted wait counts as not having sent a notification.
                notificationSent = false
            }

            // Success is returned whether or not a notification was posted.
            return Result.success()
        }

        /**
         * Set only when a prayer was sent in this run, and cleared again if the wait is
         * interrupted.
         */
        private var notificationSent = false

        /**
         * Matches the frequency string, hour and minute, and then the day field that the frequency
         * uses; missing ints read as -1, so an absent key fails unless the stored value is also
         * -1.
         */
        private fun isReminderEqualToInputData(
            prayerReminder: ScheduledPrayerReminder,
            inputData: Data
        ): Boolean {
            val frequency = inputData.getString(ARG_FREQUENCY)
            if (frequency == null || frequency != prayerReminder.frequency.value) return false

            val hours = inputData.getInt(ARG_TIME_HOURS, -1)
            val minutes = inputData.getInt(ARG_TIME_MINUTES, -1)
            if (prayerReminder.hour != hours || prayerReminder.minute != minutes) return false

            return when (prayerReminder.frequency) {
                ReminderFrequency.DAILY -> true
                ReminderFrequency.WEEKLY -> {
                    val day = inputData.getInt(ARG_DAY_OF_WEEK, -1)
                    day == prayerReminder.dayOfWeek
                }
                ReminderFrequency.MONTHLY -> {
                    val day = inputData.getInt(ARG_DAY_OF_MONTH, -1)
                    // Compared against the unclamped day that the monthly data stores.
                    day == prayerReminder.dayOfMonth
                }
            }
        }
    }
}
