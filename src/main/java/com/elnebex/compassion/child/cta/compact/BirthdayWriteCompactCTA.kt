package com.elnebex.compassion.child.cta.compact

import com.elnebex.compassion.R
import com.elnebex.compassion.child.cta.expanded.BirthdayWriteExpandedCTA
import com.elnebex.compassion.helpers.TimeHelper
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.age
import com.elnebex.compassionappservices.child.displayName
import com.elnebex.compassionappservices.child.genderObj
import com.elnebex.compassionappservices.helpers.PlaceholderSubstitutions
import org.joda.time.LocalDate

/**
 * Compact CTA to be used when there's a birthday upcoming.
 *
 * @param child [Child] to which the CTA corresponds.
 */
object BirthdayWriteCompactCTA {
    val expanded = BirthdayWriteExpandedCTA

    fun instance(child: Child): CompactCTA {
        val name = child.displayName ?: "your child"

        val ageDescription: String
        val age = child.age
        // Age is the current age, so a child aged 12 gives "is turning 13".
        if (age != null) {
            // The child is turning age soon
            ageDescription = "is turning ${age + 1}"
        }
        else {
            ageDescription = "has a birthday"
        }

        // birthDate is needed for day count
        // It also needs to be set for birthday to be processed
        val birthDate = child.birthDate

        // This runs even when birthDate is null; the time text and the today check below both
        // require birthDate, so that result is not shown.
        val birthday = TimeHelper.nextBirthday(LocalDate(birthDate))
        val unit = TimeHelper.TimeUnit.AUTO
        val time = if (birthDate != null) "in ${TimeHelper.duration(LocalDate.now(), birthday, unit)}" else "soon"

        val text = if (birthday.isEqual(LocalDate.now()) && birthDate != null) {
            // Child's birthday is today
            "${PlaceholderSubstitutions.fillPronouns("Today is [his/her] birthday!", child.genderObj)}"
        }
        else {
            // Child's birthday is in the foreseeable future
            // TODO: Simplify this or review the brackets
            "" + name + " " + ageDescription + " " + time
        }

        // Same card as the gift variant. It passes no shouldExpand or selectedGlobalId, so it
        // never opens expanded on its own.
        return CompactCTA.newInstance(
            R.drawable.glyph_cake,
            text,
            null,
            null,
            background = R.drawable.gradient_linear_orange,
            type = BirthdayWriteExpandedCTA,
            child = child
        )
    }
}
