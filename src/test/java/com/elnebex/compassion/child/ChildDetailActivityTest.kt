/*
 * Drives ChildDetailActivity end to end under Robolectric against the server that StandIn starts,
 * signing in first so the app's drivers hold a session. A test reaches a page in one of two ways:
 * through Home's carousel, keeping the intent Home started for a result, or directly from
 * ChildDetailActivity.getIntent in openPage. Both ways end in waitForPage, which polls until the
 * ChildFragment for the requested id has drawn its name. Cards are found with cardIn, and sheets
 * are opened with tapForSheet and closed with close. Every wait goes through StandIn.waitUntil,
 * which idles the main looper between polls so that queued driver callbacks get delivered.
 */
package com.elnebex.compassion.child

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.child.cta.expanded.ExpandedCTA
import com.elnebex.compassion.child.info.compact.CompactInfo
import com.elnebex.compassion.child.info.expanded.ExpandedInfo
import com.elnebex.compassion.child.info.expanded.SectionItemView
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.Property
import com.elnebex.compassion.home.carousel.RecyclerViewCarouselAdapter
import com.elnebex.compassion.home.carousel.cards.ChildCardData
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.squareup.picasso.PicassoProvider
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A child's page and its info sheets, opened from Home after signing in as the stand-in
 * supporter with seven children; plus the rules of the call-to-action cards and the
 * sponsorship-duration text.
 */
@RunWith(RobolectricTestRunner::class)
class ChildDetailActivityTest {

    companion object {
        /**
         * StandIn.start has to run before any activity is built, because the Application reads the
         * properties it sets when the app is created.
         */
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }

