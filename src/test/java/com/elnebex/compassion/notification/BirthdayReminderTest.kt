package com.elnebex.compassion.notification

import android.app.Notification
import android.widget.TextView
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.appState.AppStateDatabase
import com.elnebex.compassion.child.ChildDetailActivity
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource
import com.elnebex.compassion.home.HomeActivity
import com.elnebex.compassion.prayer.PrayerPromptFragment
import com.squareup.picasso.PicassoProvider
import java.util.concurrent.Executors
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm

/**
 * Birthday reminders: Home sets each child's alarms; an alarm going off shows the notification for
 * its day, whose tap opens the child's call to action, the birthday prayer or Home.
 */
@RunWith(RobolectricTestRunner::class)
class BirthdayReminderTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }

        // One child, Kwame (birthday in 75 days), no birthday gift, letters 35 days ago.
        const val DANIEL = "daniel.okafor@example.org"
        const val DANIEL_PASSWORD = "Letters&Love1"
        const val KWAME = "09451178"
        // Niran (birthday in 45 days); Sofia (birthday in 180 days), whom Tom does not write to.
        const val TOM = "tom.becker@example.org"
        const val TOM_PASSWORD = "Pen-Pal9"
        const val NIRAN = "11702654"
        const val SOFIA = "10583241"
    }

    /** The platform creates the content providers that libraries declare (Picasso's) before the app starts; Robolectric does not. */
    @Before
    fun createLibraryProviders() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${RuntimeEnvironment.getApplication().packageName}.com.squareup.picasso")
    }

    /**
     * A new user on this device: no birthday reminders stored (the app's database outlives a test, the
     * alarms do not).
     */
    @Before
    fun noStoredBirthdayReminders() {
        Executors.newSingleThreadExecutor().submit {
            AppStateDatabase.getInstance(RuntimeEnvironment.getApplication())!!.scheduledBirthdayReminderDao().delete()
        }.get()
    }

    private fun alarmDay(alarm: ScheduledAlarm) =
        shadowOf(alarm.operation).savedIntent.getStringExtra("Alarm Day")

    private fun alarmsOf(globalId: String) = Taps.alarmsFor(BirthdayAlarmReceiver::class.java)
        .filter { shadowOf(it.operation).savedIntent.getStringExtra("Global ID") == globalId }

    private fun signInAndWaitForAlarms(email: String, password: String, globalId: String, count: Int) {
        StandIn.signIn(email, password)
        StandIn.waitUntil(30000) { alarmsOf(globalId).size == count }
    }

    @Test
    fun aBirthdayAlarmShowsTheNotificationWhosePrayerActionOpensTheBirthdayPrayer() {
        signInAndWaitForAlarms(DANIEL, DANIEL_PASSWORD, KWAME, 3)
        val birthday = LocalDate.now().plusDays(75)
        val onTheDay = alarmsOf(KWAME).single { alarmDay(it) == AlarmDay.BIRTHDAY.name }
        assertEquals(birthday.toDateTime(LocalTime(8, 0)).millis, onTheDay.triggerAtTime)
        assertEquals(birthday.plusYears(1).toDateTime(LocalTime(8, 0)).millis - onTheDay.triggerAtTime, onTheDay.interval)

        Taps.fire(onTheDay)
        val notification = Taps.waitForNotification("Today is Kwame's birthday!")
        // He was written to 35 days ago but given no gift, so the notification asks for a gift.
        assertEquals("Thank you for writing! Celebrate Kwame with a birthday gift too.", notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
        assertEquals(listOf("Give a birthday gift", "Pray"), notification.actions.map { it.title.toString() })

        // The notification itself opens Kwame's birthday gift, its prayer action the birthday prayer for Kwame.
        val giftPage = Taps.tap(notification.contentIntent).last()
        assertEquals(ChildDetailActivity::class.java.name, giftPage.component?.className)
        assertEquals(ExpandedCTASource.Type.GIFT_BIRTHDAY.ordinal, giftPage.getIntExtra("ctaToDisplay", -1))
        val prayerIntent = Taps.tap(notification.actions[1].actionIntent).last()
        assertEquals("birthday", prayerIntent.getStringExtra("prayer_uuid"))
        assertEquals(KWAME, prayerIntent.getStringExtra("global_id"))

        val home = Robolectric.buildActivity(HomeActivity::class.java, prayerIntent).setup().get()
        var prompt: PrayerPromptFragment? = null
        StandIn.waitUntil(20000) {
            prompt = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<PrayerPromptFragment>().firstOrNull { it.view != null }
            prompt != null
        }
        assertEquals("Lord, thank you for the life of Kwame on this birthday. Bless him with joy today and walk with him through the year ahead.",
            prompt!!.requireView().findViewById<TextView>(R.id.prayerTextView).text.toString())
    }

    @Test
    fun twoMonthsBeforeItAsksForAGiftAndAMonthBeforeNotForALetterJustWritten() {
        signInAndWaitForAlarms(DANIEL, DANIEL_PASSWORD, KWAME, 3)
        val birthday = LocalDate.now().plusDays(75)
        val twoMonths = alarmsOf(KWAME).single { alarmDay(it) == AlarmDay.MINUS60DAYS.name }
        assertEquals(birthday.minusMonths(2).toDateTimeAtStartOfDay().millis, twoMonths.triggerAtTime)
        val oneMonth = alarmsOf(KWAME).single { alarmDay(it) == AlarmDay.MINUS30DAYS.name }
        assertEquals(birthday.minusMonths(1).toDateTimeAtStartOfDay().millis, oneMonth.triggerAtTime)

        Taps.fire(twoMonths)
        val gift = Taps.waitForNotification("Kwame's birthday is coming up")
        assertEquals("Send Kwame a birthday gift now so it reaches him in time.", gift.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
        assertEquals(listOf("Give a birthday gift"), gift.actions.map { it.title.toString() })
        val giftPage = Taps.tap(gift.contentIntent).last()
        assertEquals(ChildDetailActivity::class.java.name, giftPage.component?.className)
        assertEquals(KWAME, giftPage.getStringExtra("selectedGlobalID"))
        assertEquals(ExpandedCTASource.Type.GIFT_BIRTHDAY.ordinal, giftPage.getIntExtra("ctaToDisplay", -1))

        // He was written to 35 days ago: a month before there is no letter reminder and its alarm is cancelled.
        Taps.notificationsCleared()
        Taps.fire(oneMonth)
        StandIn.waitUntil(20000) { alarmsOf(KWAME).none { alarmDay(it) == AlarmDay.MINUS30DAYS.name } }
        assertNull(Taps.shownNotification())
    }

    @Test
    fun aMonthBeforeOnlyAChildOneWritesToGetsALetterReminder() {
        // Niran's birthday is 45 days ahead: alarms on the day and a month before, not two months before.
        signInAndWaitForAlarms(TOM, TOM_PASSWORD, NIRAN, 2)
        assertEquals(setOf(AlarmDay.BIRTHDAY.name, AlarmDay.MINUS30DAYS.name), alarmsOf(NIRAN).map { alarmDay(it) }.toSet())
        StandIn.waitUntil { alarmsOf(SOFIA).size == 3 }

        // Sofia is not his to write to: her letter reminder is not shown and its alarm is cancelled.
        Taps.fire(alarmsOf(SOFIA).single { alarmDay(it) == AlarmDay.MINUS30DAYS.name })
        StandIn.waitUntil(20000) { alarmsOf(SOFIA).none { alarmDay(it) == AlarmDay.MINUS30DAYS.name } }
        assertNull(Taps.shownNotification())
        assertEquals(2, alarmsOf(SOFIA).size)

        // Niran is his to write to and was last written to 70 days ago: a month before he is asked for a letter.
        Taps.fire(alarmsOf(NIRAN).single { alarmDay(it) == AlarmDay.MINUS30DAYS.name })
        val letter = Taps.waitForNotification("Niran's birthday is coming up")
        assertEquals("Write Niran a birthday letter now so it reaches him in time.", letter.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
        assertEquals(listOf("Write a birthday letter"), letter.actions.map { it.title.toString() })
        val letterPage = Taps.tap(letter.actions[0].actionIntent).last()
        assertEquals(ChildDetailActivity::class.java.name, letterPage.component?.className)
        assertEquals(NIRAN, letterPage.getStringExtra("selectedGlobalID"))
        assertEquals(ExpandedCTASource.Type.WRITE.ordinal, letterPage.getIntExtra("ctaToDisplay", -1))
    }
}
