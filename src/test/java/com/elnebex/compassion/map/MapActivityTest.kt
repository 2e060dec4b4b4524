/*
 * Exercises the map of a supporter's children through Robolectric. It signs in through StandIn,
 * fakes a GPS fix and location permissions on the application's shadows, and opens MapActivity
 * either from a child page's map teaser or from its own intent. It then reads the GoogleMap's
 * markers and camera and the info window's views. The service-level tests call
 * AppDrivers.mapDriver directly, turn its callbacks into return values with await, and compare
 * them with values recomputed here with Location.distanceBetween and DateFormat. Permissions and
 * the fix must be set before the screen or driver call that reads them.
 */
package com.elnebex.compassion.map

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.child.ChildDetailActivity
import com.elnebex.compassion.child.ChildFragment
import com.elnebex.compassion.child.MapTeaser
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.drivers.MapDriver
import com.elnebex.compassion.helpers.Property
import com.elnebex.compassion.map.childNamePager.MapChildNamePage
import com.elnebex.compassionappservices.churchPartner.ChurchPartnerService
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import java.text.DateFormat
import java.util.TimeZone
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The map of a supporter's children, opened from a child's page; plus the rules of the info
 * window: distance in miles, weather text and icon from the condition code, local time.
 */
@RunWith(RobolectricTestRunner::class)
class MapActivityTest {