        /**
         * These credentials must match an entry in data.json's supporters; if login never starts
         * HomeActivity, signIn fails the test after 20 seconds.
         */
        const val EMAIL = "grace.miller@example.org"
        const val PASSWORD = "Sponsor#2024"
        /**
         * The beneficiary ids must exist in the stubs data with the traits noted beside them,
         * because the assertions depend on those traits.
         */
        const val AMANI = "02418793"   // birthday in 30 days, eligible for a birthday gift
        const val PRIYA = "05529104"   // birthday in 60 days, not eligible for a birthday gift
        const val MATEO = "04015237"   // birthday in 150 days
        const val ESTHER = "07146620"  // leaves the programme in 10 days
    }

    /** The platform creates the content providers that libraries declare (Picasso's) before the app starts; Robolectric does not. */
    @Before
    fun createLibraryProviders() {
        // The authority is the package name plus ".com.squareup.picasso", which is the same string
        // StandIn.signIn uses. The page's photo loads through this provider.
        Robolectric.setupContentProvider(PicassoProvider::class.java,
            "${RuntimeEnvironment.getApplication().packageName}.com.squareup.picasso")
    }

    @Test
    fun childPageFromHomeShowsTheChildAndItsCardsAndBackReturnsItsId() {
        val home = StandIn.signIn(EMAIL, PASSWORD).get()
        val carousel = home.findViewById<View>(R.id.child_carousel)
        // The carousel fills in asynchronously, and the count reads 0 while the recycler view or
        // its adapter is still missing.
        StandIn.waitUntil(20000) {
            (carousel.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) >= 5
        }
        val recycler = carousel.findViewById<RecyclerView>(R.id.recycler_view)
        // The carousel can hold cards other than child cards, so a safe cast is used before
        // comparing globalId.
        val cards = (recycler.adapter as RecyclerViewCarouselAdapter).cards
        val position = cards.indexOfFirst { (it as? ChildCardData)?.globalId == AMANI }
        recycler.scrollToPosition(position)
        // findViewHolderForAdapterPosition returns null until a layout pass has bound that
        // position after the scroll.
        StandIn.waitUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        // Home starts the page for a result. The same intent builds the page here and later
        // returns the result to Home.
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(ChildDetailActivity::class.java.name, started.intent.component?.className)
        val controller = Robolectric.buildActivity(ChildDetailActivity::class.java, started.intent).setup()
        // setup() only creates, starts and resumes the activity; the child's data arrives later
        // through callbacks.
        val page = waitForPage(controller, AMANI)
        val view = page.requireView()

        assertEquals("Amani", view.text(R.id.nameLabel))
        assertEquals("KE0834-0157", view.text(R.id.idLabel))
        assertEquals("KENYA", view.text(R.id.countryLabel))
        assertEquals("9", view.text(R.id.ageLabel))
        assertEquals("FEMALE", view.text(R.id.genderNameLabel))
        // A child turning 10 in 30 days was born ten years before the date 30 days from now, which
        // also fits the age of 9 asserted above.
        val birthday = LocalDate.now().plusDays(30).minusYears(10).toDate()
        // Locale.US keeps the month name in English whatever the JVM's default locale is.
        assertEquals("Birthday: " + SimpleDateFormat("MMMM d, yyyy", Locale.US).format(birthday),
            view.text(R.id.birthdateLabel))
        // The photo, fetched from the stand-in server over https.
        StandIn.waitUntil(20000) { view.findViewById<ImageView>(R.id.childImageView).drawable != null }
        // The duration label fills in after a separate asynchronous lookup, so the test waits for
        // it instead of asserting at once.
        StandIn.waitUntil { view.text(R.id.sponsorDurationLabel) == "Sponsored for 3 years" }

        // Write, gift, the birthday gift (birthday in 30 days) and the three info cards; no exit card.
        StandIn.waitUntil { page.cardIn(R.id.write_cta_container) != null }
        assertEquals("WRITE", page.cardIn(R.id.write_cta_container)!!.requireView().text(R.id.titleTextView))
        assertTrue(page.cardIn(R.id.write_cta_container)!!.requireView().text(R.id.descTextView)
            .matches(Regex("You last sent a letter \\d+ days ago")))
        assertEquals("GIFT", page.cardIn(R.id.gift_cta_container)!!.requireView().text(R.id.titleTextView))
        StandIn.waitUntil { page.cardIn(R.id.birthday_gift_cta_container) != null }
        // Either wording is accepted for the same 30-day distance.
        assertTrue(page.cardIn(R.id.birthday_gift_cta_container)!!.requireView().text(R.id.titleTextView)
            .matches(Regex("Amani is turning 10 in (1 month|30 days)")))
        // AMANI is not in the exits list, so the exit card container must stay empty.
        assertNull(page.cardIn(R.id.child_exit_cta_container))
        assertTrue(page.cardIn(R.id.education_info_container) is CompactInfo)
        assertTrue(page.cardIn(R.id.family_info_container) is CompactInfo)
        assertTrue(page.cardIn(R.id.activity_info_container) is CompactInfo)

        // The write and gift sheets show the texts worked out in the background.
        val write = page.tapForSheet<ExpandedCTA>(R.id.write_cta_container)
        // The sheet can appear before its subtitle is worked out, so the test waits on the text
        // itself.
        StandIn.waitUntil { write.text(R.id.subtitleTextView).matches(Regex("You last sent a letter \\d+ days ago")) }
        close(write)
        val gift = page.tapForSheet<ExpandedCTA>(R.id.gift_cta_container)
        // The expected text contains a typographic apostrophe, which must match exactly.
        StandIn.waitUntil { gift.text(R.id.subtitleTextView) == "You’ve given her 0 gifts this year." }
        assertEquals("Give her a gift", gift.text(R.id.ctaButton))
        close(gift)

        // Five or more children: the search field is offered.
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.autocompleteCard).visibility)

        // Tapping the id copies it.
        view.findViewById<View>(R.id.idContainer).performClick()
        // Robolectric's clipboard service keeps the clip that the copy set, so it can be read back
        // here.
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("KE0834-0157", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Back hands the shown child's id to Home.
        controller.get().onBackPressed()
        // onBackPressed sets the result before finishing, and the shadow keeps that result for
        // inspection.
        val result = shadowOf(controller.get()).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        assertEquals(AMANI, result.getStringExtra("id_key"))
        // Delivers the result to Home's onActivityResult, which exercises Home's handling of the
        // returned id.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, result)
    }

    @Test
    fun eachInfoCardOpensItsSheetWithTheChildsData() {
        // The returned Home is not used. Signing in stores the session that the directly built
        // page needs.
        StandIn.signIn(EMAIL, PASSWORD)
        val page = openPage(AMANI)

        // openSheet dismisses each sheet before returning, so the next tap starts from a page with
        // no sheet showing.
        val (educationTitle, education) = page.openSheet(R.id.education_info_container)
        assertEquals("EDUCATION", educationTitle)
        assertEquals("GRADE LEVEL & PERFORMANCE" to "Amani is in 4th Grade, and her performance is Above Average.",
            education.first())
        assertEquals("FAVORITE SUBJECTS" to "Amani's favorite subjects are Mathematics and Science.", education[1])
        assertEquals("HOW COMPASSION HELPS", education.last().first)

        val (familyTitle, family) = page.openSheet(R.id.family_info_container)
        assertEquals("FAMILY", familyTitle)
        assertEquals("CAREGIVER" to "Amani's primary caregiver is her mother.", family.first())

        val (activityTitle, activity) = page.openSheet(R.id.activity_info_container)
        assertEquals("ACTIVITIES", activityTitle)
        assertEquals("FAVORITE ACTIVITIES" to "Amani's hobbies include Drawing and Skipping rope.", activity.first())
    }

    @Test
    fun callToActionCardsFollowTheBirthdayExitAndEligibility() {
        StandIn.signIn(EMAIL, PASSWORD)

        // Birthday in 60 days but no birthday gift left this cycle: no birthday card.
        val priya = openPage(PRIYA)
        // A gift card shows that the page's cards have started to arrive. The birthday card could
        // come in a later callback, so settle waits before absence is asserted.
        StandIn.waitUntil { priya.cardIn(R.id.gift_cta_container) != null }
        settle()
        assertNull(priya.cardIn(R.id.birthday_gift_cta_container))

        // Eligible but the birthday is 150 days away: no birthday card.
        val mateo = openPage(MATEO)
        StandIn.waitUntil { mateo.cardIn(R.id.gift_cta_container) != null }
        settle()
        assertNull(mateo.cardIn(R.id.birthday_gift_cta_container))
        // A family gift 100 days ago: one this year.
        val gift = mateo.tapForSheet<ExpandedCTA>(R.id.gift_cta_container)
        StandIn.waitUntil { gift.text(R.id.subtitleTextView) == "You’ve given him 1 gift this year." }
        assertEquals("Give him another", gift.text(R.id.ctaButton))

        // A child in the exits list gets the exit card.
        val esther = openPage(ESTHER)
        StandIn.waitUntil { esther.cardIn(R.id.child_exit_cta_container) != null }
        assertEquals("We have new information about your sponsored child, Esther",
            esther.cardIn(R.id.child_exit_cta_container)!!.requireView().text(R.id.titleTextView))
    }

    @Test
    fun writeCardTellsANonCorrespondentThatWritingIsNotAvailable() {
        // The supporter and the commitments are read from data.json, so this test follows the
        // stubs data instead of fixed ids.
        val tom = StandIn.supporters().first { it.get("email").asString == "tom.becker@example.org" }
        StandIn.signIn(tom.get("email").asString, tom.get("password").asString)
        val commitments = tom.getAsJsonArray("commitments").map { it.asJsonObject }
        // The comparison is with false, so a commitment that has no IsCorrespondent field never
        // counts as a non-correspondent.
        val notCorrespondent = commitments.first { it.get("IsCorrespondent")?.asBoolean == false }
            .get("Beneficiary_GlobalID").asString
        val correspondent = commitments.first { it.get("IsCorrespondent")?.asBoolean == true }
            .get("Beneficiary_GlobalID").asString

        val refused = openPage(notCorrespondent)
        StandIn.waitUntil { refused.cardIn(R.id.write_cta_container) != null }
        assertEquals("Writing Not Available",
            refused.cardIn(R.id.write_cta_container)!!.requireView().text(R.id.descTextView))

        val allowed = openPage(correspondent)
        StandIn.waitUntil { allowed.cardIn(R.id.write_cta_container) != null }
        assertTrue(allowed.cardIn(R.id.write_cta_container)!!.requireView().text(R.id.descTextView)
            .matches(Regex("Write your first letter!|You last sent a letter \\d+ days ago")))
    }

    @Test
    fun sponsorshipDurationIsTheLargestWholeUnit() {
        StandIn.signIn(EMAIL, PASSWORD)
        // Sponsorships of the stand-in data began 3 years 2 months, 1 year 5 months and 8 months ago.
        assertEquals("3 years", duration(AMANI))
        // For a sponsorship of 1 year 5 months, only the largest whole unit, "1 year", is shown.
        assertEquals("1 year", duration("03128566"))
        assertEquals("8 months", duration(PRIYA))
    }

    @Test
    fun aDragOnTheMapTeaserIsLeftToItButTheSameDragOnAScrolledPageScrollsIt() {
        StandIn.signIn(EMAIL, PASSWORD)
        val page = openPage(AMANI)
        StandIn.waitUntil { page.cardIn(R.id.activity_info_container) != null }
        val scrollView = page.requireActivity().findViewById<ChildScrollView>(R.id.scrollView)
        val teaser = page.requireActivity().findViewById<MapTeaser>(R.id.mapTeaserImageButton)
        // A 5-pixel inset from each edge keeps both ends of the drag inside the teaser, so the
        // drag runs downward across its full height.
        val (top, bottom) = 5f to teaser.height - 5f
        // With the page at the top, the scroll view leaves the drag to the teaser.
        assertFalse(scrollView.drags(top, bottom))

        scrollView.scrollTo(0, teaser.height * 2)
        // scrollTo clamps to the content range, so this check shows the page really moved before
        // the same drag is tried again.
        assertEquals(teaser.height * 2, scrollView.scrollY)
        assertTrue(scrollView.drags(top, bottom))
    }

    // --- helpers ---

    /** Whether the page takes a downward drag from [fromY] to [toY] as its scroll. */
    private fun ChildScrollView.drags(fromY: Float, toY: Float): Boolean {
        // All three events share one down time. The result comes from the move event, and the up
        // event ends the gesture so the next call starts fresh.
        val time = SystemClock.uptimeMillis()
        onInterceptTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50f, fromY, 0))
        val taken = onInterceptTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 50f, toY, 0))
        onInterceptTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 50f, toY, 0))
        return taken
    }

    private fun duration(globalId: String): String? {
        var text: String? = null
        // A response that is not Success still sets text to "failed". The wait then ends at once,
        // and the equality assertion fails instead of the wait timing out.
        AppDrivers.sponsorshipDriver.getSponsorshipDurationDescription(globalId) {
            text = (it as? ServiceResponse.Success)?.result ?: "failed"
        }
        StandIn.waitUntil { text != null }
        return text
    }

    private fun openPage(globalId: String): ChildFragment {
        val intent = ChildDetailActivity.getIntent(RuntimeEnvironment.getApplication(), globalId,
            Property.SharedNames.HOME.s)
        return waitForPage(Robolectric.buildActivity(ChildDetailActivity::class.java, intent).setup(), globalId)
    }

    private fun waitForPage(controller: ActivityController<ChildDetailActivity>, globalId: String): ChildFragment {
        var page: ChildFragment? = null
        StandIn.waitUntil(20000) {
            // The manager can hold several ChildFragments, so the one wanted is picked by its
            // "globalID" argument. A non-empty name shows that its data has been bound.
            page = controller.get().supportFragmentManager.fragments.filterIsInstance<ChildFragment>()
                .firstOrNull { it.arguments?.getString("globalID") == globalId && it.view != null }
            page?.view?.text(R.id.nameLabel)?.isNotEmpty() == true
        }
        return page!!
    }

    /**
     * The takeIf leaves out a fragment whose view is not created yet or has already been
     * destroyed.
     */
    private fun Fragment.cardIn(containerId: Int): Fragment? =
        childFragmentManager.findFragmentById(containerId)?.takeIf { it.view != null }

    /** Taps the info card in the container; returns the sheet's title and sections, then closes it. */
    private fun ChildFragment.openSheet(containerId: Int): Pair<String, List<Pair<String, String>>> {
        val sheet = tapForSheet<ExpandedInfo>(containerId)
        val view = sheet.requireView()
        val container = view.findViewById<ViewGroup>(R.id.child_info_detail_container)
        // Each child of the container is cast to SectionItemView; any other kind of view there
        // would throw ClassCastException.
        val sections = (0 until container.childCount).map { container.getChildAt(it) as SectionItemView }
            .map { it.title.text.toString() to it.subtitle.text.toString() }
        val title = view.text(R.id.titleTextView)
        close(sheet)
        return title to sections
    }

    /** Taps the card in the container and returns the sheet it opens, once drawn. */
    private inline fun <reified T : DialogFragment> ChildFragment.tapForSheet(containerId: Int): T {
        StandIn.waitUntil { cardIn(containerId) != null }
        cardIn(containerId)!!.requireView().performClick()
        var sheet: T? = null
        StandIn.waitUntil {
            // lastOrNull picks the newest sheet, because a dismissed one can stay in the manager
            // until its transaction runs.
            sheet = childFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.view != null }
            sheet != null
        }
        return sheet!!
    }

    private fun close(sheet: DialogFragment) {
        sheet.dismiss()
        // dismiss completes through a fragment transaction, so the test waits until the sheet's
        // view is gone.
        StandIn.waitUntil { sheet.view == null }
    }

    /**
     * If the id is not in the hierarchy, findViewById returns null and reading text throws.
     */
    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    private fun Fragment.text(id: Int): String = requireView().text(id)

    /** Lets late callbacks of the drivers arrive before asserting that something did not appear. */
    private fun settle() {
        // A wall-clock pause of 1.5 seconds, well under waitUntil's default 10-second timeout, so
        // this wait never fails the test.
        val end = System.currentTimeMillis() + 1500
        StandIn.waitUntil { System.currentTimeMillis() > end }
    }
}
