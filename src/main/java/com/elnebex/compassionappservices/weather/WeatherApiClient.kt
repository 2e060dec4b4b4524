/*
 * Fetches the current weather for a coordinate from Apple WeatherKit, or from a local forecast
 * server in LOCAL builds, and turns it into a WeatherCondition. callWeatherService creates a new
 * bearer JWT for each request and issues a GET through the GenericApiClient. It then parses the
 * currentWeather object inside the asynchronous completion. The temperature is converted to
 * Fahrenheit, the condition code is mapped to an icon name using the daylight flag, and the
 * observation time is shown as a short local time in a time zone of the given country. Parse
 * errors and transport failures both reach the caller as ServiceResponse.Failure.
 */
package com.elnebex.compassionappservices.weather

import android.annotation.SuppressLint
import com.android.volley.RequestQueue
import com.elnebex.compassionappservices.apiClient.ApiResult
import com.elnebex.compassionappservices.apiClient.GenericApiClient
import com.elnebex.compassionappservices.bearertoken.AppleServiceBearerToken
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.coreDataTypes.CountryType
import com.elnebex.compassionappservices.helpers.ApiException
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration
import com.elnebex.compassionappservices.helpers.ServiceResponse
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

open class WeatherApiClient(queue: RequestQueue?) {

    companion object {
        var apiKeyName : String = "WeatherApiKeyName"
    }

    // region Properties

    val apiClient = GenericApiClient(queue)

    /**
     * Evaluated on every access, so the URL follows the build configuration in effect at call
     * time.
     */
    private val baseUrl : String get() {
        return when (CASConfiguration.shared.buildConfiguration) {
            CASCBuildConfiguration.LOCAL -> {
                // Use local IP address of emulator with hostOS localhost
                "http://10.0.2.2:8080/forecast"
            }
            else -> {
                // Apple WeatherKit
                "https://weatherkit.apple.com/api/v1"

            }
        }
    }

    // region Web Service Access

    @SuppressLint("SimpleDateFormat")
    open fun callWeatherService(
        countryName: CountryFullName?, latitude: Float, longitude: Float, completion: ServiceResponseCompletion<WeatherCondition>) {

        // Call WeatherKit service
        val token = AppleServiceBearerToken().createJWT()

        // For example, a latitude of 47.6 and a longitude of -122.3 request
        // baseUrl/weather/en_US/47.6/-122.3?dataSets=currentWeather, asking only for the current
        // conditions.
        apiClient.get(
            urlString = baseUrl + "/weather/en_US/$latitude/$longitude",
            params = mutableMapOf("dataSets" to "currentWeather"),
            headers = (mutableMapOf("Authorization" to "Bearer $token")),
            completion = { apiResult ->
                when (apiResult) {
                    is ApiResult.Success -> {
                        try {
                            // Any exception from here on, such as a missing key or a bad date, is
                            // caught below and reported as a Failure. The temperature is treated
                            // as Celsius and converted, so 20 becomes 68.
                            val json = JSONObject(apiResult.result?.toString(Charsets.UTF_8)
                                ?: throw ApiException.ApiResultDataNullException()
                            ).getJSONObject("currentWeather") ?: throw ApiException.JsonDataNullException()

                            // Apple WeatherKit
                            val tempF = (json.getString("temperature").toDouble()
                                .times(9) / 5) + 32
                            val weather = json.getString("conditionCode")
                            // Lowercasing makes the matches below case-insensitive, so
                            // "PartlyCloudy" becomes "partlycloudy" and then "partly-cloudy-day"
                            // when daylight is true; any other code stays in its lowercased form.
                            var icon = json.getString("conditionCode").lowercase(Locale.ROOT)
                            val isDaylight = json.getBoolean("daylight")
                            if (icon == "clear") {
                                icon = if (isDaylight) { "clear-day" } else { "clear-night" }
                            }
                            else if (icon == "partlycloudy"){
                                icon = if (isDaylight) { "partly-cloudy-day" } else { "partly-cloudy-night" }
                            }
                            val dateString = json.getString("asOf") ?: ""
                            // The 'Z' is a literal, so the zone comes from the GMT setting below;
                            // "…T14:30:00Z" parses as 14:30 GMT.
                            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                            df.timeZone = TimeZone.getTimeZone("GMT")
                            val asOfDate = df.parse(dateString)
                            val asOfTime = asOfDate?.time ?: Date().time
                            val formatter =
                                DateFormat.getTimeInstance(DateFormat.SHORT)
                            // The country name is mapped to its ISO code and then to ICU zone IDs;
                            // if the array is empty, first() throws and the call ends in Failure.
                            val timeZones = android.icu.util.TimeZone.getAvailableIDs(CountryType.isoCodeFromCountryName(countryName))
                            // Use the first time zone of the country
                            timeZones.first()?.let { formatter.timeZone = TimeZone.getTimeZone(it) }
                            // The result is a short time in the default locale, for example "3:30
                            // PM" for 14:30 GMT in a UTC+1 zone.
                            val asOfTimeText = formatter.format(asOfTime)

                            val weatherData =
                                WeatherCondition(icon = icon, temp_f = tempF, weather = weather, time = asOfTimeText)

                            completion(ServiceResponse.Success(weatherData))

                        } catch (ex: Exception) {
                            completion(ServiceResponse.Failure(ex))
                        }
                    }
                    is ApiResult.Failure -> {
                        completion(ServiceResponse.Failure(apiResult.error))
                    }
                    else -> {}
                }
            })
    }
}
