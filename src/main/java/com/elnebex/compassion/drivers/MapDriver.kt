/*
 * Builds map data for the church partners of sponsored children and fetches details about one
 * partner at a time. getChurchPartnerPoints groups children by church partner id. It then hands
 * the groups to churchPartnerMapToChurchPartnerPoints, which looks up each partner's coordinates
 * and reports the located partners once every lookup has answered. The other public methods first
 * fetch one church partner, then chain a second source: the Joshua Project service by country ISO
 * code, the fused location provider for distance from the user, or the weather client. Each public
 * method reports through a completion callback carrying a ServiceResponse, and all services share
 * the request queue from AppDrivers.
 */
package com.elnebex.compassion.drivers

import android.content.Context
import android.location.Location
import com.elnebex.compassion.R
import com.elnebex.compassion.helpers.flag
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.churchPartner.ChurchPartner
import com.elnebex.compassionappservices.churchPartner.ChurchPartnerService
import com.elnebex.compassionappservices.coreDataTypes.Country
import com.elnebex.compassionappservices.helpers.CASCDataUpdateFrequency
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.joshuaproject.JoshuaProjectService
import com.elnebex.compassionappservices.weather.WeatherApiClient
import com.google.android.gms.location.LocationServices
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * Owns the service clients, built once from the given context and the shared queue, and the
 * formatting helpers used to turn their results into display strings.
 */
class MapDriver(val context: Context) {
    /**
     * One map marker: the partner id, its coordinates converted to Double, and every child grouped
     * under that partner.
     */
    data class ChurchPartnerPoint(
        val churchPartnerId: String,
        val lat: Double,
        val long: Double,
        val children: List<Child>
    )

    /**
     * Taken from AppDrivers so the church partner, weather and Joshua Project clients all send
     * requests through the same queue.
     */
    private val queue = AppDrivers.queue

    /**
     * Every church partner lookup in this class goes through this single instance, built with the
     * weekly update frequency.
     */
    private val churchPartnerService = ChurchPartnerService(
        context, queue, CASCDataUpdateFrequency.WEEKLY
    )

    internal val weatherService = WeatherApiClient(queue)

    internal val joshuaProjectService: JoshuaProjectService = JoshuaProjectService(
        context, queue, CASCDataUpdateFrequency.WEEKLY
    )

    /**
     * Looks up every partner in the map and calls completion exactly once, after the last lookup
     * answers. Partners whose lookup fails or that lack a coordinate are dropped, so the list can
     * be shorter than the map. The list follows the order responses arrive in, not the map's
     * order.
     */
    internal fun churchPartnerMapToChurchPartnerPoints(
        churchPartnerMap: Map<String, List<Child>>,
        completion: (List<ChurchPartnerPoint>) -> Unit
    ) {
        val points = mutableListOf<ChurchPartnerPoint>()
        // make sure we only run completion when all api calls have finished
        var numCompleted = 0
        // One lookup per map entry, so with 3 partners completion fires when the third response
        // has been counted.
        val callsNeeded = churchPartnerMap.count()
        // points.toList() hands completion a snapshot rather than the list this method keeps
        // mutating.
        val checkDone = { count: Int ->
            if (count == callsNeeded) {
                completion(points.toList())
            }
        }
        val churchPartnerCompletion =
            fun(
                result: ServiceResponse<ChurchPartner>,
                churchPartnerId: String,
                childList: List<Child>
            ) {
                // A failed lookup adds no point but still falls through to the counter below.
                when (result) {
                    is ServiceResponse.Failure -> { }
                    is ServiceResponse.Success -> {
                        val churchPartner = result.result
                        val latitude = churchPartner.latitude
                        val longitude = churchPartner.longitude
                        // Both coordinates are required; a partner with only one of them is
                        // skipped like a failure.
                        if (latitude != null && longitude != null) {
                            val point = ChurchPartnerPoint(
                                churchPartnerId,
                                latitude.toDouble(),
                                longitude.toDouble(),
                                childList
                            )
                            points.add(point)
                        }
                    }
                }
                // Counted for successes and failures alike; counting only successes would mean one
                // failed lookup leaves completion never called.
                numCompleted += 1
                checkDone(numCompleted)
            }

        // execute this on another thread so the numCompleted add operations are sequential
        // without having to deal with synchronization
        val backgroundExecutor = Executors.newSingleThreadExecutor()
        // Each response is resubmitted to the single-thread executor, so points and numCompleted
        // are only touched on that one thread, and completion also runs there.
        for (entry in churchPartnerMap) {
            val id = entry.key
            val childList = entry.value
            churchPartnerService.getChurchPartner(id) { response ->
                backgroundExecutor.submit {
                    // childList is copied, so the point holds its own list rather than the
                    // caller's mutable one.
                    churchPartnerCompletion(response, id, childList.toList())
                }
            }
        }
        // With no church partner there is no answer to wait for.
        if (callsNeeded == 0) checkDone(numCompleted)
    }



