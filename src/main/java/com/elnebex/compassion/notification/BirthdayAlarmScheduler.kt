/*
 * Schedules yearly AlarmManager broadcasts to BirthdayAlarmReceiver for each child's next birthday
 * at 08:00, plus midnight reminders two months and one month before it when enough days remain.
 * setUpBirthdayAlarm first asks the app state driver whether the stored reminder list is out of
 * date, then clears it and calls scheduleAlarm for each child. scheduleAlarm builds one
 * PendingIntent per alarm through createPendingIntent and records the child again. Each alarm is
 * told apart by its request code, and cancelAlarm reuses that code to remove it.
 */
package com.elnebex.compassion.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.TimeHelper
import com.elnebex.compassionappservices.child.Child
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Sets up alarms for upcoming child birthdays and the reminders 60 and 30 days before them
 */
class BirthdayAlarmScheduler(val context: Context) {

    private val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private lateinit var intent: Intent

    /**
     * The request code id is what separates one alarm's PendingIntent from another.
     * FLAG_UPDATE_CURRENT swaps in new extras for an existing one with the same id. From API level
     * S a mutability flag is required, hence FLAG_IMMUTABLE there.
     */
    private fun createPendingIntent(id: Int, globalId: String, alarm: AlarmDay): PendingIntent {
        val intent = Intent(context, BirthdayAlarmReceiver::class.java)
        intent.putExtra("Global ID", globalId)
        intent.putExtra("Alarm ID", id)
        intent.putExtra("Alarm Day", alarm.name)
        this.intent = intent
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getBroadcast(context, id, intent, flags)
    }

    private fun scheduleAlarm(
        id: Int,
        globalId: String,
        nextBirthday: LocalDate,
        total: Int,
    ) {
        var alarmId = id
        val pendingIntent = createPendingIntent(alarmId, globalId, AlarmDay.BIRTHDAY)
        // The repeat interval is the length of the year after nextBirthday in milliseconds: 365 ×
        // 86,400,000 = 31,536,000,000, or one day more when a leap day falls inside it.
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,
            nextBirthday.toDateTime(LocalTime(8, 0)).millis,
            nextBirthday.plusYears(1).toDateTime(LocalTime.MIDNIGHT).millis - nextBirthday.toDateTime(LocalTime.MIDNIGHT).millis,
            pendingIntent)
        val daysUntilBirthday = Days.daysBetween(LocalDate.now(), nextBirthday).days
        // Reminders whose time has already passed are skipped. With 45 days left only the 30-day
        // reminder is set, and with 20 days left only the birthday alarm.
        if (daysUntilBirthday >= 60) {
            // Reminder ids sit past the birthday ids. For the child at index 1 of 3, the birthday
            // alarm uses 1, this one 64 and the 30-day one 34.
            alarmId = id + total + 60
            val pendingIntent = createPendingIntent(alarmId, globalId, AlarmDay.MINUS60DAYS)
            alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,
                nextBirthday.minusMonths(2).toDateTime(LocalTime.MIDNIGHT).millis,
                nextBirthday.plusYears(1).toDateTime(LocalTime.MIDNIGHT).millis - nextBirthday.toDateTime(LocalTime.MIDNIGHT).millis,
                pendingIntent)
        }
        if (daysUntilBirthday >= 30) {
            alarmId = id + total + 30
            val pendingIntent = createPendingIntent(alarmId, globalId, AlarmDay.MINUS30DAYS)
            alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,
                nextBirthday.minusMonths(1).toDateTime(LocalTime.MIDNIGHT).millis,
                nextBirthday.plusYears(1).toDateTime(LocalTime.MIDNIGHT).millis - nextBirthday.toDateTime(LocalTime.MIDNIGHT).millis,
                pendingIntent)
        }
        AppDrivers.appStateDriver.setBirthdayReminder(globalId)
    }

    /**
     * Checks if the saved child list is not the same as the ones scheduled
     */
    private fun shouldUpdateBirthdayScheduler(childrenCount: Int, completion: (Boolean) -> Unit) {
        // Asks for an update when nothing is stored, the list is empty, any entry is not
        // scheduled, or the count differs from childrenCount; three children with three scheduled
        // entries yield false.
        AppDrivers.appStateDriver.getScheduledBirthdayReminders { scheduledChildren ->
            if (scheduledChildren != null) {
                val notYetScheduled = scheduledChildren.any { !it.isScheduled }
                completion(notYetScheduled ||
                    scheduledChildren.isEmpty() ||
                        scheduledChildren.size != childrenCount)
            } else {
                completion(true)
            }
        }
    }

    /**
     * Matches on request code and the receiver's intent; extras are ignored when matching.
     */
    fun cancelAlarm(id: Int) {
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getBroadcast(context, id, Intent(context, BirthdayAlarmReceiver::class.java), flags)
        alarmMgr.cancel(pendingIntent)
    }

    fun setUpBirthdayAlarm(children: List<Child>) {
        shouldUpdateBirthdayScheduler(children.size) { shouldSchedule ->
            if (shouldSchedule) {
                // Clears stored reminders first, and waits for it so that its delete cannot remove
                // what follows; each scheduleAlarm call adds its child back.
                AppDrivers.appStateDriver.removeBirthdayReminders().get()

                // total offsets the reminder ids past the birthday ids, which run from 0 to total
                // - 1.
                val total = children.size
                children.forEachIndexed { i, child ->
                    scheduleAlarm(i,
                        child.globalID,
                        TimeHelper.nextBirthday(LocalDate(child.birthDate)),
                        total)
                }
            }
        }
    }
}
