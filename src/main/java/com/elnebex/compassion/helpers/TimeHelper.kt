package com.elnebex.compassion.helpers

import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.Years

/**
 * Date helpers for birthdays, Christmas and the spans shown in texts such as "3 years" or "45 days".
 */
object TimeHelper {

    /**
     * Unit of a duration text. AUTO takes the largest whole unit: years, else months, else days.
     */
    enum class TimeUnit {
        DAYS,
        AUTO
    }

    /**
     * The next birthday on or after today. A birthday today gives today; a 29 February birthday
     * falls on 28 February in other years.
     */
    fun nextBirthday(birthDate: LocalDate): LocalDate {
        val today = LocalDate.now()
        val thisYear = birthDate.withYear(today.year)
        return if (thisYear.isBefore(today)) birthDate.withYear(today.year + 1) else thisYear
    }

    /**
     * Christmas day of the current year.
     */
    fun christmasThisYear(): LocalDate = LocalDate(LocalDate.now().year, 12, 25)

    /**
     * The span from [start] to [end] as text, e.g. "1 day", "45 days", "2 months", "3 years".
     */
    fun duration(start: LocalDate, end: LocalDate, unit: TimeUnit): String {
        val years = Years.yearsBetween(start, end).years
        val months = Months.monthsBetween(start, end).months
        val days = Days.daysBetween(start, end).days
        return when {
            unit == TimeUnit.AUTO && years >= 1 -> plural(years, "year")
            unit == TimeUnit.AUTO && months >= 1 -> plural(months, "month")
            else -> plural(days, "day")
        }
    }

    private fun plural(count: Int, unit: String) = if (count == 1) "$count $unit" else "$count ${unit}s"
}