    /**
     * Turns a weather condition into a display title. The compound names below match regardless of
     * case and get spaces, so "MostlyCloudy" gives "Mostly Cloudy". Any other string only has its
     * first character title-cased in the default locale and keeps the rest as is: "rain" gives
     * "Rain", and "partly-cloudy-day" gives "Partly-cloudy-day".
     */
    internal fun getWeatherTitle(weather: String): String {
        // First do some specific replacements
        when (weather.lowercase()) {
            "mostlycloudy" -> return "Mostly Cloudy"
            "partlycloudy" -> return "Partly Cloudy"
            "scatteredthunderstorms" -> return "Scattered Thunderstorms"
            "isolatedthunderstorms" -> return "Isolated Thunderstorms"
            "heavysnow" -> return "Heavy Snow"
            "heavyrain" -> return "Heavy Rain"
            "mostlyclear" -> return "Mostly Clear"
            "sunflurries" -> return "Sun Flurries"
            "sunshowers" -> return "Sun Showers"
            "tropicalstorm" -> return "Tropical Storm"
            "strongstorms" -> return "Strong Storms"
            "freezingrain" -> return "Freezing Rain"
            "freezingdrizzle" -> return "Freezing Drizzle"
            "blowingdust" -> return "Blowing Dust"
            "blowingsnow" -> return "Blowing Snow"
            "wintrymix" -> return "Wintry Mix"
        }

        // Otherwise just capitalize the first letter
        if (weather.isNotEmpty()) {
            // Char.titlecase returns a String, because some characters title-case to more than one
            // character.
            return weather[0].titlecase(Locale.getDefault()) +
                weather.substring(1)
        }

        // An empty string is returned unchanged
        return weather
    }

    /**
     * Divides by 1609.34 meters per mile and rounds to the nearest whole mile; 5000 meters gives
     * 3.107, which becomes 3, and anything under about 805 meters rounds to 0.
     */
    internal fun metersToMiles(meters: Float): Int {
        val conversionFactor = 1609.34
        return (meters / conversionFactor).roundToInt()
    }

    /**
     * Formats a population for display. Null gives "N/A". At a million or more it shows millions
     * with at most one decimal: 12,345,678 gives "12.3 million people", and 2,000,000 gives "2
     * million people" because the pattern drops a trailing zero. Below that it rounds to whole
     * thousands: 450,600 gives "451 thousand people".
     */
    internal fun populationDescription(population: Int?): String {
        return when {
            population == null -> "N/A"
            population >= 1_000_000 -> {
                // DecimalFormat built from a pattern uses the default locale's symbols, so the
                // decimal separator can be a comma on some devices.
                val decimalFormat = DecimalFormat("#.#")
                "${decimalFormat.format(population / 1000000.0)} million people"
            }
            else -> {
                val thousands = (population / 1000.0).roundToInt()
                "$thousands thousand people"
            }
        }
    }

