/*
 * Drives a weekly prayer reminder from Home's navigation drawer through to its notification. The
 * test opens ReminderActivity from the intent the drawer started and picks weekly, Tuesday and
 * 07:30 with the spinner and the time picker dialog. It then pauses, stops and destroys the
 * activity and waits for both the stored row in AppStateDatabase and an enqueued work tagged
 * prayer-reminder. It checks that the work is due next Tuesday at 07:30, runs the work and expects
 * the notification and exactly one new enqueued work. Last, it taps the notification and finds the
 * same prayer text on Home.
 */
package com.elnebex.compassion.reminders

import android.app.Notification
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.appState.AppStateDatabase
import com.elnebex.compassion.home.HomeActivity
import com.elnebex.compassion.notification.Taps
import com.elnebex.compassion.prayer.PrayerPromptFragment
import com.elnebex.compassion.prayer.reminders.ReminderFrequency
import com.google.android.material.navigation.NavigationView
import com.squareup.picasso.PicassoProvider
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The prayer reminder: set from the drawer for Tuesdays at 07:30, it is stored when the screen is
 * left, its work is due the next Tuesday at 07:30, and the notification the work sends opens the prayer.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    /** The platform creates the content providers that libraries declare (Picasso's) before the app starts; Robolectric does not. */
    @Before
    fun createLibraryProviders() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${RuntimeEnvironment.getApplication().packageName}.com.squareup.picasso")
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var workManager: WorkManagerImpl

    @Before
    fun freshWorkManager() {
        // WorkManager keeps one instance per process, and each test has its own Application.
        val configuration = (app as Configuration.Provider).workManagerConfiguration
        workManager = WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)
        // From here on the app's WorkManager calls reach this instance, so the test can read and
        // start the work the screen schedules.
        WorkManagerImpl.setDelegate(workManager)
    }

    @After
    fun noDelegate() = WorkManagerImpl.setDelegate(null)

    /**
     * Runs block on a new single thread and blocks until it returns; used so the database reads
     * are made off the test's main thread.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Work already cancelled or finished stays listed under the tag, so callers pick the state
     * they mean.
     */
    private fun reminderWork(state: WorkInfo.State) =
        workManager.getWorkInfosByTag("prayer-reminder").get().filter { it.state == state }

    @Test
    fun aWeeklyReminderIsStoredScheduledAndItsNotificationOpensThePrayer() {
        val home = StandIn.signIn("daniel.okafor@example.org", "Letters&Love1").get()
        // Drains the activities started during sign-in, so the wait below sees only what the
        // drawer starts.
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        // Performs the menu item's action directly, as a tap on it would, without opening the
        // drawer.
        home.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.nav_reminders, 0)
        var started: Intent? = null
        StandIn.waitUntil(20000) {
            // Each poll takes the next started intent; intents for other screens are dropped on
            // the way.
            started = shadowOf(app).nextStartedActivity
            started?.component?.className == ReminderActivity::class.java.name
        }

        val controller = Robolectric.buildActivity(ReminderActivity::class.java, started).setup()
        val screen = controller.get()
        // Waits for the day spinner's adapter, since setSelection below needs items to select.
        StandIn.waitUntil { screen.findViewById<Spinner>(R.id.dayOfWeekSpinner).adapter != null }
        assertEquals("Set a reminder to pray for Kwame", screen.findViewById<TextView>(R.id.titleTextView).text.toString())
        // The reminder switch is expected to start on for this account.
        assertTrue(screen.findViewById<SwitchCompat>(R.id.reminderSetSwitch).isChecked)

        screen.findViewById<RadioButton>(R.id.frequencyWeeklyButton).performClick()
        val days = screen.findViewById<Spinner>(R.id.dayOfWeekSpinner)
        // Position 1 is expected to read Tuesday. The assertion below catches a list that starts
        // on another day.
        days.setSelection(1)
        assertEquals("Tuesday", days.selectedItem.toString())
        screen.findViewById<TimeTextView>(R.id.weeklyTimeTextView).performClick()
        // The click shows a TimePickerFragment tagged timePicker; the test waits until its dialog
        // is showing before using it.
        StandIn.waitUntil { (screen.supportFragmentManager.findFragmentByTag("timePicker") as? TimePickerFragment)?.dialog?.isShowing == true }
        val picker = (screen.supportFragmentManager.findFragmentByTag("timePicker") as TimePickerFragment).dialog as TimePickerDialog
        // updateTime takes a 24-hour hour, so this is 07:30 in the morning, shown below as 7:30am.
        picker.updateTime(7, 30)
        // The positive button delivers the picked time to the listener; without the click the text
        // view keeps its old time.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("7:30am", screen.findViewById<TimeTextView>(R.id.weeklyTimeTextView).text.toString())
        // Picking the time must not move the frequency away from weekly.
        assertTrue(screen.findViewById<RadioButton>(R.id.frequencyWeeklyButton).isChecked)

        // Leaving the screen saves the reminder and schedules its work.
        controller.pause().stop().destroy()
        val database = AppStateDatabase.getInstance(app)!!
        StandIn.waitUntil(20000) {
            // Requires both the stored row and the enqueued work, since saving and scheduling are
            // checked as separate effects of leaving.
            offMain { database.scheduledPrayerReminderDao().getAll().isNotEmpty() } && reminderWork(WorkInfo.State.ENQUEUED).isNotEmpty()
        }
        val stored = offMain { database.scheduledPrayerReminderDao().getAll() }.single()
        // dayOfWeek uses Joda-Time's numbering, matched here against DateTimeConstants.TUESDAY.
        assertEquals(listOf(ReminderFrequency.WEEKLY, 7, 30, DateTimeConstants.TUESDAY),
            listOf(stored.frequency, stored.hour, stored.minute, stored.dayOfWeek))

        val now = DateTime.now()
        // Walks forward from today to the first Tuesday whose 07:30 is not before now. On a
        // Tuesday at 07:00 that is today; at 08:00 it is a week later.
        val nextTuesday = generateSequence(now.toLocalDate()) { it.plusDays(1) }
            .map { it.toDateTime(LocalTime(7, 30)) }
            .first { it.dayOfWeek == DateTimeConstants.TUESDAY && !it.isBefore(now) }
        val work = reminderWork(WorkInfo.State.ENQUEUED).single()
        val due = workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString()).calculateNextRunTime()
        // Five seconds of slack cover the gap between building the request and storing it; the
        // message shows both times on failure.
        assertTrue("due ${DateTime(due)}, expected $nextTuesday", abs(due - nextTuesday.millis) < 5000)

        // When the work runs it sends the prayer notification and schedules the next Tuesday.
        workManager.startWork(work.id.toString())
        StandIn.waitUntil(20000) { reminderWork(WorkInfo.State.SUCCEEDED).isNotEmpty() }
        val notification = Taps.waitForNotification("Say a prayer for Kwame")
        val prayerText = notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()!!
        assertTrue(prayerText, prayerText.contains("Kwame") && !prayerText.contains("["))
        // The one enqueued work is the next Tuesday's, scheduled by the run that just succeeded.
        assertEquals(1, reminderWork(WorkInfo.State.ENQUEUED).size)

        // last() is the screen the notification's link opens on top of InitialActivity.
        val prayerIntent = Taps.tap(notification.contentIntent).last()
        assertEquals(HomeActivity::class.java.name, prayerIntent.component?.className)
        val opened = Robolectric.buildActivity(HomeActivity::class.java, prayerIntent).setup().get()
        var prompt: PrayerPromptFragment? = null
        StandIn.waitUntil(20000) {
            prompt = opened.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<PrayerPromptFragment>().firstOrNull { it.view != null }
            prompt != null
        }
        // The prompt must show the same text the notification carried.
        assertEquals(prayerText, prompt!!.requireView().findViewById<TextView>(R.id.prayerTextView).text.toString())
    }
}
