/*
 * Checks the Christmas reminder end to end under Robolectric. After sign-in the test waits for an
 * alarm aimed at ChristmasAlarmReceiver, fires it through Taps, reads the notification it shows
 * and checks that a single alarm for next year takes its place. It then taps the notification and
 * builds HomeActivity from the resulting intent to find the prayer prompt. The order matters: the
 * alarm must exist before fire, and the notification must be shown before tap.
 */
package com.elnebex.compassion.notification

import android.app.Notification
import android.widget.TextView
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.home.HomeActivity
import com.elnebex.compassion.prayer.PrayerPromptFragment
import com.squareup.picasso.PicassoProvider
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Christmas reminder: Home sets the alarm for 25 December 08:00; when it goes off the
 * notification shows, next year's alarm is set, and a tap opens the Christmas prayer.
 */
@RunWith(RobolectricTestRunner::class)
class ChristmasReminderTest {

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
        // Registered before each test because each test gets its own Application; the authority is
        // built from that Application's package name.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${RuntimeEnvironment.getApplication().packageName}.com.squareup.picasso")
    }

    private fun christmasAlarmTime(): Calendar {
        // single() fails the test on no Christmas alarm or on more than one, so rescheduling must
        // replace the old alarm instead of adding a second one.
        val alarm = Taps.alarmsFor(ChristmasAlarmReceiver::class.java).single()
        // The trigger time is read in the default time zone, which is also the zone
        // isChristmasMorningOf checks against.
        return Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
    }

    /**
     * Only year, month, day, hour and minute are compared, so the trigger's seconds and
     * milliseconds may be anything.
     */
    private fun Calendar.isChristmasMorningOf(year: Int) =
        get(Calendar.YEAR) == year && get(Calendar.MONTH) == Calendar.DECEMBER && get(Calendar.DAY_OF_MONTH) == 25 &&
            get(Calendar.HOUR_OF_DAY) == 8 && get(Calendar.MINUTE) == 0

    @Test
    fun theChristmasAlarmNotifiesComesBackNextYearAndOpensTheChristmasPrayer() {
        StandIn.signIn("daniel.okafor@example.org", "Letters&Love1")
        // The alarm is scheduled some time after sign-in, so the test waits up to 30 seconds
        // before reading it.
        StandIn.waitUntil(30000) { Taps.alarmsFor(ChristmasAlarmReceiver::class.java).isNotEmpty() }
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        val first = christmasAlarmTime()
        // Either year is accepted: on 25 December after 08:00, or on 26 to 31 December, the next
        // Christmas morning is in the following year.
        assertTrue(first.isChristmasMorningOf(thisYear) || first.isChristmasMorningOf(thisYear + 1))
        // Rules out a past Christmas morning of this year, which the check above would still
        // accept.
        assertTrue(first.timeInMillis > System.currentTimeMillis())

        Taps.fire(Taps.alarmsFor(ChristmasAlarmReceiver::class.java).single())
        val notification = Taps.waitForNotification("Christmas is almost here")
        assertEquals("Send your sponsored child a Christmas gift to make his Christmas special.",
            notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
        // Whatever year the first alarm was for, the alarm left after firing must be next year's.
        assertTrue(christmasAlarmTime().isChristmasMorningOf(thisYear + 1))

        // Taps.tap returns the started intents oldest first, so last() is the screen opened on
        // top.
        val prayerIntent = Taps.tap(notification.contentIntent).last()
        assertEquals(HomeActivity::class.java.name, prayerIntent.component?.className)
        assertEquals("christmas", prayerIntent.getStringExtra("prayer_uuid"))
        // Robolectric does not start the activity from the intent, so HomeActivity is built from
        // it here to see what it shows.
        val home = Robolectric.buildActivity(HomeActivity::class.java, prayerIntent).setup().get()
        var prompt: PrayerPromptFragment? = null
        StandIn.waitUntil(20000) {
            // The prompt sits one level down, in a child fragment manager of one of Home's
            // fragments. Only a prompt whose view exists is taken, so requireView below cannot
            // throw.
            prompt = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<PrayerPromptFragment>().firstOrNull { it.view != null }
            prompt != null
        }
        assertEquals("Merry Christmas! Lord, fill the hearts of Kwame and his family with the joy and peace of this season.",
            prompt!!.requireView().findViewById<TextView>(R.id.prayerTextView).text.toString())
    }
}