    /**
     * Fetches all children, groups them by church partner and resolves each group to a map point.
     * A failure to load children is passed through. Once children load, the result is always
     * Success, even if it is empty because no lookup succeeded.
     */
    fun getChurchPartnerPoints(
        completion: (ServiceResponse<List<ChurchPartnerPoint>>) -> Unit
    ) {
        val childDriver = AppDrivers.childDriver
        childDriver.getChildren { result ->
            when (result) {
                is ServiceResponse.Failure -> completion(ServiceResponse.Failure(result.error))
                is ServiceResponse.Success -> {
                    val children = result.result
                    val childrenByPartner = mutableMapOf<String, MutableList<Child>>()
                    // for each child, add it to the child map under their church partner
                    for (child in children) {
                        // Children with no church partner id are left off the map.
                        val churchPartnerId = child.churchPartnerId ?: continue
                        // The first child of a partner creates its list; later children with the
                        // same id are appended, so each partner appears once however many children
                        // it has.
                        if (childrenByPartner[churchPartnerId] == null) {
                            childrenByPartner[churchPartnerId] = mutableListOf(child)
                        } else {
                            childrenByPartner[churchPartnerId]?.add(child)
                        }
                    }
                    // pass this map to the next step which will fetch the church partner data
                    // to get its location
                    churchPartnerMapToChurchPartnerPoints(childrenByPartner) { points ->
                        completion(ServiceResponse.Success(points))
                    }
                }
            }
        }
    }



    /**
     * Display data for a partner's country; flag is the drawable resource id taken from
     * Country.flag.
     */
    data class CountryInfo(
        val flag: Int,
        val name: String,
        val populationDescription: String,
        val religionDescription: String
    )

