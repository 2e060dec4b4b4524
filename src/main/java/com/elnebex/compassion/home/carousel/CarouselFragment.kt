/*
 * Shows a titled, horizontally scrolling row of cards and, depending on which header string
 * resource it was given, sets up a "see all" button that opens either an external stories page or
 * the child search screen. The header id, cards and global ids travel through the arguments bundle
 * built by newInstance and are read back in onCreate. onViewCreated then sets up the header, the
 * button and the adapter, and onStart may act as if one card were tapped. Every card tap goes
 * through onClick, and updateCards adds more cards later and refreshes the adapter in place.
 */
package com.elnebex.compassion.home.carousel

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnebex.compassion.R
import com.elnebex.compassion.databinding.FragmentCarouselBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.drivers.MarketingAnalytics
import com.elnebex.compassion.helpers.Helpers
import com.elnebex.compassion.helpers.Helpers.Companion.createGoToWebDialog
import com.elnebex.compassion.helpers.Property
import com.elnebex.compassion.helpers.getStringPreference
import com.elnebex.compassion.home.carousel.cards.CardData
import com.elnebex.compassion.search.ChildSearchActivity
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration

/**
 * Bundle keys shared by newInstance and onCreate; the global id key is written out as "globalIDs"
 * in both places instead.
 */
private const val ARG_HEADER = "header"
private const val ARG_CARDS = "cards"

@SuppressLint("NotifyDataSetChanged")
class CarouselFragment : Fragment() {

    private var binding: FragmentCarouselBinding? = null
    private var headerResourceId: Int? = null
    /**
     * Cards in adapter order, so the index onClick receives is a position in this array.
     */
    private var cards: Array<CardData> = arrayOf()
    /**
     * onStart uses the index of a matching id here as an adapter position, so it treats the id at
     * each index as belonging to the card at the same index.
     */
    private var globalIds: Array<String> = arrayOf()
    /**
     * Set in onViewCreated only for the stories and today headers; it stays null otherwise and is
     * passed as is to each onPress.
     */
    private var source: String? = null
    private lateinit var recyclerViewCarouselAdapter: RecyclerViewCarouselAdapter
    private val marketingAnalytics: MarketingAnalytics = AppDrivers.marketingAnalytics

    /**
     * Hands the tapped card the host activity, its view, its position and the source; nothing
     * happens while the fragment has no activity.
     */
    val onClick: (Int, View) -> Unit = { i: Int, view: View ->
        val data = cards[i]
        activity?.let { data.onPress(it, view, i, source) }
    }

