/*
 * Shows church partner points as markers on a Google map and keeps a pager of child names in step
 * with the camera. onCreate reads the globalIDs list and the starting index from the intent,
 * builds the pager and asks for the map. onMapReady then sets up the map and its click handlers
 * and fetches the points, adding one marker per point. Turning a page moves the camera to the
 * point whose children include that child's globalID. Clicking a marker turns the pager back to
 * that point's first child. churchPartners, markers and globalIDs are shared state filled over
 * time, and leaving the screen returns the selected globalID as the activity result.
 */
package com.elnebex.compassion.map

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.android.volley.TimeoutError
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elnebex.compassion.R
import com.elnebex.compassion.connectivity.ConnectivityDialog
import com.elnebex.compassion.connectivity.ConnectivityReceiver
import com.elnebex.compassion.connectivity.DialogType
import com.elnebex.compassion.connectivity.FeatureDisableable
import com.elnebex.compassion.databinding.ActivityMapBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.drivers.MapDriver
import com.elnebex.compassion.helpers.Helpers
import com.elnebex.compassion.helpers.Helpers.Companion.indexOf_
import com.elnebex.compassion.map.childNamePager.MapChildNamePage
import com.elnebex.compassion.map.childNamePager.MapChildSelectionViewPagerListener
import com.elnebex.compassionappservices.child.childImageUrl
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import kotlin.math.max

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * [MapActivity] shows child partner association with church partner points on world map.
 * Supports child and church partner information needed and information for animating
 * to each point on the map
 */
