/*
 * A text view that stores an hour and minute and, once setTime is called, shows them in 12-hour
 * form with an am/pm suffix.
 */
package com.elnebex.compassion.reminders

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class TimeTextView : AppCompatTextView {

    var minutes = 0

    /**
     * Defaults to 8:00, but no text is shown until setTime runs.
     */
    var hour = 8

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Expects hour 0–23: hour 0 becomes 12am, 12 stays 12pm and 13 becomes 1pm, while minutes
     * under 10 are zero-padded, so (13, 5) gives "1:05pm" and (0, 30) gives "12:30am".
     */
    private fun hourMinuteToString(hour: Int, minute: Int): String {
        val halfDay = if (hour < 12) { "am" } else { "pm" }
        val hourFixed = if (hour == 0) { 12 } else { hour }
        val hourTo12 = if (hourFixed > 12) { hourFixed - 12 } else { hourFixed }
        return "" + hourTo12.toString() + ":" + (if(minute < 10) "0" + minute else minute.toString()) + halfDay
    }

    fun setTime(hour: Int, minutes: Int) {
        this.hour = hour
        this.minutes = minutes

        text = hourMinuteToString(hour, minutes)
    }
}
