/*
 * Builds the FAMILY bottom sheet from a child's caregiver role and household duties. It adds an
 * optional caregiver sentence, then an optional household-duties sentence, and always ends with
 * the fixed help text, in that order. The list goes to ExpandedInfo.newInstance with the home
 * glyph.
 */
package com.elnebex.compassion.child.info.expanded

import android.graphics.Typeface
import com.elnebex.compassion.R
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.displayName
import java.util.Locale

/**
 * Singleton [ExpandedInfoSource] that contains data relevant to the child's familial details
 */
object FamilyExpandedInfo : ExpandedInfoSource {

    override fun instance(child: Child): ExpandedInfo {
        val array = arrayListOf<SectionInfo>()
        // Null or unrecognised gender values fall back to "their".
        val pronoun = when (child.gender?.lowercase(Locale.getDefault())) {
            "female" -> "her"
            "male" -> "his"
            else -> "their"
        }

        // The role is lowercased with the default locale; an empty role returns from the let, so
        // no CAREGIVER section is added.
        child.primaryCaregiverRole.lowercase(Locale.getDefault()).let { caregiver ->
            if (caregiver.isEmpty()) return@let
            // A role of more than one word is read as a phrase that follows the name, so "Lives
            // with grandmother" gives "<name> lives with grandmother.". A single word such as
            // "Mother" gives "<name>'s primary caregiver is her mother.", and a null displayName
            // becomes "Your child".
            val wordCount = caregiver.split(" ").size

            (if (wordCount > 1) "${child.displayName ?: "Your child"} $caregiver."
            else "${child.displayName ?: "Your child"}'s primary caregiver is ${pronoun} $caregiver.")
                .toSpannableStringBuilder(null)
                .let { SectionInfo("CAREGIVER", it) }
                .let(array::add)
        }

        child.householdDutyName?.let { duties ->
            if (duties.filter { !it.isBlank() }.isNotEmpty()) {
                "${child.preferredName}'s household activities include ${duties.filter { !it.isBlank() }.joinListToString()}."
                    .let {
                        // Blank duties are filtered out first, and if none remain there is no
                        // section. The bold span starts at the joined duty list and runs to the
                        // end of the string, so the closing period is bold too.
                        it.toSpannableStringBuilder(
                            Typeface.BOLD,
                            it.indexOf(duties.filter { !it.isBlank() }.joinListToString()),
                            it.length
                        )
                    }
                    .let { SectionInfo("ACTIVITIES", it) }
                    .let(array::add)
            }
        }

        "Through your sponsorship you have the opportunity to bless the family of your sponsored child through prayer and monetary gifts.  We encourage regular prayer for your child and their family.  With your monetary gift, the child development center staff will buy items your sponsored child's family needs, such as new beds, livestock and food supplies.  We will work closely with the family to determine the greatest need and then purchase items accordingly."
            .toSpannableStringBuilder(null)
            .let { SectionInfo("HOW COMPASSION HELPS", it) }
            .let(array::add)

        return ExpandedInfo.newInstance("FAMILY", R.drawable.glyph_home, R.drawable.blue_rounded_top, array)
    }
}