class MapActivity : AppCompatActivity(), OnMapReadyCallback, MapChildSelectionViewPagerListener,
        FeatureDisableable {
    private lateinit var binding: ActivityMapBinding

    /**
     * Zoom used by moveToChurchPartner whenever the camera is sent to a point.
     */
    private val zoomLevel: Float = 5f
    /**
     * Assigned only in onMapReady, so anything that may run earlier, such as disable from
     * onCreate, must check isInitialized first.
     */
    private lateinit var gMap: GoogleMap
    /**
     * Built in onCreate, before the map exists, and attached in onMapReady; the info window click
     * handler also asks it for the rendered view.
     */
    private lateinit var churchPartnerInfoWindowAdapter: ChurchPartnerInfoWindowAdapter

    /**
     * Pager page to open first, taken from the "index" extra; defaults to 0.
     */
    private var index = 0
    /**
     * Empty until the points request succeeds, so camera moves requested before then find no match
     * and do nothing.
     */
    private var churchPartners: List<MapDriver.ChurchPartnerPoint> = listOf()
    /**
     * Grows by one on the UI thread for each marker added; moveToChurchPartner searches it by tag,
     * so an info window only opens for a marker that is already here.
     */
    private var markers: List<Marker> = listOf()
    /**
     * Page order of the pager; a page position indexes straight into this list.
     */
    private var globalIDs: List<String> = listOf()

    // Add marker to the map with icon as children thumbnails
    private fun addMarkerForChurchPartnerPoint(point: MapDriver.ChurchPartnerPoint) {
        // The work is posted straight back to the UI thread, because Google Map objects must be
        // touched on the main thread.
        doAsync {
            uiThread {
                val markerPosition = LatLng(point.lat, point.long)
                // Each name is followed by a space, so children "Ana" and "Luis" give the title
                // "Ana Luis " with a trailing space.
                val markerTitle = point.children.fold("") { acc, child ->
                    acc + child.preferredName + " "
                }

                // addMarker can return null, and in that case the apply block is skipped and no
                // marker is recorded.
                val marker = gMap.addMarker(
                        MarkerOptions()
                                .position(markerPosition)
                                .title(markerTitle)
                )

                marker?.apply {
                    setIcon(BitmapDescriptorFactory.fromResource(R.drawable.glyph_child))
                    // The tag carries the church partner id, which the marker click handler and
                    // moveToChurchPartner use to map a marker back to its point.
                    tag = point.churchPartnerId

                    // If the child partner count is 1, the marker icon is replaced with child's bitmap
                    val childImageUrl = point.children.first().childImageUrl
                    if (point.children.size == 1 && childImageUrl != null) {
                        getMarkerBitmapForChildImageWithUrl(childImageUrl) { bitmap ->
                            val sizeDP = 48f
                            // The 48dp size is converted for the screen density; at a density of 2
                            // the icon becomes a 96×96 px square.
                            val sizePX = Helpers.dpsToPixels(baseContext, sizeDP).toInt()
                            val resizedBitmap = Bitmap.createScaledBitmap(
                                    bitmap,
                                    sizePX, sizePX, false
                            )
                            setIcon(
                                    BitmapDescriptorFactory.fromBitmap(resizedBitmap)
                            )
                        }
                    }

                    // The marker is recorded at once, before any bitmap arrives; a later icon swap
                    // changes this same marker object.
                    markers = markers.plus(this)
                }
            }
        }
    }

    /**
     * Only the "w_150" segment of the URL is replaced with the crop transformation; a URL without
     * that segment is loaded unchanged.
     */
    private fun getChildThumbnailURL(url: String): String = url.replace("w_150",
            "w_230,h_230,c_crop,g_face/w_80")

    // Loads the child's image as a circle-cropped bitmap and passes it to [completion].
    private fun getMarkerBitmapForChildImageWithUrl(url: String,
                                                    completion: (Bitmap) -> Unit) {
        // Glide loads in the background and calls onResourceReady on the main thread; no failure
        // callback is overridden, so a failed load leaves the glyph icon in place.
        Glide.with(baseContext)
                .asBitmap()
                .load(getChildThumbnailURL(url))
                .apply(RequestOptions.circleCropTransform())
                .into(object: CustomTarget<Bitmap>() {
                    // The bitmap is only handed to the marker, so nothing is held to release.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        completion(resource)
                    }
                })
    }

    /**
     * True when the shared connectivity receiver reports no connection; checked in onCreate and
     * again in onMapReady.
     */
    private fun isDisabled(): Boolean = !ConnectivityReceiver.shared.isConnected(this)

    private fun moveToChildChurchPartner(globalID: String) {
        // If several points list the same child, the first one in load order wins; with no match
        // the camera stays put.
        val filteredChurchPartners = churchPartners.filter { point ->
            point.children.any { child ->
                child.globalID == globalID
            }
        }
        filteredChurchPartners.firstOrNull()?.let { correctChurchPartner ->
            moveToChurchPartner(correctChurchPartner)
        }
    }

    private fun moveToChurchPartner(point: MapDriver.ChurchPartnerPoint) {
        // Moves the camera to church partner position and zooms in with [zoomLevel]
        val latLng = LatLng(point.lat, point.long)
        // The camera animates to the point, and its info window then opens only if the marker
        // tagged with that point's id has been added.
        gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))

        // Show marker info window if it exists
        markers.firstOrNull {
            it.tag == point.churchPartnerId
        }?.showInfoWindow()
    }

    /**
     * May run from onCreate before the map is ready; the guard skips the map work until gMap
     * exists.
     */
    override fun disable() {
        if (::gMap.isInitialized) {
            gMap.clear()
            gMap.uiSettings.setAllGesturesEnabled(false)
        }
    }

    override fun enable() {
        // Recreating reruns onCreate and the whole map load, which brings back the markers that
        // disable removed.
        recreate()
    }

    override fun onBackPressed() {
        // Back goes through popToChildDetail, so the selected child is returned as the result.
        popToChildDetail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // --------------------------------------------------------------------------------------------------------
        // MARK: Animation
        // --------------------------------------------------------------------------------------------------------
        AppDrivers.analyticsDriver.logEvent("Child_Map_View")

        window.apply {
            // Window features must be requested before any content is set, which is why this runs
            // ahead of super.onCreate and setContentView.
            requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            enterTransition = Slide(Gravity.TOP)
            exitTransition = Slide(Gravity.BOTTOM)
            navigationBarColor = Color.TRANSPARENT
            setBackgroundDrawable(ColorDrawable(Color.BLACK))
        }
        // --------------------------------------------------------------------------------------------------------
        // MARK: Setup views
        // --------------------------------------------------------------------------------------------------------
        super.onCreate(savedInstanceState)

        binding = ActivityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.extras?.apply {
            if (containsKey("index")) {
                index = getInt("index", 0)
            }
            if (containsKey("globalIDs")) {
                // A missing or null array leaves globalIDs empty, which also gives the pager zero
                // pages.
                globalIDs = intent?.getStringArrayExtra("globalIDs")?.toList() ?: listOf()
            }
        }

        val hasLocationPermissions = Helpers.checkLocationPermissions(this)
        // Location permission status is passed to the info window adapter when it is built.
        churchPartnerInfoWindowAdapter = ChurchPartnerInfoWindowAdapter(baseContext, hasLocationPermissions)

        val mapFragment = supportFragmentManager
                .findFragmentById(binding.map.id) as SupportMapFragment
        // onMapReady is called later, once the map fragment is ready.
        mapFragment.getMapAsync(this)

        // --------------------------------------------------------------------------------------------------------
        // MARK: Setup views
        // --------------------------------------------------------------------------------------------------------
        binding.childPager.apply{
            listener = this@MapActivity
            // Page count equals the size of globalIDs.
            adapter = ChildNamePagerAdapter(supportFragmentManager)
        }
        // This page change also calls moveToChildChurchPartner, but churchPartners is still empty
        // here, so no camera move happens yet; onMapReady repeats the move after the points load.
        binding.childPager.setCurrentItem(index, true)

        binding.closeButton.setOnClickListener {
            popToChildDetail()
        }

        // Offline at launch: the dialog is shown and disable is called, which does nothing to the
        // map if it is not ready yet.
        if (isDisabled()) {
            val dialog = ConnectivityDialog(DialogType.CONNECTIVITY_ERROR, true)
            dialog.show(supportFragmentManager, "connectivityDialog")
            disable()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Lives inside the click listener closure, so it remembers the previously clicked marker
        // across clicks.
        var lastClicked: Marker? = null
        gMap = googleMap

        if (isDisabled()) {
            // Offline when the map arrives: the map is cleared, gestures are turned off, and no
            // points are requested.
            disable()
            return
        }

        gMap.uiSettings.isRotateGesturesEnabled = false
        gMap.uiSettings.isMapToolbarEnabled = false
        gMap.uiSettings.isCompassEnabled = false

        gMap.setInfoWindowAdapter(churchPartnerInfoWindowAdapter)

        gMap.setOnInfoWindowClickListener { marker ->
            val infoWindow = churchPartnerInfoWindowAdapter.getInfoWindow(marker)
            // Only a rendered window whose text view is tagged "weather_data" opens the
            // attribution page in a browser.
            infoWindow?.findViewById<TextView>(R.id.weather_data_text)?.apply {
                if (tag == "weather_data") {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://weatherkit.apple.com/legal-attribution.html")
                    ContextCompat.startActivity(this@MapActivity, intent, null)
                }
            }
        }

        gMap.setOnMarkerClickListener { marker ->
            // Callbacks get passed markers that can be identified by their tag.
            val id = marker.tag
            // Loop through the church partner points until the one with the marker's ID is found.
            val correctChurchPartner = churchPartners.asSequence()
                    .filter { it.churchPartnerId == id }
                    .first()

            // Only the point's first child decides which pager page is shown.
            val currentGlobalID = correctChurchPartner.children.first().globalID

            if (globalIDs.isNotEmpty()) {
                // A null index, meaning the child is not in globalIDs, skips both the page change
                // and the child request.
                globalIDs.indexOf_(currentGlobalID)?.let { childIndex ->
                    binding.childPager.setCurrentItem(childIndex)

                    doAsync {
                        // The fetched child is not used on success; only a failure produces a
                        // dialog, a timeout or an outage one.
                        AppDrivers.childDriver.getChild(globalIDs[childIndex]) { serviceResponse ->
                            when (serviceResponse) {
                                is ServiceResponse.Failure -> uiThread {
                                    val dialogType = when (serviceResponse.error) {
                                        is TimeoutError -> DialogType.TIMEOUT_ERROR
                                        else -> DialogType.CONNECT_OUTAGE
                                    }
                                    val dialog = ConnectivityDialog(dialogType, true)
                                    dialog.show(supportFragmentManager, "connectivityDialog")
                                }
                                is ServiceResponse.Success -> {}
                            }
                        }
                    }
                }
            }

            // A second click on the same marker hides its info window.
            if (lastClicked != null && lastClicked == marker) {
                lastClicked = null
                marker.hideInfoWindow()
                // Returning true consumes the click, so the map's default centering and info
                // window display are skipped.
                return@setOnMarkerClickListener true
            }
            lastClicked = marker
            // Returning false lets the map do its default: center on the marker and show its info
            // window.
            false
        }

        doAsync {
            AppDrivers.mapDriver.getChurchPartnerPoints { result ->
                when (result) {
                    is ServiceResponse.Success -> {
                        val points = result.result
                        // Each marker is posted to the UI thread separately; churchPartners is
                        // assigned right after the posts are queued.
                        points.forEach { point ->
                            addMarkerForChurchPartnerPoint(point)
                        }
                        churchPartners = points
                        uiThread {
                            // Moves to the initial page's child now that points exist; an index
                            // past the end of globalIDs gives null and no move.
                            globalIDs.getOrNull(index)?.let { moveToChildChurchPartner(it) }
                        }
                    }
                    is ServiceResponse.Failure -> uiThread {
                        val dialogType = when (result.error) {
                            is TimeoutError -> DialogType.TIMEOUT_ERROR
                            else -> DialogType.CONNECT_OUTAGE
                        }
                        val dialog = ConnectivityDialog(dialogType, true)
                        dialog.show(supportFragmentManager, "connectivityDialog")
                    }
                }
            }
        }
    }

    override fun popToChildDetail() {
        // currentPosition is -1 before the pager first sets a primary item, so it is raised to 0.
        val position = max((binding.childPager.adapter as ChildNamePagerAdapter).currentPosition, 0)
        if (globalIDs.isNotEmpty()) {
            val intent = Intent()
            intent.putExtra("id_key", globalIDs[position])
            // The result is set only when there are globalIDs; otherwise the activity finishes
            // without a result.
            setResult(RESULT_OK, intent)
        }
        // Runs the Slide exit transition before the activity closes.
        ActivityCompat.finishAfterTransition(this)
    }

    private inner class ChildNamePagerAdapter(fm: FragmentManager) :
            FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Starts at -1 so that the first primary item, page 0 included, counts as a change.
         */
        var currentPosition = -1

        override fun getCount(): Int = globalIDs.size

        override fun getItem(position: Int): Fragment {
            val vc = MapChildNamePage.newInstance(globalIDs[position])

            return vc
        }

        /**
         * The ViewPager calls this repeatedly for the same page, so the camera moves only when the
         * position actually changes.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
            super.setPrimaryItem(container, position, item)
            if (position != currentPosition) {
                currentPosition = position
                moveToChildChurchPartner(globalIDs[position])
            }
        }
    }

    companion object {
        // Prepares the intent to open [MapActivity] on top of app with [globalIDs] array and index.
        @JvmStatic
        fun getIntent(
                context: Context,
                globalIDs: List<String>,
                index: Int
        ) = Intent(context, MapActivity::class.java).apply {
            // These extras are read back in onCreate under the same "globalIDs" and "index" keys.
            putExtra("globalIDs", globalIDs.toTypedArray())
            putExtra("index", index)
        }
    }
}
