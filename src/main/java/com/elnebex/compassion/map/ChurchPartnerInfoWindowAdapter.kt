/*
 * Builds the custom info window for a church-partner map marker, filling distance, weather and
 * country panels from a per-marker cache keyed by the marker's tag string. When a value is not
 * cached, the window shows loading text and asks the map driver for it. A successful reply stores
 * the value in the cache entry and calls a reload that shows the window again, so the map calls
 * getInfoWindow once more and this time reads the cached data. Each render also joins the shown
 * texts into one string that is announced for accessibility.
 */
package com.elnebex.compassion.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.elnebex.compassion.R
import com.elnebex.compassion.databinding.ViewInfoWindowCountryBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.drivers.MapDriver
import com.elnebex.compassion.helpers.Helpers
import com.elnebex.compassion.helpers.Helpers.Companion.toast
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import java.util.concurrent.Future
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class ChurchPartnerInfoWindowAdapter(val context: Context, private val hasLocationPermission: Boolean) : GoogleMap.InfoWindowAdapter {
    private lateinit var binding: ViewInfoWindowCountryBinding
    /**
     * A null field means the value has not been fetched yet, which starts a request on the next
     * render; failed requests leave it null, so the next render retries.
     */
    data class ChurchPartnerInfo(var distance: Int? = null, var countryInfo: MapDriver.CountryInfo? = null, var weather: MapDriver.WeatherInfo? = null)
    /**
     * Entries are never removed, so data fetched once is reused for as long as this adapter lives.
     */
    private val cachedChurchPartnerInfo: MutableMap<String, ChurchPartnerInfo> = mutableMapOf()

    /**
     * Returns the distance phrase plus ". " for the accessibility text when the distance is
     * cached, otherwise an empty string; function is invoked after a successful fetch to trigger a
     * re-render.
     */
    private fun setDistanceText(view: View, churchPartnerId: String, function: () -> Future<Unit>): String {
        if (hasLocationPermission) {
            binding.distanceText.text = context.getString(R.string.loading)

            // For example, a cached distance of 12 is formatted into the miles-away resource
            // string, shown in distanceText and returned with ". " appended.
            val distance = cachedChurchPartnerInfo[churchPartnerId]?.distance
            if (distance != null) {
                binding.distanceText.visibility = View.VISIBLE
                return String.format(context.getString(R.string.church_partner_info_window_miles_away), distance).apply {
                    binding.distanceText.text = this
                } + ". "
            } else {
                // While the distance is unknown the row is hidden, so the loading text set above
                // is not visible.
                binding.distanceText.visibility = View.GONE
                doAsync {
                    AppDrivers.mapDriver.getDistanceToChurchPartner(churchPartnerId) { serviceResponse ->
                        when (serviceResponse) {
                            is ServiceResponse.Success -> {
                                // Writes into the entry getInfoWindow created before calling this;
                                // without that entry the safe call would drop the result.
                                cachedChurchPartnerInfo[churchPartnerId]?.distance = serviceResponse.result
                                function()
                            }

                            is ServiceResponse.Failure -> uiThread {
                                context.toast(context.getString(R.string.failed_to_get_location))
                            }
                        }
                    }
                }
            }
        } else {
            // Without location permission no distance request is made at all.
            binding.distanceText.visibility = View.GONE
        }

        return ""
    }

    /**
     * Not reached while getInfoWindow returns a view, because the map only asks for contents when
     * that method returns null.
     */
    override fun getInfoContents(p0: Marker): View? {
        return null
    }

    override fun getInfoWindow(marker: Marker): View? {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The map draws the returned view as an image, so changing the binding later has no effect
        // until the window is shown again.
        binding = ViewInfoWindowCountryBinding.inflate(inflater)
        val view = binding.root
        var infoWindowContentDescription = ""

        val churchPartnerId = marker.tag.toString()

        // Showing the info window again re-renders it with the newly cached data, if it is still
        // this marker's window that is open
        val reloadMarker = {
            doAsync {
                uiThread {
                    if (marker.isInfoWindowShown) marker.showInfoWindow()
                }
            }
        }

        // Created before any request so the success callbacks have an entry to write into.
        if (cachedChurchPartnerInfo[churchPartnerId] == null) {
            cachedChurchPartnerInfo[churchPartnerId] = ChurchPartnerInfo()
        }

        infoWindowContentDescription += setDistanceText(view, churchPartnerId) { reloadMarker() }

        val weather = cachedChurchPartnerInfo[churchPartnerId]?.weather
        if (weather != null) {
            binding.timeText.text = weather.timeDescription
            binding.weatherText.text = weather.weatherDescription
            binding.weatherIcon.setImageResource(weather.icon)
            infoWindowContentDescription += weather.timeDescription + ". " +
                weather.weatherDescription + ". "
        } else {
            binding.timeText.text = context.getString(R.string.loading)
            binding.weatherText.text = context.getString(R.string.loading)

            // Unlike the distance and country requests, this call is made on the calling thread
            // and only the reply handling moves to a background thread.
            AppDrivers.mapDriver.getWeatherInfoForChurchPartner(churchPartnerId) { serviceResponse ->
                doAsync {
                    when (serviceResponse) {
                        is ServiceResponse.Success -> {
                            cachedChurchPartnerInfo[churchPartnerId]?.weather = serviceResponse.result
                            reloadMarker()
                        }
                        is ServiceResponse.Failure -> uiThread {
                            context.toast(context.getString(R.string.failed_to_get_weather))
                        }
                    }
                }
            }
        }

        val countryInfo = cachedChurchPartnerInfo[churchPartnerId]?.countryInfo
        if (countryInfo != null) {
            binding.countryFlag.setImageResource(countryInfo.flag)
            binding.countryName.text = countryInfo.name
            binding.countryPopulation.text = countryInfo.populationDescription
            binding.countryReligion.text = countryInfo.religionDescription
            infoWindowContentDescription += countryInfo.name + ". " +
                countryInfo.populationDescription + ". " +
                countryInfo.religionDescription + ". "
        } else {
            binding.countryName.text = context.getString(R.string.loading)
            binding.countryPopulation.text = context.getString(R.string.loading)
            binding.countryReligion.text = context.getString(R.string.loading)

            // Country data follows the same cache, fetch and reload cycle as weather.
            doAsync {
                AppDrivers.mapDriver.getCountryInfoForChurchPartner(churchPartnerId) { serviceResponse ->
                    when (serviceResponse) {
                        is ServiceResponse.Success -> {
                            cachedChurchPartnerInfo[churchPartnerId]?.countryInfo = serviceResponse.result
                            reloadMarker()
                        }

                        is ServiceResponse.Failure -> uiThread {
                            context.toast(context.getString(R.string.failed_to_get_country_information))
                        }
                    }
                }
            }
        }

        // Each part ends with a separator, so the announced text reads as separate phrases.
        Helpers.announceForAccessibility(view.context, infoWindowContentDescription)

        // A non-null view here replaces the whole default info window, frame included.
        return view
    }
}