    /**
     * Chains a partner lookup, a country resolution and a Joshua Project lookup. The three early
     * failures share one message, so a caller cannot tell which step found nothing.
     */
    fun getCountryInfoForChurchPartner(
        churchPartnerId: String,
        completion: (ServiceResponse<CountryInfo>) -> Unit
    ) {
        churchPartnerService.getChurchPartner(churchPartnerId) { result ->
            when (result) {
                is ServiceResponse.Failure -> completion(ServiceResponse.Failure(result.error))
                is ServiceResponse.Success -> {
                    val churchPartner = result.result
                    // The field office country is preferred; the field office name is used only
                    // when that is null.
                    val countryName = churchPartner.fieldOfficeCountry ?: churchPartner.fieldOfficeName
                    if (countryName == null) {
                        completion(
                            ServiceResponse.Failure(
                                Exception("Couldn't find country for this church partner.")
                            )
                        )
                        return@getChurchPartner
                    }
                    // The name has to resolve to both a flag and an ISO code; either missing ends
                    // the chain before any Joshua Project request is made.
                    val countryObj = Country(countryName)
                    val vectorId = countryObj.flag
                    if (vectorId == null) {
                        completion(
                            ServiceResponse.Failure(
                                Exception("Couldn't find country for this church partner.")
                            )
                        )
                        return@getChurchPartner
                    }
                    val countryIso = countryObj.iso
                    if (countryIso == null) {
                        completion(
                            ServiceResponse.Failure(
                                Exception("Couldn't find country for this church partner.")
                            )
                        )
                        return@getChurchPartner
                    }
                    // Population and primary religion come from the Joshua Project data for the
                    // country's ISO code.
                    joshuaProjectService.getAll(countryIso) { serviceResponse ->
                        when (serviceResponse) {
                            is ServiceResponse.Failure -> completion(
                                ServiceResponse.Failure(serviceResponse.error)
                            )
                            is ServiceResponse.Success -> {
                                val result = serviceResponse.result
                                val population = result.population
                                val populationDescription = populationDescription(population)
                                val religion = result.primaryReligion
                                // A missing religion still yields a usable line, "Majority: N/A".
                                val religionDescription = "Majority: ${religion ?: "N/A"}"
                                val countryInfo = CountryInfo(
                                    flag = vectorId,
                                    name = countryName,
                                    populationDescription = populationDescription,
                                    religionDescription = religionDescription
                                )
                                completion(ServiceResponse.Success(countryInfo))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports the distance from the user's last known location to the partner in whole miles,
     * using metersToMiles.
     */
    fun getDistanceToChurchPartner(
        churchPartnerId: String,
        completion: (ServiceResponse<Int>) -> Unit
    ) {
        // get church partner
        churchPartnerService.getChurchPartner(churchPartnerId) { churchPartnerResult ->
            when (churchPartnerResult) {
                is ServiceResponse.Failure -> completion(
                    ServiceResponse.Failure(churchPartnerResult.error)
                )
                is ServiceResponse.Success -> {
                    val churchPartner = churchPartnerResult.result
                    // This Location only carries the partner's coordinates as the target for
                    // distanceTo.
                    val location = Location("gps")
                    val lat = churchPartner.latitude
                    val long = churchPartner.longitude
                    if (lat == null || long == null) {
                        completion(
                            ServiceResponse.Failure(Exception("Couldn't locate church partner."))
                        )
                        return@getChurchPartner
                    }
                    location.latitude = lat.toDouble()
                    location.longitude = long.toDouble()
                    // get user's current location
                    val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
                    // Reading lastLocation can throw SecurityException when location permission is
                    // missing, which is reported as a permission failure. The listeners run later,
                    // outside this try.
                    try {
                        val task = mFusedLocationClient.lastLocation
                        task.addOnSuccessListener { loc ->
                            if (loc != null) {
                                // distanceTo gives meters as a Float, which matches metersToMiles'
                                // parameter.
                                val meters = loc.distanceTo(location)
                                val miles = metersToMiles(meters)
                                completion(ServiceResponse.Success(miles))
                            } else {
                                completion(
                                    ServiceResponse.Failure(Exception("Couldn't access your location."))
                                )
                            }
                        }
                        // A failed task and a null last location, for example when the device has
                        // no cached fix, both report the same "Couldn't access your location."
                        // failure.
                        task.addOnFailureListener {
                            completion(
                                ServiceResponse.Failure(Exception("Couldn't access your location."))
                            )
                        }
                    } catch (e: SecurityException) {
                        completion(
                            ServiceResponse.Failure(Exception("Permission denied to access your location."))
                        )
                    }
                }
            }
        }

    }


    /**
     * Preformatted weather strings for display; icon maps the raw icon name to a drawable.
     */
    data class WeatherInfo(
        val timeDescription: String,
        val weatherIconName: String,
        val weatherDescription: String
    ) {
        val icon: Int
            get() {
                // Matches are exact and case-sensitive, unlike getWeatherTitle. Any name not
                // listed falls back to the cloudy glyph.
                return when (weatherIconName) {
                    "flurries" -> R.drawable.glyph_weather_snowy
                    "partly-cloudy-night" -> R.drawable.glyph_weather_partlycloudy_night
                    "chanceflurries" -> R.drawable.glyph_weather_snowy
                    "sunshowers" -> R.drawable.glyph_weather_rainy
                    "freezingdrizzle" -> R.drawable.glyph_weather_stormy
                    "breezy" -> R.drawable.glyph_weather_cloudy
                    "cloudy" -> R.drawable.glyph_weather_cloudy
                    "clear-day" -> R.drawable.glyph_weather_sunny
                    "frigid" -> R.drawable.glyph_weather_sunny
                    "strongstorms" -> R.drawable.glyph_weather_cloudy
                    "tropicalstorm" -> R.drawable.glyph_weather_cloudy
                    "scatteredthunderstorms" -> R.drawable.glyph_weather_stormy
                    "sunflurries" -> R.drawable.glyph_weather_snowy
                    "chancesleet" -> R.drawable.glyph_weather_snowy
                    "blizzard" -> R.drawable.glyph_weather_snowy
                    "chancetstorms" -> R.drawable.glyph_weather_stormy
                    "unknown" -> R.drawable.glyph_weather_cloudy
                    "partlysunny" -> R.drawable.glyph_weather_partlycloudy
                    "hot" -> R.drawable.glyph_weather_sunny
                    "hail" -> R.drawable.glyph_weather_rainy
                    "haze" -> R.drawable.glyph_weather_cloudy
                    "rain" -> R.drawable.glyph_weather_rainy
                    "snow" -> R.drawable.glyph_weather_snowy
                    "foggy" -> R.drawable.glyph_weather_cloudy
                    "sleet" -> R.drawable.glyph_weather_stormy
                    "smoky" -> R.drawable.glyph_weather_cloudy
                    "windy" -> R.drawable.glyph_weather_cloudy
                    "hurricane" -> R.drawable.glyph_weather_cloudy
                    "wintrymix" -> R.drawable.glyph_weather_stormy
                    "heavyrain" -> R.drawable.glyph_weather_rainy
                    "heavysnow" -> R.drawable.glyph_weather_snowy
                    "blowingdust" -> R.drawable.glyph_weather_cloudy
                    "blowingsnow" -> R.drawable.glyph_weather_snowy
                    "mostlyclear" -> R.drawable.glyph_weather_sunny
                    "freezingrain" -> R.drawable.glyph_weather_stormy
                    "isolatedthunderstorms" -> R.drawable.glyph_weather_stormy
                    "mostlycloudy" -> R.drawable.glyph_weather_cloudy
                    "clear-night" -> R.drawable.glyph_weather_clear_night
                    "drizzle" -> R.drawable.glyph_weather_rainy
                    "thunderstorms" -> R.drawable.glyph_weather_stormy
                    "chancesnow" -> R.drawable.glyph_weather_snowy
                    "partly-cloudy-day" -> R.drawable.glyph_weather_partlycloudy
                    else -> R.drawable.glyph_weather_cloudy
                }
            }
    }
    /**
     * Chains a partner lookup and a weather request. A partner missing either coordinate fails
     * without calling the weather client.
     */
    fun getWeatherInfoForChurchPartner(
        churchPartnerId: String,
        completion: (ServiceResponse<WeatherInfo>) -> Unit
    ) {
        churchPartnerService.getChurchPartner(churchPartnerId) { result ->
            when (result) {
                is ServiceResponse.Failure -> completion(ServiceResponse.Failure(result.error))
                is ServiceResponse.Success -> {
                    val churchPartner = result.result
                    val latitude = churchPartner.latitude
                    val longitude = churchPartner.longitude
                    if (latitude == null || longitude == null) {
                        completion(
                            ServiceResponse.Failure(
                                Exception("Couldn't locate this church partner.")
                            )
                        )
                    } else {
                        // The field office name is sent along with the coordinates.
                        weatherService.callWeatherService(
                            churchPartner.fieldOfficeName,
                            latitude,
                            longitude
                        ) { serviceResponse ->
                            when (serviceResponse) {
                                is ServiceResponse.Failure ->
                                    completion(ServiceResponse.Failure(serviceResponse.error))
                                is ServiceResponse.Success -> {
                                    val weather = serviceResponse.result
                                    val iconName = weather.icon
                                    // temp is either a rounded Int or the string "N/A". For
                                    // example, 71.6 and "partlycloudy" give "Partly Cloudy, 72°
                                    // F", and a missing temperature gives "N/A° F".
                                    val temp = weather.temp_f?.roundToInt() ?: "N/A"
                                    val title = getWeatherTitle(weather.weather)
                                    val description = "$title, $temp° F"
                                    val time = weather.time
                                    // Arguments follow the constructor order: time description,
                                    // raw icon name, then the formatted description.
                                    val info = WeatherInfo(time, iconName, description)
                                    completion(ServiceResponse.Success(info))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
