/*
 * Exercises ChildSearchActivity, reading the children it shows from the list adapter's
 * listFiltered. Most tests reach it through Home's see-all link after sign-in. One test covers the
 * default name order, search filtering, the list/grid toggle and a tap on a child. Another steps
 * the sort spinner through each SortType, checks each order and checks that a new instance comes
 * back with the last choice. The last test builds the screen signed out and checks that the toggle
 * works with nothing loaded.
 */
package com.elnebex.compassion.search

import android.view.View
import android.widget.Spinner
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.child.ChildDetailActivity
import com.elnebex.compassion.helpers.TimeHelper
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.age
import com.elnebex.compassionappservices.child.displayName
import com.squareup.picasso.PicassoProvider
import org.joda.time.LocalDate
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
import org.robolectric.android.controller.ActivityController

/**
 * The children list: opened from Home's "see all", sorted by the spinner's choice (kept for the
 * next visit), filtered by the search field, shown as list or grid; a tap opens the child's page.
 */
@RunWith(RobolectricTestRunner::class)
class ChildSearchActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }

        const val EMAIL = "grace.miller@example.org"
        const val PASSWORD = "Sponsor#2024"
    }

    /** The platform creates the content providers that libraries declare (Picasso's) before the app starts; Robolectric does not. */
    @Before
    fun createLibraryProviders() {
        Robolectric.setupContentProvider(PicassoProvider::class.java,
            "${RuntimeEnvironment.getApplication().packageName}.com.squareup.picasso")
    }

    @Test
    fun seeAllListsEveryChildFiltersAndOpensAChild() {
        val search = openFromHome()
        val activity = search.get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerContainer)
        val shown = children(search)
        // The account must hold at least five children for the order checks to compare more than a
        // couple of rows.
        assertTrue(shown.size >= 5)
        // Name is the first choice.
        assertEquals(shown.map { it.displayName }.sortedBy { it }, shown.map { it.displayName })

        // Typing in the search field keeps the matching names only.
        val menu = MenuBuilder(activity)
        // The options menu is inflated into a hand-made MenuBuilder, so the test can reach the
        // SearchView and set its query.
        activity.onCreateOptionsMenu(menu)
        (menu.findItem(R.id.search_view).actionView as SearchView).setQuery("am", false)
        // The query am must leave exactly one name. Clearing the query below must bring the count
        // back to the full list.
        StandIn.waitUntil { children(search).map { it.displayName } == listOf("Amani") }
        (menu.findItem(R.id.search_view).actionView as SearchView).setQuery("", false)
        StandIn.waitUntil { children(search).size == shown.size }

        // The toggle switches to a two-column grid and back.
        shadowOf(activity).clickMenuItem(R.id.toggle_view)
        // Asserted with no wait: the toggle must swap the layout manager synchronously.
        assertTrue(list.layoutManager is GridLayoutManager)
        shadowOf(activity).clickMenuItem(R.id.toggle_view)
        // GridLayoutManager extends LinearLayoutManager, so the grid case has to be ruled out
        // before the linear one is accepted.
        assertTrue(list.layoutManager !is GridLayoutManager && list.layoutManager is LinearLayoutManager)

        // A tap opens that child's page.
        StandIn.waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        // The click goes to child_container inside the row, not to the row itself.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.child_container).performClick()
        // Read from the search activity's own shadow, which records the start that the tap makes.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ChildDetailActivity::class.java.name, next.component?.className)
        // Name order is still in force, so position 0 is the first child of shown.
        assertEquals(shown.first().globalID, next.getStringExtra("selectedGlobalID"))
    }

    @Test
    fun eachSortOrderAndTheSavedChoice() {
        val search = openFromHome()
        val spinner = search.get().findViewById<Spinner>(R.id.sortSpinner)
        val count = children(search).size

        fun sortBy(type: ChildSearchActivity.SortType): List<Child> {
            val list = search.get().findViewById<RecyclerView>(R.id.recyclerContainer)
            val before = list.adapter
            // Selection is by ordinal, so the spinner's entries must follow SortType's declaration
            // order.
            spinner.setSelection(type.ordinal)
            // Each sort installs a new adapter.
            StandIn.waitUntil { list.adapter !== before }
            // A sort must neither drop nor add children.
            return children(search).also { assertEquals(count, it.size) }
        }

        val byAge = sortBy(ChildSearchActivity.SortType.AGE)
        assertEquals(byAge.map { it.age }.sortedBy { it }, byAge.map { it.age })

        val byCountry = sortBy(ChildSearchActivity.SortType.COUNTRY)
        assertEquals(byCountry.map { it.countryName!! }.sorted(), byCountry.map { it.countryName })

        // Soonest next birthday first.
        val byBirthday = sortBy(ChildSearchActivity.SortType.BIRTHDAY)
        // Compares next birthdays, not birth dates. A December birth date whose birthday is next
        // week comes ahead of one whose birthday was last week.
        val next = byBirthday.map { TimeHelper.nextBirthday(LocalDate(it.birthDate)) }
        assertEquals(next.sorted(), next)
        assertEquals("Amani", byBirthday.first().displayName)

        // Days since the last letter, most first, and those never written to ahead of all.
        val byLetters = sortBy(ChildSearchActivity.SortType.LETTERS)
        // -1 becomes Int.MAX_VALUE, so children never written to come first in the descending
        // order.
        val days = byLetters.map { if (it.lastWrittenDay == -1) Int.MAX_VALUE else it.lastWrittenDay }
        assertEquals(days.sortedDescending(), days)

        val byName = sortBy(ChildSearchActivity.SortType.FIRST_NAME)
        assertEquals(byName.map { it.displayName!! }.sorted(), byName.map { it.displayName })

        // The choice is kept: the next visit opens sorted by birthday.
        sortBy(ChildSearchActivity.SortType.BIRTHDAY)
        // A fresh instance, built separately from the one on screen, shows whether the choice was
        // kept.
        val again = Robolectric.buildActivity(ChildSearchActivity::class.java,
            ChildSearchActivity.getIntent(search.get(), listOf())).setup()
        // Waits for the spinner's adapter before reading its selected position.
        StandIn.waitUntil { again.get().findViewById<Spinner>(R.id.sortSpinner).adapter != null }
        assertEquals(ChildSearchActivity.SortType.BIRTHDAY.ordinal,
            again.get().findViewById<Spinner>(R.id.sortSpinner).selectedItemPosition)
    }

    @Test
    fun theToggleWorksBeforeAnyChildHasLoaded() {
        // Signed out, so no child ever loads.
        val search = Robolectric.buildActivity(ChildSearchActivity::class.java,
            ChildSearchActivity.getIntent(RuntimeEnvironment.getApplication(), listOf())).setup()
        // With nothing loaded there is no adapter, and the toggle must still swap the layout
        // manager.
        shadowOf(search.get()).clickMenuItem(R.id.toggle_view)
        assertTrue(search.get().findViewById<RecyclerView>(R.id.recyclerContainer).layoutManager is GridLayoutManager)
    }

    private fun openFromHome(): ActivityController<ChildSearchActivity> {
        val home = StandIn.signIn(EMAIL, PASSWORD).get()
        val carousel = home.findViewById<View>(R.id.child_carousel)
        // Waits up to 20 seconds for see all to become visible before clicking it.
        StandIn.waitUntil(20000) { carousel.findViewById<View>(R.id.seeAll)?.visibility == View.VISIBLE }
        carousel.findViewById<View>(R.id.seeAll).performClick()
        // Robolectric only records the start, so the intent is read from Home's shadow and the
        // search activity is built from it.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(ChildSearchActivity::class.java.name, intent.component?.className)
        val search = Robolectric.buildActivity(ChildSearchActivity::class.java, intent).setup()
        // Returns only once children are listed, so callers can read the list at once.
        StandIn.waitUntil(20000) { children(search).isNotEmpty() }
        return search
    }

    /**
     * Empty until the adapter is a RecyclerViewAdapter, so callers may poll before loading ends;
     * toList returns a separate list that later filtering does not change.
     */
    private fun children(search: ActivityController<ChildSearchActivity>): List<Child> =
        ((search.get().findViewById<RecyclerView>(R.id.recyclerContainer).adapter as? RecyclerViewAdapter)
            ?.listFiltered ?: listOf()).toList()
}
