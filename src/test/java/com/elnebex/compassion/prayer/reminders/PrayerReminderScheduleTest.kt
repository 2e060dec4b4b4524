/*
 * Checks when the prayer reminder's work is due, for daily, weekly and monthly frequencies. Each
 * check fixes Joda-Time's clock, calls a PrayerReminderWorkManager create method, and reads the
 * single enqueued work tagged prayer-reminder back from WorkManager's database. Each test gets its
 * own WorkManagerImpl set as delegate. @After restores the system clock and clears the delegate,
 * so fixed times and stale instances do not reach later tests.
 */
package com.elnebex.compassion.prayer.reminders

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.elnebex.compassion.StandIn
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** When the prayer reminder's work is due, for each frequency, with the clock at fixed times. */
@RunWith(RobolectricTestRunner::class)
class PrayerReminderScheduleTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var workManager: WorkManagerImpl
    // A year ahead, so that every time below lies in the future.
    private val year = LocalDate.now().year + 1

    @Before
    fun freshWorkManager() {
        // WorkManager keeps one instance per process, and each test has its own Application.
        val configuration = (app as Configuration.Provider).workManagerConfiguration
        // The cast fails unless the app implements Configuration.Provider; the instance uses the
        // app's own configuration and task executor.
        workManager = WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)
        // With the delegate set, WorkManager lookups made by the code under test return this
        // instance.
        WorkManagerImpl.setDelegate(workManager)
    }

    @After
    fun systemClock() {
        // Without this reset the fixed clock would stay in force for later tests in the same
        // process.
        DateTimeUtils.setCurrentMillisSystem()
        WorkManagerImpl.setDelegate(null)
    }

    /** Schedules with the clock at [now] and returns when the reminder's work is due. */
    private fun dueWhenScheduledAt(now: DateTime, schedule: () -> Unit): DateTime {
        // Cancels earlier work and waits for that to finish, so only this call's work is left
        // enqueued.
        workManager.cancelAllWork().result.get()
        // Fixes Joda-Time's current time at now for the schedule call, until @After resets it.
        DateTimeUtils.setCurrentMillisFixed(now.millis)
        schedule()
        // Cancelled work stays listed under the tag, so only ENQUEUED work is taken; single()
        // fails on none or several.
        val work = workManager.getWorkInfosByTag("prayer-reminder").get().single { it.state == WorkInfo.State.ENQUEUED }
        // For delayed one-time work this is the enqueue time plus the initial delay, in epoch
        // milliseconds.
        val due = workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString()).calculateNextRunTime()
        return DateTime(due)
    }

    /**
     * Passes within five seconds either way; beyond that, assertEquals fails and reports both
     * times.
     */
    private fun assertDue(expected: DateTime, actual: DateTime) {
        // The delay is counted from the moment the request is built, a few milliseconds before it is stored.
        if (abs(expected.millis - actual.millis) > 5000) assertEquals(expected, actual)
    }

    /**
     * Months are 1-based, as in Joda-Time, so at(9, 30, 7, 30) is 30 September at 07:30.
     */
    private fun at(month: Int, day: Int, hour: Int, minute: Int) = DateTime(year, month, day, hour, minute)

    @Test
    fun dailyIsDueAtTheTimeTodayOrTomorrowWhenItHasPassed() {
        // At 09:00 a 10:00 reminder is still ahead today, while 08:00 has passed and moves to
        // 08:00 the next day.
        val now = at(3, 10, 9, 0)
        assertDue(at(3, 10, 10, 0), dueWhenScheduledAt(now) { PrayerReminderWorkManager.createDailyReminder(app, LocalTime(10, 0)) })
        assertDue(at(3, 11, 8, 0), dueWhenScheduledAt(now) { PrayerReminderWorkManager.createDailyReminder(app, LocalTime(8, 0)) })
    }

    @Test
    fun weeklyIsDueOnTheNextOfItsDays() {
        // withDayOfWeek moves to the Wednesday of the Monday-based week that holds 10 March, which
        // may be before or after that date.
        val wednesday = LocalDate(year, 3, 10).withDayOfWeek(DateTimeConstants.WEDNESDAY).toDateTime(LocalTime(9, 0))
        fun weekly(day: Int, hour: Int) = dueWhenScheduledAt(wednesday) {
            PrayerReminderWorkManager.createWeeklyReminder(app, day, LocalTime(hour, 30))
        }
        // From Wednesday 09:00, Tuesday is six days ahead and Friday is two.
        assertDue(wednesday.plusDays(6).withTime(7, 30, 0, 0), weekly(DateTimeConstants.TUESDAY, 7))
        assertDue(wednesday.plusDays(2).withTime(7, 30, 0, 0), weekly(DateTimeConstants.FRIDAY, 7))
        // On the same weekday, 10:30 is still later today, but 08:30 has passed and moves a full
        // week on.
        assertDue(wednesday.withTime(10, 30, 0, 0), weekly(DateTimeConstants.WEDNESDAY, 10))
        assertDue(wednesday.plusWeeks(1).withTime(8, 30, 0, 0), weekly(DateTimeConstants.WEDNESDAY, 8))
    }

    @Test
    fun monthlyIsDueOnItsDayCappedAtTheMonthsLength() {
        val now = at(9, 10, 9, 0)
        fun monthly(day: Int) = dueWhenScheduledAt(now) { PrayerReminderWorkManager.createMonthlyReminder(app, day, LocalTime(7, 30)) }
        // From 10 September, day 20 is still ahead this month, while day 5 has passed and moves to
        // 5 October.
        assertDue(at(9, 20, 7, 30), monthly(20))
        assertDue(at(10, 5, 7, 30), monthly(5))
        // September has 30 days.
        assertDue(at(9, 30, 7, 30), monthly(31))
    }
}
