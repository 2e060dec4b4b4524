/*
 * Shows a swipeable pager of child detail pages. It holds one ChildFragment per global ID loaded
 * from the child driver and opens on the ID passed in the intent. Once the children load, it
 * builds ChildPagerAdapter, whose selected page resumes the postponed shared-element enter
 * transition. When at least five children exist, it also offers an autocomplete search. A tap or
 * stretch on the map teaser calls teaseSuccessful, which launches MapActivity for a result; the
 * returned ID moves the pager, and leaving with back returns the ID of the current page. onResume
 * clears the teaser's lock, so the map can be opened again.
 */
package com.elnebex.compassion.child

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.android.volley.TimeoutError
import com.elnebex.compassion.R
import com.elnebex.compassion.connectivity.ConnectivityDialog
import com.elnebex.compassion.connectivity.DialogType
import com.elnebex.compassion.databinding.ActivityChildDetailBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.Helpers.Companion.indexOf_
import com.elnebex.compassion.map.MapActivity
import com.elnebex.compassion.search.AutocompleteAdapter
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * This is the extra key under which a child's global ID passes between this screen and the map or
 * caller. The "id_key" literals below use the same value.
 */
const val CHILD_SELECTION_ID_KEY = "id_key"

private const val ARG_CTA_TO_DISPLAY = "ctaToDisplay"
private const val ARG_SELECTED_GLOBALID = "selectedGlobalID"
private const val ARG_SOURCE = "source"

/**
 * The activity is also the map teaser's listener, so a finished teaser gesture calls
 * teaseSuccessful here.
 */
class ChildDetailActivity : AppCompatActivity(), MapTeaserListener  {
    /**
     * It is assigned in onCreate, and being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityChildDetailBinding
    /**
     * It stays null until the children request succeeds, and teaseSuccessful falls back to
     * position 0 while it is null.
     */
    internal var pagerAdapter: ChildPagerAdapter? = null

    private var source: String? = null
    /**
     * This is an ordinal of the expanded call to action. It is passed unchanged to every
     * ChildFragment, which uses it as an index into ExpandedCTASource.Type.
     */
    private var ctaToDisplay: Int? = null

    /**
     * Builds the intent for this activity.
     */
    companion object {
        /**
         * ctaToDisplay is put only when it is non-null, so the containsKey check in onCreate
         * leaves the field null otherwise.
         */
        @JvmStatic
        fun getIntent(context: Context, selectedGlobalID: String, source: String?, ctaToDisplay: Int? = null) =
            Intent(context.applicationContext, ChildDetailActivity::class.java).apply {
                putExtra("selectedGlobalID", selectedGlobalID)
                putExtra("source", source)
                ctaToDisplay?.let {
                    putExtra("ctaToDisplay", it)
                }
            }
    }

    /**
     * The IDs are kept in the order the driver returned them, and page i shows globalIDs[i]. The
     * list is empty until the request succeeds.
     */
    internal var globalIDs = listOf<String>()
    internal var selectedGlobalID = ""
    /**
     * The value is recomputed on every read from globalIDs and selectedGlobalID. It is -1 when the
     * ID is not in the list, for example before the children load.
     */
    internal var selectedIndex: Int
        get() = globalIDs.indexOf(selectedGlobalID)
        set(value) = Unit

