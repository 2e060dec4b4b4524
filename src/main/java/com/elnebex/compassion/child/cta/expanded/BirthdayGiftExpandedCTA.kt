/*
 * Builds the expanded birthday-gift card for a child, with a greeting, an age phrase and a button
 * leading to the birthday endpoint built by CompassionEndpoint. The pronoun comes from the child's
 * gender, and the age shown is the one the child will turn. The date part says "today" when
 * TimeHelper's next birthday equals the current date, and otherwise names the formatted birthday.
 * The card carries the child's globalID so it can be tied back to that child.
 */
package com.elnebex.compassion.child.cta.expanded

import com.elnebex.compassion.R
import com.elnebex.compassion.helpers.CompassionEndpoint
import com.elnebex.compassion.helpers.TimeHelper
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.age
import com.elnebex.compassionappservices.child.displayName
import com.elnebex.compassionappservices.child.genderObj
import com.elnebex.compassionappservices.helpers.Gender
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.LocalDate

object BirthdayGiftExpandedCTA: ExpandedCTASource {
    override val type: ExpandedCTASource.Type
        get() = ExpandedCTASource.Type.GIFT_BIRTHDAY

    override fun instance(child: Child, index: Int, source: String?): ExpandedCTA {
        // Locale.US keeps the month name in English whatever the device locale, for example "March
        // 5".
        val birthday = child.birthDate?.let { SimpleDateFormat("MMMM d", Locale.US).format(it) }
        val gender = when (child.genderObj) {
            Gender.M -> "He's"
            Gender.F -> "She's"
            else -> "They're"
        }
        // Without a known age the whole phrase is empty, even when birthDate exists. For example,
        // age 7, gender F and a birthday of March 5 that is not today give "She's turning 8 on
        // March 5".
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
        val name = child.displayName

        // A null or empty name yields "Happy Birthday!", so no dangling comma appears.
        val nameString = if (name.isNullOrEmpty()) "!" else ", $name!"
        return ExpandedCTA.newInstance(
            false,
            "Happy Birthday$nameString",
            agePhrase,
            "Send a birthday gift",
            R.color.orange,
            CompassionEndpoint(CompassionEndpoint.SourceType.BIRTHDAY).build(),
            "this will take you to sponsor-site.example",
            R.drawable.gradient_linear_orange_rouned_top,
            type,
            index
        ).apply { globalId = child.globalID }
    }
}
