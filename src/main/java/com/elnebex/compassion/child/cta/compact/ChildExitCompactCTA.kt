/*
 * Builds the compact CTA card shown when there is new information about a sponsored child;
 * expanding the card opens ChildExitExpandedCTA.
 */
package com.elnebex.compassion.child.cta.compact

import com.elnebex.compassion.R
import com.elnebex.compassion.child.cta.expanded.ChildExitExpandedCTA
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.displayName

object ChildExitCompactCTA {
    fun instance(
        child: Child
    ): CompactCTA {
        val name = child.displayName
        // A null or empty display name drops the trailing comma and name rather than printing an
        // empty one.
        val text = if (name.isNullOrEmpty()) "We have new information about your sponsored child"
        else "We have new information about your sponsored child, $name"

        return CompactCTA.newInstance(
            R.drawable.glyph_exclamation_mark,
            text,
            null,
            null,
            background = R.drawable.gradient_linear_orange,
            type = ChildExitExpandedCTA,
            child = child
        )
    }
}
