/*
 * Builds the gift call-to-action card for a child. The card is returned at once with a title and a
 * give link, and its subtitle and button text are filled in later, when the count of gifts given
 * in the past year comes back and is posted to the UI thread.
 */
package com.elnebex.compassion.child.cta.expanded

import android.os.Parcelable

import com.elnebex.compassion.R
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.CompassionEndpoint
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.displayName
import com.elnebex.compassionappservices.child.genderObj
import com.elnebex.compassionappservices.helpers.Gender

import kotlinx.parcelize.Parcelize

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * A gift details CTA.
 */
@Parcelize
object GiftExpandedCTA : ExpandedCTASource, Parcelable {

    override val type: ExpandedCTASource.Type get() {
        return ExpandedCTASource.Type.GIFT
    }

    override fun instance(child: Child, index: Int, source: String?): ExpandedCTA {
        // Any gender other than M or F uses the neutral "them".
        val pronouns = when (child.genderObj) {
            Gender.M -> "him"
            Gender.F -> "her"
            else -> "them"
        }

        // The title falls back to "your child" when the display name is null.
        return ExpandedCTA.newInstance(false, "Gift ${child.displayName ?: "your child"}", null, "",
                R.color.blue,
                CompassionEndpoint(CompassionEndpoint.SourceType.GIVE_CTA).build(),
                "this will take you to compassion.com",
                R.drawable.gradient_linear_blue_rounded_top,
                type, index)
                .apply {
                    globalId = child.globalID

                    // The card is returned before this callback runs, so the caller first sees it
                    // without subtitle or button text. A null count is treated as zero.
                    AppDrivers.sponsorshipDriver.getGiftsGivenPastYear(child.globalID) { giftsGiven ->
                        val count = giftsGiven ?: 0
                        this@GiftExpandedCTA.doAsync {
                            val plural = if (count != 1) "s" else ""
                            val subtitle = "You’ve given $pronouns $count gift$plural this year."
                            // For example, a count of 1 gives "1 gift" and "Give her another",
                            // while 0 gives "0 gifts" and "Give her a gift".
                            val buttonText = if (count > 0) "Give $pronouns another" else "Give $pronouns a gift"
                            // The strings are built off the main thread, and the CTA is
                            // only updated on the UI thread.
                            uiThread {
                                this@apply.setSubtitle(subtitle)
                                this@apply.setButtonText(buttonText)
                            }
                        }
                        AppDrivers.marketingAnalytics.getAnalyticsStatus("sponsored-children")
                    }
                }
    }
}
