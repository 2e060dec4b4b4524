/*
 * Builds the activities card for a child and links it to ActivityExpandedInfo and the child, so a
 * tap on the card can open the detail sheet.
 */
package com.elnebex.compassion.child.info.compact

import android.graphics.Typeface
import com.elnebex.compassion.R
import com.elnebex.compassion.child.info.expanded.ActivityExpandedInfo
import com.elnebex.compassion.child.info.expanded.joinListToString
import com.elnebex.compassion.child.info.expanded.toSpannableStringBuilder
import com.elnebex.compassionappservices.child.Child

object ActivityCompactInfo: CompactInfoSource {
    override val expanded = ActivityExpandedInfo

    override fun instance(child: Child): CompactInfo {
        var subtitle: SpannableSubtitle? = null
        val hobbies = child.thingsILike
        if (hobbies != null) {
            val hobbiesStart = child.preferredName + "'s " + "hobbies include"
            // Blank entries are dropped before joining.
            val hobbiesString = hobbies.filter { !it.isBlank() }.joinListToString()
            val hobbiesInit = "$hobbiesStart $hobbiesString"
            // Bold covers the joined list through to the end of the text.
            val boldStartPos = hobbiesInit.indexOf(hobbiesString)
            subtitle = SpannableSubtitle(hobbiesInit.toSpannableStringBuilder(Typeface.BOLD, boldStartPos, hobbiesInit.length))
        }

        // With no hobby list the subtitle stays null, and CompactInfo then hides its description
        // line.
        val instance = CompactInfo.newInstance(R.drawable.glyph_soccer, "ACTIVITIES",
            subtitle, R.drawable.gradient_linear_blue)
        instance.expansionType = ActivityExpandedInfo
        instance.child = child
        return instance
    }
}
