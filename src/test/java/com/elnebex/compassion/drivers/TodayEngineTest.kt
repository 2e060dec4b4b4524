/*
 * Drives Home's Today carousel and the today engine against the server that StandIn starts. It
 * checks which notice cards appear, and that a snoozed notice stays out of later loads. The first
 * test reads the carousel adapter's cards and binds their item views by scrolling to them. It then
 * taps a birthday card and waits for the expanded sheet fragment. The second test listens to the
 * engine's batches directly and reloads twice after snoozing. Snoozed notices live in the app's
 * state database, which is emptied after each test so that one test's snooze cannot hide cards in
 * the next.
 */
package com.elnebex.compassion.drivers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.appState.AppStateDatabase
import com.elnebex.compassion.child.cta.expanded.ExpandedCTA
import com.elnebex.compassion.home.HomeActivity
import com.elnebex.compassion.home.carousel.RecyclerViewCarouselAdapter
import com.elnebex.compassion.home.carousel.cards.BirthdayGiftCardData
import com.elnebex.compassion.home.carousel.cards.CardData
import com.elnebex.compassion.home.carousel.cards.ChildExitCardData
import com.elnebex.compassion.home.carousel.cards.WriteCardData
import com.squareup.picasso.PicassoProvider
import java.util.Collections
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

/**
 * The Today carousel's notices on Home, and snoozing: a tapped notice opens its sheet and does
 * not come back when Today reloads.
 */
