/*
 * Builds the family card for a child, phrasing the subtitle from the caregiver role and gender. It
 * links the card to FamilyExpandedInfo and the child for the tap-to-expand sheet.
 */
package com.elnebex.compassion.child.info.compact

import com.elnebex.compassion.R
import com.elnebex.compassion.child.info.expanded.FamilyExpandedInfo
import com.elnebex.compassion.child.info.expanded.toSpannableStringBuilder
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.displayName
import java.util.Locale

object FamilyCompactInfo: CompactInfoSource {
    override val expanded = FamilyExpandedInfo

    override fun instance(child: Child): CompactInfo {
        val gender = child.gender?.lowercase(Locale.getDefault())
        // A gender other than male or female, or none at all, falls back to their.
        val genderPronoun = when(gender){
            "male" -> "his"
            "female" -> "her"
            else -> "their"
        }
        val primaryCaregiver = child.primaryCaregiverRole.lowercase(Locale.getDefault())

        val subtitle = if (primaryCaregiver.isNotEmpty()) {
            // A multi-word role is taken as a whole phrase after the name. With no display name,
            // "lives with grandparents" gives "Your child lives with grandparents.", while
            // "mother" gives "Your child's primary caregiver is her mother."
            if (primaryCaregiver.split(" ").size > 1)
                "${child.displayName ?: "Your child"} ${primaryCaregiver}."
            else
                "${child.displayName ?: "Your child"}'s primary caregiver is $genderPronoun $primaryCaregiver."
        } else
            ""

        // An empty subtitle is still non-null, so the description view is shown empty rather than
        // hidden.
        val instance = CompactInfo.newInstance(R.drawable.glyph_home, "FAMILY",
            SpannableSubtitle(subtitle.toSpannableStringBuilder(null)), R.drawable.gradient_linear_blue)
        instance.expansionType = FamilyExpandedInfo
        instance.child = child
        return instance
    }
}
