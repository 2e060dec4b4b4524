package com.elnebex.compassion.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elnebex.compassion.StandIn
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm

/** Steps shared by the reminder tests: alarms, the reminder notification and its taps. */
internal object Taps {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The alarms scheduled for [receiver]. */
    fun alarmsFor(receiver: Class<out BroadcastReceiver>): List<ScheduledAlarm> =
        shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.component?.className == receiver.name }

    /** Delivers the alarm's broadcast to the receiver its intent names, as the system does when it goes off. */
    fun fire(alarm: ScheduledAlarm) {
        val intent = shadowOf(alarm.operation).savedIntent
        val receiver = Class.forName(intent.component!!.className).getDeclaredConstructor().newInstance() as BroadcastReceiver
        receiver.onReceive(app, Intent(intent))
    }

    /** The reminder notification shown (all reminders use the same tag and id). */
    fun shownNotification(): Notification? =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification("tag-a", 0)

    /** Clears the shown notifications. */
    fun notificationsCleared() =
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

    /** Waits until a reminder notification titled [title] is shown and returns it. */
    fun waitForNotification(title: String): Notification {
        StandIn.waitUntil(20000) { shownNotification()?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title }
        return shownNotification()!!
    }

    /**
     * Taps [pendingIntent] (a notification or one of its actions): opens the activity it names and returns
     * the intents that activity started, oldest first (Robolectric hands out the newest first).
     */
    fun tap(pendingIntent: PendingIntent): List<Intent> {
        val intent = shadowOf(pendingIntent).savedIntent
        assertEquals(DeepLinkActivity::class.java.name, intent.component?.className)
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup()
        return generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
    }
}
