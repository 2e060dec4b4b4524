/*
 * Checks where DeepLinkActivity sends each reminder link. open drains earlier started intents,
 * builds the activity with the link, requires it to finish at once and collects the intents it
 * started from Robolectric's shadow application. top adds the rule that a known link starts
 * InitialActivity and then exactly one more screen. The test then checks that screen's class and
 * extras for each link kind, and that an unknown link stops at InitialActivity.
 */
package com.elnebex.compassion.notification

import android.content.Intent
import android.net.Uri
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.child.ChildDetailActivity
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource
import com.elnebex.compassion.home.HomeActivity
import com.elnebex.compassion.login.InitialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Which screen each reminder link opens (the links that reminders/Notifications writes). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** Opens DeepLinkActivity with [link] and returns the intents it started, oldest first. */
    private fun open(link: String): List<Intent> {
        // Drains intents left by earlier calls: count() forces the lazy sequence to run until
        // nextStartedActivity yields null, so only this link's intents are collected below.
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        val controller = Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(app, DeepLinkActivity::class.java).setData(Uri.parse(link))).setup()
        // DeepLinkActivity only dispatches: it must be finishing by the end of setup instead of
        // staying on screen.
        assertTrue(controller.get().isFinishing)
        // Robolectric hands out the newest intent first, so the list is reversed to put
        // InitialActivity first.
        return generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
    }

    /** The screen opened on top of InitialActivity. */
    private fun top(link: String): Intent {
        val started = open(link)
        // The expected list reuses the last intent's own class, so this checks only the count and
        // the first screen; the caller checks the target's class.
        assertEquals(listOf(InitialActivity::class.java.name, started.last().component?.className),
            started.map { it.component?.className })
        return started.last()
    }

    @Test
    fun eachReminderLinkOpensItsScreen() {
        val prayer = top("prayer-reminder/3f6c2a9e-1b7d-4c52-9a1e-6d2f8b0c4e11")
        assertEquals(HomeActivity::class.java.name, prayer.component?.className)
        assertEquals("3f6c2a9e-1b7d-4c52-9a1e-6d2f8b0c4e11", prayer.getStringExtra("prayer_uuid"))
        // A plain prayer reminder names no child, unlike the birthday prayer below.
        assertEquals(null, prayer.getStringExtra("global_id"))
        assertTrue(prayer.getBooleanExtra("Push notification", false))

        // The last segment is the text null. The prayer link still maps to the fixed birthday
        // prayer and passes the child's id as global_id.
        val birthdayPrayer = top("birthday-reminder/09451178/prayer/null")
        assertEquals(HomeActivity::class.java.name, birthdayPrayer.component?.className)
        assertEquals("birthday", birthdayPrayer.getStringExtra("prayer_uuid"))
        assertEquals("09451178", birthdayPrayer.getStringExtra("global_id"))

        // The number after letter is the ordinal of an ExpandedCTASource.Type. It must reach
        // ChildDetailActivity unchanged as ctaToDisplay.
        val letter = top("birthday-reminder/09451178/letter/${ExpandedCTASource.Type.WRITE.ordinal}")
        assertEquals(ChildDetailActivity::class.java.name, letter.component?.className)
        assertEquals("09451178", letter.getStringExtra("selectedGlobalID"))
        assertEquals(ExpandedCTASource.Type.WRITE.ordinal, letter.getIntExtra("ctaToDisplay", -1))

        val gift = top("birthday-reminder/09451178/give/${ExpandedCTASource.Type.GIFT_BIRTHDAY.ordinal}")
        assertEquals(ChildDetailActivity::class.java.name, gift.component?.className)
        assertEquals(ExpandedCTASource.Type.GIFT_BIRTHDAY.ordinal, gift.getIntExtra("ctaToDisplay", -1))

        // The home kind opens Home without a prayer to show.
        val home = top("birthday-reminder/09451178/home/null")
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertFalse(home.hasExtra("prayer_uuid"))

        // The Christmas link has no id segment and opens the same fixed christmas prayer that the
        // Christmas notification opens.
        val christmas = top("christmas-reminder")
        assertEquals(HomeActivity::class.java.name, christmas.component?.className)
        assertEquals("christmas", christmas.getStringExtra("prayer_uuid"))

        // A link of no known kind opens the first screen only.
        assertEquals(listOf(InitialActivity::class.java.name), open("elsewhere/1").map { it.component?.className })
    }
}