@RunWith(RobolectricTestRunner::class)
class TodayEngineTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            // Runs once per class, before the first test.
            StandIn.start()
        }

        const val EMAIL = "grace.miller@example.org"
        const val PASSWORD = "Sponsor#2024"
        const val AMANI = "02418793"   // birthday in 30 days
        const val PRIYA = "05529104"   // birthday in 60 days
        const val JOY = "03128566"     // last letter 250 days ago
        const val ESTHER = "07146620"  // leaves in 10 days
    }

    /** The platform creates the content providers that libraries declare (Picasso's) before the app starts; Robolectric does not. */
    @Before
    fun createLibraryProviders() {
        // The authority is built from the running application's package name followed by Picasso's
        // suffix.
        Robolectric.setupContentProvider(PicassoProvider::class.java,
            "${RuntimeEnvironment.getApplication().packageName}.com.squareup.picasso")
    }

    /** The app's database outlives the test: leave no snoozed notice to the next one. */
    @After
    fun forgetSnoozedNotices() {
        // Each step is a null-checked call, so if the database or its helper is null nothing is
        // deleted. The table name must match the one that snoozeNotice writes to.
        AppStateDatabase.getInstance(RuntimeEnvironment.getApplication())
            ?.openHelper?.writableDatabase?.execSQL("DELETE FROM snoozednotice")
    }

    @Test
    fun todayShowsTheNoticesAndATappedCardOpensItsSheetAndStaysAway() {
        val home = StandIn.signIn(EMAIL, PASSWORD).get()
        // Waits for both the birthday card and the exit card, because the assertions below index
        // into this one card list. The 30000 ms limit allows for sign-in plus the first Today
        // load.
        StandIn.waitUntil(30000) {
            todayCards(home).let { cards -> cards.any { it.isBirthdayGiftFor(AMANI) } && cards.any { it is ChildExitCardData } }
        }
        val recycler = todayRecycler(home)!!
        // The adapter list is read once; the positions computed below are indexes into this same
        // list.
        val cards = (recycler.adapter as RecyclerViewCarouselAdapter).cards
        // single() throws if there is not exactly one exit card, so exactly one leaving child is
        // expected.
        assertEquals(ESTHER, cards.filterIsInstance<ChildExitCardData>().single().child?.globalID)

        // itemView scrolls first, since RecyclerView binds holders only for positions near what is
        // laid out.
        val exit = itemView(recycler, cards.indexOfFirst { it is ChildExitCardData })
        assertEquals("Esther has left the program", exit.findViewById<TextView>(R.id.titleTextView).text.toString())
        val birthday = itemView(recycler, cards.indexOfFirst { it.isBirthdayGiftFor(AMANI) })
        assertEquals("Amani turns 10 soon!", birthday.findViewById<TextView>(R.id.titleTextView).text.toString())

        // The tap both opens the expanded sheet and takes this notice out of Today, and the final
        // wait depends on that.
        birthday.performClick()
        var sheet: ExpandedCTA? = null
        StandIn.waitUntil {
            // A sheet counts only once its view exists, because the title below is read through
            // requireView().
            sheet = home.supportFragmentManager.fragments.filterIsInstance<ExpandedCTA>().firstOrNull { it.view != null }
            sheet != null
        }
        assertEquals("Happy Birthday, Amani!", sheet!!.requireView().findViewById<TextView>(R.id.titleTextView).text.toString())

        // Today reloads without the tapped notice; the other birthday notice stays.
        StandIn.waitUntil(30000) {
            // The other birthday card must be present, so that an empty or half-loaded list cannot
            // satisfy the none() check on its own.
            todayCards(home).let { c -> c.any { it.isBirthdayGiftFor(PRIYA) } && c.none { it.isBirthdayGiftFor(AMANI) } }
        }
    }

    @Test
    fun aSnoozedNoticeStaysHiddenOnEveryReload() {
        // Only a session is needed here; cards are read from the engine's listener, not from
        // Home's views.
        StandIn.signInIntent(EMAIL, PASSWORD)
        val engine = AppDrivers.todayEngine
        // The listener can be called from another thread, so the list is synchronized and every
        // check iterates over a toList() copy.
        val batches = Collections.synchronizedList(mutableListOf<List<CardData>>())
        // Each call adds one batch and a reload can deliver several, so the checks look across all
        // batches.
        engine.updateListener = { batches.add(it) }

        engine.reload(10)
        StandIn.waitUntil(30000) { batches.toList().any { b -> b.any { it.isWriteFor(JOY) } } }
        // notice!! stops the test if the write card for that child carries no notice.
        val notice = batches.toList().flatten().filterIsInstance<WriteCardData>().first { it.child?.globalID == JOY }.notice!!

        // get() blocks until the snooze is stored, so the read-back below can see it.
        AppDrivers.appStateDriver.snoozeNotice(notice).get()
        var stored: Boolean? = null
        // The answer arrives through a callback; stored stays null until it runs, then records
        // whether the notice's id is in the list.
        AppDrivers.appStateDriver.getSnoozedNotices { list -> stored = list.any { it.id == notice.id } }
        StandIn.waitUntil { stored != null }
        assertTrue(stored!!)

        // Two reloads show the snooze holds beyond the first load after it.
        repeat(2) {
            // Clearing first means only this reload's batches are checked.
            batches.clear()
            engine.reload(10)
            // The other birthday card shows that this reload has begun delivering.
            StandIn.waitUntil(30000) { batches.toList().any { b -> b.any { it.isBirthdayGiftFor(PRIYA) } } }
            // Lets the letter notices, which come just after the birthday ones, arrive too.
            val end = System.currentTimeMillis() + 2000
            // A condition on the clock alone, so the wait simply sits out the two seconds.
            StandIn.waitUntil { System.currentTimeMillis() > end }
            assertTrue(batches.toList().flatten().none { it.isWriteFor(JOY) })
        }
    }

    /**
     * True only for a birthday gift card whose child has the given global id; a card with no child
     * never matches.
     */
    private fun CardData.isBirthdayGiftFor(globalId: String) =
        this is BirthdayGiftCardData && child?.globalID == globalId

    private fun CardData.isWriteFor(globalId: String) = this is WriteCardData && child?.globalID == globalId

    private fun todayRecycler(home: HomeActivity): RecyclerView? =
        home.findViewById<View>(R.id.today_carousel)?.findViewById(R.id.recycler_view)

    private fun todayCards(home: HomeActivity): List<CardData> =
        (todayRecycler(home)?.adapter as? RecyclerViewCarouselAdapter)?.cards?.toList() ?: listOf()

    /**
     * Scrolls, waits until layout has bound a holder at that position, and returns its view so
     * that findViewById can read the title.
     */
    private fun itemView(recycler: RecyclerView, position: Int): View {
        recycler.scrollToPosition(position)
        StandIn.waitUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
