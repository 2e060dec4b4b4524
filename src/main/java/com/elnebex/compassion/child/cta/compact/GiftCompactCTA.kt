/*
 * Builds the compact gift call-to-action for a child, returns it at once and fills in the child's
 * yearly gift count later, when the sponsorship driver answers.
 */
package com.elnebex.compassion.child.cta.compact

import com.elnebex.compassion.R
import com.elnebex.compassion.child.cta.expanded.GiftExpandedCTA
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.displayName

object GiftCompactCTA {

    val expanded = GiftExpandedCTA

    fun instance(child: Child, shouldExpand: Boolean = false, selectedGlobalId: String? = null): CompactCTA {
        val name = child.displayName ?: "your child"
        val compactCTA = CompactCTA.newInstance(R.drawable.glyph_gift, "GIFT", "Gift $name >", "Gift $name", R.drawable.gradient_linear_blue, GiftExpandedCTA, child, 0, shouldExpand, selectedGlobalId)
        // The CTA is returned before this callback runs, so its text is replaced asynchronously; a
        // null total counts as 0.
        AppDrivers.sponsorshipDriver.getGiftsGivenPastYear(child.globalID) { total ->
            val amt = total ?: 0
            // Only a count of exactly 1 drops the plural: 1 gives "1 gift", while 0 or 3 give "0
            // gifts" and "3 gifts".
            val thisYear = "You’ve given $name $amt gift${if (amt == 1) "" else "s"} this year."
            compactCTA.setText(thisYear)
        }
        return compactCTA
    }
}
