/*
 * Drives the prayer of the day on Home. After sign-in the test waits for the Today carousel to
 * offer a prayer card and clicks that card. It then finds the prayer prompt inside the
 * PrayerFragment sheet, presses the completion button and waits for the thank-you fragment.
 * Finally it asks AppDrivers.appStateDriver whether the card's prayer is complete and waits for
 * Today to drop the card. Every lookup is wrapped in StandIn.waitUntil instead of reading views
 * right away.
 */
package com.elnebex.compassion.prayer

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.home.HomeActivity
import com.elnebex.compassion.home.carousel.RecyclerViewCarouselAdapter
import com.elnebex.compassion.home.carousel.cards.CardData
import com.elnebex.compassion.home.carousel.cards.PrayerCardData
import com.squareup.picasso.PicassoProvider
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
 * The prayer of the day: the prayer card on Home opens the prayer sheet with the child's name; praying
 * marks today's prayer done, thanks the sponsor and takes the card off Today.
 */
@RunWith(RobolectricTestRunner::class)
class PrayerFragmentTest {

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
        // Done before every test, since each test runs with a new Application.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${RuntimeEnvironment.getApplication().packageName}.com.squareup.picasso")
    }

    /**
     * Returns an empty list while the carousel is missing or its adapter is absent or of another
     * type. That lets polling callers use it before Home has loaded.
     */
    private fun todayCards(home: HomeActivity): List<CardData> =
        (todayRecycler(home)?.adapter as? RecyclerViewCarouselAdapter)?.cards?.toList() ?: listOf()

    /**
     * Looks inside today_carousel first, so it finds this carousel's recycler_view and not another
     * view that has the same id.
     */
    private fun todayRecycler(home: HomeActivity): RecyclerView? =
        home.findViewById<View>(R.id.today_carousel)?.findViewById(R.id.recycler_view)

    @Test
    fun prayingMarksTodaysPrayerDoneAndThanksTheSponsor() {
        val home = StandIn.signIn("daniel.okafor@example.org", "Letters&Love1").get()
        StandIn.waitUntil(30000) { todayCards(home).any { it is PrayerCardData } }
        // single() requires exactly one prayer card on Today.
        val card = todayCards(home).filterIsInstance<PrayerCardData>().single()
        // Kept so the completion can be checked later for this exact prayer.
        val prayer = card.prayer!!

        val recycler = todayRecycler(home)!!
        val position = todayCards(home).indexOf(card)
        // Scrolling first lets the RecyclerView bind a holder for a card that lies off screen;
        // until then findViewHolderForAdapterPosition returns null.
        recycler.scrollToPosition(position)
        StandIn.waitUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        var sheet: PrayerFragment? = null
        var prompt: PrayerPromptFragment? = null
        StandIn.waitUntil {
            sheet = home.supportFragmentManager.fragments.filterIsInstance<PrayerFragment>().firstOrNull()
            // The prompt is a child of the sheet. A prompt without a view yet is skipped, so
            // requireView below cannot throw.
            prompt = sheet?.childFragmentManager?.fragments?.filterIsInstance<PrayerPromptFragment>()?.firstOrNull { it.view != null }
            prompt != null
        }
        val promptView = prompt!!.requireView()
        assertEquals("Say a prayer for Kwame", promptView.findViewById<TextView>(R.id.titleTextView).text.toString())
        val text = promptView.findViewById<TextView>(R.id.prayerTextView).text.toString()
        assertTrue(text, text.contains("Kwame") && !text.contains("["))

        promptView.findViewById<View>(R.id.prayerCompletionButton).performClick()
        var thanks: PrayerPromptCompleteFragment? = null
        StandIn.waitUntil(20000) {
            // Waits for non-empty thank-you text as well as a view, so the exact-text assertion
            // below does not read an empty field.
            thanks = sheet!!.childFragmentManager.fragments.filterIsInstance<PrayerPromptCompleteFragment>().firstOrNull { it.view != null }
            thanks?.requireView()?.findViewById<TextView>(R.id.thankYouTextView)?.text?.isNotEmpty() == true
        }
        assertEquals("Thank you for praying for Kwame! Your prayers make a difference in his life.",
            thanks!!.requireView().findViewById<TextView>(R.id.thankYouTextView).text.toString())

        var done: Boolean? = null
        // The answer arrives through a callback, so it is captured in done and the test waits
        // until it is set.
        AppDrivers.appStateDriver.isDailyPrayerComplete(prayer) { done = it }
        StandIn.waitUntil { done != null }
        assertTrue(done!!)
        // Today reloads without the prayer card.
        StandIn.waitUntil(30000) { todayCards(home).none { it is PrayerCardData } }
    }
}
