/*
 * Builds the expanded birthday-note card for a child, using the same pronoun, age and date wording
 * as the birthday gift card but with empty link fields. After building the card, it stores on
 * daysToBirthday the number of days from today until the next birthday, as computed by TimeHelper.
 */
package com.elnebex.compassion.child.cta.expanded

import com.elnebex.compassion.R
import com.elnebex.compassion.helpers.TimeHelper
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.age
import com.elnebex.compassionappservices.child.displayName
import com.elnebex.compassionappservices.child.genderObj
import com.elnebex.compassionappservices.helpers.Gender
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.Days
import org.joda.time.LocalDate

object BirthdayWriteExpandedCTA: ExpandedCTASource {
    override val type: ExpandedCTASource.Type
        get() = ExpandedCTASource.Type.WRITE_BIRTHDAY

    override fun instance(child: Child, index: Int, source: String?): ExpandedCTA {
        val birthday = child.birthDate?.let { SimpleDateFormat("MMMM d", Locale.US).format(it) }
        val gender = when(child.genderObj) {
            Gender.M -> "He's"
            Gender.F -> "She's"
            else -> "They're"
        }
        // The phrase names one year past the current age, so a 9-year-old boy whose next birthday
        // is today gives "He's turning 10 today". A null age leaves the phrase empty.
        val agePhrase: String = if (child.age != null) {
            var phrase = "$gender turning ${child.age!! + 1}"
            if (birthday != null) {
                val nextBirthday = TimeHelper.nextBirthday(LocalDate(child.birthDate))
                phrase += if (nextBirthday.isEqual(LocalDate.now())) " today" else " on $birthday"
            }
            phrase
        } else {
            ""
        }
        // A null name falls back to "your child", so the greeting reads "Happy Birthday, your
        // child!".
        val name = child.displayName ?: "your child"
        // Both link fields are empty strings, so this card carries no endpoint or link caption.
        val expandedCTA = ExpandedCTA.newInstance(
            false,
            "Happy Birthday, $name!",
                agePhrase,
                "Write a birthday note",
                R.color.orange,
                "",
                "",
                R.drawable.gradient_linear_orange_rouned_top,
                type,
                index
        ).apply { globalId = child.globalID }
        // Days.daysBetween counts from today to the next birthday, so June 1 to June 11 gives 10.
        // Without a birthDate, daysToBirthday is not assigned here.
        child.birthDate?.let { bday ->
            val nextBirthday = TimeHelper.nextBirthday(LocalDate(bday))
            expandedCTA.daysToBirthday = Days.daysBetween(LocalDate.now(), nextBirthday).days
        }
        return expandedCTA
    }
}