    // Moves the pager to the global ID returned from the map screen.
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing result extra becomes an empty string, and when indexOf_ yields null
                // the pager stays on its current page.
                val id = result.data?.extras?.getString("id_key") ?: ""
                globalIDs.indexOf_(id)?.let {
                    binding.pager.currentItem = it.toInt()
                }
            }
        }

    /**
     * If currentItem lies outside globalIDs, the result is still RESULT_OK but carries no ID.
     */
    private fun putGlobalIDInResult() {
        val intent = Intent()
        globalIDs.getOrNull(binding.pager.currentItem)?.let {
            intent.putExtra("id_key", it)
        }
        setResult(Activity.RESULT_OK, intent)
    }

    override fun onBackPressed() {
        // This has to run before super.onBackPressed, which finishes the activity and delivers
        // whatever result is set at that moment.
        putGlobalIDInResult()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, which is why this block
        // precedes super.onCreate and setContentView.
        window.apply {
            requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            navigationBarColor = Color.TRANSPARENT
            setBackgroundDrawable(ColorDrawable(Color.BLACK))
        }
        super.onCreate(savedInstanceState)

        // Only a fresh start postpones the enter transition, and the selected page's readyListener
        // resumes it once that page's image view exists.
        if (savedInstanceState == null) {
            ActivityCompat.postponeEnterTransition(this)
        }

        binding = ActivityChildDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Parse parameters from intent.
        intent.extras?.let {
            if (it.containsKey("selectedGlobalID")) {
                selectedGlobalID = it.getString("selectedGlobalID") ?: ""
            }
            source = it.getString("source")
            if (it.containsKey("ctaToDisplay")) {
                ctaToDisplay = it.getInt("ctaToDisplay")
            }
        }

        // Over-scrolling shouldn't occur.
        binding.scrollView.overScrollMode = View.OVER_SCROLL_NEVER

        // Clip out corners of our parent view.
        binding.parentLayout.clipToOutline = true

        // Clip out parent view for map teaser's image button.
        binding.mapTeaserImageButton.clipToOutline = true

        // Listen for successful teases.
        binding.mapTeaserImageButton.listener = this

        var searchCount = 0
        // The request starts on a background thread, and views are changed only inside the
        // uiThread blocks of its callback.
        doAsync {
            AppDrivers.childDriver.getChildren { response ->
                weakRef.get() ?: return@getChildren
                // weakRef holds the activity weakly, so if the activity has been collected the
                // response is dropped before this point.
                when (response) {
                    is ServiceResponse.Failure -> uiThread {
                        // A timeout shows the timeout variant of the connectivity dialog, and
                        // every other failure shows the outage variant.
                        val dialogType =
                            when (response.error) {
                                is TimeoutError -> DialogType.TIMEOUT_ERROR
                                else -> DialogType.CONNECT_OUTAGE
                            }
                        ConnectivityDialog(dialogType, true).show(supportFragmentManager, "connectivityDialog")
                    }
                    is ServiceResponse.Success -> uiThread {
                        globalIDs = response.result.map { it.globalID }

                        // This branch runs only when the extra was supplied but was empty. first()
                        // throws if the response holds no children. With no extra at all,
                        // selectedGlobalID stays empty and selectedIndex reads -1.
                        if (intent.hasExtra("selectedGlobalID") && selectedGlobalID.isEmpty()) {
                            // If no global ID was given to display, then default to the first global ID.
                            selectedGlobalID = globalIDs.first()
                        }
                        selectedIndex = globalIDs.indexOf(selectedGlobalID)

                        // The adapter is created only after globalIDs is filled, because getCount
                        // and getItem read globalIDs directly.
                        pagerAdapter = ChildPagerAdapter(supportFragmentManager)
                        binding.pager.adapter = pagerAdapter
                        // ViewPager clamps an index below zero to 0, so an ID not found among the
                        // children opens the first page.
                        binding.pager.currentItem = selectedIndex
                        binding.pager.adapter?.notifyDataSetChanged()

                        // Search is only offered for five or more children.
                        if (response.result.size < 5) {
                            binding.autocompleteCard.visibility = View.GONE
                        } else {
                            // Provide unfiltered children to adapter.
                            val adapter: AutocompleteAdapter = AutocompleteAdapter(this@ChildDetailActivity,response.result)
                            binding.autocompleteChildSearch.setAdapter(adapter)
                            binding.autocompleteChildSearch.setOnItemClickListener { _, _, i, _ ->
                                val newAdapter = binding.autocompleteChildSearch.adapter as AutocompleteAdapter
                                // i is a position in the filtered list, and the adapter maps it
                                // back to an index in response.result. For example, filtered row 0
                                // may be child 7 of the full list.
                                val index = newAdapter.getIndexForFilteredItemFromFullList(i)
                                val globalID = response.result[index].globalID
                                // If the chosen ID cannot be located, the listener returns before
                                // the field is cleared.
                                binding.pager.currentItem =
                                    globalIDs.indexOf_(globalID)?.toInt() ?: return@setOnItemClickListener
                                // Clearing focus fires the focus listener below, which hides the
                                // keyboard.
                                binding.autocompleteChildSearch.text.clear()
                                binding.autocompleteChildSearch.clearFocus()
                            }
                        }
                    }
                }
            }
        }
        binding.autocompleteChildSearch.setOnClickListener {
            // Counts the first tap on the search field.
            if (searchCount == 0) {
                searchCount++
            }
        }
        // The soft keyboard is hidden on every focus change, whether focus is gained or lost.
        binding.autocompleteChildSearch.setOnFocusChangeListener { view, b ->
            val imm: InputMethodManager = applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        //Hiding softkeyboard
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // The event is logged on every onCreate, which includes recreation after a configuration
        // change.
        AppDrivers.analyticsDriver.logEvent("Participant")
    }

    override fun onResume() {
        super.onResume()
        // The teaser locks itself when it fires, and unlocking here lets a gesture open the map
        // again after returning from it.
        binding.mapTeaserImageButton.isListenerLock = false
    }

    override fun teaseSuccessful() {
        // The exit slide is set just before launch so that it applies to this transition. The
        // map's result comes back through resultLauncher.
        window.exitTransition = Slide(Gravity.BOTTOM)
        // It passes every global ID and the current primary page. currentPosition starts at -1
        // until setPrimaryItem records a page that has a view.
        resultLauncher.launch(
            MapActivity.getIntent(baseContext, globalIDs, pagerAdapter?.currentPosition ?: 0),
            ActivityOptionsCompat.makeSceneTransitionAnimation(this)
        )
    }

    /**
     * Under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed, and
     * offscreen pages stay started.
     */
    inner class ChildPagerAdapter(val fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        var currentPosition = -1
        var currentTransitionableImageView: AppCompatImageView? = null

        override fun getCount() = globalIDs.size
        override fun getItem(position: Int): Fragment {
            // A single child gets an unpadded page, while two or more children get side padding so
            // the neighbouring pages can be told apart.
            val fragment = ChildFragment.newInstance(
                isPadded = globalIDs.size > 1,
                globalID = globalIDs[position],
                source = source,
                expandedCTA = ctaToDisplay,
                selectedGlobalId = selectedGlobalID
            )

            // Only the page that matches selectedIndex gets the readyListener. That page alone
            // carries the "child_image" transition name and resumes the postponed enter
            // transition.
            if (position == selectedIndex) {
                fragment.readyListener = { view ->
                    val imageView = view.findViewById<AppCompatImageView>(R.id.childImageView)
                    imageView?.transitionName = "child_image"
                    currentTransitionableImageView = imageView
                    ActivityCompat.startPostponedEnterTransition(this@ChildDetailActivity)
                }
            }

            if (fragment.isDetached) {
                fm.beginTransaction()
                    .attach(fragment)
                    .commitAllowingStateLoss()
            }
            return fragment
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, ob: Any) {
            super.setPrimaryItem(container, position, ob)

            // 清除可能存在的过渡视图
            currentTransitionableImageView?.transitionName = null

            // 处理位置变化
            if (position != currentPosition) {
                // The casts assume the pager's container is a WrappingViewPager; any other
                // container type throws ClassCastException.
                val fragment = ob as Fragment
                val wrapper = container as WrappingViewPager
                // If the page has no view yet, currentPosition is left unchanged, so a later call
                // for the same position tries again.
                fragment.view?.let {
                    currentPosition = position
                    wrapper.onPageChanged(it)
                }
            }
        }
    }
}
