package com.elnebex.compassion.child.info.expanded

import com.elnebex.compassion.R
import com.elnebex.compassionappservices.child.Child

/**
 * Singleton [ExpandedInfoSource] that contains data relevant to the child's Activities details
 */
object ActivityExpandedInfo : ExpandedInfoSource {
    override fun instance(child: Child): ExpandedInfo {
        val array = ArrayList<SectionInfo>()

        // The section is added only if at least one entry is non-blank. Blank entries are left
        // out of the joined text.
        child.thingsILike?.let { thingsILike ->
            if (thingsILike.filter { !it.isBlank() }.isNotEmpty()) {
                val str = "${child.preferredName}'s hobbies include ${thingsILike.filter { !it.isBlank() }.joinListToString()}."
                // The bold runs from where the joined list starts to the end of the string, so the
                // closing period is bold too.
                val subtitle = str.toSpannableStringBuilder(
                    android.graphics.Typeface.BOLD, str.indexOf(thingsILike.filter { !it.isBlank() }.joinListToString()), str.length
                )
                SectionInfo("FAVORITE ACTIVITIES", subtitle).let(array::add)
            }
        }
        val text =
            "Your child will have the opportunity to develop self-confidence and social skills through a church-based program where Christian adults offer love, guidance, personal attention, guided recreation and safety."
        // A null typeface means this text gets no span.
        SectionInfo("HOW COMPASSION HELPS", text.toSpannableStringBuilder(null)).let(array::add)

        return ExpandedInfo.newInstance(
            "ACTIVITIES",
            R.drawable.glyph_soccer,
            R.drawable.blue_rounded_top,
            array
        )
    }
}
