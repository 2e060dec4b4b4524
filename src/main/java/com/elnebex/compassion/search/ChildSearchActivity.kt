/*
 * Loads the list of children in the background, then lets the user order it through a spinner of
 * five sort types, filter it from a search box, and switch between list and two-column grid
 * layouts. onCreate starts getChildData and attaches the spinner only after a successful load.
 * Selecting the saved sort type then leads to onItemSelected and sort. sort installs a fresh
 * RecyclerViewAdapter every time and saves the choice in preferences. The search filter and the
 * layout toggle therefore act on whichever adapter sort installed last.
 */
package com.elnebex.compassion.search

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnebex.compassion.R
import com.elnebex.compassion.databinding.ActivityChildSearchBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.TimeHelper
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.LastWrittenFlag
import com.elnebex.compassionappservices.child.age
import com.elnebex.compassionappservices.child.displayName
import com.elnebex.compassionappservices.helpers.ServiceResponse
import java.util.Collections
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.joda.time.LocalDate

const val ARG_GLOBAL_IDs = "globalIDs"
const val SORT_TYPE = "sortType"

class ChildSearchActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener,
    AdapterView.OnItemClickListener {

    companion object {

        @JvmStatic
        fun getIntent(context: Context, globalIDs: List<String>): Intent {
            val intent = Intent(context, ChildSearchActivity::class.java)
            return intent
        }

    }


    /**
     * True for a vertical list and false for a two-column grid; each new adapter created by sort
     * gets this value.
     */
    private var isListView = true;
    /**
     * Empty until a load succeeds, and then replaced on the UI thread.
     */
    var childList: List<Child> = emptyList()
    lateinit var binding: ActivityChildSearchBinding
    lateinit var preferences: SharedPreferences

    /**
     * Runs the child driver request on a background thread; on success it stores the list and
     * calls callback on the UI thread, while on any other response callback is never called and
     * the spinner is never set up.
     */
    private fun getChildData(callback: (serviceResponse: ServiceResponse<Unit>) -> Unit) {
        doAsync {
            AppDrivers.childDriver.getChildren { serviceResponse ->
                if (serviceResponse is ServiceResponse.Success) {
                    uiThread {
                        // Assigned before callback so the sort triggered through the callback
                        // works on the new list.
                        childList = serviceResponse.result
                        callback(ServiceResponse.Success(Unit))
                    }
                    // Request the last written date of every child; the result is not used here
                    serviceResponse.result.forEach { child ->
                        AppDrivers.communicationsDriver.getLastWrittenDate(child.globalID) { }
                    }
                }
            }
        }
    }

    /**
     * Orders the list, installs a new adapter showing it and stores the choice. The name,
     * birthday, letters and country cases sort in place with Collections.sort, so the list the
     * driver returned must support modification; the age case builds a sorted copy instead. Only
     * the letters order asks the adapter to fill headers.
     */
    private fun sort(sortType: SortType) {
        var childList = this.childList
        var fillHeaders = true
        when (sortType) {
            // Name
            SortType.FIRST_NAME -> {
                fillHeaders = false
                sortByName(childList)
            }
            // Birthday
            SortType.BIRTHDAY -> {
                fillHeaders = false
                sortByBirthday(childList)
            }
            // Recents
            SortType.LETTERS -> {
                fillHeaders = true
                sortByLetters(childList)
            }
            // Age
            SortType.AGE -> {
                fillHeaders = false
                // compareBy puts null ages first, then ascending, so ages 9, null, 4 become null,
                // 4, 9.
                childList = childList.sortedWith(compareBy { it.age })
            }
            // Country
            SortType.COUNTRY -> {
                fillHeaders = false
                sortByCountry(childList)
            }
        }

        // Passes the sorted list as both list arguments and carries the current layout mode into
        // the new adapter.
        val adapter = RecyclerViewAdapter(this, childList, childList, fillHeaders)
        adapter.isListView = isListView
        binding.recyclerContainer.adapter = adapter
        binding.recyclerContainer.adapter?.notifyDataSetChanged()


        // Saves the ordinal, so reordering SortType changes which sort a saved value restores.
        preferences.edit {
            putInt("sortType", sortType.ordinal)
        }
    }

    /**
     * Puts the child whose TimeHelper.nextBirthday value is smaller first; equal values compare as
     * 0.
     */
    private class ChildSortByBirthday : Comparator<Child> {
        override fun compare(a: Child, b: Child): Int {
            val aBirthday = TimeHelper.nextBirthday(LocalDate.fromDateFields(a.birthDate))
            val bBirthday = TimeHelper.nextBirthday(LocalDate.fromDateFields(b.birthDate))
            return if (bBirthday > aBirthday) -1 else if (bBirthday == aBirthday) 0 else 1
        }
    }

    private class ChildSortByLetters : Comparator<Child> {
        override fun compare(a: Child, b: Child): Int {
            // A child flagged NO_COMMUNICATIONS counts as Int.MAX_VALUE and the order is
            // descending, so lastWrittenDay values 3 and 10 plus one unflagged-by-date child sort
            // as that child, then 10, then 3.
            val aInt = if (a.lastWrittenDay != LastWrittenFlag.NO_COMMUNICATIONS.num) a.lastWrittenDay else Int.MAX_VALUE
            val bInt = if (b.lastWrittenDay != LastWrittenFlag.NO_COMMUNICATIONS.num) b.lastWrittenDay else Int.MAX_VALUE
            return bInt.compareTo(aInt)
        }
    }

    private fun sortByAge(childList: List<Child>) {
        Collections.sort(childList, ChildSortByAge())
    }

    private class ChildSortByAge : Comparator<Child> {
        override fun compare(a: Child, b: Child): Int {
            val aAge = a.age ?: return 1
            val bAge = b.age ?: return 1
            return bAge.compareTo(aAge)
        }
    }

    private fun sortByLetters(letterList: List<Child>) {
        Collections.sort(letterList, ChildSortByLetters())
    }

    private fun sortByBirthday(childList: List<Child>) {
        Collections.sort(childList, ChildSortByBirthday())
    }

    private class ChildSortByName : Comparator<Child> {
        override fun compare(a: Child, b: Child): Int {
            // Children without a display name go after all named ones, and two nameless children
            // compare equal. String.compareTo is case-sensitive, so "ana" sorts after "Zoe".
            val aName = a.displayName ?: return if (b.displayName == null) 0 else 1
            val bName = b.displayName ?: return -1
            return aName.compareTo(bName)
        }
    }

    private fun sortByName(childList: List<Child>) {
        Collections.sort(childList, ChildSortByName())
    }

    private class ChildSortByCountry : Comparator<Child> {
        override fun compare(a: Child, b: Child): Int {
            // Same null rule as the name order: children with no countryName go last.
            val aDisp = a.countryName ?: return if (b.countryName == null) 0 else 1
            val bDisp = b.countryName ?: return -1

            return aDisp.compareTo(bDisp)
        }
    }

    private fun sortByCountry(childList: List<Child>) {
        Collections.sort(childList, ChildSortByCountry())
    }

    /**
     * Declaration order must match the spinner rows, because both the spinner position and the
     * saved ordinal index into values.
     */
    enum class SortType(val s: String) {
        FIRST_NAME("Name"),
        AGE("Age"),
        COUNTRY("Country"),
        LETTERS("Last Letter"),
        BIRTHDAY("Birthday");

        companion object {
            /**
             * Cached once, since values() returns a new array on each call.
             */
            val values: Array<SortType> = values()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChildSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Starts in list layout to match isListView being true.
        binding.recyclerContainer.layoutManager = LinearLayoutManager(this)
        preferences = getSharedPreferences("Preferences", Context.MODE_PRIVATE)
        val sortList = ArrayList<String>()
        SortType.values.forEach { type -> sortList.add(type.s) }
        val sortListAdapter =
            ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, sortList)

        doAsync {
            getChildData { serviceResponse ->
                if (serviceResponse is ServiceResponse.Success) {
                    uiThread {
                        // Falls back to FIRST_NAME when no choice has been saved.
                        val savedSortType = preferences.getInt("sortType", ChildSearchActivity.SortType.FIRST_NAME.ordinal)
                        binding.sortSpinner.adapter = sortListAdapter
                        binding.sortSpinner.onItemSelectedListener = this@ChildSearchActivity
                        // Setting the selection makes the spinner report it to onItemSelected,
                        // which sorts and shows the list for the first time.
                        binding.sortSpinner.setSelection(savedSortType)
                    }
                }

            }
        }
    }

    // Creates Search View in search bar
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.search_view)
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = "Search"
        // Both submitted and changed text go to the current adapter's filter; returning false
        // leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(object : android.widget.SearchView.OnQueryTextListener,
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                (binding.recyclerContainer.adapter as? RecyclerViewAdapter)?.filter?.filter(s)
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                (binding.recyclerContainer.adapter as? RecyclerViewAdapter)?.filter?.filter(s)
                return false
            }
        })
        return true
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes SortType.values, the same order used to build the spinner labels.
        sort(SortType.values[position])
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.toggle_view -> {
                // Takes the new mode from the adapter's toggle; before any adapter exists, it only
                // flips the local flag.
                isListView = (binding.recyclerContainer.adapter as? RecyclerViewAdapter)?.toggleItemViewType() ?: !isListView
                val layoutManager: RecyclerView.LayoutManager
                // The icon shows the layout the next tap switches to: a grid icon while in list
                // mode and a list icon while in grid mode.
                if (isListView) {
                    item.icon = ContextCompat.getDrawable(this, R.drawable.ic_grid_icon)
                    layoutManager = LinearLayoutManager(this)
                } else {
                    item.icon = ContextCompat.getDrawable(this, R.drawable.ic_list_icon)
                    layoutManager = GridLayoutManager(this, 2)
                }
                binding.recyclerContainer.layoutManager = layoutManager
                (binding.recyclerContainer.adapter as? RecyclerViewAdapter)?.notifyDataSetChanged()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
