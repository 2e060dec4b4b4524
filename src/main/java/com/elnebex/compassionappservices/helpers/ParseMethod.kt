package com.elnebex.compassionappservices.helpers

import android.os.Build
import androidx.annotation.RequiresApi
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.json.JSONArray

class ParseMethod {
    private fun parseMonth(string: String?): String? {
        val formalMonthNames = mapOf(
                "jan" to "january",
                "feb" to "february",
                "mar" to "march",
                "apr" to "april",
                "may" to "may",
                "jun" to "june",
                "jul" to "july",
                "aug" to "august",
                "sep" to "september",
                "oct" to "october",
                "nov" to "november",
                "dec" to "december"
        )

        var parsedMonth: String? = null

        string?.let {
            // Only the first three letters count, so "Sept" gives "september"; strings under three
            // characters give null.
            val sanitizedString = it.toLowerCase(Locale.US).take(3)

            if (formalMonthNames.containsKey(sanitizedString)) {
                parsedMonth = formalMonthNames[sanitizedString]
            }
        }

        return parsedMonth
    }

    private fun parseNumberMonth(string: String): Int?{
        val mapOfMonths = mapOf(
                "Jan" to 1,
                "Feb" to 2,
                "Mar" to 3,
                "Apr" to 4,
                "May" to 5,
                "Jun" to 6,
                "Jul" to 7,
                "Aug" to 8,
                "Sep" to 9,
                "Oct" to 10,
                "Nov" to 11,
                "Dec" to 12
        )

        // Keys match the capitalized abbreviations from Date.toString(); anything else gives null.
        return mapOfMonths[string]
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun ageFromDate(date: Date?): Int? {
        // Relies on Date.toString() layout, e.g. "Tue Mar 05 10:00:00 UTC 2013": index 1 month, 2
        // day, 5 year.
        date ?: return null
        val dateParts = date.toString().split(" ")
        val calendar = Calendar.getInstance()
        val year = dateParts[5].toInt()
        val month = parseNumberMonth(dateParts[1]) as Int
        val day = dateParts[2].toInt()

        calendar.set(year, month - 1, day)
        val dob = calendar

        date?.let {
            val today = Calendar.getInstance()

            val thisYear = today[Calendar.YEAR]
            val dobYear = dob[Calendar.YEAR]

            // One year is taken off until the birthday is reached: born December 2010, checked
            // January 2020, gives 9.
            val birthdayPassed = today[Calendar.MONTH] > dob[Calendar.MONTH] ||
                    (today[Calendar.MONTH] == dob[Calendar.MONTH] && today[Calendar.DAY_OF_MONTH] >= dob[Calendar.DAY_OF_MONTH])
            return if (birthdayPassed) thisYear - dobYear else thisYear - dobYear - 1
        }

        return null
    }

    fun capitalizeFirstWord(s: String): String {
        // Lowercasing first means "JOHN SMITH" becomes "John Smith"; every space-separated word is
        // capitalized.
        var element: String = s.toLowerCase(Locale.US).capitalize()
        val elArray = element.split(" ")
        var newName = elArray[0]

        if (elArray.size > 1)
            for (i in 1 until elArray.size)
                newName = "$newName ${elArray[i].capitalize()}"

        return newName
    }

    /**
     * Parses a date from a string into a date object. Should used for dates in the format of yyyy-MM-dd.
     * @param string
     * @return java.util.Date
     */
    fun parseDate(string: String?): Date? {
        // The literal text "null" is treated as a missing value.
        if (string != null && string != "null") {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)

            // The formatter is lenient, so "2020-13-01" rolls over to 2021-01-01; unparseable text
            // throws ParseException.
            return formatter.parse(string)
        }

        return null
    }


    fun parseDateTime(string: String?): DateTime? {
        if (string == null) return null
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
        // Keeps the date part, e.g. "2020-05-01T10:00:00Z" becomes "2020-05-01"; shorter strings
        // throw.
        val testString = string.substring(0, 10)
        return formatter.parseDateTime(testString)
    }


    fun parseDateToString(date: Date?): String? {
        if (date != null) {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            return format.format(date)
        }

        return null
    }

    /**
     * Parses a date into a date object. Should used for dates in the format of yyyy-MM-dd HH'mm':ss'Z':
     * @param string
     * @return java.util.Date
     */
    @Throws(ParseException::class)
    fun parseDateWithTime(string: String?): Date? {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // The dropped "Z" marks the time as UTC.
        formatter.timeZone = TimeZone.getTimeZone("UTC")

        if (string != null && string != "null") {
            val fixedString = string.replace("T", " ").replace("Z", "")
            return formatter.parse(fixedString)
        }

        return null
    }



    /**
     * Parses a double from a string
     * @param string
     * @return java.lang.Double
     */
    fun parseDouble(string: String?): Double? {
        if (string != null) {
            // A plus sign is dropped, so "+12.5" gives 12.5; non-numeric text throws
            // NumberFormatException.
            return string.replace("+", "").toDouble()
        }
        return null
    }


    /**
     * Parses an array of string representing months into valid human-readable
     * @param array
     * @return kotlin.collections.List<java.lang.String>
     */
    fun parseMonthArray(array: JSONArray?): List<String>? {
        var months: List<String> = mutableListOf()

        if (array != null) {
            // Unrecognized month entries are dropped rather than failing the array.
            months = (0 until array.length()).asSequence().mapNotNull {
                parseMonth(array.getString(it))
            }.toList()
        }

        // An empty result becomes null, not an empty list.
        return if (months.isEmpty()) null else months
    }


    /**
     * Parses an array into a list of strings
     * @param array
     * @return kotlin.collections.List<java.lang.String>
     */
    fun parseStringArray(array: JSONArray?): List<String>? {
        val strings: MutableList<String> = mutableListOf()

        if (array != null) {
            (0 until array.length()).forEach {
                array.getString(it)?.let { string -> strings.add(string) }
            }
        }


        // A null array and an empty array both return null.
        return if (strings.isEmpty()) null else strings
    }


    /**
     * Parse a string representing both an initial temperature and an unit of temperature into a pair.
     *
     * @param string
     * @return kotlin.Pair<kotlin.Double, java.lang.String>
     */
    fun parseTemp(string: String?): Pair<Double, String>? {
        if (string != null) {
            // The last character is the unit: "36.6C" gives (36.6, "c"); an empty string throws.
            val temp = string.substring(0, string.lastIndex).toDouble()
            val unit = string.substring(string.lastIndex).toLowerCase(Locale.US)

            return Pair(temp, unit)
        }

        return null
    }
}
