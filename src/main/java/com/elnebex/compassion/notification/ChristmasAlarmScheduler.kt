package com.elnebex.compassion.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Calendar

/**
 * Sets up a Christmas reminder for December 25 at 8:00
 */
class ChristmasAlarmScheduler(val context: Context?) {

    /**
     * A null context fails this cast, so the class needs a non-null context.
     */
    private val alarmMgr = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private var intent: Intent? = null

    private fun createPendingIntent(): PendingIntent {
        val intent = Intent(context, ChristmasAlarmReceiver::class.java)
        // The receiver acts only on an intent with extras, and an immutable PendingIntent gets no
        // fill-in extras from the alarm, so the alarm count is put here.
        intent.putExtra(Intent.EXTRA_ALARM_COUNT, 1)
        this.intent = intent
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        // Request code 0 and the same intent each time, so a new schedule replaces the previous
        // Christmas alarm.
        return PendingIntent.getBroadcast(context, 0, intent, flags)
    }

    fun scheduleChristmasAlarm(yearToUse: Int? = null) {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val calendar = Calendar.getInstance().apply {
            // Seconds and milliseconds stay as now, since only hour and minute are set.
            timeInMillis = System.currentTimeMillis()
            set(Calendar.YEAR, yearToUse ?: currentYear)
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 25)
            set(Calendar.HOUR_OF_DAY, 8)
            set(Calendar.MINUTE, 0)
        }

        // Only without an explicit year does a time already past roll to next year; a given year
        // is used as is.
        if (yearToUse == null && Calendar.getInstance().compareTo(calendar) > 0) {
            calendar.set(Calendar.YEAR, currentYear + 1)
        }

        // One-shot alarm that may fire during Doze; the receiver schedules the next one.
        alarmMgr.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, createPendingIntent())
    }
}
