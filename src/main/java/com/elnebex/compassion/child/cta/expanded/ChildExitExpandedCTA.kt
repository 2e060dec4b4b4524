/*
 * Builds the fixed notice card telling the supporter there is new information about sponsored
 * children, with a call button and empty link fields. One overload uses plural wording and needs
 * no child; the other names a single child. Neither overload sets globalId on the card, and the
 * child overload does not read its source argument.
 */
package com.elnebex.compassion.child.cta.expanded

import com.elnebex.compassion.R
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.displayName

object ChildExitExpandedCTA: ExpandedCTASource {
    override val type: ExpandedCTASource.Type
        get() = ExpandedCTASource.Type.CHILD_EXIT

    /**
     * Child-free variant with plural wording, for cases where only a list position is known.
     */
    fun instance(index: Int): ExpandedCTA {
        return ExpandedCTA.newInstance(
                false,
            "We have new information about the children you support.",
            "We will be reaching out to you by mail or phone. But as always, you can contact us at 555-010-0100 to speak with someone right away.",
            "CALL NOW",
            R.color.orange,
            "",
            "",
            R.drawable.gradient_linear_orange_rouned_top,
            ExpandedCTASource.Type.CHILD_EXIT,
            index
        )
    }

    override fun instance(child: Child, index: Int, source: String?): ExpandedCTA {
        val name = child.displayName
        // A null or empty name drops the suffix, so the title ends "your sponsored child."; a name
        // N gives "your sponsored child, N.".
        val nameString = if (name.isNullOrEmpty()) "" else ", $name"
        return ExpandedCTA.newInstance(
            false,
            "We have new information about your sponsored child$nameString.",
            "We will be reaching out to you by mail or phone. But as always, you can contact us at 555-010-0100 to speak with someone right away.",
            "CALL NOW",
            R.color.orange,
            "",
            "",
            R.drawable.gradient_linear_orange_rouned_top,
            ExpandedCTASource.Type.CHILD_EXIT,
            index
        )
    }
}