    /**
     * Any build configuration other than DEVINT and STAGING gets the production page.
     */
    private fun getBlogUrl(): String {
        return when (CASConfiguration.shared.buildConfiguration) {
            CASCBuildConfiguration.DEVINT -> "https://www-test.sponsor-org.example/stories"
            CASCBuildConfiguration.STAGING -> "https://www-stage.sponsor-org.example/stories"
            else -> "https://www.sponsor-org.example/stories"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placeholder so the lateinit adapter exists before onViewCreated replaces it; binding is
        // still null here because the view is inflated later.
        recyclerViewCarouselAdapter = RecyclerViewCarouselAdapter(arrayOf(), binding?.recyclerView, onClick, context)

        arguments?.let {
            // getInt yields 0 when the key is absent, so headerResourceId is non-null whenever
            // arguments exist.
            headerResourceId = it.getInt(ARG_HEADER)
            cards = (it.getParcelableArrayList<CardData>(ARG_CARDS))?.toTypedArray() ?: arrayOf()
            // A missing id array keeps the current empty array.
            globalIds = it.getStringArray("globalIDs") ?: globalIds
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCarouselBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding once the view is gone; later uses go through binding?. and do
        // nothing.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        headerResourceId?.let {
            if (it == R.string.your_children_header) {
                // Open the child named in a stored out-of-sync event, if it is in this carousel
                requireContext().getStringPreference("outOfSyncEvent")?.let { id ->
                    id.split("-").let {
                        if (it.size > 1) {
                            it[1]
                        } else {
                            null
                        }
                    }?.let { globalId ->

                        try {
                            // Gives -1 when no id in this carousel matches.
                            val selectedPosition = globalIds.indexOfFirst { childId ->
                                childId == globalId
                            }
                            if (selectedPosition != -1) {
                                // The lookup is deferred through runWhenReady;
                                // findViewHolderForAdapterPosition returns null for a position
                                // without a bound view holder, and then no click is made.
                                binding?.recyclerView?.runWhenReady {
                                    binding?.recyclerView?.findViewHolderForAdapterPosition(
                                        selectedPosition
                                    )?.let { v ->
                                        onClick(selectedPosition, v.itemView)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("MAINTAG", "onCreate: $Unit")
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerResourceId?.let { headerId ->
            binding?.headerText?.setText(headerId)
            // The header resource decides the source and what the "see all" button does.
            when (headerId) {
                R.string.header_stories -> {
                    source = Property.SharedNames.STORIES.s
                    binding?.seeAll?.visibility = View.VISIBLE
                    binding?.seeAll?.contentDescription = context?.getString(R.string.see_all_stories_ada)
                    binding?.seeAll?.text = getString(R.string.view_more_label)
                    binding?.seeAll?.setOnClickListener {
                        AppDrivers.analyticsDriver.logEvent("View_All_Blogs")

                        // Adds tracking parameters to the stories page address before it is
                        // opened.
                        val url = Helpers.buildUrlWithSource(getBlogUrl(), "visit-blog-link", "compassionapp-menu-visit-blog-link", "view-more", "591225")

                        val i = Intent(Intent.ACTION_VIEW)
                        try {
                            i.data = Uri.parse(url)
                        } catch (e: NullPointerException) {
                            Log.d("CompassionApp", "Unable to parse url string $url")
                        }
                        // If no activity can handle the view intent, startActivity throws and a
                        // dialog offering the url is shown instead.
                        try {
                            startActivity(i)
                        } catch (e: Exception) {
                            context?.let { it1 -> it1.createGoToWebDialog(url) }
                        }

                    }
                }
                R.string.header_today -> {
                    source = Property.SharedNames.TODAY.s
                }
                else -> {
                    // Show View All Button
                    if (globalIds.size >= 5) {
                        binding?.seeAll?.visibility = View.VISIBLE
                        binding?.seeAll?.contentDescription =
                            context?.getString(R.string.see_all_children_ada)
                    }

                    binding?.seeAll?.setOnClickListener {
                        context?.let {
                            marketingAnalytics.getAnalyticsStatus("sponsored-children")
                            // Passes every id of this carousel to the search screen.
                            startActivity(
                                ChildSearchActivity.getIntent(
                                    it,
                                    globalIds.toList()
                                )
                            )
                        }
                    }
                }
            }
        }

        context?.let { cntx ->
            binding?.recyclerView?.layoutManager =
                LinearLayoutManager(cntx, LinearLayoutManager.HORIZONTAL, false)
            // Replaces the placeholder adapter with one holding the parsed cards and the real
            // RecyclerView; without a context the placeholder stays.
            recyclerViewCarouselAdapter = RecyclerViewCarouselAdapter(cards, binding?.recyclerView, onClick, cntx)
            binding?.recyclerView?.adapter = recyclerViewCarouselAdapter
        }

        binding?.recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * Appends rather than replaces: three cards from the arguments plus two here leave five. The
     * adapter gets the combined array and is fully redrawn. A null globalIds adds cards only.
     */
    fun updateCards(cards: Array<CardData>, globalIds: Array<String>?) {
        this.cards += cards
        globalIds?.let {
            this.globalIds += it
        }
        recyclerViewCarouselAdapter.cards = this.cards
        recyclerViewCarouselAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * The values go into the arguments bundle so they come back when the system recreates the
         * fragment; cards must be Parcelable to fit the list.
         */
        @JvmStatic
        fun newInstance(headerResourceId: Int, cards: Array<CardData>, globalIds: Array<String>? = null) =
            CarouselFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_HEADER, headerResourceId)
                    putParcelableArrayList(ARG_CARDS, ArrayList(cards.toList()))
                    putStringArray("globalIDs", globalIds)
                }
            }
    }
}
