/*
 * Builds the expanded Christmas-fund donation card, linked to the Christmas endpoint from
 * CompassionEndpoint. The child-free overload addresses all sponsored children with green styling.
 * The child overload names one child, uses blue styling and stamps the child's globalID on the
 * card. Neither overload reads its source argument.
 */
package com.elnebex.compassion.child.cta.expanded

import com.elnebex.compassion.R
import com.elnebex.compassion.helpers.CompassionEndpoint
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.displayName

object ChristmasGiftExpandedCTA: ExpandedCTASource {
    override val type: ExpandedCTASource.Type
        get() = ExpandedCTASource.Type.GIFT_CHRISTMAS

    fun instance(index: Int, source: String?): ExpandedCTA {
        return ExpandedCTA.newInstance(
            false,
            "Gift ${"your sponsored children"}", "Donate to the Christmas fund!",
            "Donate",
            R.color.green, CompassionEndpoint(CompassionEndpoint.SourceType.CHRISTMAS).build(),
            "this will take you to sponsor-site.example", R.drawable.gradient_linear_green_rounded_top, ExpandedCTASource.Type.GIFT_CHRISTMAS, index
        )
    }

    override fun instance(child: Child, index: Int, source: String?): ExpandedCTA {
        // A null name falls back to "your child", giving the title "Gift your child".
        val name = child.displayName ?: "your child"
        return ExpandedCTA.newInstance(false, "Gift $name", "Donate to the Christmas fund!",
            "Donate",
            R.color.blue, CompassionEndpoint(CompassionEndpoint.SourceType.CHRISTMAS).build(),
            "this will take you to sponsor-site.example", R.drawable.gradient_linear_blue_rounded_top, ExpandedCTASource.Type.GIFT_CHRISTMAS, index)
            .also { it.globalId = child.globalID }
    }
}
