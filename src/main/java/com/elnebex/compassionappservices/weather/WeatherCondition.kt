/*
 * Holds one weather reading for display; when temp_f is given, init derives temp_c from it and
 * replaces any temp_c that was passed in.
 */
package com.elnebex.compassionappservices.weather

data class WeatherCondition(
    var icon: String, var temp_f: Double? = null, var temp_c: Double? = null,
    var weather: String, var time: String) {

    init {
        temp_f?.let {temp_c = convertToCelsius(it)}
    }

    // e.g., 68°F = 20°C
    private fun convertToCelsius(fahrenheit: Double): Double{
        return (fahrenheit - 32 ) * (5.0 / 9.0)
    }

}
