/*
 * Models a reminder shown to a supporter, optionally tied to a child, whose type sets how many
 * days it can be snoozed. The id getter keys each reminder by its type and by the current month or
 * year. isSpecialDay compares today with the child's next birthday or with the final Christmas
 * date from NoticeDriver.
 */
package com.elnebex.compassion.drivers

import android.os.Parcelable
import com.elnebex.compassion.helpers.TimeHelper
import com.elnebex.compassionappservices.child.Child
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import org.joda.time.LocalDate

@Parcelize
class Notice(val child: Child?, private val supporterId: String?, val days: Int, val type: Notice.Types) : Serializable, Parcelable {
    enum class Types(val daysToSnooze: Int) {
        WRITE(30),
        BIRTHDAY_GIFT(20),
        CHRISTMAS_GIFT(30),
        BIRTHDAY_WRITE(30),
        CHILD_EXIT(40)
    }

    /**
     * Recomputed from the clock on every read. For example, a WRITE notice for child id G in March
     * yields "G-3-write", so write ids change monthly, gift ids change yearly, and CHILD_EXIT
     * never changes.
     */
    val id: String get() {
        val year = DateTime.now().year
        val month = DateTime.now().monthOfYear
        return when (type) {
            Types.BIRTHDAY_WRITE -> "${child?.globalID}-$month-birthdaywrite"
            Types.BIRTHDAY_GIFT  -> "${child?.globalID}-$year-birthdaygift"
            Types.CHRISTMAS_GIFT -> "$supporterId-$year-christmasgift"
            Types.CHILD_EXIT     -> "childexit"
            Types.WRITE          -> "${child?.globalID}-$month-write"
        }
    }

    val isSpecialDay: Boolean get() {
        when (type) {
            Types.WRITE, Types.CHILD_EXIT -> return false

            Types.BIRTHDAY_WRITE, Types.BIRTHDAY_GIFT -> {
                // A child with no birth date is never a special day.
                val birthDate = child?.birthDate ?: return false
                val today = LocalDate.now()
                val nextBirthday = TimeHelper.nextBirthday(LocalDate(birthDate))
                return today == nextBirthday
            }

            Types.CHRISTMAS_GIFT -> {
                val today = LocalDate.now()
                return today == NoticeDriver.ctaFinalDayChristmas
            }
        }
    }
}