    /**
     * Shared fixtures: the sign-in, three child global IDs, the listed coordinates of each church
     * partner keyed by partner code, and the device position every fix and distance is taken from.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            // Runs once for the whole class, so every test works against the same started StandIn.
            StandIn.start()
        }

        const val EMAIL = "grace.miller@example.org"
        const val PASSWORD = "Sponsor#2024"
        const val AMANI = "02418793"
        const val JOY = "03128566"
        const val MATEO = "04015237"

        // The stand-in's church partners of the supporter's six children, at the server's coordinates.
        val PARTNERS = mapOf(
            "KE0834" to LatLng(-0.0917, 34.768),
            "PH0412" to LatLng(10.3157, 123.8854),
            "GT0291" to LatLng(14.8347, -91.518),
            "IN0587" to LatLng(13.0827, 80.2707),
            "PE0911" to LatLng(-13.532, -71.9675),
            "UG0725" to LatLng(0.4479, 33.2026)
        )

        // The device, in Nairobi.
        val DEVICE = LatLng(-1.2864, 36.8172)
    }

    /**
     * A getter, so the application is looked up on each use instead of being stored in a field.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Turns on the GPS provider on the shadow LocationManager and feeds it one fix at DEVICE.
     * miles() measures from the same DEVICE point, so the expected distances and the simulated fix
     * always agree.
     */
    private fun placeDevice() {
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = DEVICE.latitude
            longitude = DEVICE.longitude
            time = System.currentTimeMillis()
        })
    }

    /**
     * Runs the whole flow: child page, teaser tap, map, pager, marker tap, and the result handed
     * back on close.
     */
    @Test
    fun mapFromAChildsPageShowsThePartnersAndTheirWindowAndCloseReturnsTheChild() {
        // Permission and fix come before any activity is built, so the map can read the location
        // from its first start.
        grantLocation()
        placeDevice()
        StandIn.signInIntent(EMAIL, PASSWORD)
        val intent = ChildDetailActivity.getIntent(app, AMANI, Property.SharedNames.HOME.s)
        val child = Robolectric.buildActivity(ChildDetailActivity::class.java, intent).setup().get()
        // The teaser can only be tapped once a ChildFragment for the shown ID has inflated its
        // view.
        StandIn.waitUntil(20000) {
            child.supportFragmentManager.fragments.filterIsInstance<ChildFragment>()
                .any { it.arguments?.getString("globalID") == AMANI && it.view != null }
        }

        // A tap on the map teaser opens the map with the children and the shown one.
        tap(child.requireViewById<MapTeaser>(R.id.mapTeaserImageButton))
        // The teaser starts the map for a result, so the intent is taken from the child activity's
        // shadow, not the application's.
        val started = shadowOf(child).nextStartedActivityForResult
        assertEquals(MapActivity::class.java.name, started.intent.component?.className)
        val globalIDs = started.intent.getStringArrayExtra("globalIDs")!!.toList()
        // index points into globalIDs at the shown child. The -1 default makes a missing extra
        // fail with an index error instead of passing.
        assertEquals(AMANI, globalIDs[started.intent.getIntExtra("index", -1)])
        assertEquals(6, globalIDs.size)

        // The map is built from the exact intent the teaser produced, so its extras are the ones
        // under test.
        val controller = Robolectric.buildActivity(MapActivity::class.java, started.intent).setup()
        val map = mapOf(controller)
        // Six markers appear here, and also in the second test, which passes only two IDs. The
        // marker count does not follow the number of IDs in the intent.
        StandIn.waitUntil(20000) { map.markers.size == 6 }

        // One marker per church partner, within the 2 km the service shifts a partner by, named
        // after its child.
        assertEquals(PARTNERS.keys, map.markers.map { it.tag }.toSet())
        // Each marker's tag is its partner code, which keys PARTNERS. assertNear then requires the
        // marker to lie 900 to 2100 m from the listed point.
        map.markers.forEach { assertNear(PARTNERS.getValue(it.tag as String), it.position) }
        // The title is compared exactly, including its trailing space.
        assertEquals("Amani ", marker(map, "KE0834").title)
        assertTrue(map.markers.all { it.icon != null })

        // The camera is on the shown child's partner.
        StandIn.waitUntil { map.cameraPosition.target == marker(map, "KE0834").position }
        // Zoom 5 is compared as an exact Float.
        assertEquals(5f, map.cameraPosition.zoom)

        // Paging to Joy moves the camera to her partner and opens its window with the stand-in's data.
        val pager = controller.get().requireViewById<ViewPager>(R.id.childPager)
        // The position is looked up in globalIDs, so it stays right whatever order the IDs come
        // in. Setting it moves the camera and opens the partner's window, as the waits below
        // check.
        pager.currentItem = globalIDs.indexOf(JOY)
        val joys = marker(map, "PH0412")
        StandIn.waitUntil { map.cameraPosition.target == joys.position }
        // The window fills in asynchronously. The wait needs the country name set, the weather no
        // longer showing its placeholder, and the distance view visible before anything is read.
        StandIn.waitUntil(20000) {
            infoWindow(controller)?.text(R.id.country_name) == "Philippines" &&
                infoWindow(controller)?.text(R.id.weather_text) != "Loading…" &&
                infoWindow(controller)?.findViewById<View>(R.id.distance_text)?.visibility == View.VISIBLE
        }
        val window = infoWindow(controller)!!
        // Expected miles come from the marker's own, shifted position, not from PARTNERS, so the
        // shift is already included.
        assertEquals("${miles(joys.position)} miles away", window.text(R.id.distance_text))
        assertEquals("Mostly Cloudy, 86° F", window.text(R.id.weather_text))
        assertEquals(R.drawable.glyph_weather_cloudy, imageOf(window, R.id.weather_icon))
        // localTimes gives this minute and the previous one, so a minute boundary crossed between
        // render and assertion still passes.
        assertTrue(localTimes("Asia/Manila").contains(window.text(R.id.time_text)))
        assertEquals(R.drawable.flag_philippines, imageOf(window, R.id.country_flag))
        assertEquals("114.9 million people", window.text(R.id.country_population))
        assertEquals("Majority: Christianity", window.text(R.id.country_religion))
        // The name page for the paged child must have a view whose label shows the child's name.
        StandIn.waitUntil {
            controller.get().supportFragmentManager.fragments.filterIsInstance<MapChildNamePage>()
                .any { it.arguments?.getString("globalID") == JOY && it.view?.text(R.id.childNameLabel) == "Joy" }
        }

        // A tap on Mateo's marker turns the pager to him.
        map.clickMarker(marker(map, "GT0291"))
        // Clicking a marker through the map object turns the pager to that partner's child.
        StandIn.waitUntil { pager.currentItem == globalIDs.indexOf(MATEO) }

        // Close hands Mateo's id to his page, which turns to him.
        controller.get().requireViewById<View>(R.id.closeButton).performClick()
        // Close finishes the activity with RESULT_OK and puts the chosen child's ID under
        // "id_key".
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        val result = shadowOf(controller.get()).resultIntent
        assertEquals(MATEO, result.getStringExtra("id_key"))
        // The two activities are built separately, so the result is delivered to the child page by
        // hand through its shadow.
        shadowOf(child).receiveResult(started.intent, Activity.RESULT_OK, result)
        StandIn.waitUntil { child.requireViewById<ViewPager>(R.id.pager).currentItem == globalIDs.indexOf(MATEO) }
    }

    @Test
    fun withoutLocationTheWindowOpensWithoutTheDistance() {
        // Both location permissions are denied before the fix is placed. A fix exists, but the app
        // may not read it.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        StandIn.signInIntent(EMAIL, PASSWORD)
        placeDevice()
        val controller = Robolectric.buildActivity(MapActivity::class.java,
            MapActivity.getIntent(app, listOf(AMANI, MATEO), 1)).setup()
        val map = mapOf(controller)
        StandIn.waitUntil(20000) { map.markers.size == 6 }

        map.clickMarker(marker(map, "IN0587"))
        // The wait does not include the distance view, because it is expected to stay GONE.
        StandIn.waitUntil(20000) {
            infoWindow(controller)?.text(R.id.country_population) == "1428.6 million people" &&
                infoWindow(controller)?.text(R.id.weather_text) != "Loading…"
        }
        val window = infoWindow(controller)!!
        assertEquals(View.GONE, window.requireViewById<View>(R.id.distance_text).visibility)
        assertEquals("India", window.text(R.id.country_name))
        assertEquals("Majority: Hinduism", window.text(R.id.country_religion))
    }

    @Test
    fun distanceIsTheDevicesDistanceToThePartnerInWholeMiles() {
        grantLocation()
        // Without a fix there is no distance.
        val noFix = await<Int> { AppDrivers.mapDriver.getDistanceToChurchPartner("UG0725", it) }
        // With permission granted but no fix simulated yet, the driver returns a Failure with this
        // message.
        assertEquals("Couldn't access your location.", (noFix as ServiceResponse.Failure).error.message)

        placeDevice()
        val miles = await<Int> { AppDrivers.mapDriver.getDistanceToChurchPartner("UG0725", it) }
        // The partner as the service keeps it, shifted by up to 2 km.
        val partner = (await { ChurchPartnerService(app, AppDrivers.queue).getChurchPartner("UG0725", it) }
            as ServiceResponse.Success).result
        // The expected value uses the partner as ChurchPartnerService returns it, so it includes
        // the same shift the driver sees.
        val expected = miles(LatLng(partner.latitude!!.toDouble(), partner.longitude!!.toDouble()))
        // Both sides are whole miles and must be exactly equal.
        assertEquals(expected, (miles as ServiceResponse.Success).result)

        // Nor without the permission.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        // With a fix present, denying the permission still gives a Failure, with its own message.
        val denied = await<Int> { AppDrivers.mapDriver.getDistanceToChurchPartner("UG0725", it) }
        assertEquals("Permission denied to access your location.", (denied as ServiceResponse.Failure).error.message)
    }

    @Test
    fun weatherTextAndIconFollowTheConditionCode() {
        // The stand-in's condition code and temperature (°C) at each partner.
        val expected = mapOf(
            "PH0412" to ("Mostly Cloudy, 86° F" to setOf(R.drawable.glyph_weather_cloudy)),
            "GT0291" to ("Drizzle, 64° F" to setOf(R.drawable.glyph_weather_rainy)),
            "UG0725" to ("Thunderstorms, 79° F" to setOf(R.drawable.glyph_weather_stormy)),
            "IN0587" to ("Clear, 90° F" to setOf(R.drawable.glyph_weather_sunny, R.drawable.glyph_weather_clear_night)),
            "KE0834" to ("Partly Cloudy, 76° F" to
                setOf(R.drawable.glyph_weather_partlycloudy, R.drawable.glyph_weather_partlycloudy_night))
        )
        // For each partner, the description and icon are fetched. Where the expected set holds two
        // glyphs, the check accepts either, so it passes by day or by night.
        expected.forEach { (partner, textAndIcons) ->
            val weather = await<MapDriver.WeatherInfo> {
                AppDrivers.mapDriver.getWeatherInfoForChurchPartner(partner, it)
            } as ServiceResponse.Success
            assertEquals(textAndIcons.first, weather.result.weatherDescription)
            // The partner code is the failure message, so a mismatch names the partner it happened
            // for.
            assertTrue(partner, textAndIcons.second.contains(weather.result.icon))
        }
        // Clear and partly cloudy have a day and a night glyph; the others one.
        assertEquals(R.drawable.glyph_weather_clear_night, MapDriver.WeatherInfo("", "clear-night", "").icon)
        // The second WeatherInfo argument is a condition code string, and the icon is derived from
        // it.
        assertEquals(R.drawable.glyph_weather_partlycloudy, MapDriver.WeatherInfo("", "partly-cloudy-day", "").icon)
        // An unknown code falls back to the cloudy glyph.
        assertEquals(R.drawable.glyph_weather_cloudy, MapDriver.WeatherInfo("", "somethingnew", "").icon)
    }

    @Test
    fun localTimeIsTheObservationTimeAtTheCountrysOffset() {
        // India is five and a half hours ahead of UTC, Guatemala six behind.
        mapOf("IN0587" to "GMT+05:30", "GT0291" to "GMT-06:00").forEach { (partner, offset) ->
            val weather = await<MapDriver.WeatherInfo> {
                AppDrivers.mapDriver.getWeatherInfoForChurchPartner(partner, it)
            } as ServiceResponse.Success
            // timeDescription must match this or the previous minute's short time at the fixed
            // offset. For example, GMT+05:30 at 12:00 UTC gives 17:30, and GMT-06:00 gives 06:00.
            assertTrue(weather.result.timeDescription, localTimes(offset).contains(weather.result.timeDescription))
        }
    }

    @Test
    fun aSupporterWithoutChildrenGetsNoPartnerPoints() {
        // The supporter is picked from StandIn's seed data by email, and the password is read from
        // the same record.
        val rosa = StandIn.supporters().first { it.get("email").asString == "rosa.nguyen@example.org" }
        StandIn.signInIntent(rosa.get("email").asString, rosa.get("password").asString)
        val points = await<List<MapDriver.ChurchPartnerPoint>> { AppDrivers.mapDriver.getChurchPartnerPoints(it) }
        // The result must be a Success holding an empty list, not a Failure.
        assertEquals(emptyList<MapDriver.ChurchPartnerPoint>(), (points as ServiceResponse.Success).result)
    }

    /**
     * Grants both fine and coarse location on the application's shadow.
     */
    private fun grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** A finger's tap: down and up at the same place. */
    private fun tap(view: View) {
        // Both events share one down time. The up event comes 50 ms later at the same point (10,
        // 10), well inside the long-press timeout, so the view reads it as a tap.
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // An always-true predicate is passed to StandIn.waitUntil right after the touch.
        StandIn.waitUntil { true }
    }

    /**
     * Its name is the same as Kotlin's mapOf, but the companion's pair-based mapOf calls still
     * resolve to the standard function by argument type.
     */
    private fun mapOf(controller: ActivityController<MapActivity>): GoogleMap {
        var map: GoogleMap? = null
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // getMapAsync hands the map over through a callback, so it is captured into a local and
        // waited for.
        fragment.getMapAsync { map = it }
        StandIn.waitUntil { map != null }
        return map!!
    }

    /**
     * first throws NoSuchElementException when no marker has that tag.
     */
    private fun marker(map: GoogleMap, partner: String): Marker = map.markers.first { it.tag == partner }

    /** The info window on the map's view, if one is open. */
    private fun infoWindow(controller: ActivityController<MapActivity>): View? {
        // The window is taken to be the last direct child of the map fragment's view that contains
        // a country_name view. It is null if the view is not a ViewGroup or no child matches.
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.map)!!
        val mapView = fragment.view as? ViewGroup ?: return null
        return (0 until mapView.childCount).map { mapView.getChildAt(it) }
            .lastOrNull { it.findViewById<View>(R.id.country_name) != null }
    }

    private fun assertNear(expected: LatLng, actual: LatLng) {
        val distance = FloatArray(1)
        Location.distanceBetween(expected.latitude, expected.longitude, actual.latitude, actual.longitude, distance)
        // The lower bound means a marker sitting exactly on its listed point fails, so the range
        // checks that a shift is present and bounded.
        assertTrue("$actual is ${distance[0]} m from $expected", distance[0] in 900f..2100f)
    }

    /** The device's distance to [point] in whole miles. */
    private fun miles(point: LatLng): Int {
        val distance = FloatArray(1)
        Location.distanceBetween(DEVICE.latitude, DEVICE.longitude, point.latitude, point.longitude, distance)
        // Divides by 1609.34 m per mile, and roundToInt rounds half up: 2414.01 m is exactly 1.5
        // miles and becomes 2.
        return (distance[0] / 1609.34).roundToInt()
    }

    /** The short time of this minute and the last one in [zone]. */
    private fun localTimes(zone: String): Set<String> {
        // Uses the SHORT time style of the default locale, set to the given zone. The zone can be
        // a region ID or a GMT offset string.
        val format = DateFormat.getTimeInstance(DateFormat.SHORT).apply { timeZone = TimeZone.getTimeZone(zone) }
        val now = System.currentTimeMillis()
        // Two strings are returned so that a minute rollover during the test still matches.
        return setOf(format.format(now), format.format(now - 60_000))
    }

    /**
     * createdFromResId is the resource ID the drawable was loaded from, so icons compare as
     * R.drawable IDs.
     */
    private fun imageOf(view: View, id: Int): Int =
        shadowOf(view.requireViewById<ImageView>(id).drawable).createdFromResId

    /**
     * requireViewById throws when the ID is absent, so a missing view fails loudly.
     */
    private fun View.text(id: Int): String = requireViewById<TextView>(id).text.toString()

    /**
     * Turns a callback API into a return value. The call is made, then StandIn.waitUntil is given
     * 20000 until a response is stored.
     */
    private fun <T> await(call: ((ServiceResponse<T>) -> Unit) -> Unit): ServiceResponse<T> {
        var response: ServiceResponse<T>? = null
        // The null check keeps the first answer and ignores any later callbacks.
        call { if (response == null) response = it }
        StandIn.waitUntil(20000) { response != null }
        return response!!
    }
}
